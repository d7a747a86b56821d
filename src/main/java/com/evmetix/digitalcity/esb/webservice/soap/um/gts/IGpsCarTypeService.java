/*
 * Declares the SOAP operations for GpsCarType records: save, fetch by id, update, a paged search
 * by car number and status, and a bulk status change by ids.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gpscar.GpsCarType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService //指明要发布成webservice的类 
public abstract interface IGpsCarTypeService {

	@WebMethod
	public abstract String save(@WebParam(name="entity")GpsCarType entity);

	@WebMethod
	public abstract GpsCarType getEntity(
			@WebParam(name="id")String id);

	@WebMethod
	public abstract void update(@WebParam(name="entity")GpsCarType entity);

	@WebMethod
	public abstract VO<GpsCarType> findByCondition(@WebParam(name="carNo")String carNo, Integer status, int page, int pageSize)throws Exception;

	@WebMethod
	public abstract void bulkUpdate(String[] ids, Integer status);

}
