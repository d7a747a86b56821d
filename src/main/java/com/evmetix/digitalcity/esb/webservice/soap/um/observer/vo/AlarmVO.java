/*
 * Value object for one alarm message, holding its content, type, description, times, area names
 * and sending state. The three Timestamp properties alarm_time, fail_time and start_send_time
 * carry TimestampAdapter on both the getter and the setter parameter, so XML binding converts them
 * through that adapter. The other fields pass through as they are.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class AlarmVO {

	

	private String id;
	private String name;
	private String alarm_content;
	private String alarm_type;
	private String alarm_desc;
	private Timestamp alarm_time;
	private Timestamp fail_time;
	private Timestamp start_send_time;
	private String street_name;
	private String district_name;
	private String ommunity_name;
	/**
	 * msg_status and send_times are Integer, so they read null until set rather than 0.
	 */
	private Integer msg_status;
	private Integer send_times;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAlarm_content() {
		return alarm_content;
	}
	public void setAlarm_content(String alarmContent) {
		alarm_content = alarmContent;
	}
	public String getAlarm_type() {
		return alarm_type;
	}
	public void setAlarm_type(String alarmType) {
		alarm_type = alarmType;
	}
	/**
	 * The adapter is placed on the getter so that XML binding reads this property through
	 * TimestampAdapter and does not write the raw Timestamp.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAlarm_time() {
		return alarm_time;
	}
	public void setAlarm_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp alarmTime) {
		alarm_time = alarmTime;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_name(String streetName) {
		street_name = streetName;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public void setDistrict_name(String districtName) {
		district_name = districtName;
	}
	/**
	 * The property is named ommunity_name after this getter and setter, so bound data must use
	 * that exact name.
	 */
	public String getOmmunity_name() {
		return ommunity_name;
	}
	public void setOmmunity_name(String ommunityName) {
		ommunity_name = ommunityName;
	}
	public Integer getMsg_status() {
		return msg_status;
	}
	public void setMsg_status(Integer msgStatus) {
		msg_status = msgStatus;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAlarm_desc() {
		return alarm_desc;
	}
	public void setAlarm_desc(String alarmDesc) {
		alarm_desc = alarmDesc;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStart_send_time() {
		return start_send_time;
	}
	public void setStart_send_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp startSendTime) {
		start_send_time = startSendTime;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getFail_time() {
		return fail_time;
	}
	public void setFail_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp failTime) {
		fail_time = failTime;
	}
	public Integer getSend_times() {
		return send_times;
	}
	public void setSend_times(Integer sendTimes) {
		send_times = sendTimes;
	}
	
	
}
