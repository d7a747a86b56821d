/*
 * Holds alarm-point search criteria as plain properties: an alarm code, a car code, a route code,
 * an alarm type and two Timestamps, the Timestamps marshalled through TimestampAdapter. Unlike the
 * load/unload and bad-behaviour query beans, it extends no entity.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 报警点查询对象
 */
public class QueryAlarmPoint {
	
	private static final long serialVersionUID = -155615425569298051L;
	
	//报警编号
	private String code;
	//企业车辆
	private String car_code;
	//监控时间
	private Timestamp TransPortTime;
	//路线编码
	private String route_code;
    //报警类型
	private String alarm_type;
	//报警时间
	private Timestamp alarmTime;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * car_code and route_code hold code strings, not references to car or route objects.
	 */
	public String getCar_code() {
		return car_code;
	}
	public void setCar_code(String carCode) {
		car_code = carCode;
	}
	/**
	 * The field is capitalised, but the property derived from the accessor pair is transPortTime.
	 * JAXB converts the Timestamp with the adapter declared on this getter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTransPortTime() {
		return TransPortTime;
	}
	public void setTransPortTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp transPortTime) {
		TransPortTime = transPortTime;
	}
	public String getRoute_code() {
		return route_code;
	}
	public void setRoute_code(String routeCode) {
		route_code = routeCode;
	}
	public String getAlarm_type() {
		return alarm_type;
	}
	public void setAlarm_type(String alarmType) {
		alarm_type = alarmType;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAlarmTime() {
		return alarmTime;
	}
	public void setAlarmTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp alarmTime) {
		this.alarmTime = alarmTime;
	}
	
	
	
	
	

}
