/*
 * Declares a SOAP contract for generic persistence. Arbitrary objects can be saved, updated,
 * deleted or queried by HQL, each through a web method with named parameters. The typed get lookup
 * is excluded from the published service, so it is reachable only through Java calls.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IDBPersistence {
	@WebMethod
	boolean saveObject(@WebParam(name = "object") Object object);

	@WebMethod
	boolean updateObject(@WebParam(name = "object") Object object);

	@WebMethod
	boolean deleteObject(@WebParam(name = "object") Object object, @WebParam(name = "isdel") boolean isdel);
	
	@WebMethod
	List<Object>  findObjectByHQL(@WebParam(name = "object") Object object,@WebParam(name = "hql") String hql);
	
	@WebMethod(exclude = true)
	<T extends Entity> T get(Class<? extends Entity> clazz, String id);
}
