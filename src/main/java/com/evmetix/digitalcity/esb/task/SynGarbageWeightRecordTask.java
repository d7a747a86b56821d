/*
 * Moves weighbridge records from the gfxt service into the GTS system. run fetches the pending
 * records and handles each one on its own: it calls convert to build a GTSCarWorkWeightRecord,
 * saves it through the GTS proxy, and deletes the source record only when the save returns true.
 * convert copies the plain fields and parses the two time strings with the shared formatter. It
 * then looks up the linked car, district, unit and station through the same proxy. Both services
 * are injected through setters and must be set before run is called.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gts.IGtsGarbageWeightRecordServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gfxt.IGfxtService;
import com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean.GfxtWeightRecordBean;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SynGarbageWeightRecordTask {
	
	/**
	 * A single static formatter is used both to parse the record times in convert and to stamp the
	 * log lines, so a time string must match this pattern exactly to parse.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private IGtsGarbageWeightRecordServiceProxy gtsGarbageWeightRecordServiceProxy;
	
	private IGfxtService gfxtService;
	
	public void run(){
		List<GfxtWeightRecordBean> list = gfxtService.getWeightRecords();
		if(list.size()>0){
			for(GfxtWeightRecordBean bean:list){
				// Each record has its own try, so an exception from convert or from the save
				// prints a failure line and the loop moves on to the next record. A save that
				// returns false leaves the record undeleted and prints nothing.
				try {
					boolean issave = gtsGarbageWeightRecordServiceProxy.saveWeightRecord(convert(bean));
					if(issave){
						// the source record is removed only after it was saved
						gfxtService.deleteRecord(bean.getId());
						System.out.println(format.format(new Date())+"：同步【"+bean.getDistinct_name()+"-"+bean.getCar_no()+
								"-"+bean.getType_name()+"-"+bean.getNet_weight()+"吨】。");
					}
				} catch (Exception e) {
					System.out.println(format.format(new Date())+"：【"+bean.getDistinct_name()+"-"+bean.getCar_no()+
							"-"+bean.getType_name()+"-"+bean.getNet_weight()+"吨】同步失败。");
				}
			}
		}
	}
	
	private GTSCarWorkWeightRecord convert(GfxtWeightRecordBean bean){
		GTSCarWorkWeightRecord r = new GTSCarWorkWeightRecord();
		r.setCar_no(bean.getCar_no());
		r.setDistinct_code(bean.getDistinct_code());
		r.setDistinct_name(bean.getDistinct_name());
		r.setGetter_name(bean.getGetter_name());
		try {
			// If the in time does not parse, the exception is caught and in_time stays unset while
			// the rest of the record is still filled; out_time below works the same way.
			r.setIn_time(format.parse(bean.getIn_time()));
		} catch (Exception e) {
		}
		r.setIn_weight(bean.getIn_weight());
		r.setNet_weight(bean.getNet_weight());
		try {
			r.setOut_time(format.parse(bean.getOut_time()));
		} catch (Exception e) {
		}
		r.setOut_weight(bean.getOut_weight());
		r.setStatus(bean.getStatus());
		r.setType_name(bean.getType_name());
		r.setStation_name(bean.getStation_name());
		
		// Each lookup is wrapped separately, so one failing lookup leaves only that link unset and
		// the others are still tried. The record is returned even when all four links are missing.
		try {
			r.setWorkCar(gtsGarbageWeightRecordServiceProxy.findWorkCarByCarNo(bean.getCar_no()));
		} catch (Exception e) {
		}	
		try {
			r.setDistrict(gtsGarbageWeightRecordServiceProxy.findDistrictByCode(bean.getDistinct_code()));
		} catch (Exception e) {
		}
		try {
			r.setUnit(gtsGarbageWeightRecordServiceProxy.findUnitByName(bean.getGetter_name()));
		} catch (Exception e) {
		}
		try {
			r.setStation(gtsGarbageWeightRecordServiceProxy.findGarbageStationByCode(bean.getStation_id()));
		} catch (Exception e) {
		}
		
		return r;
	}

	public IGtsGarbageWeightRecordServiceProxy getGtsGarbageWeightRecordServiceProxy() {
		return gtsGarbageWeightRecordServiceProxy;
	}

	public void setGtsGarbageWeightRecordServiceProxy(
			IGtsGarbageWeightRecordServiceProxy gtsGarbageWeightRecordServiceProxy) {
		this.gtsGarbageWeightRecordServiceProxy = gtsGarbageWeightRecordServiceProxy;
	}

	public IGfxtService getGfxtService() {
		return gfxtService;
	}

	public void setGfxtService(IGfxtService gfxtService) {
		this.gfxtService = gfxtService;
	}
	
}
