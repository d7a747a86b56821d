/*
 * Declares a SOAP endpoint for form input records: save, update, fetch and delete one by id, and
 * list them page by page, with writes reporting a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiFormInput;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiFormInput {
	@WebMethod
	public boolean saveFormInput(@WebParam(name="formInput")PmiFormInput formInput);
	@WebMethod
	public boolean updateFormInput(@WebParam(name="formInput")PmiFormInput formInput);
	@WebMethod
	public PmiFormInput getFormInputById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteFormInputById(@WebParam(name="id") String id);
	public VO<PmiFormInput> findFormInputList(@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
}
