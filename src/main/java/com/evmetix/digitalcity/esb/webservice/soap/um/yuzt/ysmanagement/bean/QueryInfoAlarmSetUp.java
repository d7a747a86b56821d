/*
 * Carries alarm-setting criteria as a Serializable bean of plain properties: car, range, route and
 * zyl codes as strings, plus two int limits. It has no Timestamp fields, so it needs no XML
 * adapters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;

/**
 * 报警设置查询对象
 */
public class QueryInfoAlarmSetUp implements Serializable{
	
	private static final long serialVersionUID = 3249778514892800052L;
	
	
	//车辆
	private String car_code;
	//行车范围
	private String driver_range;
	//行车路线
	private String  driver_route;
	//超速时间
	private int max_speed;
	//装载量
	private String zyl_code;
	//超时时间
	private int limit_time;
	
	
	public String getCar_code() {
		return car_code;
	}
	public void setCar_code(String carCode) {
		car_code = carCode;
	}
	public String getDriver_range() {
		return driver_range;
	}
	public void setDriver_range(String driverRange) {
		driver_range = driverRange;
	}
	public String getDriver_route() {
		return driver_route;
	}
	public void setDriver_route(String driverRoute) {
		driver_route = driverRoute;
	}
	/**
	 * max_speed and limit_time are primitive ints, so an unset value reads as 0 and cannot be told
	 * apart from an explicit zero.
	 */
	public int getMax_speed() {
		return max_speed;
	}
	public void setMax_speed(int maxSpeed) {
		max_speed = maxSpeed;
	}
	public String getZyl_code() {
		return zyl_code;
	}
	public void setZyl_code(String zylCode) {
		zyl_code = zylCode;
	}
	public int getLimit_time() {
		return limit_time;
	}
	public void setLimit_time(int limitTime) {
		limit_time = limitTime;
	}
	
	
	
	
	

}
