/*
 * Implements IGPSServiceProxy by handing each GPS track and observer-status call straight to an
 * IGPSService, returning its result where there is one. The service arrives through setGpsService,
 * which must run first because no method checks the field for null.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pda.impl;

import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IGPSServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IGPSService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Date;
import java.util.List;

public class GPSServiceProxy implements IGPSServiceProxy {
	
	private IGPSService gpsService;
	
	public void saveGPSTrack1(Observer name, GPSDataBag gpstrack) {
		gpsService.saveGPSTrack1(name, gpstrack);
	}

	
	public void saveGPSTrack(ObserverTrack observerTrack) {
		gpsService.saveGPSTrack(observerTrack);
	}
	
	public void updateObserverStatus(Observer name) {
		gpsService.updateObserverStatus(name);
	}
	
	/**
	 * isonline is an int flag passed on as is, with no range check.
	 */
	public void updateObserverLoginById(String id,int isonline) {
		gpsService.updateObserverLoginById(id, isonline);
	}
	
	public void updateObserverGpsSignal(String observerId) {
		gpsService.updateObserverGpsSignal(observerId);
	}

	

	
	public ObserverTrack getLastTrackerByObserverID(String id)
	{
		return gpsService.getLastTrackerByObserverID(id);
	}
	
	
	/**
	 * stime and etime are forwarded as given; their order and inclusiveness are not checked here.
	 */
	public List<ObserverTrack> queryTracker(String Id, Date stime, Date etime)
	{
		return gpsService.queryTracker(Id, stime, etime);
	}


	
	public List<ObserverTrack> listLastTracker() {
		return gpsService.listLastTracker();
	}


	public IGPSService getGpsService() {
		return gpsService;
	}


	public void setGpsService(IGPSService gpsService) {
		this.gpsService = gpsService;
	}


}
