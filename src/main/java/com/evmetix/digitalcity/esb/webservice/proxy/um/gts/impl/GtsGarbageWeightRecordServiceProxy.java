/*
 * Implements the weight-record proxy by forwarding each of its five operations unchanged to an
 * injected IGtsGarbageWeightRecordService and returning that service's result as is. The only
 * state is that delegate, which is set through the setter. The class does no validation, caching
 * or conversion, so null arguments and runtime exceptions reach the caller exactly as the service
 * produces them.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gts.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gts.IGtsGarbageWeightRecordServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGtsGarbageWeightRecordService;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

public class GtsGarbageWeightRecordServiceProxy
		implements
			IGtsGarbageWeightRecordServiceProxy {

	/**
	 * Pins the serialization version, since the interface makes this class Serializable; changing
	 * it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -2180705247235770577L;

	/**
	 * Delegate that receives every call; it is null until the setter runs, so calling any
	 * operation first throws NullPointerException.
	 */
	private IGtsGarbageWeightRecordService gtsGarbageWeightRecordService;

	@Override
	public boolean saveWeightRecord(GTSCarWorkWeightRecord weightRecord) {
		return gtsGarbageWeightRecordService.saveWeightRecord(weightRecord);
	}

	@Override
	public District findDistrictByCode(String areaId) {
		return gtsGarbageWeightRecordService.findDistrictByCode(areaId);
	}

	@Override
	public GTSGarbageStation findGarbageStationByCode(String equipmentID) {
		return gtsGarbageWeightRecordService.findGarbageStationByCode(equipmentID);
	}

	@Override
	public CleUnit findUnitByName(String deptName) {
		return gtsGarbageWeightRecordService.findUnitByName(deptName);
	}

	@Override
	public CleWorkCar findWorkCarByCarNo(String carNo) {
		return gtsGarbageWeightRecordService.findWorkCarByCarNo(carNo);
	}

	public IGtsGarbageWeightRecordService getGtsGarbageWeightRecordService() {
		return gtsGarbageWeightRecordService;
	}

	/**
	 * Injection point for the delegate; it must be called before any operation is used, and
	 * replacing it redirects all later calls.
	 */
	public void setGtsGarbageWeightRecordService(
			IGtsGarbageWeightRecordService gtsGarbageWeightRecordService) {
		this.gtsGarbageWeightRecordService = gtsGarbageWeightRecordService;
	}
	
}
