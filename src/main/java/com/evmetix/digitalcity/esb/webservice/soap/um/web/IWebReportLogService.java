/*
 * JAX-WS contract with a single operation that saves a report event log entity and returns a
 * String.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.kdum2.server.entities.web.WebReportEeventLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 报告事件接口
 */
@WebService
public interface IWebReportLogService {
	@WebMethod
	String saveEntity(@WebParam WebReportEeventLog reportLog);
}
