/*
 * Maps PMI_T_DATABACKUP to an entity holding just a generated string key, so any other columns of
 * the table stay outside this mapping.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据备份
 */
@javax.persistence.Entity
@Table(name = "PMI_T_DATABACKUP")
public class PmiDataBackup implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public PmiDataBackup() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
