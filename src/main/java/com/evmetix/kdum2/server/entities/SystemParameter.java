/*
 * JPA entity for the T_SYS_PARAMETER table holding a key, a user id and a status; every field
 * without annotations maps to a column by JPA default.
 */
package com.evmetix.kdum2.server.entities;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统参数
 */
@javax.persistence.Entity
@Table(name = "T_SYS_PARAMETER")
public class SystemParameter implements Entity {

	/**
	 * Hibernate's uuid generator fills the id when the row is first saved, so new objects need not
	 * set it.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String key;
	private String userId;
	private String db_status;

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public SystemParameter() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDb_status() {
		return db_status;
	}

	public void setDb_status(String db_status) {
		this.db_status = db_status;
	}
}
