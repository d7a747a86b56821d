/*
 * Declares the verify-and-check event operations a proxy offers on top of the generic methods it
 * inherits from IKDUMCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pda;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.VerifyAndCheckInfo;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

public interface IEventVerifyCheckServiceProxy extends IKDUMCommonService{
	
	/**
	 * pIndex and pSize select the page of VerifyAndCheckInfo rows wrapped in the returned PageVO.
	 */
	public PageVO<VerifyAndCheckInfo> findVerifyAndCheckByPage(EventQueryInfo queryInfo ,int pIndex, int pSize);
	
	/**
	 * 批量重发任务
	 * @param user 当前用户
	 * @param flowId
	 * @param obIds
	 * @param opinion
	 */
	public void reSendObserver(final PmiUser user, String flowId, final String obIds, final String opinion);
	
	/**
	 * Takes both explicit flow ids and a query filter and returns a plain, unpaged list.
	 */
	public List<VerifyAndCheckInfo> exportEvent(String[] flowIds,EventQueryInfo queryInfo);
	
	/**
	 * 根据流程Id获取事件受理流程
	 * @param flowId
	 * @return EventAcceptFlow
	 */
	public EventAcceptFlow getFlowForFreqWords(String flowId);
}
