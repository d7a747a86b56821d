/*
 * Declares untyped persistence operations: save, update and delete report success as booleans, and
 * selectInfo takes a query string with parameter values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import java.util.List;

import javax.jws.WebParam;

public interface IFacCommonService {
	
	public boolean save(Object o);
	
	public boolean updateObject(Object o);
	
	public boolean deleteObject(Object o ,boolean b);
	
	public List selectInfo(@WebParam(name="hql") String hql, @WebParam(name="parames") Object[] parames);
	
}
