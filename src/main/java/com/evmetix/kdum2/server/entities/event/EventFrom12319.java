/*
 * Maps table EVT_T_EVENT_FROM_12319 with only a generated identifier column and no other data; the
 * id is a Hibernate uuid hex string assigned on first save.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 12319转入事件
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_FROM_12319")
public class EventFrom12319 implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
