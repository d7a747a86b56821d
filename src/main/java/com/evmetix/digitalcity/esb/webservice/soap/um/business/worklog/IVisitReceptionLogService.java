/*
 * Declares the SOAP contract for reception logs with the same shape as the inspection-log service:
 * save a VisitReceptionLog, fetch one by id, or page through logs that match a LogQueryInfo
 * filter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.VisitReceptionLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IVisitReceptionLogService extends IKDUMCommonService{

	/**
	 * 保存接待日志
	 */
	@WebMethod
	boolean updateLog(
				VisitReceptionLog log
			);

	/**
	 * 通过工单编号查询督查的接德日志
	 */
	@WebMethod
	VisitReceptionLog getVisitReceptionLogById(
			@WebParam(name = "id") String id
			);
	
	@WebMethod
	PageVO findByPage(@WebParam(name = "queryInfo") LogQueryInfo queryInfo, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);	
}
