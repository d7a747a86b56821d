/*
 * Declares the SOAP contract for managing GPS departments: save, update, get by id, bulk delete by
 * id array, a paged filtered list, and importing a department from the PMI side, which returns an
 * ImportResult.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsDepartmentService {
	@WebMethod
    public boolean saveGPsDepartment(@WebParam(name = "dep") GpsDepartment dep);
	@WebMethod
    public boolean updateGPsDepartment(@WebParam(name = "dep") GpsDepartment dep);
	@WebMethod
    public GpsDepartment getGPsDepartmentById(@WebParam(name="id")String id);
	@WebMethod
    public boolean deleteGPsDepartmentByIds(@WebParam(name="ids")String[] ids);
	/**
	 * This is a paged list filtered by fid, name and an int status. Results come back in a VO
	 * sized by page and pageSize.
	 */
	@WebMethod
    public VO<GpsDepartment> findGPsDepartmentList(@WebParam(name = "fid")String fid,
                                          @WebParam(name = "name")String name,@WebParam(name = "status")int status,
                                          @WebParam(name = "page")int page,
                                          @WebParam(name = "pageSize")int pageSize);
    /**
     * This imports the PMI department with the given id. The outcome is reported in an
     * ImportResult rather than a boolean.
     */
    @WebMethod
    public ImportResult importPmiDepToGpsDep(@WebParam(name = "id")String id);
 
}
