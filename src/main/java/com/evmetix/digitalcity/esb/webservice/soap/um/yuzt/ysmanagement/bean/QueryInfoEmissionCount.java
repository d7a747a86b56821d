/*
 * A Serializable bean for emission counting by district. It holds the district id and name, a
 * count Timestamp window, a cycle string and an int emicount, with the Timestamps bound through
 * TimestampAdapter on their getters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 字符统计查询对象类
 * 
 */

public class QueryInfoEmissionCount implements Serializable {

	/**
	 * JAXB needs a no-argument constructor to create this bean. Keep this one if other
	 * constructors are added, because Java then no longer supplies a default.
	 */
	public QueryInfoEmissionCount() {
		super();
	}

	private static final long serialVersionUID = -2791253543669596493L;

	// 区域
	private String district_id;
	// 区域名称
	private String district_name;

	// 统计开始时间
	private Timestamp countstartTime;

	// 统计结束时间
	private Timestamp countendTime;

	// 查询周期
	private String cycle;

	// 字符个数
	private int emicount;

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String districtId) {
		district_id = districtId;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCountstartTime() {
		return countstartTime;
	}

	public void setCountstartTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp countstartTime) {
		this.countstartTime = countstartTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCountendTime() {
		return countendTime;
	}

	public void setCountendTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp countendTime) {
		this.countendTime = countendTime;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String districtName) {
		district_name = districtName;
	}

	/**
	 * emicount is a primitive int, so an unset count reads as 0.
	 */
	public int getEmicount() {
		return emicount;
	}

	public void setEmicount(int emicount) {
		this.emicount = emicount;
	}
	

}
