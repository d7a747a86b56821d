/*
 * Declares a SOAP contract over EPublicEvaluation records, with a paged search by
 * EPublicEvaluationQueryInfo and a lookup by ID. It extends no common service interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EPublicEvaluationQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 待答复接口
 * 
 */
@WebService
public interface IToReplyService {

	/**
	 * Uses the same filter and row types as IPublicEvaluationService.findByPage, so changes to
	 * those types affect both contracts.
	 */
	@WebMethod
	public PageVO<EPublicEvaluation> findByPage(@WebParam(name = "queryInfo")EPublicEvaluationQueryInfo queryInfo,
			@WebParam(name = "page")int pageIndex, @WebParam(name = "pageSize")int pageSize);

	@WebMethod
	public EPublicEvaluation getEPublicEvaluationById(@WebParam(name = "id")String id);

}
