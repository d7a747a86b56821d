package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import java.io.Serializable;

import javax.jws.WebMethod;
import javax.jws.WebParam;

/**
 * The part of IGpsCommonService that only Java callers use: JAXB can't bind the Serializable that add
 * returns, so it stays out of the published contract.
 */
public interface IGpsCommonServiceLocal {
	/**
	 * The parameter is typed Object, so the WSDL names no entity type. Which classes are accepted
	 * depends on what the server's binding can map.
	 */
	@WebMethod(exclude = true)
	public Serializable add(@WebParam(name = "entity") Object entity) throws Exception;
}
