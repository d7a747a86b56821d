/*
 * Declares the SOAP contract for verify-and-check work. It offers a paged list of
 * VerifyAndCheckInfo rows filtered by EventQueryInfo, an export of the same row type, a resend to
 * an observer on a flow, and a lookup of one EventAcceptFlow by its ID. The paged list and the
 * export share their filter and row types, so a change to either type reaches both.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.VerifyAndCheckInfo;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventVerifyCheckService extends IKDUMCommonService{

	/**
	 * 分页
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<VerifyAndCheckInfo> findVerifyAndCheckByPage(@WebParam(name = "queryInfo")EventQueryInfo queryInfo,@WebParam(name = "page")int pageIndex,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * Returns void, so a caller sees a failure only as a SOAP fault.
	 */
	@WebMethod
	public void reSendObserver(@WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "flowId")String flowId,
			@WebParam(name = "observerId")String observerId,@WebParam(name = "message")String message);
	
	@WebMethod
	public List<VerifyAndCheckInfo> exportEvent(@WebParam(name = "eventIds")String[] eventIds,@WebParam(name = "queryInfo")EventQueryInfo queryInfo);

	/**
	 * 根据事件流程id获取流程对象
	 * @param id
	 * @return
	 */
	@WebMethod
	public EventAcceptFlow getFlowForFreqWords(@WebParam(name = "flowId")String id);
}
