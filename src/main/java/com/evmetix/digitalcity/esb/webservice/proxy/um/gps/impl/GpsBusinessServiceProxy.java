/*
 * Forwards each GPS business request (login, equipment lookup, location and time-range queries,
 * chat logs, notices, treaty and alarm-type lookups, and a generic save) to one
 * IGpsBusinessService held in a field. No method adds logic: arguments pass through unchanged and
 * the delegate's result is returned as is. The delegate must be injected through
 * setGpsBusinessService before any other call, since every interface method dereferences the
 * field.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsBusinessServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsChatLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsMonitoringMsg;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.Date;
import java.util.List;

public class GpsBusinessServiceProxy implements IGpsBusinessServiceProxy{

	/**
	 * Sole delegate for every method; it is null until setGpsBusinessService runs, and any
	 * interface method called before then throws NullPointerException.
	 */
	private IGpsBusinessService gpsBusinessService;

	@Override
	public GpsUser loginSystem(String loginname, String password, int power) {
		// Login name, password and power reach the delegate unchanged, and whatever GpsUser it
		// returns goes straight back to the caller.
		return gpsBusinessService.loginSystem(loginname, password, power);
	}

	@Override
	public List<GpsEquipment> findGpsEquipmentsByUser(String userId) {
		return gpsBusinessService.findGpsEquipmentsByUser(userId);
	}

	@Override
	public GpsRealtimeCoord findGpsLastLocationByID(String id) {
		return gpsBusinessService.findGpsLastLocationByID(id);
	}

	@Override
	public List<GpsRealtimeCoord> findGpsLastLocationByIds(String ids) {
		return gpsBusinessService.findGpsLastLocationByIds(ids);
	}

	@Override
	public List<GpsRealtimeCoord> findGpsLocationByTime(String id, Date stime, Date etime) {
		return gpsBusinessService.findGpsLocationByTime(id, stime, etime);
	}

	@Override
	public List<GpsChatLog> findChagLogByTime(Date stime, Date etime) {
		return gpsBusinessService.findChagLogByTime(stime, etime);
	}

	@Override
	public List<GpsNotice> findGpsNoticeByTime(Date stime, Date etime) {
		return gpsBusinessService.findGpsNoticeByTime(stime, etime);
	}

	@Override
	public List<GpsMonitoringMsg> findUnreadMonitoringMsgByGpsId(String id) {
		return gpsBusinessService.findUnreadMonitoringMsgByGpsId(id);
	}

	@Override
	public List<GpsRealtimeAnnexe> findRealtimeAnnexeByGpsId(String id) {
		return gpsBusinessService.findRealtimeAnnexeByGpsId(id);
	}

	@Override
	public List<GpsRealtimeCoord> findRealtimeCoordByGpsId(String id) {
		return gpsBusinessService.findRealtimeCoordByGpsId(id);
	}

	@Override
	public List<GpsChatLog> findReplyLogByLogId(String id) {
		return gpsBusinessService.findReplyLogByLogId(id);
	}

	@Override
	public List<GpsEquipmentPerson> findGpsEqupAndPersonByUser(String userId) {
		return gpsBusinessService.findGpsEqupAndPersonByUser(userId);
	}

	public IGpsBusinessService getGpsBusinessService() {
		return gpsBusinessService;
	}

	/**
	 * Injection point for the delegate; calls made after this use the new reference.
	 */
	public void setGpsBusinessService(IGpsBusinessService gpsBusinessService) {
		this.gpsBusinessService = gpsBusinessService;
	}

	@Override
	public GpsTreaty findGpsTreatyByCode(String code) {
		return gpsBusinessService.findGpsTreatyByCode(code);
	}
	

	@Override
	public GpsAlarmType findGpsAlarmTypeByCode(String code) {
		return gpsBusinessService.findGpsAlarmTypeByCode(code);
	}
	

	/**
	 * Accepts any Object and returns the delegate's boolean outcome without checking the
	 * argument's type first.
	 */
	@Override
	public boolean  saveObject(Object object){
		return gpsBusinessService.saveObject(object);
	}
	
}
