/*
 * Maps one row of GEO_T_AREA: a generated key plus a code and a name, with no links of its own.
 * City rows point here through their area_ID column, which makes Area the top of the chain City,
 * District, Street, Community.
 */
package com.evmetix.kdum2.server.entities.geo;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 区域
 */
@javax.persistence.Entity
@Table(name = "GEO_T_AREA")
public class Area implements Entity {

	/**
	 * Leave null on a new object; Hibernate's uuid generator fills it when the row is first
	 * persisted.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;

	public Area() {
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
