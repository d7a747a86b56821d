/*
 * Declares the proxy operations for garbage weight records: saving a pushed weight record, and
 * looking up the work car, district, garbage station and unit that such a record refers to, by
 * number, code or name.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gts;

import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.io.Serializable;

/**
 * Extends Serializable, so every implementing class is serializable with Java serialization.
 */
public interface IGtsGarbageWeightRecordServiceProxy extends Serializable {

	/**
	 * 推送重量数据保存接口
	 * 
	 * @param weightRecord
	 * @return
	 */
	public boolean saveWeightRecord(GTSCarWorkWeightRecord weightRecord);

	public CleWorkCar findWorkCarByCarNo(String carNo);

	public District findDistrictByCode(String areaId) ;

	/**
	 * 按编号查询垃圾站
	 * 
	 */
	public GTSGarbageStation findGarbageStationByCode(String equipmentID);

	public CleUnit  findUnitByName(String deptName);

}
