/*
 * Declares the SOAP contract for inspection logs: look one up by id, save one, or page through
 * logs that match a LogQueryInfo filter. Because it extends IKDUMCommonService, any implementation
 * must also meet that interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.ComplexInspectLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGeneralSuperLogService extends IKDUMCommonService {
	/**
	 * 通过工单编号查询督查的巡查日志
	 */	
	@WebMethod
	ComplexInspectLog getComplexInspectLogById(
			@WebParam(name = "id") String id
			);

	/**
	 * 保存巡查日志
	 */

	@WebMethod
	boolean updateLog(
				ComplexInspectLog log
			);
	/**
	 * page and pageSize reach the implementation unchecked, so their base and limits are decided
	 * there.
	 */
	@WebMethod
	PageVO findByPage(@WebParam(name = "queryInfo") LogQueryInfo queryInfo, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);
}
