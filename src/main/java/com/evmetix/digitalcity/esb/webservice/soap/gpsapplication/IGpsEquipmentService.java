/*
 * Declares the SOAP contract for GPS equipment: delete by id array, fetch by id or SIM, a paged
 * list filtered by department, name, type and status, save and update, lookups by id array or
 * user, and an online map summary. Lookups by id and by SIM return a single GpsEquipment.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsEquipmentService {
	@WebMethod
    public boolean deleteGpsEquipmentByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
    public GpsEquipment getGpsEquipmentById(@WebParam(name="id")String id);
	
	@WebMethod
    public GpsEquipment getGpsEquipmentBySim(@WebParam(name="sim")String sim);
	@WebMethod
    public VO<GpsEquipment> findGpsEquipmentList(@WebParam(name = "dptId")String dptId,
                                        @WebParam(name = "name")String name,
                                        @WebParam(name = "type")String type,
                                        @WebParam(name = "status")int status,
                                        @WebParam(name = "page")int page,
                                        @WebParam(name = "pageSize")int pageSize);
	
	@WebMethod
    public boolean saveGpsEquipment(@WebParam(name="equ")GpsEquipment equ);
	@WebMethod
    public boolean updateGpsEquipment(@WebParam(name="equ")GpsEquipment equ);
	/**
	 * Rows come back as untyped Object arrays. The schema does not describe each column, so
	 * callers must know the positions.
	 */
	@WebMethod
	public List<Object[]> getAjaxByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
    public List<GpsEquipment> findGpsEquipmentsByUser(@WebParam(name="userId")String userId);

	/**
	 * The operation name defaults to the method name. It keeps its capital O, unlike
	 * onlineEquInfoForMap in IGpsCommonService, and takes no car type.
	 */
	@WebMethod
    public String OnlineEquInfoForMap();
}
