/*
 * Contract for the workflow of booth applications (ApplyBooth). An application is submitted with
 * an advice text to a receiving user and role. It then passes an audit step and a leader step,
 * each taking an is_agree flag and advice, and a manager step. The workflow can read back process
 * info, the feedback, and the stored BTFlowHistory transfer records of an application.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.apfbbean.Feedback;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.BTFlowHistory;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

/**
 * 与摊点流程有关的操作接口类
 * @ClassName: IBoothWorkFlowService 
 */
public interface IBoothWorkFlowService {
	
	/**
	 * 根据摊位申请的id查询带有流程信息的摊位申请展示对象
	 * @return
	 */
	@WebMethod
	public DredgeAreaProInfo showBoothProInfo(@WebParam(name = "id") String id);

	/**
	 * 提交摊位申请进入流程
	 * @return
	 */
	@WebMethod
	public Boolean boothApply(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "recUser") PmiUser recUser,
			@WebParam(name = "role") PmiRole role);

	/**
	 * 审核流程处理
	 * @return
	 */
	@WebMethod
	public Boolean auditProcess(
			@WebParam(name = "id") String id,
			@WebParam(name = "is_agree") String is_agree,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "recUser") PmiUser recUser,
			@WebParam(name = "role") PmiRole role);

	/**
	 * Unlike auditProcess, this step names no receiving user or role; only the application id,
	 * is_agree, advice and the acting user are passed.
	 */
	@WebMethod
	public Boolean leaderProcess(
			@WebParam(name = "id") String id,
			@WebParam(name = "is_agree") String is_agree,
			@WebParam(name = "advice") String advice,
			@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * Takes the whole ApplyBooth and the acting user, with no is_agree flag or advice text.
	 */
	@WebMethod
	public Boolean managerProcess(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,
			@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 根据applyBoothId获取流程列表
	 * @param id
	 * @return
	 */
	@WebMethod
	public List<ProcessInfo> getProcessList(
			@WebParam(name = "id") String id,
			String is_sended);

	/**
	 * Returns the apfbbean Feedback for the given application id.
	 */
	@WebMethod
	public Feedback getProcessFeedBack(@WebParam(name = "id") String id);

	/**
	 * 保存摊位申请流程历史。
	 * @return
	 */
	@WebMethod
	public boolean saveBTFlowHistory(@WebParam(name = "btFlowHistory") BTFlowHistory btFlowHistory,int correct);

	/**
	 * 查询摊位申请的所有流程中转记录
	 * @return
	 */
	@WebMethod
	public List<BTFlowHistory> getHistoryList(
			@WebParam(name = "id") String id);
}
