/*
 * Maps one row of YN_T_TRANSPORTAPPCAR: a YNTransPortCar reached through YNTRANSPORTCAR_ID and a
 * tonnage stored in a number column, with plain accessors.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 申请运输车辆
 */
@javax.persistence.Entity
@Table(name = "YN_T_TRANSPORTAPPCAR")
public class YNTransportAppCar implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Many rows may point at the same car; without cascade, the car must be persistent before this
	 * row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "YNTRANSPORTCAR_ID")
	private YNTransPortCar ynTransPortCar;
	/**
	 * Primitive double, so 0.0 on a new row.
	 */
	@Column(columnDefinition = "number")
	private double tonnage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public YNTransPortCar getYnTransPortCar() {
		return ynTransPortCar;
	}

	public void setYnTransPortCar(YNTransPortCar ynTransPortCar) {
		this.ynTransPortCar = ynTransPortCar;
	}

	public double getTonnage() {
		return tonnage;
	}

	public void setTonnage(double tonnage) {
		this.tonnage = tonnage;
	}
}
