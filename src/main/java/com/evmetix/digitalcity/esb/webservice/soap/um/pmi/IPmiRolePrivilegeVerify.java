/*
 * Declares a SOAP endpoint for role privilege verification records: a paged list filtered by
 * status, a fetch by id, and a verify operation that records a status and verifier name against an
 * id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiRolePrivilegeVerify;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiRolePrivilegeVerify {
	@WebMethod
	public VO<PmiRolePrivilegeVerify> findRolePrivilegeVerifyList(
			@WebParam(name="status")int status,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);
	
	@WebMethod
	public PmiRolePrivilegeVerify getRolePrivilegeVerifyById(@WebParam(name="id") String id);
	/**
	 * Only id is annotated; JAX-WS names status and verifyByUserName by position as arg1 and arg2,
	 * so clients must send those element names.
	 */
	@WebMethod
	public boolean verify(@WebParam(name="id") String id,int status,String verifyByUserName);

}
