/*
 * Declares a SOAP endpoint whose three organization operations all take the organization as one
 * XML string in an element named orgXML and answer with a plain String.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IOrgSynchronizeService {
	@WebMethod
	public String newOrganization(@WebParam(name = "orgXML") String orgXML);
	@WebMethod
	public String modifyOrganization(@WebParam(name = "orgXML") String orgXML);
	@WebMethod
	public String disUseOrganization(@WebParam(name = "orgXML") String orgXML);
}
