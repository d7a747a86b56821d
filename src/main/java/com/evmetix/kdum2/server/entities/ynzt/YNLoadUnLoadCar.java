/*
 * Maps one row of YN_T_LOADUNLOADCAR: a reference to a YNTransPortCar plus three double values,
 * chweight, yzweight and zylc, with plain accessors.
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
 * 装卸车辆
 */
@javax.persistence.Entity
@Table(name = "YN_T_LOADUNLOADCAR")
public class YNLoadUnLoadCar implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Joined through YNTRANSPORTCAR_ID; with no cascade, the car must already be persistent before
	 * this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "YNTRANSPORTCAR_ID")
	private YNTransPortCar ynTransPortCar;
	/**
	 * Primitive doubles, so all three are 0.0 on a new row, and none is derived from the others
	 * here.
	 */
	private double chweight;
	private double yzweight;
	private double zylc;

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

	public double getChweight() {
		return chweight;
	}

	public void setChweight(double chweight) {
		this.chweight = chweight;
	}

	public double getYzweight() {
		return yzweight;
	}

	public void setYzweight(double yzweight) {
		this.yzweight = yzweight;
	}

	public double getZylc() {
		return zylc;
	}

	public void setZylc(double zylc) {
		this.zylc = zylc;
	}
}
