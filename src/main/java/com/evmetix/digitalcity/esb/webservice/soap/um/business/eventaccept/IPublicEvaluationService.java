/*
 * Declares a SOAP contract over public evaluation records. It offers a paged search driven by
 * EPublicEvaluationQueryInfo and a send operation for a single evaluation. It extends no common
 * service interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EPublicEvaluationQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPublicEvaluationService{
	
	/**
	 * 分页
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<EPublicEvaluation> findByPage(@WebParam(name = "queryInfo")EPublicEvaluationQueryInfo queryInfo,
			@WebParam(name = "page")int pageIndex, @WebParam(name = "pageSize")int pageSize) ;

	/**
	 * Returns void, so the caller can confirm the send only by the absence of a fault.
	 */
	@WebMethod
	public void sendMsg(@WebParam(name = "pblEvaluation")EPublicEvaluation pblEvaluation);

}
