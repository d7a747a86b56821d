package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 流动摊点资源同步
 */
@WebService
public interface IPublicService {

	/**
	 * 临时设点还原过程处理
	 * 
	 * @param lssdqId
	 * @return
	 */

	@WebMethod
	public String stopLssdqGs(@WebParam(name = "lssdqId") String lssdqId);

	/**
	 * 根据流程表找对应的批准人（事中审批后更新临设状态）
	 * 
	 * @param lssdqId
	 * @return
	 */
	@WebMethod
	public String getLssdqTwSj(String lssdqId);
}
