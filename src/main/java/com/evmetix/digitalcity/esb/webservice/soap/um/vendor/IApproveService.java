package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 审批与公告接口类
 * @ClassName: IApproveService 
 */
@WebService
public interface IApproveService {
	
	/**
	 * 接收审批结果的反馈信息
	 * @param approvalFeedBackXML
	 * @return
	 */
	@WebMethod
	public String feedBackApprovalInfo(
			@WebParam(name = "approvalFeedBackXML") String approvalFeedBackXML);

}
