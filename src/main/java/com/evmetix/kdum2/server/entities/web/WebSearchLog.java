/*
 * Maps rows of WEB_T_SEARCH_LOG to a JPA entity whose only persisted field is a generated string
 * key.
 */
package com.evmetix.kdum2.server.entities.web;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 站内搜索日志
 */
@javax.persistence.Entity
@Table(name = "WEB_T_SEARCH_LOG")
public class WebSearchLog implements Entity {

	/**
	 * Hibernate's uuid strategy sets it at first save; the column is 36 characters wide.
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
