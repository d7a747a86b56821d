/*
 * Stores a description and a mobile_pin in PMI_T_MEMBERSHIP. PmiUser points to it through
 * membership_ID and cascades saves and updates to it, so a membership is normally stored together
 * with its user. It keeps no link back to the user.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 会员
 */
@javax.persistence.Entity
@Table(name = "PMI_T_MEMBERSHIP")
public class PmiMembership implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@Column(length = 4000)
	private String description;
	private String mobile_pin;

	public PmiMembership() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMobile_pin() {
		return mobile_pin;
	}

	public void setMobile_pin(String mobile_pin) {
		this.mobile_pin = mobile_pin;
	}
}
