package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor;

/**
 * Data exchange calls. Every argument and result is a plain String, including the XML payloads, so
 * nothing at this level checks their format. DataSwapServiceProxy passes each value through as
 * received.
 */
public interface IDataSwapServiceProxy {
	/**
	 * 公布拦河禁河（公安）
	 * @param id 拦河或禁河ID
	 * @param userName 申请人userName
	 * @return
	 */
	public String dredgeAreaPulice(String id,String userName);
	/**
	 * 停止临时水上水区（港监）
	 * @param id 港监临时水上区域禁河ID
	 * @return
	 */
	public String stopLssdqGs(String id);
	/**
	 * 公布拦河禁河（港监）
	 * @param id 拦河或禁河ID
	 * @param userName 申请人userName
	 * @return
	 */
	public String dredgeAreaData(String id,String userName);
	/**
	 * 公布禁河
	 * @param id
	 * @return
	 */
	public String forbidAreaData(String id);
	/**
	 * 停止临时水上水区（渔政）
	 * @param lssdqTwSj
	 * @return
	 */
	public String getLssdqTwSj(String lssdqTwSj);
	/**
	 * 发布临时水上活动（渔政）
	 * @param url
	 * @return
	 */
	public String getLssdqWsSq(String url);
	/**
	 * 水上水区方案核准
	 * @param approvalFeedBackXML
	 * @return
	 */
	public String feedBackApprovalInfo(String approvalFeedBackXML);
	/**
	 * 下载或更新水上水区信息
	 * @param questionXML
	 * @return
	 */
	public String submitQuestionInfo(String questionXML);
	/**
	 * 水上水区方案下载核准
	 * @param feedbackXML
	 * @return
	 */
	public String feedBackQuestionInfo(String feedbackXML);
	/**
	 * 经营者基本信息
	 * @param userName
	 * @return
	 */
	public String sendBtInfo(String userName);
}
