/*
 * Declares the SOAP contract for GPS treaties: delete by id array, fetch by id, a paged list
 * filtered by name and status, and save and update with boolean results.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsTreatyService {
	@WebMethod
    public boolean deleteGpsTreatyByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
    public GpsTreaty getGpsTreatyById(@WebParam(name="id")String id);
	/**
	 * Matches on name and an int status, and the VO holds one page of pageSize entries.
	 */
	@WebMethod
    public VO<GpsTreaty> findGpsTreatyList(@WebParam(name = "name")String name,
			@WebParam(name = "status")int status,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	@WebMethod
    public boolean saveGpsTreaty(@WebParam(name="treaty")GpsTreaty treaty);
	@WebMethod
    public boolean updateGpsTreaty(@WebParam(name="treaty")GpsTreaty treaty);

}
