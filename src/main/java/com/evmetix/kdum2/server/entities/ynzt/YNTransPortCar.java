/*
 * Extends GpsCar with an enterprise link and a set of text and date fields (augeId,
 * qualifications, shr, shrq, xszyxrq, zyzh, zyzyxq), each with plain accessors. With no @Table,
 * where these columns live depends on how GpsCar maps inheritance.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

/**
 * 渣土运输车辆
 */
@javax.persistence.Entity
public class YNTransPortCar extends GpsCar {

	/**
	 * Uses the same column name, ENTERPRISE_ID, as YNPerson; it is eager by JPA default and has no
	 * cascade.
	 */
	@ManyToOne
	@JoinColumn(name = "ENTERPRISE_ID")
	private YNEnterprise enterprise;
	private String augeId;
	private String qualifications;
	private String shr;
	@Temporal(TemporalType.TIMESTAMP)
	private Date shrq;
	@Temporal(TemporalType.TIMESTAMP)
	private Date xszyxrq;
	private String zyzh;
	@Temporal(TemporalType.TIMESTAMP)
	private Date zyzyxq;
	// read only by native SQL (licence plate, SIM of the terminal, rated load); the plate is the car number
	@Column(insertable = false, updatable = false, columnDefinition = "varchar(255) as (car_no)")
	private String licenseplate;
	private String sid;
	/**
	 * Typed number in DDL, as in the other entities here; a primitive double, so it is 0.0 on a
	 * new object.
	 */
	@Column(columnDefinition = "number")
	private double tonnage;

	public YNEnterprise getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(YNEnterprise enterprise) {
		this.enterprise = enterprise;
	}

	public String getAugeId() {
		return augeId;
	}

	public void setAugeId(String augeId) {
		this.augeId = augeId;
	}

	public String getQualifications() {
		return qualifications;
	}

	public void setQualifications(String qualifications) {
		this.qualifications = qualifications;
	}

	public String getShr() {
		return shr;
	}

	public void setShr(String shr) {
		this.shr = shr;
	}

	public Date getShrq() {
		return shrq;
	}

	public void setShrq(Date shrq) {
		this.shrq = shrq;
	}

	public Date getXszyxrq() {
		return xszyxrq;
	}

	public void setXszyxrq(Date xszyxrq) {
		this.xszyxrq = xszyxrq;
	}

	public String getZyzh() {
		return zyzh;
	}

	public void setZyzh(String zyzh) {
		this.zyzh = zyzh;
	}

	public Date getZyzyxq() {
		return zyzyxq;
	}

	public void setZyzyxq(Date zyzyxq) {
		this.zyzyxq = zyzyxq;
	}
}
