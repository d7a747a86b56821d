package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 禁疏区流程处理webservice接口
 */
@WebService
public interface IForbidAreaWorkFlowService {
	/**
	 * 提交禁疏区流程
	 * 
	 * @param forbidArea
	 *            禁疏区实体对象
	 * @param curUser
	 *            提交人
	 * @param advice
	 *            提交人意见
	 * @param role
	 *            接收人角色
	 * @return
	 */
	@WebMethod
	public boolean submitForbidArea(
			@WebParam(name = "forbidArea") DredgeArea forbidArea,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "role") PmiRole role);

	

	/**
	 * 流程审批 审核人员使用
	 * 
	 * @param id
	 * @param is_agree
	 * @param advice
	 * @param curUser
	 * @param role
	 * @return
	 */
	@WebMethod
	public boolean auditProcess(@WebParam(name = "id") String id,
			@WebParam(name = "is_agree") String is_agree,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "role") PmiRole role);

	/**
	 * 审批主管领导意见保存，并且更新掉主表中的疏导区列表显示状态这两个属性
	 * 
	 * @param forbidArea
	 * @param is_agree
	 * @param advice
	 * @param curUser
	 * @return
	 */
	@WebMethod
	public boolean leaderProcess(@WebParam(name = "forbidArea") DredgeArea forbidArea,
			@WebParam(name = "is_agree") String is_agree,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 显示疏导区各个流程状态信息 各各状态包括 id,state,title,area,cf_name,dredge_time,DBL,DBR,advice
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public DredgeAreaProInfo showDredgeAreaProInfo(@WebParam(name = "id") String id);

	/**
	 * 获取流程列表
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public List<ProcessInfo> getProcessList(@WebParam(name = "id") String id);

}
