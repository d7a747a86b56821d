/*
 * Stores convenience-service events and moves them through the "intserv" workflow. saveIntservForm
 * creates an event at the workflow's initial step together with its first accept-flow record.
 * process moves an event on by unlocking and updating the event row, closing the current flow
 * record, linking annexes and inserting one or more new flow records. Most reads run native SQL
 * against views through the inherited findBySQLUnique, findBySQLAll and findBySQLPage helpers and
 * map each Object[] row by column position onto new entities. A lock held in
 * clockman_id/locked_time is set by lockIntserv, checked by canProcess, cleared by process and
 * cleared by age in autoUnlockIntserv.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.accept;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtil;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.IntservQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IProcessWebsiteDataService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.IntservAcceptFlow;
import com.evmetix.kdum2.server.entities.event.IntservForm;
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

/**
 * @description 便民服务事件服务实现类
 */
@Controller("intservService")
@Transactional(readOnly = true)
public class IntservServiceImpl extends KDUMCommonServiceImpl implements IIntservService {
	
	/**工作流服务**/
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	/**网站录入的数据处理服务**/
	@Autowired(required = true)
	private IProcessWebsiteDataService processWebsiteDataService;
	/**
	 * @param intserv 待保存的便民服务事件实体
	 * @return 是否保存成功
	 * @description 保存便民服务事件
	 */
	@Override
	public boolean saveIntservForm(IntservForm intserv) {
		// Returns false without writing anything when either the "intserv" workflow or its initial
		// step is missing. Otherwise the event row is saved first and its flow record second, so
		// the flow can reference the saved event.
		boolean result = false;
		//取得默认的便民服务工作流
		WorkFlow workflow = eventWorkFlowService.getWorkFlowByMarkid("intserv");
		if(workflow == null) return result;
		//取得初始登记环节
		WorkTache initialTache = eventWorkFlowService.getInitialTacheByMarkid("intserv");
		if(initialTache == null) return result;
		// Status 1 is the value given at creation; process later replaces it with 2, or with 3
		// when the next step's type is 2. receive_time is stamped so receive-time filters in
		// formatQuery match the new event.
		intserv.setWorkflow(workflow);
		intserv.setStatus(1);
		intserv.setCworktache(initialTache);
		intserv.setReceive_time(TimeUtil.now());
		result = save(intserv);
		if(result){
			// The first flow record uses the initial step as both its current and its last step,
			// and it copies that step's limit_time as its own time limit.
			IntservAcceptFlow flow = new IntservAcceptFlow();
			flow.setIntserv(intserv);
			flow.setCworkFlow(initialTache);
			flow.setLasteflow(initialTache);
			flow.setTache_start_time(TimeUtil.now());
			flow.setTache_limit_time(initialTache.getLimit_time());
			//设置环节默认办理人员到流程表中
			List<PmiRole> receiveRoles = eventWorkFlowService.getReceiveRolesByTacheId(initialTache.getId());
			List<PmiDepartment> receiveDepts = eventWorkFlowService.getReceiveDeptsByTacheId(initialTache.getId());
			//获取初始环节中配置的默认办理人
			List<PmiUser> receiveUsers = eventWorkFlowService.getReceiveUsersByTacheId(initialTache.getId());
			// Only the first configured role, department and user are taken, and all three can be
			// set on the same record. The creator becomes the receiver only when none of them is
			// configured, so the record still carries a receiver that findByPage's privilege
			// filter can match.
			boolean hasDefaultRec = false;
			if(receiveRoles != null && receiveRoles.size() > 0) {
				flow.setRecieve_role(receiveRoles.get(0));
				hasDefaultRec = true;
			}
			if(receiveDepts != null && receiveDepts.size() > 0){
				flow.setReceive_department(receiveDepts.get(0));
				hasDefaultRec = true;
			}
			if(receiveUsers != null && receiveUsers.size() > 0){
				flow.setRecieve_user(receiveUsers.get(0));
				hasDefaultRec = true;
			}
			if(!hasDefaultRec) flow.setRecieve_user(intserv.getCreate_man());
			// result now reports the flow save; the event row has already been saved by this
			// point.
			result = save(flow);
		}
		return result;
	}

	/**
	 * @param intserv 待更新的便民服务事件实体
	 * @return 是否更新成功
	 * @description 更新便民服务事件信息
	 */
	@Override
	public boolean updateIntservForm(IntservForm intserv) {
		// Passes the inherited update's return value through unchanged.
		return update(intserv);
	}
	
	/**
	 * @param id 便民服务事件id
	 * @return 便民服务事件实体
	 * @description 根据Id获取便民服务事件实体
	 */
	@Override
	public IntservForm getIntservFormById(String id) {
		// Returns null for an invalid id, but returns an empty IntservForm when no row matches, so
		// callers must check getId rather than null to detect a missing event.
		if(StringUtils.isInvalid(id)) return null;
		IntservForm intserv = new IntservForm();
		// Dates are formatted by to_char as 'YYYY-MM-DD HH24:MI:SS' so that Timestamp.valueOf can
		// parse them back; the column order fixes the obj indexes used below.
		String columns = " id,serviceType,content,requirements,to_char(limitTime,'YYYY-MM-DD HH24:MI:SS'),remark,to_char(create_time,'YYYY-MM-DD HH24:MI:SS')";
		String from = " evt_t_intserv_form";
		String where = " WHERE id = ?";
		Object[] obj = (Object[])findBySQLUnique(columns, from, where, new Object[]{id});
		if(obj != null){
			intserv.setId(obj[0].toString());
			// serviceType and create_time are parsed without null checks, while the text columns
			// fall back to "".
			intserv.setServiceType(Integer.parseInt(obj[1].toString()));
			intserv.setContent(obj[2] != null ? obj[2].toString() : "");
			intserv.setRequirements(obj[3] != null ? obj[3].toString() : "");
			intserv.setLimitTime(obj[4] != null ? Timestamp.valueOf(obj[4].toString()) : null);
			intserv.setRemark(obj[5] != null ? obj[5].toString() : "");
			intserv.setCreate_time(Timestamp.valueOf(obj[6].toString()));
			// Annexes come from a second query and are set only when at least one exists; the
			// HashSet does not keep the upload-time order that findAnnexesByIntservId returns.
			List<UMSystemAnnexe> annexes = findAnnexesByIntservId(intserv.getId());
			if(annexes != null && annexes.size() > 0){
				Set<UMSystemAnnexe> annexesSet = new HashSet<UMSystemAnnexe>(annexes);
				intserv.setAnnexes(annexesSet);
			}
		}
		return intserv;
	}
	
