/*
 * Maps a code-and-name dictionary row in VDR_T_ADDRESS to an entity with a generated key and two
 * plain string fields.
 */
package com.evmetix.kdum2.server.entities.vendor;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 地址（籍贯）字典
 */
@javax.persistence.Entity
@Table(name = "VDR_T_ADDRESS")
public class Address implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * No unique constraint is declared on code, so a lookup by code may find more than one row.
	 */
	private String code;
	private String address_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAddress_name() {
		return address_name;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}
}
