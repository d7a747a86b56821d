package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DAFlowHistory;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 疏导区流程处理webservice接口
 */
@WebService
public interface IDredgeAreaWorkFlowService {

	/**
	 * 提交疏导区流程
	 *
	 * @param dredgeArea
	 *            疏导区实体对象
	 * @param curUser
	 *            提交人
	 * @param advice
	 *            提交人意见
	 * @param recUser
	 *            接收人
	 * @param role
	 *            接收人角色
	 * @return
	 */
	@WebMethod
	public boolean submitDredgeArea(
			@WebParam(name = "dredgeArea") DredgeArea dredgeArea,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "recUser") PmiUser recUser,
			@WebParam(name = "role") PmiRole role);

	/**
	 * 根据流程实例编号获取流程审批信息
	 *
	 * @param id
	 *            流程实例编号
	 * @param manager
	 *            true 表示处理人人员为负责人是保留一个人，否则保留所有 当前只针对疏导区项目启用
	 * @return
	 */
	@WebMethod
	public List<ProcessInfo> getProcessList(@WebParam(name = "id") String id, @WebParam(name = "manager") String manager);

	/**
	 * 流程审批 审核人员使用
	 * 
	 * @param id
	 * @param is_agree
	 * @param advice
	 * @param curUser
	 * @param recUser
	 * @param role
	 * @return
	 */
	@WebMethod
	public boolean auditProcess(@WebParam(name = "id") String id, @WebParam(name = "is_agree") String is_agree,
			@WebParam(name = "advice") String advice, @WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "recUser") PmiUser recUser, @WebParam(name = "role") PmiRole role);

	/**
	 * 审批主管领导意见保存，并且更新掉主表中的疏导区列表显示状态这两个属性
	 * 
	 * @param dredgeArea
	 * @param is_agree
	 * @param advice
	 * @param curUser
	 * @return
	 */
	@WebMethod
	public boolean leaderProcess(@WebParam(name = "dredgeArea") DredgeArea dredgeArea,
			@WebParam(name = "is_agree") String is_agree, @WebParam(name = "advice") String advice,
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
	 * 保存疏导区流程历史记录
	 * 
	 * @param daFlowHistory
	 * @param advium
	 *            1--建议 如果是5则是意见
	 * @return
	 */
	@WebMethod
	public boolean saveDAFlowHistory(@WebParam(name = "daFlowHistory") DAFlowHistory daFlowHistory,
			int advium);

	/**
	 * 获得疏导区的疏导区历史列表
	 * 
	 * @param area_id
	 * @return
	 */
	@WebMethod
	public List<DAFlowHistory> getHistoryList(@WebParam(name = "id") String area_id);

}