	/**
	 * @param id 便民服务事件id
	 * @return 综合了事件、最新的流程和环节的事件流程实体
	 * @description 根据便民服务事件Id获取所有信息
	 */
	@Override
	public IntservAcceptFlow getAllIntservFormInfoById(String id,String flowId) {
		// Both ids are required because the view row is selected by event id and flow id together.
		// As in getIntservFormById, no match returns an empty flow rather than null.
		if(StringUtils.isInvalid(id) || StringUtils.isInvalid(flowId)) return null;
		IntservAcceptFlow flow = new IntservAcceptFlow();
		IntservForm intserv = new IntservForm();
		StringBuffer columns = new StringBuffer();
		// The 21 columns map to obj[0] through obj[20]: 0–9 describe the event and its creator,
		// 10–12 and 19 describe the current step, 13–18 describe the flow record, and 20 holds the
		// exchange id that process uses when archiving.
		columns.append(" intservID,serviceType,content,requirements,to_char(limitTime,'YYYY-MM-DD HH24:MI:SS'),treatmentAdvice,");
		columns.append(" remark,create_man_id,user_name,to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" TACHEID,wt_code,def_name,FLOWID,to_char(tache_start_time,'YYYY-MM-DD HH24:MI:SS'),PARENTFLOW_ID,");
		columns.append(" FLOW_RECIEVE_USER_ID,FLOW_RECIEVE_ROLE_ID,FLOW_RECEIVE_DEPARTMENT_ID,wt_type,exchangeid");
		String from = " V_INTSERVFORM_PROCESS";
		String where = " WHERE intservID = ? AND FLOWID = ?";
		Object[] obj = (Object[])findBySQLUnique(columns.toString(), from, where, new Object[]{id,flowId});
		if(obj != null){
			intserv.setId(obj[0].toString());
			intserv.setServiceType(Integer.parseInt(obj[1].toString()));
			intserv.setContent(obj[2] != null ? obj[2].toString() : "");
			intserv.setRequirements(obj[3] != null ? obj[3].toString() : "");
			intserv.setLimitTime(obj[4] != null ? Timestamp.valueOf(obj[4].toString()) : null);
			intserv.setTreatmentAdvice(obj[5] != null ? obj[5].toString() : "");
			intserv.setRemark(obj[6] != null ? obj[6].toString() : "");
			if(obj[7] != null){
				PmiUser user = new PmiUser();
				user.setId(obj[7].toString());
				user.setUser_name(obj[8].toString());
				intserv.setCreate_man(user);
			}
			intserv.setCreate_time(obj[9] != null ? Timestamp.valueOf(obj[9].toString()) : null);
			List<UMSystemAnnexe> annexes = findAnnexesByIntservId(intserv.getId());
			if(annexes != null && annexes.size() > 0){
				Set<UMSystemAnnexe> annexesSet = new HashSet<UMSystemAnnexe>(annexes);
				intserv.setAnnexes(annexesSet);
			}
			// exchangeid stays null when absent; process only calls updateWebsiteDataStatus when
			// this value passes StringUtils.isInvalid.
			intserv.setExchangeid(obj[20] != null ? obj[20].toString() : null);
			flow.setIntserv(intserv);
			// The step is built only when TACHEID is present, and its code and name are then read
			// without null checks; wt_type is left unset when its column is null.
			if(obj[10] != null){
				WorkTache tache = new WorkTache();
				tache.setId(obj[10].toString());
				tache.setWt_code(obj[11].toString());
				tache.setDef_name(obj[12].toString());
				if(obj[19] != null) tache.setWt_type(Integer.parseInt(obj[19].toString()));
				flow.setCworkFlow(tache);
			}
			flow.setId(obj[13].toString());
			flow.setTache_start_time(Timestamp.valueOf(obj[14].toString()));
			if(obj[15] != null){
				flow.setParentFlow(new IntservAcceptFlow());
				flow.getParentFlow().setId(obj[15].toString());
			}
			if(obj[16] != null){
				flow.setRecieve_user(new PmiUser());
				flow.getRecieve_user().setId(obj[16].toString());
			}
			// Role and department receivers are filled only when there is no current step or its
			// type is not 1. For example, a type-1 step whose row has user, role and department
			// ids yields a flow carrying only recieve_user.
			if((flow.getCworkFlow() == null || flow.getCworkFlow().getWt_type() != 1) && obj[17] != null){
				flow.setRecieve_role(new PmiRole());
				flow.getRecieve_role().setId(obj[17].toString());
			}
			if((flow.getCworkFlow() == null || flow.getCworkFlow().getWt_type() != 1) && obj[18] != null){
				flow.setReceive_department(new PmiDepartment());
				flow.getReceive_department().setId(obj[18].toString());
			}
		}
		return flow;
	}
	
	/**
	 * @param intservIds 待删除的便民服务事件id集合
	 * @description 删除便民服务事件（不保留到数据库中）
	 */
	@Override
	public boolean delIntservForm(String[] intservIds) {
		// Null or empty id arrays return false before any database access.
		if(intservIds == null || intservIds.length < 1) return false;
		Session session = getSession();
		// Works directly on the JDBC connection behind the Hibernate session with autocommit off,
		// so all the deletes in the batch commit together or are rolled back together.
		Connection con = session.connection();  
	    PreparedStatement cstmt = null;
		try {
			con.setAutoCommit(false);
			String sql = "delete from evt_t_intserv_form where id = ?";
			cstmt = con.prepareStatement(sql);
			for(String id : intservIds){
				// Ids are trimmed before binding, so " abc " deletes the row with id "abc".
				cstmt.setString(1,id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			con.commit();
			return true;
		} catch (Exception ex){	
			try {
				con.rollback();
				return false;
			} catch (SQLException e) {
				return false;
			}
		}finally{
			// The statement and connection are closed on every path; errors while closing are
			// swallowed so they do not replace the value already being returned.
			try {
				if(cstmt != null) cstmt.close();
				if(con != null) con.close();
			} catch (SQLException e) {}
		}
	}

	/**
	 * @param queryInfo 高级信息查询维护的查询条件信息实体
	 * @param curUser 当前登录用户的用户实体
	 * @param page 查询的页号
	 * @param pageSize 每页显示数目
	 * @return 便民服务事件的分页对象
	 * @description 根据查询条件分页查询便民服务事件信息
	 */
	@Override
	public PageVO<IntservAcceptFlow> findByPage(IntservQueryInfo queryInfo,
			PmiUser curUser, int page, int pageSize) {
		// A null user returns null instead of an empty page, because formatPrivilegeWhere needs
		// the user.
		if(curUser == null) return null;
		StringBuffer columns = new StringBuffer();
		columns.append(" intservID,serviceType,content,requirements,to_char(limitTime,'YYYY-MM-DD HH24:MI:SS'),to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" create_man_id,user_name,TACHEID,wt_code,def_name,FLOWID,to_char(tache_start_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" TACHE_LIMIT_TIME");
		String from = " V_INTSERVFORM_LIST";
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");
		// The "WHERE 1 = 1" start lets both helpers append every condition with a leading AND.
		// formatQuery must run before formatPrivilegeWhere because each helper appends
		// placeholders and parameters in step, so the two stay aligned only in this order.
		formatQuery(queryInfo,where,parameList);
		formatPrivilegeWhere(curUser,where,parameList);
		// The page settings are put on vo before the query because the paging helper receives vo
		// along with them.
		PageVO<IntservAcceptFlow> vo = new PageVO<IntservAcceptFlow>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// Rows are ordered with the most recently started step first.
		List<Object[]> list = findBySQLPage(columns.toString(), from, where.toString(), " ORDER BY tache_start_time DESC", parameList.toArray(), vo);
		// When nothing matches, vo is returned with its page settings but setList is never called.
		if(list != null && list.size() > 0){
			IntservForm intserv = null;
			IntservAcceptFlow flow = null;
			List<IntservAcceptFlow> intservList = new ArrayList<IntservAcceptFlow>();
			for(Object[] objs : list){
				intserv = new IntservForm();
				flow = new IntservAcceptFlow();
				intserv.setId(objs[0].toString());
				intserv.setServiceType(Integer.parseInt(objs[1].toString()));
				// List rows strip HTML from content through Html2Text, while the single-event
				// loaders keep the raw content.
				intserv.setContent(objs[2] != null ? StringUtils.Html2Text(objs[2].toString()) : "");
				intserv.setRequirements(objs[3] != null ? objs[3].toString() : "");
				intserv.setLimitTime(objs[4] != null ? Timestamp.valueOf(objs[4].toString()) : null);
				intserv.setCreate_time(Timestamp.valueOf(objs[5].toString()));
				if(objs[6] != null){
					PmiUser user = new PmiUser();
					user.setId(objs[6].toString());
					user.setUser_name(objs[7].toString());
					intserv.setCreate_man(user);
				}
				flow.setIntserv(intserv);
				if(objs[8] != null){
					WorkTache tache = new WorkTache();
					tache.setId(objs[8].toString());
					tache.setWt_code(objs[9].toString());
					tache.setDef_name(objs[10].toString());					
					flow.setCworkFlow(tache);
				}
				flow.setId(objs[11].toString());
				flow.setTache_start_time(Timestamp.valueOf(objs[12].toString()));
				// TACHE_LIMIT_TIME is parsed without a null check, so every row of the view needs
				// a value there.
				flow.setTache_limit_time(Integer.parseInt(objs[13].toString()));
				intservList.add(flow);
			}
			vo.setList(intservList);
			return vo;
		}
		return vo;
	}
	
	/**
	 * @param acceptflow 便民服务事件流程信息实体
	 * @return 流程是否流转成功
	 * @description	环节流转处理
	 */
	@Override
	public String process(IntservAcceptFlow acceptflow, PmiUser curUser){
		// Problems are reported as user-facing message strings rather than exceptions; "success"
		// is returned only after every write has been issued.
		if(acceptflow == null || curUser == null) return "案件办理所需信息不足，请刷新待办列表后重试！";
		// acceptflow must carry the event, the current flow id, the current step and the chosen
		// next step, because all four are dereferenced before any write.
		String intservId = acceptflow.getIntserv().getId();
		String updateFlowId = acceptflow.getId();
		String curTacheId = acceptflow.getCworkFlow().getId();
		String nextTacheId = acceptflow.getNextflow().getId();
		//1.先检查该事件是否可被办理（是否被他人锁定）
		if(!canProcess(intservId, curUser)) return "当前案件锁定人与您不一致，请刷新待办列表后重试！";
		//2.获取事件交办时间，做为更新上一流程记录流程结束时间的判断值
		long currTime = System.currentTimeMillis();
		//3.保存流程信息
		Object[] nextTacheInfo = (Object[])findBySQLUnique("wt_code,wt_type,limit_time", "wf_t_work_tache", " where id = ?", new Object[]{nextTacheId});
		// nextTacheInfo holds wt_code, wt_type and limit_time of the chosen next step. Type 2 is
		// the archiving step, which gives the event status 3 and closes the new flow record at
		// once.
		int nextTacheType = Integer.parseInt(nextTacheInfo[1].toString());//下环节的环节类型
		// A next step whose code is "untreadstate" in any letter case marks a return. The real
		// target becomes the step of the latest non-returned record that handed over into the
		// current step, and that record's receivers are copied onto acceptflow. For example, if
		// step A handed to B and B's handler picks untreadstate, the event goes back to A with A's
		// recorded receivers. nextTacheType and the limit time still come from the untreadstate
		// step's own row.
		boolean isUntreadStateTache = nextTacheInfo[0].toString().toLowerCase().equals("untreadstate");//是否退回状态  退回状态单独处理
		if(isUntreadStateTache){
			IntservAcceptFlow lastFlow = getPreviousFlowByTache(intservId, curTacheId, true);
			nextTacheId = lastFlow.getCworkFlow().getId();
			acceptflow.setReceive_department(lastFlow.getReceive_department());
			acceptflow.setRecieve_role(lastFlow.getRecieve_role());
			acceptflow.setRecieve_user(lastFlow.getRecieve_user());
		}
		// The status fragment is spliced into the update below: ",status = 3" for a type-2 next
		// step, ",status = 2" otherwise.
		String evtDbstatus = "";//事件状态更新语句片段
		if(nextTacheType == 2) evtDbstatus = ",status = 3";
		else evtDbstatus = ",status = 2";
		//先解锁
		String sqlone = new StringBuilder("update evt_t_intserv_form set clockman_id = null,locked_time = null")
							.append(",cworktache_id = ?,receive_time = ?").append(evtDbstatus).append(" where id = ?").toString();
		// Clears the lock and moves the event's current step and receive_time in one update.
		// receive_time is one second after currTime, which is the end time written to the closed
		// record. For example, closing at 10:00:00.000 starts the new step at 10:00:01.000, so the
		// new step starts strictly after the old one ends.
		getSession().createSQLQuery(sqlone)
			.setParameter(0, nextTacheId)
			.setParameter(1, new Timestamp(currTime+1000))//比上一流程记录的结束时间晚1s
			.setParameter(2, intservId)
			.executeUpdate();
		//4.更新流程记录
		String sqltwo = "update evt_t_intserv_accept_flow set nextflow_id = ?,tache_end_time = ?,handlidea = ?,send_man_id=?,untreadstate=? where id = ?";
		// Closes the current flow record with the next step, the end time, the handling opinion
		// and the sender. untreadstate 1 marks a return, so a later return made from the
		// returned-to step skips this record in getPreviousFlowByTache and finds the step that
		// originally led there.
		getSession().createSQLQuery(sqltwo)
					.setParameter(0, nextTacheId)
					.setParameter(1, new Timestamp(currTime))
					.setParameter(2, acceptflow.getHandlidea())
					.setParameter(3, curUser != null ? curUser.getId() : null)
					.setParameter(4, isUntreadStateTache ? 1 : 0)
					.setParameter(5, updateFlowId)
					.executeUpdate();
		//5.保存办理过程中的附件
		Set<UMSystemAnnexe> annexeSet = acceptflow.getAnnexes();
		// Each annexe is linked to the record being closed (updateFlowId), not to the new one,
		// with one insert per annexe; getIntservFlowInfo and getFlowAnnexe read them back by that
		// flow id.
		if(annexeSet != null && annexeSet.size() > 0){
			Iterator<UMSystemAnnexe> annexeIter = annexeSet.iterator();
			UMSystemAnnexe annexe = null;
			while(annexeIter.hasNext()){
				annexe = annexeIter.next();
				String sqlthree = "insert into evt_t_intserv_flow_annexe(ACCEPTFLOW_ID,ANNEXE_ID) values (?,?)";
				getSession().createSQLQuery(sqlthree).setParameter(0, updateFlowId)
											.setParameter(1, annexe.getId())
											.executeUpdate();
			}
		}
		//6.保存流转记录
		boolean isSingleReceiver = true;//是否单一办理人（若是按照部门组织分发，则不设置这3项）
		// A comma-separated department id creates one new record per department. Each of these
		// records has the closed record as parent and only a department receiver. For example,
		// "d1,d2" produces two records, while "d1" falls through to the single-receiver branch.
		// The archiving end time and the exchange-status update below happen only in the
		// single-receiver branch.
		if(acceptflow.getReceive_department() != null && !acceptflow.getReceive_department().getId().trim().equals("")){
			String[] deptIdArr = acceptflow.getReceive_department().getId().split(",");
			if(deptIdArr.length > 1){
				//部门组织分发
				for(String deptId : deptIdArr){
					IntservAcceptFlow newFlow = new IntservAcceptFlow();
					newFlow.setParentFlow(new IntservAcceptFlow());
					newFlow.getParentFlow().setId(updateFlowId);
					newFlow.setIntserv(acceptflow.getIntserv());
					WorkTache tache = new WorkTache();
					tache.setId(nextTacheId);
					newFlow.setCworkFlow(tache);
					tache = new WorkTache();
					tache.setId(curTacheId);
					newFlow.setLasteflow(tache);
					newFlow.setTache_start_time(new Timestamp(currTime+1000));
					// Every new record takes its limit from the next-step row read at the start,
					// parsed without a null check.
					newFlow.setTache_limit_time(Integer.parseInt(nextTacheInfo[2].toString()));
					//设置办理人
					newFlow.setReceive_department(new PmiDepartment());
					newFlow.getReceive_department().setId(deptId);
					//保存
					save(newFlow);
					isSingleReceiver = false;
				}
			}
		}
		// In the single-receiver record, the parent is set only when the incoming flow has a
		// parent, and it then points at the closed record rather than at that incoming parent.
		if(isSingleReceiver){
			IntservAcceptFlow newFlow = new IntservAcceptFlow();
			newFlow.setIntserv(acceptflow.getIntserv());
			if(acceptflow.getParentFlow() != null){
				newFlow.setParentFlow(new IntservAcceptFlow());
				newFlow.getParentFlow().setId(updateFlowId);
			}
			WorkTache tache = new WorkTache();
			tache.setId(nextTacheId);
			newFlow.setCworkFlow(tache);
			tache = new WorkTache();
			tache.setId(curTacheId);
			newFlow.setLasteflow(tache);
			newFlow.setTache_start_time(new Timestamp(currTime+1000));
			newFlow.setTache_limit_time(Integer.parseInt(nextTacheInfo[2].toString()));
			//设置办理人
			if(acceptflow.getReceive_department() != null && !acceptflow.getReceive_department().getId().trim().equals("")){
				newFlow.setReceive_department(acceptflow.getReceive_department());
			}
			if(acceptflow.getRecieve_role() != null && !acceptflow.getRecieve_role().getId().trim().equals("")){
				newFlow.setRecieve_role(acceptflow.getRecieve_role());
			}
			if(acceptflow.getRecieve_user() != null && !acceptflow.getRecieve_user().getId().trim().equals("")){
				newFlow.setRecieve_user(acceptflow.getRecieve_user());
			}
			// For a type-2 next step, the new record ends two seconds after currTime, one second
			// after its own start. An event that has an exchange id also has its website
			// data-exchange record set to status 6.
			if(nextTacheType == 2) {
				newFlow.setTache_end_time(new Timestamp(currTime+2000));//多1s，防止和接收时间一样
				//归档 更新数据交换表中的业务数据状态为已处理完成
				if(!StringUtils.isInvalid(acceptflow.getIntserv().getExchangeid())){
					processWebsiteDataService.updateWebsiteDataStatus(acceptflow.getIntserv().getExchangeid(), 6);
				}
			}
			save(newFlow);
		}
		return "success";
	}
	
	/**
	 * @param intservId 便民服务事件id
	 * @param curUser 当前登录用户
	 * @return 该服务限是否可被办理
	 * @description 根据事件ID和用户信息判断该便民服务事件是否可被办理
	 */
	private boolean canProcess(String intservId,PmiUser curUser) {
		// Allows processing when the event's lock holder is curUser or the event is unlocked. An
		// unknown event id returns no row and so false; for example, an event locked by user u1
		// gives false for user u2.
		if(StringUtils.isInvalid(intservId) || curUser == null) return false;
		String where = new StringBuilder(" where id = ?")
							.append(" AND (clockman_id = ? OR clockman_id IS NULL)").toString();
		List<Object> list = findBySQLAll(" id", " evt_t_intserv_form", where, "", new Object[]{intservId,curUser.getId()});
		if(list != null && list.size() > 0) return true;
		else return false;
	}

	/**
	 * @param queryInfo 高级信息查询维护的查询条件信息实体
	 * @param where 查询SQL的where条件
	 * @param parameList SQL参数集合
	 * @description 根据查询条件格式化SQL的where条件和参数集合
	 */
	private void formatQuery(IntservQueryInfo queryInfo,StringBuffer where,List<Object> parameList){
		// Each filter is appended only when set. serviceType and status must be above 0, strings
		// must pass StringUtils.isInvalid, and dates must be non-null. Every "?" added gets
		// exactly one parameter in the same order, and the filtered column names must exist in
		// each view that uses this method.
		if(queryInfo == null) return;
		if(queryInfo.getServiceType() > 0){
			where.append(" AND serviceType = ?");
			parameList.add(queryInfo.getServiceType());
		}
		if(!StringUtils.isInvalid(queryInfo.getContent())){
			where.append(" AND content like ?");
			// The content filter is a contains match, so "water" becomes "%water%"; any % or _ in
			// the input also act as LIKE wildcards.
			parameList.add(new StringBuilder("%").append(queryInfo.getContent()).append("%").toString());
		}
		if(queryInfo.getRec_start() != null){
			where.append(" AND receive_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			// Date bounds are inclusive, and they are sent as formatted strings that to_date
			// converts back in SQL.
			parameList.add(TimeUtil.formatDateTime(queryInfo.getRec_start()));
		}
		if(queryInfo.getRec_end() != null){
			where.append(" AND receive_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getRec_end()));
		}
		if(queryInfo.getReg_start() != null){
			where.append(" AND create_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReg_start()));
		}
		if(queryInfo.getReg_end() != null){
			where.append(" AND create_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReg_end()));
		}
		if(!StringUtils.isInvalid(queryInfo.getCreateman())){
			where.append(" AND user_name = ?");
			parameList.add(queryInfo.getCreateman());
		}
		if(!StringUtils.isInvalid(queryInfo.getCurTacheCode())){
			where.append(" AND wt_code = ?");
			parameList.add(queryInfo.getCurTacheCode());
		}
		if(queryInfo.getStatus() > 0){
			where.append(" AND status = ?");
			parameList.add(queryInfo.getStatus());
		}
	}
	
	/**
	 * @param curUser 当前登录的用户信息
	 * @param where 查询SQL的where条件
	 * @param parameList SQL参数集合
	 * @description 根据用户的信息格式化信息查询的授权条件，解决数据权限问题
	 */
	private void formatPrivilegeWhere(PmiUser curUser, StringBuffer where,List<Object> parameList){
		//如果是系统管理员则不需要添加额外的权限查询条件
		if(!curUser.getIs_admin()){
			where.append(" AND (");
			where.append(" FLOW_RECIEVE_USER_ID = ?");
			// For non-admins, the condition becomes ( user = ? OR role IN (...) OR department IN
			// (...) ), with one placeholder per id. For example, roles r1 and r2 with only own
			// department d1 give the parameters [userId, r1, r2, d1]. Department ids come from
			// department_list plus the user's own department, so an id in both appears twice.
			parameList.add(curUser.getId());
			StringBuffer roleIds = new StringBuffer();
			if(curUser.getRole_list() != null && curUser.getRole_list().size() > 0){
				for(PmiRole role : curUser.getRole_list()){
					roleIds.append("?,");
					parameList.add(role.getId());
				}
				// The trailing comma is removed only when at least one placeholder was added; an
				// empty role list leaves roleIds empty, and its OR clause is then skipped.
				roleIds.deleteCharAt(roleIds.length()-1);
			}			
			StringBuffer deptIds = new StringBuffer();
			if(curUser.getDepartment_list() != null && curUser.getDepartment_list().size() > 0){
				for(PmiDepartment dept : curUser.getDepartment_list()){
					deptIds.append("?,");
					parameList.add(dept.getId());
				}
			}
			if(curUser.getDepartment() != null){
				deptIds.append("?,");
				parameList.add(curUser.getDepartment().getId());
			}
			// The comma is trimmed only after both department sources have been added, since
			// either one alone may supply the placeholders.
			if(deptIds.length() > 0) {
				deptIds.deleteCharAt(deptIds.length()-1);
			}
			if(roleIds.length() > 0){
				where.append(" OR FLOW_RECIEVE_ROLE_ID IN (").append(roleIds).append(")");
			}
			if(deptIds.length() > 0){
				where.append(" OR FLOW_RECEIVE_DEPARTMENT_ID IN (").append(deptIds).append(")");
			}
			where.append(" )");
		}
	}
	/**
	 * @return 便民服务信息维护模块中默认配置的工作流中的环节
	 * @description 获取高级查询时所需的环节下拉列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTache> getTachesForQuery() {
		// Lists the distinct steps that flow records have actually been in. The results are
		// limited to steps of the "intserv" workflow with the given wt_type and db_status values,
		// ordered by order_num, for use in the query drop-down.
		String columns = "tache.id,tache.markid,tache.def_name,tache.wt_code";
		StringBuffer from = new StringBuffer();
		from.append("(");
		from.append("\tSELECT DISTINCT cworkFlow_id FROM evt_t_intserv_accept_flow accept_flow");
		from.append(")accept_flow");
		from.append(" LEFT JOIN wf_t_work_tache tache ON tache.id = accept_flow.cworkFlow_id");
		from.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		from.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		String where = " WHERE flow.markid = ? AND (wt_type = ? OR wt_type = ?) AND wt_type != ? AND tache.db_status = ?";
		String order = " ORDER BY tache.order_num ";
		// The parameters follow the placeholder order in where: the markid, the two allowed
		// wt_type values, the excluded wt_type, then db_status.
		List<Object> parameList = new ArrayList<Object>();
		parameList.add("intserv");
		parameList.add(Integer.valueOf(1));
		parameList.add(Integer.valueOf(5));
		parameList.add(Integer.valueOf(2));
		parameList.add(Integer.valueOf(10));
		List<WorkTache> taches = new ArrayList<WorkTache>();
		List<Object[]> objs = findBySQLAll(columns, from.toString(), where, order, parameList.toArray());
		if(objs != null && objs.size() > 0){
			WorkTache tache = null;
			for(Object[] obj : objs){
				tache = new WorkTache();
				tache.setId(obj[0].toString());
				tache.setMarkid(obj[1].toString());
				tache.setDef_name(obj[2].toString());
				tache.setWt_code(obj[3].toString());
				// Rows sharing a wt_code are kept once, and the first one in order_num order wins;
				// each row is checked by a linear scan of the kept list.
				if(taches.size() < 1) {
					taches.add(tache);
					continue;
				}
				boolean isRepeat = false;//去重（生成的环节去重）
				for(WorkTache tmpTache : taches){
					if(tmpTache.getWt_code().equals(tache.getWt_code())){
						isRepeat = true;
						break;
					}
				}
				if(!isRepeat) taches.add(tache);
			}
			return taches;
		}
		return taches;
	}
	
	/**============================  锁定处理 ===============================**/
	/** 
	 * @param intservId 便民服务事件Id
	 * @param curUser 当前登录用户
	 * @description 锁定该便民服务事件
	 */
	@Override
	public void lockIntserv(String intservId, PmiUser curUser) {
		// Overwrites the lock with curUser and the current time without checking the current
		// holder; canProcess and autoUnlockIntserv read these same columns.
		String sql = "update evt_t_intserv_form set clockman_id = ?,locked_time = ? where id = ?";
		getSession().createSQLQuery(sql)
				.setParameter(0, curUser.getId())
				.setParameter(1, TimeUtil.now())
				.setParameter(2, intservId)
				.executeUpdate();
	}

	/**
	 * @param queryInfo 高级信息查询维护的查询条件信息实体
	 * @param curUser 当前登录用户的用户实体
	 * @param page 查询的页号
	 * @param pageSize 每页显示数目
	 * @return 便民服务事件的分页对象
	 * @description 根据查询条件分页查询便民服务事件信息
	 */
	@Override
	public PageVO<IntservForm> findByPageForQuery(IntservQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		// Has the same shape as findByPage, but runs over V_INTSERVFORM_QUERY_LIST with newest
		// events first by create_time and no privilege filter, so curUser is only checked for
		// null. Items are IntservForm objects rather than flows.
		if(curUser == null) return null;
		StringBuffer columns = new StringBuffer();
		columns.append(" intservID,serviceType,content,requirements,to_char(limitTime,'YYYY-MM-DD HH24:MI:SS'),to_char(create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" create_man_id,user_name,TACHEID,wt_code,def_name,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS')");
		String from = " V_INTSERVFORM_QUERY_LIST";
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");
		formatQuery(queryInfo,where,parameList);
		PageVO<IntservForm> vo = new PageVO<IntservForm>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List<Object[]> list = findBySQLPage(columns.toString(), from, where.toString(), " ORDER BY create_time DESC", parameList.toArray(), vo);
		if(list != null && list.size() > 0){
			IntservForm intserv = null;
			List<IntservForm> intservList = new ArrayList<IntservForm>();
			for(Object[] objs : list){
				intserv = new IntservForm();
				intserv.setId(objs[0].toString());
				intserv.setServiceType(Integer.parseInt(objs[1].toString()));
				intserv.setContent(objs[2] != null ? StringUtils.Html2Text(objs[2].toString()) : "");
				intserv.setRequirements(objs[3] != null ? objs[3].toString() : "");
				intserv.setLimitTime(objs[4] != null ? Timestamp.valueOf(objs[4].toString()) : null);
				intserv.setCreate_time(Timestamp.valueOf(objs[5].toString()));
				if(objs[6] != null){
					PmiUser user = new PmiUser();
					user.setId(objs[6].toString());
					user.setUser_name(objs[7].toString());
					intserv.setCreate_man(user);
				}
				// The current step and receive_time are set only when TACHEID is present, and
				// receive_time is then parsed without a null check.
				if(objs[8] != null){
					WorkTache tache = new WorkTache();
					tache.setId(objs[8].toString());
					tache.setWt_code(objs[9].toString());
					tache.setDef_name(objs[10].toString());					
					intserv.setCworktache(tache);
					intserv.setReceive_time(Timestamp.valueOf(objs[11].toString()));
				}
				intservList.add(intserv);
			}
			vo.setList(intservList);
			return vo;
		}
		return vo;
	}

	/**
	 * @param intservId 便民服务事件id
	 * @return 便民服务事件附件信息
	 * @description 获取便民服务事件附件信息
	 */
	@Override
	public List<UMSystemAnnexe> findAnnexesByIntservId(String intservId) {
		// Returns null, not an empty list, both for an invalid id and when the event has no
		// annexes; callers in this class check for null before use.
		if(StringUtils.isInvalid(intservId))  return null;
		String columns = " annexe.id,annexe.filename,to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS'),annexe.realFilePath";
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_intserv_annexe intserv_annexe");
		from.append(" LEFT JOIN com_t_um_annexe annexe ON intserv_annexe.annexe_id = annexe.id");
		String where = " WHERE intserv_annexe.intserv_id = ?";
		String order = " ORDER BY annexe.uploadtime";
		// Annexes come back in upload-time order through the link table evt_t_intserv_annexe.
		List<Object[]> objs = findBySQLAll(columns, from.toString(), where, order, new Object[]{intservId});
		if(objs != null && objs.size() > 0){
			List<UMSystemAnnexe> annexes = new ArrayList<UMSystemAnnexe>();
			UMSystemAnnexe annexe = null;
			for(Object[] obj : objs){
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
	
	/**============================  事件流程查看 ===============================**/
	/**
	 * @param intservId 便民服务事件id
	 * @return 便民服务流程信息
	 * @description 根据事件Id获取每个环节的处理信息
	 */
	@Override
	public List<IntservAcceptFlow> getIntservFlowInfo(String intservId) {
		// Builds one flow per row of V_INTSERV_WORKFLOW in the order the view returns them. Each
		// flow gets its own IntservForm carrying only the id and the reporter's name. Returns null
		// when no rows match.
		if(StringUtils.isInvalid(intservId))  return null;
		String columns = " intservId,flowid,tacheid,wt_code,def_name,tache_start_time,tache_end_time,tache_limit_time,handlidea,reportUser,senduser,user_deptname";
		String from = " V_INTSERV_WORKFLOW";
		String where = " WHERE intservId = ?";
		List<Object[]> annexeList = null;
		List<Object[]> objs = findBySQLAll(columns, from, where, "", new Object[]{intservId});
		if(objs != null && objs.size() > 0){
			IntservForm intserv = null;
			IntservAcceptFlow flow = null;
			WorkTache tache = null;
			PmiUser reportUser = null;
			PmiUser sendUser = null;
			PmiDepartment dept = null;
			List<IntservAcceptFlow> flowList = new ArrayList<IntservAcceptFlow>();
			for(Object[] obj : objs){
				intserv = new IntservForm();
				flow = new IntservAcceptFlow();
				tache = new WorkTache();
				reportUser = new PmiUser();
				sendUser = new PmiUser();
				dept = new PmiDepartment();
				intserv.setId(obj[0].toString());
				flow.setIntserv(intserv);
				flow.setId(obj[1].toString());
				tache.setId(obj[2].toString());
				tache.setWt_code(obj[3] != null ? obj[3].toString() : null);
				tache.setDef_name(obj[4] != null ? obj[4].toString() : null);
				flow.setCworkFlow(tache);
				flow.setTache_start_time(Timestamp.valueOf(obj[5].toString()));
				flow.setTache_end_time(obj[6] != null ? Timestamp.valueOf(obj[6].toString()) : null);
				flow.setTache_limit_time(Integer.parseInt(obj[7].toString()));
				// The limit in minutes is also kept as a display string built by
				// EventTimeUtil.minuteToDayHourMin.
				flow.setLimitTimeStr(EventTimeUtil.minuteToDayHourMin(flow.getTache_limit_time()));
				flow.setHandlidea(obj[8] != null ? obj[8].toString() : null);
				reportUser.setUser_name(obj[9].toString());
				intserv.setCreate_man(reportUser);
				// The sender and its department name are set only when a sender name is present;
				// the department name is then read without a null check.
				if(obj[10] != null){
					sendUser.setUser_name(obj[10].toString());
					dept.setDepartment_name(obj[11].toString());
					sendUser.setDepartment(dept);
					flow.setSend_man(sendUser);
				}
				//查询附件集合
				annexeList = findBySQLAll(" COUNT(annexe_id) annexecount,acceptflow_id", " evt_t_intserv_flow_annexe", " WHERE acceptflow_id = ? group by acceptflow_id", "", new Object[]{flow.getId()});
				int annexeCount = (annexeList != null && annexeList.size() > 0) ? Integer.parseInt(annexeList.get(0)[0].toString()) : 0;
				Set<UMSystemAnnexe> annexes = new HashSet<UMSystemAnnexe>();
				for(int i=0;i<annexeCount;i++){
					UMSystemAnnexe annexe = new UMSystemAnnexe();
					annexe.setId(String.valueOf(i));
					annexes.add(annexe);
				}
				flow.setAnnexes(annexes);
				//加入集合
				flowList.add(flow);
			}			
			return flowList;
		}
		return null;
	}

	/**
	 * 自动解锁便民服务事件锁定信息
	 */
	@Override
	public void autoUnlockIntserv() {
		// The property is read on every call, and one statement clears every lock older than the
		// interval, whoever holds it.
		String time_interval = SysConfigUtil.readPoperties("unlockevent.time.interval");
		// The interval in minutes is taken from sysdate as a fraction of a day (/1440). A lock held
		// 0.005 days is 7.2 minutes, so it is released when the interval is 5 or less. A missing
		// or invalid property falls back to 5 minutes.
		String sql = "update evt_t_intserv_form set clockman_id = null,locked_time = null where locked_time <= sysdate - ?/1440.0";
		getSession().createSQLQuery(sql).setParameter(0,StringUtils.isInvalid(time_interval) ? 5 :  Integer.parseInt(time_interval)).executeUpdate();
	}

	/**
	 * @param intservId 便民服务事件Id
	 * @param tacheId 环节Id
	 * @return 上一个环节的流程信息实体
	 * @description 根据当前办理环节和事件获取上一个环节的流程信息
	 */
	@Override
	public IntservAcceptFlow getPreviousFlowByTache(String intservId,
			String tacheId, boolean useForBack) {
		// Looks for records of the event that handed over into tacheId (nextflow_id = tacheId),
		// newest start first, and maps only the first. With useForBack, records that performed a
		// return (untreadstate 1, written by process) are skipped. Returns null for invalid ids or
		// when nothing matches.
		if(StringUtils.isInvalid(intservId) || StringUtils.isInvalid(tacheId)) return null;
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT acceptid,cworkFlow_id,ctname,ccode,lasteflow_id,ltname,lcode,nextflow_id,ntname,ncode,");
		sql.append(" send_man_id,tache_start_time,tache_end_time,receive_department_id,");
		sql.append(" recieve_user_id,recieve_role_id,handlidea,tache_limit_time,user_name");
		sql.append(" FROM V_INTSERV_PREVIOUS_FLOW");
		sql.append(" WHERE intserv_id = ?").append(" AND nextflow_id = ?");
		if(useForBack) sql.append(" AND untreadstate = 0");
		sql.append(" ORDER BY tache_start_time DESC");
		// Runs the query directly on the session instead of through the findBySQL helpers, and the
		// raw list is used as Object[] rows without checks.
		List<Object[]> objList = getSession().createSQLQuery(sql.toString())
				.setParameter(0, intservId)
				.setParameter(1, tacheId)
				.list();
		if(objList != null && objList.size() > 0){
			IntservAcceptFlow flow = new IntservAcceptFlow();
			Object[] obj = objList.get(0);
			flow.setId(obj[0].toString());
			IntservForm intserv = new IntservForm();
			intserv.setId(intservId);
			flow.setIntserv(intserv);
			// The current, last and next steps each read id, name and code without null checks, so
			// every matching record needs all three steps.
			WorkTache cTache = new WorkTache();
			cTache.setId(obj[1].toString());
			cTache.setDef_name(obj[2].toString());
			cTache.setWt_code(obj[3].toString());
			flow.setCworkFlow(cTache);
			WorkTache lasteTache = new WorkTache();
			lasteTache.setId(obj[4].toString());
			lasteTache.setDef_name(obj[5].toString());
			lasteTache.setWt_code(obj[6].toString());
			flow.setLasteflow(lasteTache);
			WorkTache nextTache = new WorkTache();
			nextTache.setId(obj[7].toString());
			nextTache.setDef_name(obj[8].toString());
			nextTache.setWt_code(obj[9].toString());
			flow.setNextflow(nextTache);
			// The sender's name comes from user_name in column 18 and is read only when
			// send_man_id is present.
			if(obj[10] != null){
				PmiUser sendman = new PmiUser();
				sendman.setId(obj[10].toString());
				sendman.setUser_name(obj[18].toString());
				flow.setSend_man(sendman);
			}
			flow.setTache_start_time(Timestamp.valueOf(obj[11].toString()));
			// tache_end_time is read without a null check, so matching records must have been closed.
			flow.setTache_end_time(Timestamp.valueOf(obj[12].toString()));
			if(obj[13] != null){
				PmiDepartment receive_department = new PmiDepartment();
				receive_department.setId(obj[13].toString());
				flow.setReceive_department(receive_department);
			}
			if(obj[14] != null){
				PmiUser user = new PmiUser();
				user.setId(obj[14].toString());
				flow.setRecieve_user(user);
			}
			if(obj[15] != null){
				PmiRole recieve_role = new PmiRole();
				recieve_role.setId(obj[15].toString());
				flow.setRecieve_role(recieve_role);
			}
			flow.setHandlidea(obj[16] != null ? obj[16].toString() : null);
			flow.setTache_limit_time(Integer.parseInt(obj[17].toString()));
					
			return flow;
		}
		return null;
	}
	
	/**============================  办理人员查询 ===============================**/
	/**
	 * @param userId 当前登录人的用户Id
	 * @param deptId 下级部门的部门Id
	 * @param isBmld 是否查询部门领导
	 * @return 部门人员信息
	 * @description 查询部门人员信息list，提供列表选择
	 */
	@Override
	public List<PmiUser> findDeptUserList(String userId, String deptId, boolean isBmld) {
		// Every filter is optional. userId limits results to that user's own department, deptId to
		// that department, and giving both requires both to match. isBmld adds is_bmld = 1, and
		// with neither id every user is returned. The list is empty rather than null when nothing
		// matches.
		String column = " puser.id userid,puser.USER_NAME,puser.LOGIN_NAME,pdept.id deptid,pdept.department_name,puser.nickname";
		String from = " pmi_t_user puser LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id";
		String orderby = " order by puser.ORDER_NUM";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		if(!StringUtils.isInvalid(userId)){
			where.append(" and pdept.id = (SELECT department_id FROM pmi_t_user WHERE id = ?) ");
			params.add(userId);
		}
		if(!StringUtils.isInvalid(deptId)){
			where.append(" and pdept.id = ? ");
			params.add(deptId);
		}
		if(isBmld){
			where.append(" and puser.is_bmld = ? ");
			params.add(Integer.valueOf(1));
		}
		List<Object[]> objects = findBySQLAll(column, from, where.toString(), orderby, params.toArray());
		List<PmiUser> list = new ArrayList<PmiUser>();
		PmiUser user = null;
		PmiDepartment dept = null;
		if(objects != null && objects.size() > 0){
			for(Object[] o : objects){
				user = new PmiUser();
				// The casts expect these columns to come back as strings.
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
	 * @param userId 当前登录人的用户Id
	 * @param deptId 下级部门的部门Id
	 * @param isDwld 是否查询单位领导
	 * @return 部门人员信息
	 * @description 查询单位人员信息list，提供列表选择
	 */
	@Override
	public List<PmiUser> findUnitUserList(String userId, String deptId, boolean isDwld) {
		// Returns null when both ids are invalid. deptId takes precedence over userId in choosing
		// the starting department.
		if(StringUtils.isInvalid(deptId) && StringUtils.isInvalid(userId)) return null;
		List<Object> params = new ArrayList<Object>();
		String column = " puser.id userid,user_name,puser.LOGIN_NAME,pdept.id deptid,pdept.department_name,puser.nickname";
		StringBuffer from = new StringBuffer();
		// Selects sibling departments: every department whose parent is the starting department's
		// parent, including the starting department itself. For example, if d1 and d2 are children
		// of p, starting from d1 lists users of both d1 and d2.
		from.append(" (SELECT ID,department_name FROM pmi_t_department WHERE parent_id = (");
		if(!StringUtils.isInvalid(deptId)){
			from.append("   SELECT parent_id from pmi_t_department where id = ?");
			params.add(deptId);
		}else{
			from.append("   SELECT parent_id from pmi_t_department where id = (SELECT department_id FROM pmi_t_user WHERE id = ?)");
			params.add(userId);
		}
		from.append("  )) pdept");
		from.append("  LEFT JOIN pmi_t_user puser ON pdept.id = puser.department_id");
		String orderby = " order by puser.ORDER_NUM";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1 AND puser.db_status = 10");
		// The is_dwld parameter is added after the subquery's parameter, matching the order of the
		// placeholders in the final SQL.
		if(isDwld){
			where.append(" and puser.is_dwld = ? ");
			params.add(Integer.valueOf(1));
		}
		List<Object[]> objects = findBySQLAll(column, from.toString(), where.toString(), orderby, params.toArray());
		List<PmiUser> list = new ArrayList<PmiUser>();
		PmiUser user = null;
		PmiDepartment dept = null;
		if(objects != null && objects.size() > 0){
			for(Object[] o : objects){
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
	
	/**============================  我已处理 ===============================**/
	/**
	 * @param queryInfo 高级信息查询维护的查询条件信息实体
	 * @param curUser 当前登录用户的用户实体
	 * @param page 查询的页号
	 * @param pageSize 每页显示数目
	 * @return 便民服务事件的分页对象
	 * @description 根据查询条件分页查询便民服务事件信息
	 */
	@Override
	public PageVO<IntservAcceptFlow> findDoneListByPage(
			IntservQueryInfo queryInfo, PmiUser curUser, int page,int pageSize) {
		// Lists flows that curUser sent, newest receive_time first. The ORDER BY sits inside a
		// subquery that serves as the FROM, so findBySQLPage gets empty where and order arguments.
		// " *" returns the seven inner columns in their inner order, which fixes indexes 0 to 6.
		if(curUser == null) return null;
		String columns = " *";
		StringBuffer from = new StringBuffer();
		from.append(" (");
		from.append(" SELECT intservID,serviceType,TACHEID,wt_code,def_name,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS'),FLOWID");
		from.append(" FROM V_INTSERVFORM_DONW_LIST");
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		where.append(" WHERE 1 = 1");
		where.append(" AND send_man_id = ?");
		// send_man_id is the first placeholder, so its parameter must be added before formatQuery
		// appends its own.
		parameList.add(curUser.getId());
		formatQuery(queryInfo,where,parameList);
		where.append(" ORDER BY receive_time DESC");
		where.append(" )");
		PageVO<IntservAcceptFlow> vo = new PageVO<IntservAcceptFlow>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// from.append(where) produces " ( SELECT ... FROM V_INTSERVFORM_DONW_LIST WHERE 1 = 1 AND
		// send_man_id = ? ... ORDER BY receive_time DESC )".
		List<Object[]> list = findBySQLPage(columns.toString(), from.append(where).toString(), "", "", parameList.toArray(), vo);
		if(list != null && list.size() > 0){
			IntservForm intserv = null;
			IntservAcceptFlow flow = null;
			List<IntservAcceptFlow> intservList = new ArrayList<IntservAcceptFlow>();
			for(Object[] objs : list){
				intserv = new IntservForm();
				flow = new IntservAcceptFlow();
				intserv.setId(objs[0].toString());
				// Only id, service type and receive time are filled in, because content and
				// creator are not selected.
				intserv.setServiceType(Integer.parseInt(objs[1].toString()));				
				intserv.setReceive_time(Timestamp.valueOf(objs[5].toString()));
				flow.setIntserv(intserv);
				if(objs[2] != null){
					WorkTache tache = new WorkTache();
					tache.setId(objs[2].toString());
					tache.setWt_code(objs[3].toString());
					tache.setDef_name(objs[4].toString());					
					flow.setCworkFlow(tache);
				}
				flow.setId(objs[6].toString());
				intservList.add(flow);
			}
			vo.setList(intservList);
			return vo;
		}
		return vo;
	}
	
	/**============================  附件下载 ===============================**/
	/**
	 * @param flowId 流程Id
	 * @return 附件实体集合
	 * @description 根据流程Id查询附件名称集合
	 */
	@Override
	public List<UMSystemAnnexe> getFlowAnnexe(String flowId) {
		// Returns the annexes that process linked to one flow record, or null when there are none.
		// filename and uploadtime are read without null checks, and no ORDER BY is given.
		if(StringUtils.isInvalid(flowId))  return null;
		List<Object[]> objs = findBySQLAll(" id,filename,uploadtime", " V_INTSERV_FLOW_ANNEXE", " where acceptflow_id = ?", "", new Object[]{flowId});
		if(objs != null && objs.size() > 0){
			List<UMSystemAnnexe> list = new ArrayList<UMSystemAnnexe>();
			for(Object[] obj : objs){
				UMSystemAnnexe annexe = new UMSystemAnnexe();
				annexe.setId(obj[0].toString());
				annexe.setFilename(obj[1].toString());
				annexe.setUploadtime(Timestamp.valueOf(obj[2].toString()));
				list.add(annexe);
			}
			return list;
		}
		return null;
	}
}
