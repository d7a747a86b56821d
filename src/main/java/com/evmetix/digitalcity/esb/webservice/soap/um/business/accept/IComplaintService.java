/*
 * Defines the SOAP contract for complaint intake. Complaint forms are saved, updated, deleted and
 * read, and listed page by page for the current user. process moves a form through its workflow
 * steps, a form can be locked for a user, and its flows, steps and attachments can be traced.
 * Every operation is published through JAX-WS, and each @WebParam name becomes the element name
 * clients send, so renaming a parameter name changes the wire contract even when the Java
 * signature stays the same. The interface keeps no state; it only fixes the signatures an
 * implementing class must provide.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.accept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ComplaintQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.ComplaintAcceptFlow;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/** 投诉受理接口 **/
@WebService
public interface IComplaintService {

	/** 保存投诉表单 */
	@WebMethod
	public boolean saveComplaintForm(@WebParam(name = "complaint")ComplaintForm complaint);
	
	
	/**
	 * 根据投诉ID更新投诉表单
	 */
	@WebMethod
	public boolean updateComplaintForm(@WebParam(name = "complaint")ComplaintForm complaint);
	
	/**
	 * 根据投诉ID删除投诉表单
	 */
	@WebMethod
	public boolean delComplaintForm(@WebParam(name = "complaintIds")String[] complaintIds);
	
	/** 根据投诉ID获得投诉表单 **/
	@WebMethod
	public ComplaintForm getComplaintFormById(@WebParam(name = "id")String id);
	
	/** 根据主键ID获得投诉登记表以及选择的投诉流程 **/
	@WebMethod
	public ComplaintAcceptFlow getAllComplaintFormInfoById(@WebParam(name = "complaintId")String complaintId, @WebParam(name = "flowId")String flowId);
	
	/** 根据条件分页查询投诉受理列表 **/
	@WebMethod
	public PageVO<ComplaintAcceptFlow> findByPage(@WebParam(name = "queryInfo")ComplaintQueryInfo queryInfo, @WebParam(name = "curUser")PmiUser curUser, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	
	/** 执行保存并流转的方法 **/
	@WebMethod
	public String process(@WebParam(name = "acceptflow")ComplaintAcceptFlow acceptflow,@WebParam(name = "curUser") PmiUser curUser);
	
	/** 查询投诉所有流转环节 **/
	@WebMethod
	public List<WorkTache> getTachesForQuery();
	
	/** 根据投诉ID锁定投诉登记**/
	@WebMethod
	public void lockComplaint(@WebParam(name = "complaintId")String complaintId, @WebParam(name = "curUser")PmiUser curUser);
	
	/** 根据条件分页查询投诉登记列表 **/
	@WebMethod
	public PageVO<ComplaintForm> findByPageForQuery(@WebParam(name = "queryInfo")ComplaintQueryInfo queryInfo, @WebParam(name = "curUser")PmiUser curUser, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	/** 根据投诉ID查询附件 **/
	@WebMethod
	public List<UMSystemAnnexe> findAnnexesByComplaintId(@WebParam(name = "complaintId")String complaintId);
	
	/** 查询投诉所有流转信息 **/
	@WebMethod
	public List<ComplaintAcceptFlow> getComplaintFlowInfo(@WebParam(name = "complaintId")String complaintId);
	
	/**自动解锁没有保存的投诉*/
	@WebMethod
	public void autoUnlockComplaints();
	
	/**
	 * 根据当前环节查询上个环节的任务
	 */
	@WebMethod
	public ComplaintAcceptFlow getPreviousFlowByTache(@WebParam(name="complaintId")String complaintId,@WebParam(name="tacheId")String tacheId,@WebParam(name="useForBack")boolean useForBack);
	
	/**
	 * Returns users for the given user id and department id. The flag travels under the element
	 * name is_bmld and is passed on as is, so what it selects is decided by the implementing
	 * class.
	 */
	@WebMethod
	public List<PmiUser> findDeptUserList(@WebParam(name = "userId")String userId,@WebParam(name = "deptId")String deptId,@WebParam(name = "is_bmld")boolean is_bmld);
	
	/**
	 * Takes the same two string ids as findDeptUserList, but its flag is named is_dwld, so clients
	 * must send this element name rather than is_bmld.
	 */
	@WebMethod
	public List<PmiUser> findUnitUserList(@WebParam(name = "userId")String userId,@WebParam(name = "deptId")String deptId,@WebParam(name = "is_dwld")boolean is_dwld);
	
	/**
	 * Looks up a single PmiUser from one complaint id, unlike the two list lookups above, which
	 * take user and department ids.
	 */
	@WebMethod
	public PmiUser findComplaintCreateman(@WebParam(name = "complaintId")String complaintId);
	
	/** 根据条件分页查询投诉跟踪列表 **/
	@WebMethod
	public PageVO<ComplaintAcceptFlow> findDoneListByPage(
			@WebParam(name = "queryInfo") ComplaintQueryInfo queryInfo,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	
	/** 根据流转ID获取附件 **/
	@WebMethod
	public List<UMSystemAnnexe> getFlowAnnexe(@WebParam(name = "flowId")String flowId);
}
