/*
 * tatolTrackTask delegates straight to the injected GPS service's gpsTatolCarTrack, and any
 * exception from it propagates to the caller.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * gps车轨迹统计
 */
public class GpsTotalCarTrack {

	@Autowired
	private IGpsCommonService gpsCommonService;
	
	public GpsTotalCarTrack(){}
	
	
	
	public void tatolTrackTask(){
		gpsCommonService.gpsTatolCarTrack();
	}
}
