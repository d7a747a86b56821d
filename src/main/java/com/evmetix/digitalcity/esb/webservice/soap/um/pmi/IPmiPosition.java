/*
 * Declares a SOAP endpoint for position records: save, update, fetch by id, delete by an id array,
 * and a paged search whose write operations report a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiPosition {
	@WebMethod
	public boolean savePosition(@WebParam(name = "position")PmiPosition position);
	@WebMethod
	public boolean updatePosition(@WebParam(name="position")PmiPosition position);
	@WebMethod
	public PmiPosition getPositionById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deletePositionByIds(@WebParam(name="ids")String[] ids);
	/**
	 * Searches positions filtered by dptId, name and status, then pages them by page and pageSize;
	 * all five parameters travel under exactly these element names.
	 */
	@WebMethod
	public VO<PmiPosition> findPositiontList(@WebParam(name="dptId")String dptId,
			@WebParam(name="name")String name,@WebParam(name="status")int status,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
}
