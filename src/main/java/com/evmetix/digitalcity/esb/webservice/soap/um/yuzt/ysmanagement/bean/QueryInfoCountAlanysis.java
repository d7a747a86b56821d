/*
 * Serves as a Serializable statistics bean. Region, start and end Timestamps, cycle, car code and
 * route name act as criteria, and three int fields hold counts. Only the two Timestamps need
 * TimestampAdapter; every other property binds directly.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 统计查询对象类
 * 
 */

public class QueryInfoCountAlanysis implements Serializable {

	private static final long serialVersionUID = -1677760127936360013L;

	// 区域
	private String region_name;
	//统计开始时间
	private Timestamp startTime;

	// 统计结束时间
	private Timestamp endTime;

	// 查询周期
	private String cycle;

	// 查询车辆
	private String car_code;
	
	//路线
	private String route_name;
	
	//加速点个数
	private int add_speed_number;
	
	//急拐点个数
	private int polit_number;
	
	//急刹点个数
	private int cross_number;
	
	public String getRegion_name() {
		return region_name;
	}
	public void setRegion_name(String regionName) {
		region_name = regionName;
	}
	/**
	 * startTime and endTime are independent values with no default or ordering check, so either
	 * may be null and the start may follow the end.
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
	/**
	 * cycle is an untyped string, so this bean does not enforce its allowed values.
	 */
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getCar_code() {
		return car_code;
	}
	public void setCar_code(String carCode) {
		car_code = carCode;
	}
	public String getRoute_name() {
		return route_name;
	}
	public void setRoute_name(String routeName) {
		route_name = routeName;
	}
	/**
	 * The three counters are primitive ints that default to 0, so a bean that was never filled
	 * reports zero counts, not missing ones.
	 */
	public int getAdd_speed_number() {
		return add_speed_number;
	}
	public void setAdd_speed_number(int addSpeedNumber) {
		add_speed_number = addSpeedNumber;
	}
	public int getPolit_number() {
		return polit_number;
	}
	public void setPolit_number(int politNumber) {
		polit_number = politNumber;
	}
	public int getCross_number() {
		return cross_number;
	}
	public void setCross_number(int crossNumber) {
		cross_number = crossNumber;
	}
	
	
	

	

}
