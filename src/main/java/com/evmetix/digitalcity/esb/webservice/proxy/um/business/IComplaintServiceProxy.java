package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ComplaintQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.ComplaintAcceptFlow;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/**
 * Plain interface with no JAX-WS annotations, so this type publishes nothing as a SOAP operation.
 * Callers bind to it directly in Java.
 */
public interface IComplaintServiceProxy {
	//保存表单内容
	public boolean saveComplaintForm(ComplaintForm complaintForm);
	//修改表单内容
	public boolean updateComplaintForm(ComplaintForm complaintForm);
	//删除表单数据
	public boolean delComplaintForm(String[] ids);
	//根据事件id 获取事件对象
	public ComplaintForm getComplaintFormById(String id);
	//根据事件id 获取事件表单和流程对象
	public ComplaintAcceptFlow getAllComplaintFormInfoById(String Id,String flowId);
	//查询事件
	public PageVO<ComplaintAcceptFlow> findByPage(ComplaintQueryInfo queryInfo, PmiUser curUser, int pageIndex, int pageSize);

	/**
	 * @Description: 事件流转处理
	 * @param complaintAcceptFlow
	 * @param curUser
	 * @return
	 */
	public String process(ComplaintAcceptFlow complaintAcceptFlow,PmiUser curUser);
	
	/**
	 * @Description: 获取专项举报受理所有环节
	 * @return
	 */
	public List<WorkTache> getTachesForQuery();
	
	/**
	 * @Description: 锁定事件
	 * @param complaintId
	 * @param curUser
	 */
	public void lockComplaint(String complaintId, PmiUser curUser);
	
	/**
	 * @Description: 根据查询条件分页查询专项举报受理事件
	 * @param queryInfo	查询条件
	 * @param curUser	当前用户 
	 * @param pageIndex	当前页数
	 * @param pageSize	每页页数
	 * @return
	 */
	public PageVO<ComplaintForm> findByPageForQuery(ComplaintQueryInfo queryInfo, PmiUser curUser, int pageIndex, int pageSize);
	
	/**
	 * Returns attachments for one complaint, looked up by complaint id alone.
	 */
	public List<UMSystemAnnexe> findAnnexesByComplaintId(String complaintId);
	
	/**
	 * Returns every flow record of one complaint. Unlike getAllComplaintFormInfoById, no flowId is
	 * needed.
	 */
	public List<ComplaintAcceptFlow> getComplaintFlowInfo(String complaintId);
	
	/**
	 * Takes no ids and no user, unlike lockComplaint, which names one complaint and the locking
	 * user.
	 */
	public void autoUnlockComplaints();
	
	/**
	 * Declared without public, but interface methods are implicitly public. The same signature
	 * exists in IEventWorkFlowProxy.
	 */
	ComplaintAcceptFlow getPreviousFlowByTache(String eventId, String startTacheId);
	
	/**
	 * excludeCurUser decides whether curUserId itself appears in the result.
	 */
	public List<PmiUser> findDeptUserList(String curUserId, String tacheId,boolean excludeCurUser);
	
	/**
	 * @Description: 获取所选单位及其子单位的所有用户
	 * @param unitId
	 * @param tacheId
	 * @param excludeCurUser
	 * @return
	 */
	public List<PmiUser> findUnitUserList(String unitId,String tacheId,boolean excludeCurUser);
	
	/**
	 * @Description: 查询专项举报举报事件的创建人
	 * @param eventId
	 * @return
	 */
	public PmiUser findComplaintCreateman(String eventId);
}
