/*
 * Declares the SOAP operations for car weighing records: saving, deleting and finding a
 * GTSCarWorkWeightRecord. It also offers lookups of a work car by plate number, a district or
 * garbage station by code, and a unit by name.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.io.Serializable;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Extends Serializable, so every implementation is a Serializable object as well as a service
 * endpoint.
 */
@WebService //指定要发布成webservice的类
public interface IGtsGarbageWeightRecordService extends Serializable {
	
	/**
	 * 上传过衡信息保存
	 * @param carWorkWeightRecord
	 * @return
	 */
	@WebMethod
	public abstract boolean saveWeightRecord(@WebParam(name="carWorkWeightRecord")GTSCarWorkWeightRecord carWorkWeightRecord);
	
	/**
	 * 根据Record_no 来删除
	 * @param carWorkWeightRecord
	 * @return
	 */
	@WebMethod
	public abstract boolean deleteWeightRecord(@WebParam(name="carWorkWeightRecord")GTSCarWorkWeightRecord carWorkWeightRecord);
		
	@WebMethod
	public abstract GTSCarWorkWeightRecord findByGTSCarWorkWeightRecord(GTSCarWorkWeightRecord carWorkWeightRecord);
	//~~~辅助查询~~~//
	@WebMethod
	/**
	 * 根据工作车车牌号查询工作车
	 * @param carNo
	 * @return
	 */
	public abstract CleWorkCar findWorkCarByCarNo(@WebParam(name="carNo")String carNo);
	
	@WebMethod
	/**
	 * 根据行政区代码查询区县
	 * @param code
	 * @return
	 */
	public abstract District findDistrictByCode(@WebParam(name="code")String code);
	
	@WebMethod
	/**
	 * 根据垃圾房代码查询垃圾房
	 * @param code
	 * @return
	 */
	public abstract GTSGarbageStation findGarbageStationByCode(@WebParam(name="code")String code);
	
	@WebMethod
	/**
	 * 根据名称来查询单位
	 * @param name
	 * @return
	 */
	public abstract CleUnit findUnitByName(@WebParam(name="name")String name);
}
