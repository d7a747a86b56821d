/*
 * Carries the criteria of an alarm search: a plate text, an alarm type id and a start and end
 * time.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 报警查询对象
 */
public class QueryInfoAlarm {

	// 车辆牌照(模糊匹配)
	private String car;

	// 报警类型ID
	private String type;

	// 查询开始时间
	private Timestamp stime;

	// 查询结束时间
	private Timestamp etime;

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * With the annotation on the getter, JAXB converts the start time through TimestampAdapter;
	 * the setter parameter carries the same annotation.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStime() {
		return stime;
	}

	public void setStime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp stime) {
		this.stime = stime;
	}

	/**
	 * Uses the same adapter arrangement as the start time.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEtime() {
		return etime;
	}

	public void setEtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp etime) {
		this.etime = etime;
	}
}
