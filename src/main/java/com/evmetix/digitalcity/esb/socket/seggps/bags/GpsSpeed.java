/*
 * Speed packet that adds only a speed value, kept as text, to SEG_GPSShortBag.
 */
package com.evmetix.digitalcity.esb.socket.seggps.bags;

/**
 * 车速数据包
 */
public class GpsSpeed extends SEG_GPSShortBag {
	/** 车速 */
	private String speed;

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
