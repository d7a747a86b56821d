/*
 * Declares a SOAP endpoint for pushing organization changes: a new or modified department goes in
 * as a PmiDepartment entity, while retiring one needs only its id, and every call answers with a
 * synResult.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IOrgSynOutService {
	@WebMethod
	public synResult newOrganization(
			@WebParam(name = "dep") PmiDepartment dep);
	@WebMethod
	public synResult modifyOrganization(
			@WebParam(name = "dep") PmiDepartment dep);
	@WebMethod
	public synResult disUseOrganization(
			@WebParam(name = "id") String id);
}
