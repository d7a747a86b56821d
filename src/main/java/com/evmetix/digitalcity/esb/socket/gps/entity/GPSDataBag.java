/*
 * Adds the fields of the "@@" GPS protocol to the shared frame fields: terminal id, alarm flag and
 * code, checksum text, and the time the frame arrived. The inherited equals and hashCode compare
 * only the base fields.
 */
package com.evmetix.digitalcity.esb.socket.gps.entity;

import com.evmetix.digitalcity.esb.socket.DataBag;

import java.sql.Timestamp;

/**
 * "@@"协议GPS数据包
 */
public class GPSDataBag extends DataBag {
	private static final long serialVersionUID = 1L;
	/** 车载台ID(去掉F填充) */
	private String id;
	/** 是否报警包(9999) */
	private boolean alarm;
	/** 报警码 */
	private String alarmcode;
	/** 校验和 */
	private String checksum;
	/** 接收时间 */
	private Timestamp computerdate = new Timestamp(System.currentTimeMillis());

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public String getAlarmcode() {
		return alarmcode;
	}

	public void setAlarmcode(String alarmcode) {
		this.alarmcode = alarmcode;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public Timestamp getComputerdate() {
		return computerdate;
	}

	/**
	 * The receive time already defaults to when this object was built, so this is only needed to
	 * override it.
	 */
	public void setComputerdate(Timestamp computerdate) {
		this.computerdate = computerdate;
	}
}
