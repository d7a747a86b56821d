/*
 * Maps EVT_T_LOG_COMMENTS with a single generated key column of up to 36 characters and no other
 * persisted state, so each row holds only its id.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 日志批注
 */
@javax.persistence.Entity
@Table(name = "EVT_T_LOG_COMMENTS")
public class LogComments implements Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by Hibernate's uuid generator on persist.
	 */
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
