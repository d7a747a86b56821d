/*
 * Keeps citizen complaint forms moving through the "complaint" workflow, and reads them back for
 * lists, detail pages and history. saveComplaintForm puts a new form at the workflow's initial
 * task and writes its first flow record. process closes the current flow record, moves the form to
 * the next task and writes one new flow record, or one per department when several are chosen. The
 * lock columns on the form tie the steps together: lockComplaint fills them, canProcess checks
 * them before process runs, and process and autoUnlockComplaints clear them. Reads go through
 * database views and map each result row by column position into entity objects, so the column
 * lists and the index reads must change together.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.accept;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtil;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ComplaintQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IProcessWebsiteDataService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.ComplaintAcceptFlow;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Controller("complaintService")
@Transactional(readOnly = true)
public class ComplaintServiceImpl extends KDUMCommonServiceImpl implements IComplaintService {
	
	/**
	 * Supplies the "complaint" workflow, its initial task and that task's receivers, all used only
	 * by saveComplaintForm.
	 */
	@Autowired(required = true) 
	private IEventWorkFlow eventWorkFlowService;
	/**
	 * Used only in process, to push a completion status to the website system for complaints that
	 * carry an exchange id.
	 */
	@Autowired(required = true) 
	private IProcessWebsiteDataService processWebsiteDataService;
	
	/**
	 * Returns false without writing anything when the workflow or its initial task is missing, or
	 * when all three receiver lookups return null. Empty lists still pass that check. The form is
	 * saved first and the flow record second, and the result is that of the second save.
	 */
	public boolean saveComplaintForm(ComplaintForm complaint){
		boolean result = false;		
		//0.获取投诉的工作流
		WorkFlow workflow = this.eventWorkFlowService.getWorkFlowByMarkid("complaint");
		if(workflow == null) {
			return result; 
		} 						
		//1.获取初始任务								
		WorkTache initialTache = this.eventWorkFlowService.getInitialTacheByMarkid("complaint");		
		if (initialTache == null) return result;
		//2.获取任务的相关信息				
		List<PmiRole> receiveRoles = this.eventWorkFlowService.getReceiveRolesByTacheId(initialTache.getId());
		List<PmiDepartment> receiveDepts = this.eventWorkFlowService.getReceiveDeptsByTacheId(initialTache.getId());
		List<PmiUser> receiveUsers = this.eventWorkFlowService.getReceiveUsersByTacheId(initialTache.getId());
		// Only the all-null case stops here. With an empty role list and null departments and
		// users, the flow record is still saved, just with no receiver.
		if (receiveRoles == null && receiveDepts == null && receiveUsers == null) {
			return result;
		}		
		//3.保存投诉申请表
		complaint.setWorkflow(workflow);
		// Status 1 marks a newly received form. process later sets it to 2 while the form is in
		// progress, or to 3 at an end task.
		complaint.setStatus(1);
		complaint.setCworktache(initialTache);
		complaint.setReceive_time(TimeUtil.now());
		// The form must be saved before the flow record, because the flow refers to it. If this
		// save fails, no flow record is written.
		result = this.save(complaint);
		//4.保存投诉流转表
		if (result) {
			// The first flow record has no earlier step, so both its current task and its last
			// task are the initial task.
			ComplaintAcceptFlow flow = new ComplaintAcceptFlow();
			flow.setComplaint(complaint);
			flow.setCworkFlow(initialTache);
			flow.setLasteflow(initialTache);
			flow.setTache_start_time(TimeUtil.now());
			// The time limit of the flow record is copied from the task definition.
			flow.setTache_limit_time(initialTache.getLimit_time());
			//只插入第一位流转角色、部门、用户
			if (receiveRoles != null && receiveRoles.size() > 0) {
				flow.setRecieve_role(receiveRoles.get(0));
			}
			if (receiveDepts != null && receiveDepts.size() > 0) {
				flow.setReceive_department(receiveDepts.get(0));
			}
			if (receiveUsers != null && receiveUsers.size() > 0) {
				flow.setRecieve_user(receiveUsers.get(0));
			}
			result = this.save(flow);
		}
		return result;
	}
	
	/**
	 * Delegates to the base class update, with no workflow handling.
	 */
	public boolean updateComplaintForm(ComplaintForm complaint) {		
		return this.update(complaint);
	}
		
	/**
	 * Returns null for an invalid id. When no row matches, it returns a new, empty ComplaintForm
	 * instead of null, so callers have to check its id.
	 */
	public ComplaintForm getComplaintFormById(String id) {
		if (StringUtils.isInvalid(id)) return null;
		ComplaintForm form = new ComplaintForm();		
		StringBuffer columns = new StringBuffer();
		columns.append(" id,complaintName,telephone,mobilephone,address,numOfStaff,title,");
		columns.append(" content,requirements,remark,to_char(create_time,'YYYY-MM-DD HH24:MI:SS')");
		// Columns are read by position: 0 id, 1 name, 2-4 contact fields, 5 staff count, 6-9 text
		// fields, 10 create time. The create time comes back as 'YYYY-MM-DD HH24:MI:SS' text,
		// which is the layout Timestamp.valueOf parses.
		Object[] obj = (Object[]) this.findBySQLUnique(columns.toString(), " evt_t_complaint_form", " WHERE id = ?", new Object[]{id});
		if (obj != null) {
			form.setId(obj[0].toString());
			form.setComplaintName(obj[1].toString());
			form.setTelephone(obj[2] != null ? obj[2].toString() : "");
			form.setMobilephone(obj[3] != null ? obj[3].toString() : "");
			form.setAddress(obj[4] != null ? obj[4].toString() : "");
			// The name, staff count and create time are read without a null check, so a null in
			// any of those columns throws instead of giving a default.
			form.setNumOfStaff(Integer.parseInt(obj[5].toString()));
			form.setTitle(obj[6] != null ? obj[6].toString() : "");
			// Content is a LOB column and is turned into text with StringUtils.lobToStr, not with
			// toString.
			form.setContent(obj[7] != null ? StringUtils.lobToStr(obj[7]) : "");
			form.setRequirements(obj[8] != null ? obj[8].toString() : "");
			form.setRemark(obj[9] != null ? obj[9].toString() : "");
			form.setCreate_time(Timestamp.valueOf(obj[10].toString()));
			//附件
			List<UMSystemAnnexe> annexes = this.findAnnexesByComplaintId(form.getId());
			if (annexes != null && annexes.size() > 0) {
				// The attachment list becomes a set, and only when it is non-empty. With no
				// attachments the form keeps whatever its default annexes value is.
				Set<UMSystemAnnexe> annexesSet = new HashSet<UMSystemAnnexe>(annexes);
				form.setAnnexes(annexesSet);
			}
		}
		return form;
	}
		
	/**
	 * Reads the one view row for this complaint and flow pair. The flow it builds holds the full
	 * complaint, the current task and id-only stubs for the parent flow and receivers. When no row
	 * matches, it returns an empty flow, not null.
	 */
	public ComplaintAcceptFlow getAllComplaintFormInfoById(String complaintId, String flowId) {
		if (StringUtils.isInvalid(complaintId) || StringUtils.isInvalid(flowId))
			return null;
		ComplaintAcceptFlow flow = new ComplaintAcceptFlow();
		ComplaintForm complaint = new ComplaintForm();		
		StringBuffer columns = new StringBuffer();
		columns.append(" COMPLAINTID,complaintName,telephone,mobilephone,address,numOfStaff,title,content,");
		columns.append(" requirements,remark,create_man_id,user_name,to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" TACHEID,wt_code,def_name,FLOWID,to_char(tache_start_time,'YYYY-MM-DD HH24:MI:SS'),PARENTFLOW_ID,");
		columns.append(" FLOW_RECIEVE_USER_ID,FLOW_RECIEVE_ROLE_ID,FLOW_RECEIVE_DEPARTMENT_ID,wt_type,exchangeid");		
		String from = " V_COMPLAINTFORM_PROCESS";
		String where = " WHERE COMPLAINTID = ? AND FLOWID = ?";
		// Column map: 0-12 are complaint fields, 13-15 and 22 describe the current task, 16-18 are
		// the flow id, start time and parent id, 19-21 are the receiver user, role and department
		// ids, and 23 is the exchange id.
		Object[] obj = (Object[]) this.findBySQLUnique(columns.toString(), from, where, new Object[]{complaintId, flowId});
		if (obj != null) {
			complaint.setId(obj[0].toString());
			complaint.setComplaintName(obj[1] != null ? obj[1].toString() : null);
			complaint.setTelephone(obj[2] != null ? obj[2].toString() : null);
			complaint.setMobilephone(obj[3] != null ? obj[3].toString() : null);
			complaint.setAddress(obj[4] != null ? obj[4].toString() : null);
			complaint.setNumOfStaff(obj[5] != null ? Integer.parseInt(obj[5].toString()) : 0);
			complaint.setTitle(obj[6] != null ? obj[6].toString() : null);
			complaint.setContent(obj[7] != null ? StringUtils.lobToStr(obj[7]) : null);
			complaint.setRequirements(obj[8] != null ? obj[8].toString() : null);
			complaint.setRemark(obj[9] != null ? obj[9].toString() : null);
			// The creator is set only when create_man_id is present, and user_name is then read
			// without a null check.
			if (obj[10] != null){
				PmiUser user = new PmiUser();
				user.setId(obj[10].toString());
				user.setUser_name(obj[11].toString());
				complaint.setCreate_man(user);
			}			
			complaint.setCreate_time(obj[12] != null ? Timestamp.valueOf(obj[12].toString()) : null);
			//附件
			List<UMSystemAnnexe> annexes = this.findAnnexesByComplaintId(complaint.getId());
			if (annexes != null && annexes.size() > 0) {
				Set<UMSystemAnnexe> annexesSet = new HashSet<UMSystemAnnexe>(annexes);
				complaint.setAnnexes(annexesSet);
			}
			// process reads this exchange id at an end task to notify the website system.
			complaint.setExchangeid(obj[23] != null ? obj[23].toString() : null);
			flow.setComplaint(complaint);
			//当前任务，根据数据表来获取
			if (obj[13] != null) {
				WorkTache tache = new WorkTache();
				tache.setId(obj[13].toString());
				tache.setWt_code(obj[14].toString());
				tache.setDef_name(obj[15].toString());
				// The task type at index 22 has to be set here, because the receiver checks below
				// use it.
				tache.setWt_type(Integer.parseInt(obj[22].toString()));
				flow.setCworkFlow(tache);
			}
			// The flow id and start time are required, so null values throw here.
			flow.setId(obj[16].toString());
			flow.setTache_start_time(Timestamp.valueOf(obj[17].toString()));
			//前一流程表的Id
			if (obj[18] != null) {
				flow.setParentFlow(new ComplaintAcceptFlow());
				flow.getParentFlow().setId(obj[18].toString());
			}
			//各接收对象
			if (obj[19] != null){
				flow.setRecieve_user(new PmiUser());
				flow.getRecieve_user().setId(obj[19].toString());
			}
			// For a current task of type 1, the role and department from the row are dropped and
			// only the user is kept. With no current task, both are kept. Example: type 1 with
			// role R and department D gives a flow whose only receiver is the user.
			if ((flow.getCworkFlow() == null || flow.getCworkFlow().getWt_type() != 1) && obj[20] != null) {
				flow.setRecieve_role(new PmiRole());
				flow.getRecieve_role().setId(obj[20].toString());
			}			
			if ((flow.getCworkFlow() == null || flow.getCworkFlow().getWt_type() != 1) && obj[21] != null) {
				flow.setReceive_department(new PmiDepartment());
				flow.getReceive_department().setId(obj[21].toString());
			}
		}									
		return flow;
	}
		
	/**
	 * All deletes are sent as one batch in the caller's transaction and committed with it. Any
	 * failure marks the transaction for rollback, so the whole batch is undone. Each id is trimmed
	 * before it is bound.
	 */
	public boolean delComplaintForm(String[] complaintIds) {		
		// A null or empty array returns false and runs no SQL.
		if (complaintIds == null || complaintIds.length < 1) return false;
		// The JDBC connection is taken from the Hibernate session, and one prepared statement is
		// rebound for each id in the batch.
		Session session = this.getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;
        try {
        	String sql = "delete from evt_t_complaint_form where id = ?";
        	cstmt = con.prepareStatement(sql);
        	for (String id : complaintIds) {        		
        		// A null element throws here. The catch below handles it like any other failure
        		// and marks the transaction for rollback.
        		cstmt.setString(1, id.trim());
        		cstmt.addBatch();
        	}
        	// The per-row update counts are ignored, so an id that matches no row still gives
        	// true.
        	cstmt.executeBatch();
			return true;
		} catch (Exception ex) {
			// TransactionAspectSupport.currentTransactionStatus needs an active Spring-managed
			// transaction and throws when there is none.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		} finally {
			// Errors while closing are swallowed, so they never change the returned value.
			try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {				
			}
		}
	}
		
	/**
	 * Builds the to-do list: user filters plus the privilege clause, over the list view, newest
	 * flow start first. A null user returns null. When no rows come back, the PageVO still
	 * returns, with page and size set but no list.
	 */
	@SuppressWarnings("unchecked")
	public PageVO<ComplaintAcceptFlow> findByPage(ComplaintQueryInfo queryInfo, PmiUser curUser, int page, int pageSize){
		if (curUser == null) return null;				
		StringBuffer columns = new StringBuffer();
		columns.append(" COMPLAINTID,to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),complaintName,numOfStaff,title,requirements,");
		columns.append(" create_man_id,user_name,TACHEID,wt_code,def_name,FLOWID,to_char(tache_start_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" TACHE_LIMIT_TIME");
		String from = " V_COMPLAINTFORM_LIST";
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");
		// Placeholders and parameters are appended in the same order, and the filter clauses come
		// before the privilege clause. Changing the order of these two calls would bind values to
		// the wrong placeholders.
		this.formatQuery(queryInfo, where, parameList);
		this.formatPrivilegeWhere(curUser, where, parameList);
		PageVO<ComplaintAcceptFlow> vo = new PageVO<ComplaintAcceptFlow>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// The PageVO carrying page and pageSize is passed in with the query, and the same object
		// is returned, with the mapped list added when there are rows.
		List<Object[]> list = this.findBySQLPage(columns.toString(), from, where.toString(), " ORDER BY tache_start_time DESC", parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			//申请信息
			ComplaintForm complaint = null;
			ComplaintAcceptFlow flow = null;
			List<ComplaintAcceptFlow> complaintList = new ArrayList<ComplaintAcceptFlow>();
			for (Object[] objs : list) {
				complaint = new ComplaintForm();
				flow = new ComplaintAcceptFlow();
				complaint.setId(objs[0].toString());
				complaint.setCreate_time(Timestamp.valueOf(objs[1].toString()));
				complaint.setComplaintName(objs[2].toString());
				complaint.setNumOfStaff(Integer.parseInt(objs[3].toString()));
				complaint.setTitle(objs[4] != null ? objs[4].toString() : null);
				complaint.setRequirements(objs[5] != null ? objs[5].toString() : null);
				//创建人信息
				if (objs[6] != null){
					PmiUser user = new PmiUser();
					user.setId(objs[6].toString());
					user.setUser_name(objs[7].toString());
					complaint.setCreate_man(user);
				}				
				flow.setComplaint(complaint);
				//当前任务								
				if (objs[8] != null) {
					WorkTache tache = new WorkTache();
					tache.setId(objs[8].toString());
					tache.setWt_code(objs[9].toString());
					tache.setDef_name(objs[10].toString());	
					flow.setCworkFlow(tache);
				}				
				flow.setId(objs[11].toString());
				flow.setTache_start_time(Timestamp.valueOf(objs[12].toString()));
				// The time limit at index 13 is parsed without a null check.
				flow.setTache_limit_time(Integer.parseInt(objs[13].toString()));
				complaintList.add(flow);
			}
			vo.setList(complaintList);
			return vo;
		}
		return vo;
	}
		
	/**
	 * Returns a message string when the flow or user is missing, or when the lock check fails, and
	 * "success" otherwise. Order of work: look up the next task, redirect it when it is a return
	 * step, update the form, close the current flow record, link attachments, then write the new
	 * flow record or records.
	 */
	@SuppressWarnings("unchecked")
	public String process(ComplaintAcceptFlow acceptflow, PmiUser curUser){
		if (acceptflow == null || curUser == null) {
			return "案件办理所需信息不足，请刷新待办列表后重试！";
		}
		// Each of these reads dereferences a nested object, so a flow without a complaint, a
		// current task or a next flow throws before any check runs.
		String complaintId = acceptflow.getComplaint().getId();
		String updateFlowId = acceptflow.getId();
		String curTacheId = acceptflow.getCworkFlow().getId();
		String nextTacheId = acceptflow.getNextflow().getId();
		if (!this.canProcess(complaintId, curUser)) 
			return "当前案件锁定人与您不一致，请刷新待办列表后重试！";
		// One base time orders all writes. The current flow ends at T, the form's receive time and
		// each new flow start at T+1000 ms, and an end-task flow closes at T+2000 ms. Sorting by
		// start time therefore puts the new flow after the closed one.
		long currTime = System.currentTimeMillis();
		//下一任务信息
		Object[] nextTacheInfo = (Object[]) this.findBySQLUnique("wt_code,wt_type,limit_time", "wf_t_work_tache", " where id = ?", new Object[]{nextTacheId});
		// nextTacheInfo holds [0] wt_code, [1] wt_type and [2] limit_time for the chosen next
		// task.
		int nextTacheType = Integer.parseInt(nextTacheInfo[1].toString());
		// A next task whose wt_code is "untreadstate", in any letter case, is a return step. The
		// complaint goes back to the task of the latest non-returned flow that led into the
		// current task.
		boolean isUntreadStateTache = nextTacheInfo[0].toString().toLowerCase().equals("untreadstate");
		//退回到上一环节，则进行处理
		if (isUntreadStateTache) {		
			// With a return step, the receivers also come from that earlier flow, so the same
			// department, role and user get the complaint back.
			ComplaintAcceptFlow lastFlow = this.getPreviousFlowByTache(complaintId, curTacheId, true);
			//设置下一节点的id
			nextTacheId = lastFlow.getCworkFlow().getId();
			//设置用户
			acceptflow.setReceive_department(lastFlow.getReceive_department());
			acceptflow.setRecieve_role(lastFlow.getRecieve_role());
			acceptflow.setRecieve_user(lastFlow.getRecieve_user());
		}
		String evtDbstatus = "";
		// Type 2 is treated as an end task and sets status 3. Every other type sets status 2.
		if (nextTacheType == 2)  {
			evtDbstatus = ",status = 3";
		} else {
			evtDbstatus = ",status = 2";
		}
		//1.更新案件信息
		String sqlone = new StringBuilder("update evt_t_complaint_form set clockman_id = null,locked_time = null,cworktache_id = ?,receive_time = ?")
						.append(evtDbstatus)
						.append(" where id = ?")
						.toString();				
		// Setting the next task also clears clockman_id and locked_time, so the form is unlocked
		// for whoever receives it.
		this.getSession().createSQLQuery(sqlone).setParameter(0, nextTacheId).setParameter(1, new java.sql.Timestamp((currTime + 1000))).setParameter(2, complaintId).executeUpdate();
		//2.更新当前流转信息
		String sqltwo = "update evt_t_complaint_accept_flow set nextflow_id = ?,tache_end_time = ?,handlidea = ?,send_man_id=?,untreadstate=? where id = ?";
		// Writing untreadstate = 1 marks this flow record as returned. getPreviousFlowByTache
		// filters on untreadstate = 0, so later return steps skip it.
		this.getSession().createSQLQuery(sqltwo).setParameter(0, nextTacheId).setParameter(1, new java.sql.Timestamp(currTime)).
												 setParameter(2, acceptflow.getHandlidea()).
												 setParameter(3, curUser != null ? curUser.getId() : null).
												 setParameter(4, isUntreadStateTache ? 1 : 0).
												 setParameter(5, updateFlowId).executeUpdate();
		//3. 保存附件
		Set<UMSystemAnnexe> annexeSet = acceptflow.getAnnexes();
		if (annexeSet != null && annexeSet.size() > 0) {
			Iterator<UMSystemAnnexe> annexeIter = annexeSet.iterator();
			UMSystemAnnexe annexe = null;
			while(annexeIter.hasNext()) {
				annexe = annexeIter.next();
				// Attachments are linked to the flow record being closed (updateFlowId), not to
				// the new one.
				String sqlthree = "insert into evt_t_complaint_flow_annexe(ACCEPTFLOW_ID,ANNEXE_ID) values (?,?)";
				this.getSession().createSQLQuery(sqlthree).setParameter(0, updateFlowId).setParameter(1, annexe.getId()).executeUpdate();
			}
		}
		//4.产生新的流转信息
		boolean isSingleReceiver = true;
		// isSingleReceiver turns false only when the department id holds more than one
		// comma-separated id. A single id such as "A" falls through to the single-record branch.
		if (acceptflow.getReceive_department() != null && !acceptflow.getReceive_department().getId().trim().equals("")) {		
			String[] deptIdArr  = acceptflow.getReceive_department().getId().split(",");
			// Example: department id "A,B" gives two records, both with parent updateFlowId, one
			// for department A and one for B. Role and user are not copied, and the end-task
			// handling below does not run for them.
			if (deptIdArr.length > 1) { //由父任务生成多个子任务
				for (String deptId : deptIdArr) {					
					//流转信息
					ComplaintAcceptFlow newFlow = new ComplaintAcceptFlow();
					//父表id
					newFlow.setParentFlow(new ComplaintAcceptFlow());
					newFlow.getParentFlow().setId(updateFlowId);
					//案件
					newFlow.setComplaint(acceptflow.getComplaint());
					//下一流转Id
					WorkTache tache = new WorkTache();
					tache.setId(nextTacheId);
					newFlow.setCworkFlow(tache);
					//当前流转id
					tache = new WorkTache();
					tache.setId(curTacheId);
					newFlow.setLasteflow(tache);
					newFlow.setTache_start_time(new Timestamp(currTime + 1000));
					newFlow.setTache_limit_time(Integer.parseInt(nextTacheInfo[2].toString()));
					//下一流转用户部门	
					newFlow.setReceive_department(new PmiDepartment());
					newFlow.getReceive_department().setId(deptId);
					//保存流转信息
					this.save(newFlow);
					isSingleReceiver = false;
				}				
			}
		}
		//只生成一个流转信息
		if (isSingleReceiver) {
			//流转信息
			ComplaintAcceptFlow newFlow = new ComplaintAcceptFlow();
			//案件
			newFlow.setComplaint(acceptflow.getComplaint());	
			//父表id，当前流转有父流转时才设置
			if (acceptflow.getParentFlow() != null){
				newFlow.setParentFlow(new ComplaintAcceptFlow());
				newFlow.getParentFlow().setId(updateFlowId);
			}			
			//下一流转Id
			WorkTache tache = new WorkTache();
			tache.setId(nextTacheId);
			newFlow.setCworkFlow(tache);			
			//当前流转id
			tache = new WorkTache();
			tache.setId(curTacheId);
			newFlow.setLasteflow(tache);
			newFlow.setTache_start_time(new Timestamp(currTime + 1000));
			newFlow.setTache_limit_time(Integer.parseInt(nextTacheInfo[2].toString()));
			//下一流转用户部门		
			if (acceptflow.getReceive_department() != null && !acceptflow.getReceive_department().getId().trim().equals("")) {
				// A receiver is copied only when its id is non-blank after trimming. A blank
				// department object does not reach the new record.
				newFlow.setReceive_department(acceptflow.getReceive_department());
			}
			if (acceptflow.getRecieve_role() != null && !acceptflow.getRecieve_role().getId().trim().equals("")) {
				newFlow.setRecieve_role(acceptflow.getRecieve_role());
			}
			if (acceptflow.getRecieve_user() != null && !acceptflow.getRecieve_user().getId().trim().equals("")) {
				newFlow.setRecieve_user(acceptflow.getRecieve_user());
			}
			//若为结束，则设置完成时间，且向门户系统传数据
			if (nextTacheType == 2) {
				// At an end task, the new record is closed at T+2000 ms when it is created. Status
				// 6 is sent to the website system only when the complaint has a valid exchange id.
				newFlow.setTache_end_time(new Timestamp(currTime + 2000));
				if (!StringUtils.isInvalid(acceptflow.getComplaint().getExchangeid())) {
					//向门户系统传案件完成状态
					processWebsiteDataService.updateWebsiteDataStatus(acceptflow.getComplaint().getExchangeid(), 6);					
				}
			}			
			//保存流转信息
			this.save(newFlow);
		}
		// The caller compares the result with "success" to tell it apart from the message strings
		// returned above.
		return "success";
	}
		
	/**
	 * Returns true when the form exists and is either unlocked or locked by curUser. A form locked
	 * by someone else matches no row and gives false.
	 */
	private boolean canProcess(String complaintId, PmiUser curUser) {
		if (StringUtils.isInvalid(complaintId) || curUser == null) return false;
		// The null test is what lets an unlocked form pass. lockComplaint is not needed before
		// process.
		String where = " where id = ? AND (clockman_id = ? OR clockman_id IS NULL)";
		List<Object> list = this.findBySQLAll(" id", " evt_t_complaint_form", where, "", new Object[]{complaintId, curUser.getId()});
		if (list != null && list.size() > 0) 
			return true;
		return false;
	}
	
	/**
	 * Appends one AND clause, and its parameter in the same order, for each filter that is set. A
	 * null queryInfo adds nothing. Dates go in as text and are converted in SQL by to_date with
	 * the 'YYYY-MM-DD HH24:MI:SS' mask.
	 */
	private void formatQuery(ComplaintQueryInfo queryInfo, StringBuffer where, List<Object> parameList){
		if (queryInfo == null) return;		
		if (!StringUtils.isInvalid(queryInfo.getComplaintName())) {
			where.append(" AND complaintName like ?");
			// Name and title use contains matching. Example: "Li" becomes "%Li%".
			parameList.add("%" + queryInfo.getComplaintName() + "%");
		}		
		if (!StringUtils.isInvalid(queryInfo.getTitle())) {
			where.append(" AND title like ?");
			parameList.add("%" + queryInfo.getTitle() + "%");
		}		
		if (queryInfo.getRec_start() != null) {
			where.append(" AND receive_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getRec_start()));
		}		
		if (queryInfo.getRec_end() != null) {
			where.append(" AND receive_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getRec_end()));
		}		
		if (queryInfo.getReg_start() != null) {
			where.append(" AND create_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReg_start()));
		}		
		if (queryInfo.getReg_end() != null) {
			where.append(" AND create_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReg_end()));
		}						
		if (!StringUtils.isInvalid(queryInfo.getCreateman())) {
			where.append(" AND user_name = ?");
			parameList.add(queryInfo.getCreateman());
		}							
		if (!StringUtils.isInvalid(queryInfo.getCurTacheCode())) {
			where.append(" AND wt_code = ?");
			parameList.add(queryInfo.getCurTacheCode());
		}	
		// A status of 0 or less means no status filter.
		if (queryInfo.getStatus() > 0) {
			where.append(" AND status = ?");
			parameList.add(queryInfo.getStatus());
		}
	}
		
	private void formatPrivilegeWhere(PmiUser curUser, StringBuffer where, List<Object> parameList) {
		// Admins get no extra clause and see every row. Other users see rows received by them, by
		// one of their roles, or by one of their extra or main departments. Example: two roles,
		// one extra department and a main department give "USER = ? OR ROLE IN (?,?) OR DEPARTMENT
		// IN (?,?)", with parameters user, r1, r2, d1, main.
		if (!curUser.getIs_admin()) {
			where.append(" AND (");
			where.append(" FLOW_RECIEVE_USER_ID = ?");
			parameList.add(curUser.getId());
			StringBuffer roleIds = new StringBuffer();
			//拥有的角色
			if (curUser.getRole_list() != null && curUser.getRole_list().size() > 0) {
				for (PmiRole role : curUser.getRole_list()) {
					roleIds.append("?,");
					parameList.add(role.getId());
				}
				// Each id adds "?,", and the trailing comma is removed, so two roles give "?,?".
				roleIds.deleteCharAt(roleIds.length() - 1);
			}
			StringBuffer deptIds = new StringBuffer();
			//附加部门
			if (curUser.getDepartment_list() != null && curUser.getDepartment_list().size() > 0) {
				for (PmiDepartment dept : curUser.getDepartment_list()) {
					deptIds.append("?,");
					parameList.add(dept.getId());
				}
			}
			//主部门
			if (curUser.getDepartment() != null) {
				deptIds.append("?,");
				parameList.add(curUser.getDepartment().getId());
			}
			// The main department's placeholder goes after the extra departments', which matches
			// the order in which their ids were added to parameList.
			if (deptIds.length() > 0) {deptIds.deleteCharAt(deptIds.length() - 1);}
			//拼串
			if (roleIds.length() > 0) {
				where.append(" OR FLOW_RECIEVE_ROLE_ID IN (").append(roleIds).append(")");
			}
			// An empty role or department list leaves out its IN clause. A user with neither is
			// matched only by FLOW_RECIEVE_USER_ID.
			if (deptIds.length() > 0) {
				where.append(" OR FLOW_RECEIVE_DEPARTMENT_ID IN (").append(deptIds).append(")");
			}
			where.append(" )");	
		}		
	}
		
	/**
	 * Lists the complaint-workflow tasks that some flow record has reached, restricted to wt_type
	 * 1 or 5 and db_status 10, ordered by order_num. Tasks are de-duplicated by wt_code.
	 */
	@SuppressWarnings("unchecked")
	public List<WorkTache> getTachesForQuery() {
		String columns = "tache.id,tache.markid,tache.def_name,tache.wt_code";

		StringBuffer from = new StringBuffer();
		from.append("(");
		// DISTINCT reduces the flow records to one row per task id before the joins.
		from.append("	SELECT DISTINCT cworkFlow_id FROM evt_t_complaint_accept_flow accept_flow");
		from.append(")accept_flow");
		from.append(" LEFT JOIN wf_t_work_tache tache ON tache.id = accept_flow.cworkFlow_id");
		from.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		from.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		
		// Filtering on flow.markid in the WHERE clause drops tasks that belong to no workflow,
		// even though the joins are LEFT JOINs.
		String where = " WHERE flow.markid = ? AND (wt_type = ? OR wt_type = ?) AND wt_type != ? AND tache.db_status = ?";
		String order = " ORDER BY tache.order_num ";
		List<Object> parameList = new ArrayList<Object>();
		parameList.add("complaint");
		parameList.add(1);//开始
		parameList.add(5);//生成
		parameList.add(2);//结束
		parameList.add(10);//初始状态
		
		List<WorkTache> taches = new ArrayList<WorkTache>();
		
		List<Object[]> objs = this.findBySQLAll(columns, from.toString(), where, order, parameList.toArray());
		if (objs == null || objs.size() <= 0) 
			return taches;
		WorkTache tache = null;
		for (Object[] obj : objs) {
			tache = new WorkTache();
			tache.setId(obj[0].toString());
			tache.setMarkid(obj[1].toString());
			tache.setDef_name(obj[2].toString());
			tache.setWt_code(obj[3].toString());
			// The linear scan keeps the first task for each wt_code in order_num order. Example:
			// two tasks both coded "X" leave only the one with the lower order_num.
			if (taches.size() < 1) {
				taches.add(tache);
			} else {
				boolean isRepeat = false;
				for (WorkTache tmpTache : taches) {
					if (tmpTache.getWt_code().equals(tache.getWt_code())) {
						isRepeat = true;
						break;
					}
				}
				if (!isRepeat) { //不重复
					taches.add(tache);
				}
			}			
		}
		return taches;
	}
	
	/**
	 * Writes curUser and the current time into the two lock columns. canProcess reads them, and
	 * process and autoUnlockComplaints clear them. An existing lock is not checked here.
	 */
	public void lockComplaint(String complaintId, PmiUser curUser) {
		String sql = "update evt_t_complaint_form set clockman_id = ?,locked_time = ? where id = ?";
		this.getSession().createSQLQuery(sql).setParameter(0, curUser.getId())
											 .setParameter(1, TimeUtil.now())
											 .setParameter(2, complaintId)
											 .executeUpdate();
	}
	
	/**
	 * Uses the same user filters as findByPage but no privilege clause, over the query view,
	 * newest creation first. The current task goes on the form itself, and null is returned only
	 * when the user is null.
	 */
	public PageVO<ComplaintForm> findByPageForQuery(ComplaintQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		if (curUser == null) return null;				
		StringBuffer columns = new StringBuffer();
		columns.append(" COMPLAINTID,to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),complaintName,numOfStaff,title,requirements,");
		columns.append(" create_man_id,user_name,TACHEID,wt_code,def_name,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS')");		
		String from = " V_COMPLAINTFORM_QUERY_LIST";
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");		
		this.formatQuery(queryInfo, where, parameList);		
		PageVO<ComplaintForm> vo = new PageVO<ComplaintForm>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// Like findByPage, the same PageVO is returned whether or not rows came back, with its
		// list set only when there are rows.
		List<Object[]> list = this.findBySQLPage(columns.toString(), from, where.toString(), " ORDER BY create_time DESC", parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			//申请信息
			ComplaintForm complaint = null;
			List<ComplaintForm> complaintList = new ArrayList<ComplaintForm>();
			for (Object[] objs : list) {
				complaint = new ComplaintForm();
				complaint.setId(objs[0].toString());
				complaint.setCreate_time(Timestamp.valueOf(objs[1].toString()));
				complaint.setComplaintName(objs[2].toString());
				complaint.setNumOfStaff(Integer.parseInt(objs[3].toString()));
				complaint.setTitle(objs[4] != null ? objs[4].toString() : null);
				complaint.setRequirements(objs[5] != null ? objs[5].toString() : null);
				//创建人信息
				if (objs[6] != null){
					PmiUser user = new PmiUser();
					user.setId(objs[6].toString());
					user.setUser_name(objs[7].toString());
					complaint.setCreate_man(user);
				}				
				//当前任务								
				if (objs[8] != null) {
					WorkTache tache = new WorkTache();
					tache.setId(objs[8].toString());
					tache.setWt_code(objs[9].toString());
					tache.setDef_name(objs[10].toString());	
					complaint.setCworktache(tache);
				}
				// The receive time at index 11 is parsed without a null check.
				complaint.setReceive_time(Timestamp.valueOf(objs[11].toString()));				
				complaintList.add(complaint);
			}
			vo.setList(complaintList);
			return vo;
		}
		return vo;
	}
	
	/**
	 * Returns null, not an empty list, for an invalid id or when there are no attachments. The
	 * list is sorted by upload time, oldest first.
	 */
	@SuppressWarnings("unchecked")
	public List<UMSystemAnnexe> findAnnexesByComplaintId(String complaintId) {		
		if (StringUtils.isInvalid(complaintId)) return null;		
		String columns = " annexe.id,annexe.filename,to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS'),annexe.realFilePath";
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_complaint_annexe complaint_annexe");
		from.append(" LEFT JOIN com_t_um_annexe annexe ON complaint_annexe.annexe_id = annexe.id");		
		String where = " WHERE complaint_annexe.complaint_id = ?";
		String order = " ORDER BY annexe.uploadtime";
		// Filename, upload time and path may be null. Only the id is required.
		List<Object[]> objs = this.findBySQLAll(columns, from.toString(), where, order, new Object[]{complaintId});
		if (objs != null && objs.size() > 0) {
			List<UMSystemAnnexe> annexes = new ArrayList<UMSystemAnnexe>();
			UMSystemAnnexe annexe = null;
			for (Object[] obj : objs) {
				annexe = new UMSystemAnnexe();
				annexe.setId(obj[0].toString());
				annexe.setFilename(obj[1] != null ? obj[1].toString() : null);
				annexe.setUploadtime(obj[2] != null ? Timestamp.valueOf(obj[2].toString()) : null);
				annexe.setRealFilePath(obj[3] != null ? obj[3].toString() : null);
				annexes.add(annexe);
			}
			return annexes; 
		}
		return null;
	}
	
	/**
	 * Builds the step history of one complaint, one flow record per view row, in the order the
	 * view returns them, since no ORDER BY is given. Returns null when there is nothing. Each row
	 * also runs one count query for its attachments.
	 */
	@SuppressWarnings("unchecked")
	public List<ComplaintAcceptFlow> getComplaintFlowInfo(String complaintId){
		if (StringUtils.isInvalid(complaintId)) return null;
		String columns = " complaintId,flowid,tacheid,wt_code,def_name,tache_start_time,tache_end_time,tache_limit_time,handlidea,reportUser,senduser,user_deptname,recdeptname";
		String from = " V_COMPLAINT_WORKFLOW";
		String where = " WHERE complaintId = ?";
		List<Object[]> annexeList = null;
		// Column map: 0 complaint id, 1 flow id, 2-4 task, 5-7 start, end and limit, 8 handling
		// idea, 9 reporter name, 10-11 sender and sender department, 12 receiving department.
		List<Object[]> objs = this.findBySQLAll(columns, from, where, "", new Object[]{complaintId});
		if (objs != null && objs.size() > 0) {
			//申请信息
			ComplaintForm complaint = null;
			ComplaintAcceptFlow flow = null;
			WorkTache tache = null;
			PmiUser reportUser = null;
			PmiUser sendUser = null;
			PmiDepartment dept = null;
			List<ComplaintAcceptFlow> flowList = new ArrayList<ComplaintAcceptFlow>();
			for (Object[] obj : objs) {
				complaint = new ComplaintForm();
				flow = new ComplaintAcceptFlow();
				tache = new WorkTache();
				reportUser = new PmiUser();
				sendUser = new PmiUser();
				dept = new PmiDepartment();
				complaint.setId(obj[0].toString());
				flow.setComplaint(complaint);
				flow.setId(obj[1].toString());				
				tache.setId(obj[2].toString());
				tache.setWt_code(obj[3] != null ? obj[3].toString() : null);
				tache.setDef_name(obj[4] != null ? obj[4].toString() : null);
				flow.setCworkFlow(tache);
				flow.setTache_start_time(Timestamp.valueOf(obj[5].toString()));
				flow.setTache_end_time(obj[6] != null ? Timestamp.valueOf(obj[6].toString()) : null);
				// The limit is stored on the flow and also turned into display text by
				// EventTimeUtil.minuteToDayHourMin.
				flow.setTache_limit_time(Integer.parseInt(obj[7].toString()));
				//限制时间的表现形式
				flow.setLimitTimeStr(EventTimeUtil.minuteToDayHourMin(flow.getTache_limit_time()));
				flow.setHandlidea(obj[8] != null ? obj[8].toString() : null);
				// The reporter name at index 9 is required. The sender and its department name are
				// set only when a sender exists, and the department name is then required.
				reportUser.setUser_name(obj[9].toString());
				complaint.setCreate_man(reportUser);
				if (obj[10] != null){
					sendUser.setUser_name(obj[10].toString());
					dept.setDepartment_name(obj[11].toString());
					sendUser.setDepartment(dept);
					flow.setSend_man(sendUser);
				}
				if (obj[12] != null){
					flow.setReceive_department(new PmiDepartment());
					flow.getReceive_department().setDepartment_name(obj[12].toString());
				}
				//附件只用来判断有几个附件
				annexeList = this.findBySQLAll(" COUNT(annexe_id) annexecount,acceptflow_id", " evt_t_complaint_flow_annexe", 
						                        " WHERE acceptflow_id = ? group by acceptflow_id", "", new Object[]{flow.getId()});
				// The GROUP BY on acceptflow_id gives at most one row, and its first column is the
				// count. With no row, the count is 0.
				int annexeCount = annexeList != null && annexeList.size() > 0 ? Integer.parseInt(annexeList.get(0)[0].toString()) : 0;				
				//不需要附件的具体信息
				Set<UMSystemAnnexe> annexes = new HashSet<UMSystemAnnexe>();
				UMSystemAnnexe annexe = null;
				// Only the number of attachments matters here. Example: a count of 3 gives three
				// placeholder annexes with ids "0", "1" and "2", each with a different id.
				for (int i = 0; i < annexeCount; i++) {
					annexe = new UMSystemAnnexe();
					annexe.setId(String.valueOf(i));
					annexes.add(annexe);
				}
				flow.setAnnexes(annexes);
				flowList.add(flow);
			}
			return flowList;
		}
		return null;
	}
	
	/**
	 * Runs with no user context and clears every lock older than the configured number of minutes.
	 */
	public void autoUnlockComplaints() {
		String time_interval = SysConfigUtil.readPoperties("unlockevent.time.interval");
		// The interval in minutes is taken from sysdate as a fraction of a day (/1440). A lock held
		// 6 minutes is older than sysdate - 5/1440, so with the default of 5 it is released.
		// Unlocked rows have a null locked_time and never match.
		String sql = "update evt_t_complaint_form set clockman_id = null,locked_time = null where locked_time <= sysdate - ?/1440.0";
		// A missing or invalid setting gives 5 minutes. A non-numeric value throws
		// NumberFormatException before any update runs.
		this.getSession().createSQLQuery(sql).setParameter(0, StringUtils.isInvalid(time_interval) ? 5 
				                                                                                   : Integer.parseInt(time_interval))
											 .executeUpdate();
	}
	
	/**
	 * Finds the latest flow record of the complaint whose next task is the given task and which
	 * was not returned. That is the step that sent the complaint into this task. Returns null when
	 * there is none.
	 */
	@SuppressWarnings("unchecked")
	public ComplaintAcceptFlow getPreviousFlowByTache(String complaintId, String tacheId, boolean useForBack){
		if (StringUtils.isInvalid(complaintId) || StringUtils.isInvalid(tacheId)) return null;
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT acceptid,cworkFlow_id,ctname,ccode,lasteflow_id,ltname,lcode,nextflow_id,ntname,ncode,");
		sql.append(" send_man_id,tache_start_time,tache_end_time,receive_department_id,");
		sql.append(" recieve_user_id,recieve_role_id,handlidea,tache_limit_time,user_name");
		sql.append(" FROM V_COMPLAINT_PREVIOUS_FLOW");
		sql.append(" WHERE complaint_id = ?"); //案件Id
		sql.append(" AND nextflow_id = ?"); //当前任务
		sql.append(" AND untreadstate = 0"); //过滤已退回的流转
		sql.append(" ORDER BY tache_start_time DESC");
		// Rows are sorted newest start first, and only the first row is used.
		List<Object[]> objList = this.getSession().createSQLQuery(sql.toString()).setParameter(0, complaintId).setParameter(1, tacheId).list();
		if (objList != null && objList.size() > 0) {
			ComplaintAcceptFlow flow = new ComplaintAcceptFlow();
			// The end time is parsed without a null check. A record with a nextflow_id has passed
			// through process, which writes nextflow_id and tache_end_time in the same update.
			Object[] obj = objList.get(0);
			flow.setId(obj[0].toString());
			ComplaintForm complaint = new ComplaintForm();
			complaint.setId(complaintId);
			flow.setComplaint(complaint);
			//当前流转节点
			WorkTache cTache = new WorkTache();
			cTache.setId(obj[1].toString());
			cTache.setDef_name(obj[2].toString());
			cTache.setWt_code(obj[3].toString());
			flow.setCworkFlow(cTache);
			//上一流转节点
			WorkTache lasteTache = new WorkTache();
			lasteTache.setId(obj[4].toString());
			lasteTache.setDef_name(obj[5].toString());
			lasteTache.setWt_code(obj[6].toString());
			flow.setLasteflow(lasteTache);
			//下一流转节点
			WorkTache nextTache = new WorkTache();
			nextTache.setId(obj[7].toString());
			nextTache.setDef_name(obj[8].toString());
			nextTache.setWt_code(obj[9].toString());
			flow.setNextflow(nextTache);
			//提交人
			if (obj[10] != null){
				PmiUser sendman = new PmiUser();
				sendman.setId(obj[10].toString());
				// The sender's name comes from index 18, the last column, not from index 11.
				sendman.setUser_name(obj[18].toString());
				flow.setSend_man(sendman);
			}
			//开始时间
			flow.setTache_start_time(Timestamp.valueOf(obj[11].toString()));
			//完成时间
			flow.setTache_end_time(Timestamp.valueOf(obj[12].toString()));
			//接收部门
			if (obj[13] != null) {	
				PmiDepartment receive_department = new PmiDepartment();
				receive_department.setId(obj[13].toString());
				flow.setReceive_department(receive_department);
			}
			//接收用户
			if (obj[14] != null) {
				PmiUser user = new PmiUser();
				user.setId(obj[14].toString());
				flow.setRecieve_user(user);
			}
			//接收角色
			if (obj[15] != null){
				PmiRole recieve_role = new PmiRole();
				recieve_role.setId(obj[15].toString());
				flow.setRecieve_role(recieve_role);
			}			
			//办理意见
			flow.setHandlidea(obj[16] != null ? obj[16].toString() : null);
			//限制完成时间
			flow.setTache_limit_time(Integer.parseInt(obj[17].toString()));			
			return flow;
		}
		return null;
	}
	
	/**
	 * All filters combine with AND. userId selects that user's department, deptId selects a
	 * department directly, and isBmld keeps only users with is_bmld = 1. With no filters every
	 * user is returned. The result is never null.
	 */
	@SuppressWarnings("unchecked")
	public List<PmiUser> findDeptUserList(String userId, String deptId, boolean isBmld) {
		String column = " puser.id userid,puser.USER_NAME,puser.LOGIN_NAME,pdept.id deptid,pdept.department_name,puser.nickname";
		String from = " pmi_t_user puser LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id";
		String orderby = " order by puser.ORDER_NUM";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isInvalid(userId)) {
			where.append(" and pdept.id = (SELECT department_id FROM pmi_t_user WHERE id = ?) ");			
			params.add(userId);
		}
		if (!StringUtils.isInvalid(deptId)) {
			where.append(" and pdept.id = ? ");
			params.add(deptId);
		}
		if (isBmld) {
			where.append(" and puser.is_bmld = ? ");
			params.add(1);
		}
		List<Object[]> objects = this.findBySQLAll(column, from, where.toString(), orderby, params.toArray());
		List<PmiUser> list = new ArrayList<PmiUser>();
		PmiUser user = null;
		PmiDepartment dept = null;
		if (objects != null && objects.size() > 0) {
			// Values are cast straight to String, so these columns must come back as string types.
			for (Object[] o : objects) {
				user = new PmiUser();
				user.setId((String)o[0]);
				user.setUser_name((String)o[1]);
				user.setLogin_name((String)o[2]);
				dept = new PmiDepartment();
				dept.setId((String)o[3]);
				dept.setDepartment_name((String)o[4]);
				user.setDepartment(dept);
				user.setNickname((String)o[5]);
				list.add(user);
			}
			return list;
		}
		return list;
	}
	
	/**
	 * Returns null when both ids are blank. It lists active users in every department that shares
	 * a parent with the given department, or with the user's department, including that department
	 * itself. deptId wins when both are given.
	 */
	@SuppressWarnings("unchecked")
	public List<PmiUser> findUnitUserList(String userId, String deptId, boolean isDwld) {
		if (StringUtils.isInvalid(deptId) && StringUtils.isInvalid(userId)) return null;
		List<Object> params = new ArrayList<Object>();
		String column = " puser.id userid,user_name,puser.LOGIN_NAME,pdept.id deptid,pdept.department_name,puser.nickname";
		StringBuffer from = new StringBuffer();
		from.append(" (SELECT ID,department_name FROM pmi_t_department WHERE parent_id = (");
		// Example: department D under parent P selects all departments under P, and then their
		// users.
		if (!StringUtils.isInvalid(deptId)) {
			from.append("   SELECT parent_id from pmi_t_department where id = ?");
			params.add(deptId);
		} else {
			from.append("   SELECT parent_id from pmi_t_department where id = (SELECT department_id FROM pmi_t_user WHERE id = ?)");
			params.add(userId);
		}						
		from.append("  )) pdept");
		// The WHERE test on puser.db_status = 10 discards LEFT JOIN rows for departments with no
		// users, so only departments that have active users appear.
		from.append("  LEFT JOIN pmi_t_user puser ON pdept.id = puser.department_id");
		String orderby = " order by puser.ORDER_NUM";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1 AND puser.db_status = 10");
		if (isDwld) {
			where.append(" and puser.is_dwld = ? ");
			params.add(1);
		}
		List<Object[]> objects = this.findBySQLAll(column, from.toString(), where.toString(), orderby, params.toArray());
		List<PmiUser> list = new ArrayList<PmiUser>();
		PmiUser user = null;
		PmiDepartment dept = null;
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				user = new PmiUser();
				user.setId((String)o[0]);
				user.setUser_name((String)o[1]);
				user.setLogin_name((String)o[2]);
				dept = new PmiDepartment();
				dept.setId((String)o[3]);
				dept.setDepartment_name((String)o[4]);
				user.setDepartment(dept);
				user.setNickname((String)o[5]);
				list.add(user);
			}
			return list;
		}
		return list;
	}

	/**
	 * Returns only the creator's id and name. Returns null for an invalid id or an unknown form.
	 */
	public PmiUser findComplaintCreateman(String complaintId) {
		if (StringUtils.isInvalid(complaintId)) return null;
		String from = " evt_t_complaint_form form LEFT JOIN pmi_t_user puser ON form.create_man_id = puser.id";
		Object[] obj = (Object[]) this.findBySQLUnique(" puser.id ,user_name", from, " WHERE form.id = ?", new Object[]{complaintId});
		PmiUser user = null;
		if (obj != null) {
			user = new PmiUser();
			user.setId(obj[0].toString());
			user.setUser_name(obj[1].toString());
		}
		return user;
	}
	
	/**
	 * Lists the flow records the current user sent, after the user filters. A null user returns
	 * null.
	 */
	@SuppressWarnings("unchecked")
	public PageVO<ComplaintAcceptFlow> findDoneListByPage(ComplaintQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		if (curUser == null) return null;				
		// " *" takes the seven columns of the inner select in their listed order, and the mapping
		// below reads them by those positions.
		String columns = " *";
		StringBuffer from = new StringBuffer();
		from.append(" (");
		from.append(" SELECT COMPLAINTID,title,TACHEID,wt_code,def_name,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS'),FLOWID");
		from.append(" FROM V_COMPLAINTFORM_DONE_LIST");		
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");
		where.append(" AND send_man_id = ?");
		// The sender condition and its parameter come before formatQuery, so they fill the first
		// placeholder.
		parameList.add(curUser.getId());
		this.formatQuery(queryInfo, where, parameList);		
		where.append(" ORDER BY receive_time DESC");
		where.append(" )");
		PageVO<ComplaintAcceptFlow> vo = new PageVO<ComplaintAcceptFlow>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// The WHERE text, the ORDER BY and the closing parenthesis are all inside the subquery
		// used as FROM. That is why empty where and order strings are passed to findBySQLPage.
		List<Object[]> list = this.findBySQLPage(columns.toString(), from.append(where).toString(), "", "", parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			//申请信息
			ComplaintForm complaint = null;
			ComplaintAcceptFlow flow = null;
			List<ComplaintAcceptFlow> complaintList = new ArrayList<ComplaintAcceptFlow>();
			for (Object[] objs : list) {
				complaint = new ComplaintForm();
				flow = new ComplaintAcceptFlow();
				complaint.setId(objs[0].toString());
				complaint.setTitle(objs[1] != null ? objs[1].toString() : null);
				complaint.setReceive_time(Timestamp.valueOf(objs[5].toString()));				
				flow.setComplaint(complaint);
				//当前任务								
				if (objs[2] != null) {
					WorkTache tache = new WorkTache();
					tache.setId(objs[2].toString());
					tache.setWt_code(objs[3].toString());
					tache.setDef_name(objs[4].toString());	
					flow.setCworkFlow(tache);
				}				
				flow.setId(objs[6].toString());
				complaintList.add(flow);
			}
			vo.setList(complaintList);
			return vo;
		}
		return vo;
	}
				
	@SuppressWarnings("unchecked")
	public List<UMSystemAnnexe> getFlowAnnexe(String flowId){
		if (StringUtils.isInvalid(flowId)) return null;
		// Filename and upload time are read without null checks, so those columns must be set.
		List<Object[]> objs = this.findBySQLAll(" id,filename,uploadtime", " V_COMPLAINT_FLOW_ANNEXE", " where acceptflow_id = ?", "", new Object[]{flowId});
		if (objs != null && objs.size() > 0) {
			List<UMSystemAnnexe> list = new ArrayList<UMSystemAnnexe>();
			for (Object[] obj : objs) {
				UMSystemAnnexe annexe = new UMSystemAnnexe();
				annexe.setId(obj[0].toString());
				annexe.setFilename(obj[1].toString());
				annexe.setUploadtime(Timestamp.valueOf(obj[2].toString()));
				list.add(annexe);
			}
			return list;
		} else {
			return null;
		}
	}
	
}
