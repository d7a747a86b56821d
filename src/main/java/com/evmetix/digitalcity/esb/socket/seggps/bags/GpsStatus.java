package com.evmetix.digitalcity.esb.socket.seggps.bags;

import java.util.Date;

/**
 * 定位状态数据包(时间、定位标志、纬度、经度、速度、方向、日期、8位状态)
 */
public class GpsStatus extends SEG_GPSShortBag {
	/**
	 * Positioning flag kept as a single char, as received.
	 */
	private char localStatus;
	private double latitude;
	/**
	 * Kept in its own char beside latitude, so the numeric latitude and this mark must be read
	 * together.
	 */
	private char latitudeMark;
	private double longitude;
	/**
	 * Paired with longitude in the same way latitudeMark is paired with latitude.
	 */
	private char longitudeMark;
	private double speed;
	private double direction;
	/**
	 * A single Date holds what the header lists as separate time and date fields.
	 */
	private Date time;
	/**
	 * status1 to status8 hold the eight status positions, one char per field, read and written
	 * independently.
	 */
	private char status1;
	private char status2;
	private char status3;
	private char status4;
	private char status5;
	private char status6;
	private char status7;
	private char status8;

	public char getLocalStatus() {
		return localStatus;
	}

	public void setLocalStatus(char localStatus) {
		this.localStatus = localStatus;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public char getLatitudeMark() {
		return latitudeMark;
	}

	public void setLatitudeMark(char latitudeMark) {
		this.latitudeMark = latitudeMark;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public char getLongitudeMark() {
		return longitudeMark;
	}

	public void setLongitudeMark(char longitudeMark) {
		this.longitudeMark = longitudeMark;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getDirection() {
		return direction;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public char getStatus1() {
		return status1;
	}

	public void setStatus1(char status1) {
		this.status1 = status1;
	}

	public char getStatus2() {
		return status2;
	}

	public void setStatus2(char status2) {
		this.status2 = status2;
	}

	public char getStatus3() {
		return status3;
	}

	public void setStatus3(char status3) {
		this.status3 = status3;
	}

	public char getStatus4() {
		return status4;
	}

	public void setStatus4(char status4) {
		this.status4 = status4;
	}

	public char getStatus5() {
		return status5;
	}

	public void setStatus5(char status5) {
		this.status5 = status5;
	}

	public char getStatus6() {
		return status6;
	}

	public void setStatus6(char status6) {
		this.status6 = status6;
	}

	public char getStatus7() {
		return status7;
	}

	public void setStatus7(char status7) {
		this.status7 = status7;
	}

	public char getStatus8() {
		return status8;
	}

	public void setStatus8(char status8) {
		this.status8 = status8;
	}
}
