/*
 * External data exchange contract of the vendor system. Every operation returns a String. The
 * inputs are an id (two operations add an op string), or a single string carrying XML or a URL.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊贩管理系统对外数据交换接口类
 * @ClassName: IDataSwapService 
 */
@WebService
public interface IDataSwapService {
	
	/**
	 * Takes an id plus an op string; dredgeAreaData below has the same shape.
	 */
	@WebMethod
	String dredgeAreaPulice(
			@WebParam(name = "id") String id,
			@WebParam(name = "op") String op);
	
	/**
	 * Takes only an id, like forbidAreaData and sendBtInfo.
	 */
	@WebMethod
	public String stopLssdqGs(@WebParam(name = "id") String id);

	@WebMethod
	public String dredgeAreaData(
			@WebParam(name = "id") String id,
			@WebParam(name = "op") String op);

	@WebMethod
	public String forbidAreaData(@WebParam(name = "id") String id);

	@WebMethod
	public String getLssdqTwSj(@WebParam(name = "lssdqTwSj") String lssdqTwSj);

	/**
	 * The single parameter is published under the name url.
	 */
	@WebMethod
	public String getLssdqWsSq(@WebParam(name = "url") String url);

	/**
	 * 接受审批结果反馈
	 * @param approvalFeedBackXML
	 * @return
	 */
	@WebMethod
	public String feedBackApprovalInfo(@WebParam(name = "approvalFeedBackXML") String approvalFeedBackXML);

	/**
	 * 接受传入的问题信息
	 * @param questionXML
	 * @return
	 */
	@WebMethod
	public String submitQuestionInfo(@WebParam(name = "questionXML") String questionXML);

	/**
	 * 接受回传的问题反馈信息
	 * @param feedbackXML
	 * @return
	 */
	@WebMethod
	public String feedBackQuestionInfo(@WebParam(name = "feedbackXML") String feedbackXML);

	/**
	 * 报送摊位信息
	 * @param id
	 * @return
	 */
	@WebMethod
	public String sendBtInfo(@WebParam(name = "id") String id);

}
