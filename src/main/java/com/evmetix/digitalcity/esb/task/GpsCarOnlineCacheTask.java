/*
 * Task object whose run asks the injected GPS service to refresh its car online cache for the
 * configured car type, 0 by default. Any exception is printed and swallowed, so run simply
 * returns.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * GPS车在线缓存任务
 */
public class GpsCarOnlineCacheTask implements Serializable {
	private static final long serialVersionUID = 1L;
	private int carType = 0;
	@Autowired
	private IGpsCommonService gpsCommonService;

	public GpsCarOnlineCacheTask() {

	}

	public void run(){
		try {
			gpsCommonService.updateGpsCarOnlineCache(carType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}
}
