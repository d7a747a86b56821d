/*
 * Declares the SOAP operations for GTSGarbageStation entities: save, read by id, update, a
 * conditional paged search and bulk status changes. It also offers district, street and community
 * lookups. Implementations supply the behavior, and this interface fixes only the published
 * operation signatures.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoGarbageStation;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService //指明要发布成webservice的类 
public abstract interface IGarbageStationService {
	
	/**
	 * 保存垃圾房登记业务对象
	 * @param entity
	 * @return String
	 */
	@WebMethod
	public abstract String save(@WebParam(name="entity")GTSGarbageStation entity);
	
	/**
	 * 根据ID查询垃圾房
	 * @param id
	 * @return GTSGarbageStation
	 */
	@WebMethod
	public abstract GTSGarbageStation getEntity(@WebParam(name="id")String id);
	
	/**
	 * 更新垃圾房登记业务对象
	 * @param entity
	 * @return boolean
	 */
	@WebMethod
	public abstract boolean update(@WebParam(name="entity")GTSGarbageStation entity);
	
	/**
	 * 根据条件查询垃圾房
	 * @param queryInfo
	 * @return
	 */
	@WebMethod
	public abstract VO<GTSGarbageStation> findByCondition(@WebParam QueryInfoGarbageStation queryInfo, @WebParam int page, @WebParam int pageSize);
	
	/*
	 * 根据ID修改状态
	 */
	@WebMethod
	public abstract boolean bulkUpdate(String ids[], Integer status);
	
	/*
	 * 查找所有区县
	 */
	@WebMethod
	public abstract List<District> getAllDistricts();

	/**
	 * Returns the streets for one district id, and getAllCommunitys narrows one level further by
	 * street id.
	 */
	@WebMethod
	public abstract List<Street> getAllStreets(@WebParam(name="districtId")String districtId);

	@WebMethod
	public abstract List<Community> getAllCommunitys(@WebParam(name="streetId")String streetId);
	
	/**
	 * Unlike findByCondition, this operation takes no query parameters and returns a String.
	 */
	@WebMethod
	public abstract String findByConditionGTSGarbageStation();
}
