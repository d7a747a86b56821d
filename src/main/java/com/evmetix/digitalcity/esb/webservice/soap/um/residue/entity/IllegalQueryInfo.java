/*
 * Query conditions for violation records: a car id, a violation type id, and start and end
 * timestamps.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 违规信息查询条件
 */
public class IllegalQueryInfo {
	private String car; // 车辆ID

	private String category; // 违规类型ID

	private Timestamp stime;

	private Timestamp etime;

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStime() {
		return stime;
	}

	/**
	 * TimestampAdapter is declared on the setter parameter as well as on the getter, unlike the
	 * other beans here, which annotate only the getter; etime below follows the same pattern.
	 */
	public void setStime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp stime) {
		this.stime = stime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEtime() {
		return etime;
	}

	public void setEtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp etime) {
		this.etime = etime;
	}
}
