/*
 * Declares a SOAP endpoint for form records: save, update, fetch and delete a single form by id,
 * list forms page by page, and attach user id arrays to a form for two separate purposes.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiForm;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiForm {
	@WebMethod
	public boolean saveForm(@WebParam(name="form")PmiForm form);
	@WebMethod
	public boolean updateForm(@WebParam(name="form")PmiForm form);
	@WebMethod
	public PmiForm getFormById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteFormById(@WebParam(name="id") String id);
	public VO<PmiForm> findFormList(@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	/**
	 * Shares its formid and userids elements with updateFormControl, so a caller picks between
	 * them only by operation name.
	 */
	public boolean updateFormLook(@WebParam(name="formid") String formid,
			@WebParam(name="userids") String[] userids);
	public boolean updateFormControl(@WebParam(name="formid") String formid,
			@WebParam(name="userids") String[] userids);
}
