/*
 * Maps PMI_T_MEMBERSHIP_LOGIN_LOG with only a generated string id, so saving one stores just that
 * key, and no other column of the table is read or written through this class.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 会员登录日志
 */
@javax.persistence.Entity
@Table(name = "PMI_T_MEMBERSHIP_LOGIN_LOG")
public class MembershipLoginLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	public MembershipLoginLog() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
