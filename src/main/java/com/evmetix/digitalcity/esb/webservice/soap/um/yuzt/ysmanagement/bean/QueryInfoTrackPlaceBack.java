/*
 * A Serializable query bean for car track playback. It holds a car code plus a start and an end
 * Timestamp, and the Timestamps are marshalled through TimestampAdapter on their getters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 车辆回放查询对象
 * 
 */
public class QueryInfoTrackPlaceBack implements Serializable {

	private static final long serialVersionUID = 2682077411597445100L;

	// 车辆编号
	private String car_code;

	// 开始时间
	private Timestamp startTime;

	// 结束时间
	private Timestamp endTime;

	public String getCar_code() {
		return car_code;
	}

	public void setCar_code(String carCode) {
		car_code = carCode;
	}

	/**
	 * Neither bound is defaulted or validated, so a null or inverted start and end pass through
	 * unchanged.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp startTime) {
		this.startTime = startTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp endTime) {
		this.endTime = endTime;
	}

}
