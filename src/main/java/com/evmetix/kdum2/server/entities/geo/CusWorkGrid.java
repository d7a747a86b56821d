/*
 * Maps one row of GEO_T_CUSWORKGRID: a code and a name tied to one Street through street_ID.
 * Street holds no list of these, so finding a street's custom grids means querying by this foreign
 * key.
 */
package com.evmetix.kdum2.server.entities.geo;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 自定义网格
 */
@javax.persistence.Entity
@Table(name = "GEO_T_CUSWORKGRID")
public class CusWorkGrid implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;

	/**
	 * Owning and only side of the link; setting street and saving writes street_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	public CusWorkGrid() {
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

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}
}
