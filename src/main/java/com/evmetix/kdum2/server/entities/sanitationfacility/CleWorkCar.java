/*
 * Extends GpsCar as a JPA entity. It adds an eager link to a CleUnit through
 * CAR_DEPARTMENT_UNIT_ID, an int car type, a string use type and a work width.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

@javax.persistence.Entity
public class CleWorkCar extends GpsCar {

	@ManyToOne
	@JoinColumn(name = "CAR_DEPARTMENT_UNIT_ID")
	private CleUnit cleUnit;

	/**
	 * A primitive int that defaults to 0 and cannot be loaded from NULL.
	 */
	private int car_type;

	private String car_use_type;

	/**
	 * Stored with the DDL type number; it reads 0.0 until set.
	 */
	@Column(columnDefinition = "number")
	private double workWidth;

	public CleUnit getCleUnit() {
		return cleUnit;
	}

	public void setCleUnit(CleUnit cleUnit) {
		this.cleUnit = cleUnit;
	}

	public int getCar_type() {
		return car_type;
	}

	public void setCar_type(int car_type) {
		this.car_type = car_type;
	}

	public String getCar_use_type() {
		return car_use_type;
	}

	public void setCar_use_type(String car_use_type) {
		this.car_use_type = car_use_type;
	}

	public double getWorkWidth() {
		return workWidth;
	}

	public void setWorkWidth(double workWidth) {
		this.workWidth = workWidth;
	}

}
