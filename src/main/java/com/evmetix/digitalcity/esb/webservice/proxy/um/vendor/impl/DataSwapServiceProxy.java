package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.IDataSwapServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDataSwapService;

/**
 * Forwards each call to IDataSwapService with the same String arguments and returns its String
 * unchanged. No XML is parsed or checked here.
 */
public class DataSwapServiceProxy implements IDataSwapServiceProxy {
	/**
	 * Injected only through setDataSwapService; until it is set, every method throws
	 * NullPointerException.
	 */
	private IDataSwapService dataSwapService;
	/**
	 * 公布拦河禁河（公安）
	 * @param id 拦河或禁河ID
	 * @param userName 申请人userName
	 * @return
	 */
	public String dredgeAreaPulice(String id,String userName){
		// Passes id and userName in that order. Both are Strings, so swapping them would still
		// compile.
		return dataSwapService.dredgeAreaPulice(id, userName);
	}
	/**
	 * 停止临时水上水区（港监）
	 * @param id
	 * @return
	 */
	public String stopLssdqGs(String id){
		return dataSwapService.stopLssdqGs(id);
	}
	/**
	 * 公布拦河禁河（港监）
	 * @param id 拦河或禁河ID
	 * @param userName 申请人userName
	 * @return
	 */
	public String dredgeAreaData(String id,String userName){
		return dataSwapService.dredgeAreaData(id,userName);
	}
	/**
	 * 公布禁河
	 * @param id
	 * @return
	 */
	public String forbidAreaData(String id){
		return dataSwapService.forbidAreaData(id);
	}
	/**
	 * 停止临时水上水区（渔政）
	 * @param lssdqTwSj
	 * @return
	 */
	public String getLssdqTwSj(String lssdqTwSj){
		return dataSwapService.getLssdqTwSj(lssdqTwSj);
	}
	/**
	 * 发布临时水上活动（渔政）
	 * @param url
	 * @return
	 */
	public String getLssdqWsSq(String url){
		// The argument is forwarded as it is; this proxy neither opens it nor checks that it is a
		// URL.
		return dataSwapService.getLssdqWsSq(url);
	}
	/**
	 * 水上水区方案核准
	 * @param approvalFeedBackXML
	 * @return
	 */
	public String feedBackApprovalInfo(String approvalFeedBackXML){
		return dataSwapService.feedBackApprovalInfo(approvalFeedBackXML);
	}
	/**
	 * 下载或更新水上水区信息
	 * @param questionXML
	 * @return
	 */
	public String submitQuestionInfo(String questionXML){
		return dataSwapService.submitQuestionInfo(questionXML);
	}
	/**
	 * 水上水区方案下载核准
	 * @param feedbackXML
	 * @return
	 */
	public String feedBackQuestionInfo(String feedbackXML){
		return dataSwapService.feedBackQuestionInfo(feedbackXML);
	}
	/**
	 * 经营者基本信息
	 * @param userName
	 * @return
	 */
	public String sendBtInfo(String userName){
		return dataSwapService.sendBtInfo(userName);
	}
	public IDataSwapService getDataSwapService() {
		return dataSwapService;
	}
	public void setDataSwapService(IDataSwapService dataSwapService) {
		this.dataSwapService = dataSwapService;
	}

}
