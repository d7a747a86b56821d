/*
 * Serializable bean that keeps a car type, 0 until setCarType changes it, beside a Spring-injected
 * IGpsCommonService field; run is the entry point a caller invokes.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报警任务
 */
public class GPSCarTimeoutAlarmTask implements Serializable {
	private static final long serialVersionUID = 1L;
	private int carType = 0;
	@Autowired
	private IGpsCommonService gpsCommonService;

	public GPSCarTimeoutAlarmTask() {

	}

	public void run(){
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}
}
