/*
 * Maps one row of GEO_T_CITY, linked many-to-one to its Area through area_ID; District rows in
 * turn point here through city_ID.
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
 * 城市
 */
@javax.persistence.Entity
@Table(name = "GEO_T_CITY")
public class City implements Entity {

	/**
	 * Assigned by the uuid generator on persist; leave it null when creating a City.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	/**
	 * Primitive, so a new City is saved with 0 unless this is set.
	 */
	private int db_status;

	/**
	 * This side owns the link: setting area and saving writes area_ID, and Area keeps no list
	 * back.
	 */
	@ManyToOne
	@JoinColumn(name = "area_ID")
	private Area area;

	public City() {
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

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}
}
