/*
 * JAX-WS service contract that saves an admin log entity and reads one back by its id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.kdum2.server.entities.web.WebAdminLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebAdminLogService {
	/**
	 * 保存行政人员日志
	 * @param adminLog
	 */
	@WebMethod
	void save(@WebParam WebAdminLog adminLog);
	
	/**
	 * 根据id值获取行政人员日志
	 * @param id
	 * @return
	 */
	@WebMethod
	WebAdminLog getEntity(@WebParam String id);
}
