/*
 * Maps each row of VDR_T_NATION to an id, a code string and a name string.
 */
package com.evmetix.kdum2.server.entities.vendor;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 民族字典
 */
@javax.persistence.Entity
@Table(name = "VDR_T_NATION")
public class Nation implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Peddlery.nation is an int and not a reference to this entity, so no foreign key links a
	 * peddlery to these rows; the code here is a string.
	 */
	private String code;
	private String nation_name;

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

	public String getNation_name() {
		return nation_name;
	}

	public void setNation_name(String nation_name) {
		this.nation_name = nation_name;
	}
}
