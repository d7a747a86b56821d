/*
 * Declares the SOAP contract for GPS equipment types: delete by id array, fetch by id, a paged
 * list filtered by name and status, and save and update, each update reporting success as a
 * boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsEquipmentTypeService {
	@WebMethod
    public boolean deleteGpsEquipmentTypeByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
    public GpsEquipmentType getGpsEquipmentTypeById(@WebParam(name="id")String id);
	/**
	 * This is filtered by name and an int status. The result is paged into a VO by page and
	 * pageSize.
	 */
	@WebMethod
    public VO<GpsEquipmentType> findGpsEquipmentTypeList(@WebParam(name = "name")String name,
			@WebParam(name = "status")int status,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	@WebMethod
    public boolean saveGpsEquipmentType(@WebParam(name="type")GpsEquipmentType type);
	@WebMethod
    public boolean updateGpsEquipmentType(@WebParam(name="type")GpsEquipmentType type);

}
