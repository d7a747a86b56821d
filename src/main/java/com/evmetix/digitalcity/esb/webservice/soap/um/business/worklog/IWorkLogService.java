/*
 * Declares the SOAP contract for general work logs. It has the same fetch, save and paged-search
 * operations as the other log services, plus a lookup of LogComments.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.CommonLog;
import com.evmetix.kdum2.server.entities.event.LogComments;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWorkLogService extends IKDUMCommonService{
	
	/**
	 * 通过工单编号查询督查的工作日志
	 */
	@WebMethod	
	CommonLog getCommonLogById(
			@WebParam(name = "id") String id
			);

	/**
	 * 保存工作日志
	 */
	@WebMethod
	boolean updateLog(
				CommonLog log
			);

	/**
	 * Takes no arguments, so the LogComments it returns cannot depend on any log or id supplied by
	 * the caller.
	 */
	@WebMethod
	LogComments getLogComments();


	/**
	 * Has the same paging signature as the other log services, with queryInfo, page and pageSize.
	 */
	@WebMethod
	PageVO findByPage(@WebParam(name = "queryInfo") LogQueryInfo queryInfo, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);
}
