/*
 * Thread that hands one GPS track to the Spring bean GpsCommonServiceImpl for drift processing.
 * setTrack must be called before start. run looks up the service itself and replaces any service
 * given through setGpsCommonService, then passes it the track.
 */
package com.evmetix.digitalcity.esb.common.utils;

import com.google.gson.Gson;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import org.apache.log4j.Logger;

/**
 * 轨迹漂移处理线程
 */
public class TrackDriftThread extends Thread {
	public static final Logger logger = Logger.getLogger(TrackDriftThread.class);
	/** json */
	public static final Gson gson = new Gson();
	
	private GpsTrack track;
	

	private IGpsCommonService gpsCommonService;


	public void run() {
		gpsCommonService =  (IGpsCommonService) SpringBeanFactoryUtils.getBean("GpsCommonServiceImpl");
		gpsCommonService.trackDriftThread(track);
	}

	public void setTrack(GpsTrack track) {
		this.track = track;
	}

	public void setGpsCommonService(IGpsCommonService gpsCommonService) {
		this.gpsCommonService = gpsCommonService;
	}


}
