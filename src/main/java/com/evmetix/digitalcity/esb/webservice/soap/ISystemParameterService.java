/*
 * Declares lookups of a SystemParameter by key, either globally or for a given user id. Its
 * methods carry @WebMethod, but the interface has no @WebService annotation.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.kdum2.server.entities.SystemParameter;

import java.io.Serializable;

import javax.jws.WebMethod;
import javax.jws.WebParam;

public interface ISystemParameterService extends Serializable {

	@WebMethod
	SystemParameter findPamameterByKey(@WebParam(name = "key") String key) throws Exception;

	@WebMethod
	SystemParameter findPamameterByUserKey(@WebParam(name = "key") String key, @WebParam(name = "userId") String userId) throws Exception;

}
