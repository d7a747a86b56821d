/*
 * Moves a forbidden-area record (object type 3) through the "vd_dredge" approval flow. It keeps
 * the area's current step and status in vdr_t_dredge_area and a history of steps in
 * vdr_t_accept_flow. submitForbidArea places the area on the flow's initial step and writes the
 * first history record. auditProcess and leaderProcess each read the area's current step, find the
 * next step in evt_t_tache_dfs, move the area there with a new db_status, and append a record
 * through addacceptFlow. getProcessList and showDredgeAreaProInfo read that history back. Each
 * later action reads the end time of the record whose current step equals the area's step, so
 * records must exist in that order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IForbidAreaWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("ForbidAreaWorkFlowServiceImpl")
public class ForbidAreaWorkFlowServiceImpl 
	extends VendorCommonServiceImpl implements IForbidAreaWorkFlowService{
	/**
	 * Used only to look up the initial step of the flow.
	 */
	@Autowired(required = true)                                                                                               
	private IWorkFlowService workFlowService;
	/**
	 * Supplies the dredge code written on submit, derived from the area's street id.
	 */
	@Autowired(required = true)
	private IDredgeAreaCodeService daCodeService;
	
	/**
	 * Returns false and writes nothing when the flow has no valid initial step. Otherwise it
	 * updates the area row and then saves the first history record.
	 */
	@Override
	@Transactional
	public boolean submitForbidArea(DredgeArea forbidArea,  PmiUser curUser,
			String advice,PmiRole role) {
		boolean flag = false;
		// This mark id selects which workflow definition supplies the initial step.
		String WorkFlowMarkId = "vd_dredge"; //获取所用的流程id
		WorkTache initialTache = workFlowService.getInitialTacheByMarkid(WorkFlowMarkId); //得到初始环节
		if(initialTache==null || StringUtils.isInvalid(initialTache.getId())){
			return flag;
		}
		String id = forbidArea.getId();
		
    	//更新禁摆区域
    	String code = daCodeService.getFbCode(forbidArea.getStreet().getId());
    	// Puts the area on the initial step, stamps the applicant and apply time, resets db_status
    	// to 0, and stores the new code and the caller's polygon.
    	String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , apply_time = ? , applicator_id = ? " +" , db_status = ? , dredge_code = ? , polygon = ? WHERE ID = ?";
		Session session = this.getSession();
		// The raw JDBC update runs on the Hibernate session's own connection, not a separate one.
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try{
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, initialTache.getId()); //流程环节id
			pstmt.setTimestamp(2,TimeUtil.now());
			pstmt.setString(3, curUser.getId());
			pstmt.setFloat(4,0);
			pstmt.setString(5, code);
			pstmt.setString(6, forbidArea.getPolygon());
			pstmt.setString(7,id);
			pstmt.executeUpdate();
			flag = true;
		}catch(Exception e)	{
			e.printStackTrace();
			// A failed update returns before the history record is built, so no record exists for
			// a submit that did not update the area.
			return false;
		}finally{ 
			try	{ 
				if(pstmt!=null)pstmt.close(); 
				if(con!=null)con.close(); 
			}catch(SQLException e){} 
		}
    	
		// Start and end time are both the submit moment, and later steps read this end time back
		// as their start time.
		VdAcceptFlow acceptFlow = new VdAcceptFlow();
		acceptFlow.setObject_type(3); //过程类型 3:禁摆区域
		acceptFlow.setObject_id(id); //过程主体id
		acceptFlow.setReceive_time(new Timestamp(System.currentTimeMillis())); //接收时间到达时间
		acceptFlow.setCurrent_tache(initialTache); //当前环节id
		// The submit record has no earlier step, so its last step is also the initial step.
		acceptFlow.setLast_tache(initialTache); //上一环节id
		acceptFlow.setTache_start_time(new Timestamp(System.currentTimeMillis())); //开始时间
		acceptFlow.setTache_end_time(new Timestamp(System.currentTimeMillis())); //结束时间
		acceptFlow.setSend_man(curUser); //经办人id(就是当前提交用户，暂无审核情况)
		acceptFlow.setAdvice(advice); //审核意见
		acceptFlow.setRecieve_role(role); //接收角色id
		acceptFlow.setTache_limit_time(initialTache.getLimit_time());
		// The result is true only if both the update and the save succeed.
		flag &= this.save(acceptFlow); 
		
		return flag;

	}

	/**
	 * Returns false when id is invalid or the area has no current step; otherwise it returns true
	 * unless an update throws. is_agree is compared with "1", so it must be non-null once a
	 * current step is found. Approval with a next step sets db_status 0; any other case sets
	 * db_status 2.
	 */
	@Override
	@Transactional
	public boolean auditProcess(String id, String is_agree, String advice, PmiUser curUser,
			PmiRole role) {
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		if(!StringUtils.isInvalid(id))
		{
			//通过主体id查出当前流程
			ctache_id = (String)this.findBySQLUnique("cworktache_id", "vdr_t_dredge_area where id = ?", new String[]{id});
			if(!StringUtils.isInvalid(ctache_id))
			{
				//增加记录,找到该环节的时候，拿到相应当前环节结束的时间，然后存入进行跳转
				String time = (String)this.findBySQLUnique("to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')", "vdr_t_accept_flow where object_type = 3 and object_id = ? and current_tache_id = ?", new String[]{id,ctache_id});
				tache_end_time = TimeUtil.parseTime(time);
				//查出流程ctache_id的下一流程环节
				dfstache_id = (String)this.findBySQLUnique("dfstache_id","evt_t_tache_dfs where flowtache_id = ?", new String[]{ctache_id});
				// A WorkTache carrying only the id is enough to stand for the current step, which
				// becomes the new record's last step.
				WorkTache tache = new WorkTache();
				tache.setId(ctache_id);
				//判断是否同意,决定其流程在post提交不再过该流程，接着往下提交
				if(is_agree.equals("1")&&!StringUtils.isInvalid(dfstache_id)){
					//流程不变，修改下一流程为原始申请上一流程的下一流程cworktache_id，修改状态db_status = 0
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ? WHERE ID = ?";
					Session session = this.getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try{
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1, dfstache_id); //流程环节id
						pstmt.setInt(2,0);
						pstmt.setString(3,id);
						pstmt.executeUpdate();
					}catch(Exception e)	{
						e.printStackTrace();
						return false;
					}finally{ 
						try	{ 
							if(pstmt!=null)pstmt.close(); 
							if(con!=null)con.close(); 
						}catch(SQLException e){} 
					}
					// The history record is written after the area update, with the next step as
					// its current step.
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,role);
					flag = true;
				}
				else//不同意,流程终止
				{
					// In this branch dfstache_id may be null when no next step exists, and
					// the area's db_status is set to 2.
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ? WHERE ID = ?";
					Session session = this.getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try{
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1, dfstache_id); //流程环节id
						// Status 2 is written whenever the flow ends without approval, both here
						// and in leaderProcess.
						pstmt.setInt(2,2);
						pstmt.setString(3,id);
						pstmt.executeUpdate();
					}catch(Exception e)	{
						e.printStackTrace();
						return false;
					}finally{ 
						try	{ 
							if(pstmt!=null)pstmt.close(); 
							if(con!=null)con.close(); 
						}catch(SQLException e){} 
					}
					// A record is still added, and with no next step its current step stays null.
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,role);
					flag = true;
				
				}
			}
		}
		return flag;
}

	/**
	 * Follows the same path as auditProcess, reading the id from forbidArea. Approval sets
	 * db_status 1 instead of 0, and records never carry a receiving role.
	 */
	@Override
	@Transactional
	public boolean leaderProcess( DredgeArea forbidArea, String is_agree,
			String advice, PmiUser curUser) {
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		String id = forbidArea.getId();
		if(!StringUtils.isInvalid(id))
		{
			//通过主体id查出当前流程
			ctache_id = (String)this.findBySQLUnique("cworktache_id", "vdr_t_dredge_area where id = ?", new String[]{id});
			if(!StringUtils.isInvalid(ctache_id))
			{
				//增加记录,找到该环节的时候，拿到相应当前环节结束的时间，然后存入进行跳转
				String time = (String)this.findBySQLUnique("to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')", "vdr_t_accept_flow where object_type = 3 and object_id = ? and current_tache_id = ?", new String[]{id,ctache_id});
				tache_end_time = TimeUtil.parseTime(time);
				//查出流程ctache_id的下一流程环节
				dfstache_id = (String)this.findBySQLUnique("dfstache_id","evt_t_tache_dfs where flowtache_id = ?", new String[]{ctache_id});
				WorkTache tache = new WorkTache();
				tache.setId(ctache_id);
				//判断是否同意,决定其流程在post提交不再过该流程，接着往下提交
				if(is_agree.equals("1")&&!StringUtils.isInvalid(dfstache_id)){
					//流程不变，修改下一流程为原始申请上一流程的下一流程cworktache_id，修改状态db_status = 1
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ? WHERE ID = ?";
					Session session = this.getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try{
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1, dfstache_id); //流程环节id
						// Status 1 is written only when the leader approves and a next step
						// exists.
						pstmt.setInt(2,1);
						pstmt.setString(3,id);
						pstmt.executeUpdate();
					}catch(Exception e)	{
						e.printStackTrace();
						return false;
					}finally{ 
						try	{ 
							if(pstmt!=null)pstmt.close(); 
							if(con!=null)con.close(); 
						}catch(SQLException e){} 
					}
					// The receiving role is null because no role is passed to the leader step.
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,null);
					flag = true;
				}
				else//不同意,流程终止
				{
					// Rejection, or approval with no next step, ends the flow with db_status 2, as
					// in auditProcess.
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ? WHERE ID = ?";
					Session session = this.getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try{
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1, dfstache_id); //流程环节id
						pstmt.setInt(2,2);
						pstmt.setString(3,id);
						pstmt.executeUpdate();
					}catch(Exception e)	{
						e.printStackTrace();
						return false;
					}finally{ 
						try	{ 
							if(pstmt!=null)pstmt.close(); 
							if(con!=null)con.close(); 
						}catch(SQLException e){} 
					}
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,null);
					flag = true;
				
				}
			}
		}
		return flag;
}

	/**
	 * Returns one ProcessInfo per history record of the area. Left joins keep records whose step
	 * or sender is missing, which gives null names. An empty result yields an empty list, never
	 * null.
	 */
	@Override
	public List<ProcessInfo> getProcessList(String id) {
		
		//环节名称，经办人，操作意见，接收时间，结束时间
		String columns = "t.def_name,p.user_name,a.advice,to_char(a.tache_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(a.tache_end_time,'YYYY-MM-DD HH24:MI:SS')";
		StringBuilder where = new StringBuilder("vdr_t_accept_flow a " +
				"left join wf_t_work_tache t on a.current_tache_id = t.id " +
				"left join pmi_t_user p on a.send_man_id = p.id " +
				"where a.object_type = 3 and a.object_id = ?");
		// Each record's end time is the moment its action happened, so this order replays the flow
		// from submit onward.
		String orderby = " order by tache_end_time";
		List<Object[]> objects = findBySQLAll(columns, where.toString(), orderby,new String[]{id});
		List<ProcessInfo> list = new ArrayList<ProcessInfo>();
		if(null!=objects && objects.size()>0){
			for(Object[] obj :objects){
				ProcessInfo pi = new ProcessInfo();
				pi.setTache_name((String) obj[0]);
				pi.setManager((String)obj[1]);
				pi.setAdvice((String)obj[2]);
				// Only the two time columns are turned from null into empty strings; the name,
				// manager and advice can stay null.
				pi.setReceive_time(obj[3] == null ? "" : (String) obj[3]);
				pi.setFinish_time(obj[4] == null ? "" : (String) obj[4]);
				list.add(pi);
			}
			return list;
		}else{
			return list;
		}
	}

	/** 查看该禁摆区域的审核及领导审批信息
	 * @param id 主体id
	 * @return 流程审批信息
	 */
	@Override
	public DredgeAreaProInfo showDredgeAreaProInfo(String id) {
		// pro_tache_type stays at its default when the step code is invalid. It is set to 0 for
		// the first step, 1 for the audit step and 2 for any other step.
		DredgeAreaProInfo proInfo = new DredgeAreaProInfo();
		if(!StringUtils.isInvalid(id)){
			//判断流程环节，走不同的流程
			DredgeArea da = (DredgeArea)super.get(DredgeArea.class,id);
			if(da != null){
				String tacheId = da.getCworktache().getId();
				String code = (String) this.findBySQLUnique("wt_code", "wf_t_work_tache where id=?",
						new String[] { tacheId });
				// Placeholder only; each helper replaces it with the record it queries.
				VdAcceptFlow vaf = new VdAcceptFlow();
				if(!StringUtils.isInvalid(code)){
					proInfo.setPro_tache_type(0);
					//开始流程一般不操作，所以为空
					if(code.equals("jie_dao_ti_jiao")){//第一环节，前台界面判断
					}else{
						String sendManId = null;
						String user_name = null;
							//第二环节
							if(code.equals("qu_gong_zuo_ren_yuan_shen_he")){
								proInfo.setPro_tache_type(1);
								//审核人、意见和时间
								this.getAuditInfo(proInfo, id, tacheId, vaf, sendManId, user_name);
							//第三环节	
							}else{
								proInfo.setPro_tache_type(2);
								//审批领导名称
								this.getLeaderInfo(proInfo, id, tacheId, vaf, sendManId, user_name);
							}
					} 
				}
			}
		}
		return proInfo;
	}
	

	/** 显示审核人、审核意见和审核时间
	 * @param proInfo
	 * @param id
	 */
	public void getAuditInfo(DredgeAreaProInfo proInfo, String id,
			String tacheId, VdAcceptFlow vaf, String sendManId, String user_name) {
		//查出经办人id，意见和时间
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		// Parameters bind in order: object type 3, the area id, then the step id.
		vaf = (VdAcceptFlow) this.findByHQLUnique(hql,
				new Object[] { 3, id, tacheId });
		proInfo.setAudit_name(vaf.getSend_man().getUser_name());
		proInfo.setAudit_advice(vaf.getAdvice());
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff, including fractional
		// seconds.
		proInfo.setAudit_time(vaf.getTache_end_time().toString());
	}


	/**
	 * 显示领导审核意见、领导、和上一流程审核意见
	 * @param proInfo
	 * @param id
	 */
	public void getLeaderInfo(DredgeAreaProInfo proInfo, String id,
			String tacheId, VdAcceptFlow vaf, String sendManId, String user_name) {
		//查出经办人id，意见和时间
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		// The record for the area's current step holds the leader's sender, advice and time.
		vaf = (VdAcceptFlow) this.findByHQLUnique(hql,
				new Object[] { 3, id, tacheId });
		proInfo.setLeader_name(vaf.getSend_man().getUser_name());
		proInfo.setLeader_advice(vaf.getAdvice());
		proInfo.setLeader_time(vaf.getTache_end_time().toString());
		//得到上一流程
		String lastTacheId = vaf.getLast_tache().getId();
		// Reusing getAuditInfo fills the audit fields too, so a leader-stage view shows both
		// stages.
		this.getAuditInfo(proInfo, id, lastTacheId, vaf, sendManId, user_name);
		
	}
	/**
	 * @param id
	 * @param tache
	 * @param tache_end_time
	 * @param dfstache_id
	 * 添加接收流程记录
	 */
	public void addacceptFlow(String id,WorkTache tache,Timestamp tache_end_time, String dfstache_id, PmiUser curUser,String advice,PmiRole role){
		VdAcceptFlow acceptFlow = null;
		Number limit_time = null;
		acceptFlow = new VdAcceptFlow();
		acceptFlow.setObject_type(3); //过程类型 3:禁摆区域
		acceptFlow.setObject_id(id); //过程主体id
		WorkTache dfsTache = new WorkTache();
		dfsTache.setId(dfstache_id);
		// An invalid next step leaves the current step null, which marks the record as ending the
		// flow.
		acceptFlow.setCurrent_tache(StringUtils.isInvalid(dfstache_id) ? null : dfsTache); //当前环节id
		acceptFlow.setLast_tache(tache); //上一环节id
		// Chaining the previous record's end time into this start time makes each record span the
		// time the area waited on that step.
		acceptFlow.setTache_start_time(tache_end_time); //开始时间,接收时间
		// The limit time comes from the next step in wf_t_work_tache. When none is found, no
		// limit time is set.
		limit_time = (Number)this.findBySQLUnique("limit_time", "wf_t_work_tache where id = ?", new String[]{dfstache_id});
		if(limit_time != null) acceptFlow.setTache_limit_time(limit_time.intValue());//限制时间
		// The end time is the moment of the action, which later calls read back as the next start
		// time.
		acceptFlow.setTache_end_time(TimeUtil.now()); //结束时间,操作时间
		acceptFlow.setSend_man(curUser); //经办人id(就是当前提交用户)
		acceptFlow.setAdvice(advice); //审核意见
		acceptFlow.setRecieve_role(role); //接收角色id
		this.save(acceptFlow); 

	}
}
