/*
 * Drives the review workflow for mobile-vendor dredge areas through three steps: street
 * submission, district staff audit and district leader approval. Each step reads the area's
 * current tache from vdr_t_dredge_area and looks up its successor in evt_t_tache_dfs. It then
 * rewrites the area row with plain JDBC on the Hibernate session's connection and records the move
 * as a VdAcceptFlow row through addacceptFlow. submitDredgeArea has to run first, because the
 * later steps read the cworktache_id and the accept-flow row it writes; leader approval also
 * assigns the area code, creates booth rows and updates the GIS feature that submission inserted.
 * The read methods rebuild the step log and the reviewer details from the accept-flow rows, while
 * a separate DAFlowHistory log keeps one open record per area.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.esri.sde.devhelp.kingdom.LayerEdit;
import com.esri.sde.devhelp.kingdom.Point;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DAFlowHistory;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONArray;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *	流动商贩疏导区流程相关
 *	功能点主要有3个
 *		1.街道工作人员提交材料
 *		2.区域具体工作人员审核发布、办理
 *		3.区领导审核
 *	每个功能点都有对应的流程任务流转,需要对流程进行相应的处理。
 */
@Transactional(readOnly=true)
@Controller("dredgeAreaWorkFlowService")
public class DredgeAreaWorkFlowServiceImpl extends VendorCommonServiceImpl implements IDredgeAreaWorkFlowService{

	
	/**
	 * 工作流服务
	 */
	@Autowired(required = true)
	private IWorkFlowService workFlowService;
	
	/** 
	 * 疏导区编号服务
	 */
	@Autowired(required = true)
	private IDredgeAreaCodeService daCodeService;
	
	/** 
	 * 疏导区服务
	 */
	@Autowired(required = true)
	private IDredgeAreaService dredgeAreaService;
	
	/**
	 * 公共服务
	 */
	@Autowired(required=true)
	private ISysCommonService sysCommonService;
	
	/**
	 * 根据工作流标识获取工作流初始化任务,并进行任务流转
	 * 街道上报任务审核通过后 启动流程，初始化第一个节点
	 * 
	 */
	@Override
	@Transactional
	public boolean submitDredgeArea(DredgeArea dredgeArea, PmiUser curUser, String advice, PmiUser recUser, PmiRole role) {
		boolean flag = false;
		// "vd_dredge" is the workflow mark whose initial tache starts every dredge-area flow; if
		// no initial tache with an id is found, nothing is written and false is returned.
		String WorkFlowMarkId = "vd_dredge";
		WorkTache initialTache = workFlowService.getInitialTacheByMarkid(WorkFlowMarkId);
		String id = dredgeArea.getId();
		if(initialTache != null && !StringUtils.isInvalid(initialTache.getId())){
			
			// Points the area at the initial tache and sets db_status to 4; insertDARegion maps
			// only statuses 1 and 2 to approved or rejected, so the map feature shows the area as
			// not yet approved.
			String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ? WHERE ID = ?";
			Session session = getSession();
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {	
				pstmt = con.prepareStatement(sql.toString());
				pstmt.setString(1,initialTache.getId());
				pstmt.setInt(2,4);
				pstmt.setString(3,id);
				pstmt.executeUpdate();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				// A failed update returns false before any accept-flow row or map feature is
				// created.
				return false;
			} finally {
				try {
					if(pstmt != null){
						pstmt.close();
					}
					if(con != null){
						con.close();
					}
				} catch (SQLException e) {
				}
			}
			
			// The first accept-flow row uses the initial tache as both current and last tache, so
			// auditProcess can later find it by current_tache_id and take its end time as the next
			// step's start time.
			VdAcceptFlow acceptFlow =  new VdAcceptFlow();
			acceptFlow.setObject_type(1);
			acceptFlow.setObject_id(id);
			acceptFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));
			acceptFlow.setCurrent_tache(initialTache);
			acceptFlow.setLast_tache(initialTache);
			// The row spans from the area's apply time to the moment of submission.
			acceptFlow.setTache_start_time(dredgeArea.getApply_time());
			acceptFlow.setTache_end_time(new Timestamp(System.currentTimeMillis()));
			acceptFlow.setSend_man(curUser);
			acceptFlow.setRecieve_user(recUser);
			acceptFlow.setTache_limit_time(initialTache.getLimit_time());
			// &= keeps the result true only when both the update and this save succeeded.
			flag &= save(acceptFlow);
			
			// 塞入GIS地图
			insertDARegion(id);
		}
		return flag;
	}
	
	/**
	 * 	区审核   公共方法
	 * 
	 * 1.通过后将退回的原因等其他信息修改 、流程节点信息修改 、新流程初始节点
	 * 	新建流程扭转信息
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean auditProcess(String id, String is_agree, String advice, PmiUser curUser, PmiUser recUser, PmiRole role) {
		// With SUPPORTS propagation this method joins a caller's transaction when there is one but
		// does not start its own.
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		if(!StringUtils.isInvalid(id)){
			// The current tache comes from the stored area row; an area with no current tache is
			// left unchanged and false is returned.
			ctache_id = (String) super.findBySQLUnique("cworktache_id", "vdr_t_dredge_area where id = ?", new String[]{id});
			if(!StringUtils.isInvalid(ctache_id)){
				// Reads, as text and parses back, the end time of the accept-flow row that moved
				// the area into its current tache; it becomes the start time of the row written
				// below.
				String time = (String) super.findBySQLUnique("to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')", "vdr_t_accept_flow where object_type = 1 and object_id = ? and current_tache_id = ?", new String[]{id,ctache_id});
				tache_end_time = TimeUtil.parseTime(time);
				
				// evt_t_tache_dfs maps a tache to its successor, which becomes both the area's new
				// cworktache_id and the current tache of the new accept-flow row.
				dfstache_id = (String) super.findBySQLUnique("dfstache_id", "evt_t_tache_dfs where flowtache_id = ?", new String[]{ctache_id});
				// Only the id is set, because the object serves solely as the last-tache reference
				// of the new accept-flow row.
				WorkTache tache = new WorkTache();
				tache.setId(ctache_id);
				// Approval needs is_agree equal to "1" and a known successor; any other value, or
				// a missing successor, takes the rejection branch. is_agree must not be null.
				if(is_agree.equals("1") && !StringUtils.isInvalid(dfstache_id)){
					//更新疏导区信息
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ?,prossors = prossors||? WHERE ID = ?";
					Session session = getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try {	
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1,dfstache_id);
						pstmt.setInt(2,5);
						// Appends a comma and the reviewer's id to prossors: with prossors "a" and
						// reviewer "b" the column becomes "a,b", keeping reviewers in the order
						// they acted.
						pstmt.setString(3,new StringBuilder(",").append(curUser.getId()).toString());
						pstmt.setString(4,id);
						pstmt.executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if(pstmt != null){
								pstmt.close();
							}
							if(con != null){
								con.close();
							}
						} catch (SQLException e) {
						}
					}
					// Reached only after the update succeeded, since a failed update returns false
					// first.
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,recUser,role);
					flag = true;
				}else{ //不通过  将最后一个任务节点信息添加对应的流转信息
					//更新疏导区信息
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ?,prossors = prossors||? WHERE ID = ?";
					Session session = getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try {	
						pstmt = con.prepareStatement(sql.toString());
						// Rejection also moves the area to the successor tache; only db_status
						// differs, and 2 is the value insertDARegion shows as not approved.
						pstmt.setString(1,dfstache_id);
						pstmt.setInt(2,2);
						pstmt.setString(3,new StringBuilder(",").append(curUser.getId()).toString());
						pstmt.setString(4,id);
						pstmt.executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if(pstmt != null){
								pstmt.close();
							}
							if(con != null){
								con.close();
							}
						} catch (SQLException e) {
						}
					}
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,recUser,role);
					flag = true;
				}
			}
		}
		return flag;
	}
	
	/**
	 *	 区领导审核   公共方法
	 * 
	 * 1.通过后将退回的原因等其他信息修改 、流程节点信息修改  、新流程初始节点、
	 * 	新建流程扭转信息、生成疏导区编号、生成摊位编号 
	 */
	@Override
	@Transactional
	public boolean leaderProcess(DredgeArea dredgeArea, String is_agree, String advice, PmiUser curUser){
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		// The passed area supplies only the id and, on approval, the booth count; the street and
		// current tache are read from the stored row.
		String id = dredgeArea.getId();
		if(!StringUtils.isInvalid(id)){
			ctache_id = (String) super.findBySQLUnique("cworktache_id", "vdr_t_dredge_area where id = ?", new String[]{id});
			if(!StringUtils.isInvalid(ctache_id)){
				String time = (String) super.findBySQLUnique("to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')", "vdr_t_accept_flow where object_type = 1 and object_id = ? and current_tache_id = ?", new String[]{id,ctache_id});
				tache_end_time = TimeUtil.parseTime(time);
				
				dfstache_id = (String) super.findBySQLUnique("dfstache_id", "evt_t_tache_dfs where flowtache_id = ?", new String[]{ctache_id});
				WorkTache tache = new WorkTache();
				tache.setId(ctache_id);
				if(is_agree.equals("1") && !StringUtils.isInvalid(dfstache_id)){
					// 		1.生成编号
					//	1.1.根据街道编号获取疏导区编码
					String streetId = (String) super.findBySQLUnique("street_id", "vdr_t_dredge_area where id = ?", new String[]{id});
					String code = daCodeService.getDaCode(streetId);
					//		2.更新疏导区表 
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ?, dredge_code = ?,prossors = prossors||? WHERE ID = ?";
					Session session = getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try {	
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1,dfstache_id);
						// db_status 1 is the value insertDARegion shows as approved, and the same
						// update stores the new code in dredge_code.
						pstmt.setInt(2,1);
						pstmt.setString(3,code);
						pstmt.setString(4,new StringBuilder(",").append(curUser.getId()).toString());
						pstmt.setString(5,id);
						pstmt.executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if(pstmt != null){
								pstmt.close();
							}
							if(con != null){
								con.close();
							}
						} catch (SQLException e) {
						}
					}
					//记录流程节点信息
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,null,null);	
					//		3.生成摊位编号
					Integer booth_num = dredgeArea.getBooth_num();
					sql = "insert into vdr_t_booth(id,dredge_area_id,booth_code,is_occupied,is_valid) values (?,?,?,?,?)";
					session = getSession();
					con = session.connection();
					try {
						pstmt = con.prepareStatement(sql.toString());
						// Counting from 1001 and dropping the first digit yields three-digit
						// zero-padded suffixes: a booth_num of 3 gives i = 1001, 1002, 1003 and
						// codes code-001, code-002, code-003, while a booth_num of 0 adds no rows.
						for(Integer i = 1001;i<=(1000+booth_num) ;i++){
							String booth_code = new StringBuilder(String.valueOf(code)).append("-").append(i.toString().substring(1,4)).toString();
							// Every booth gets a random UUID id and starts unoccupied and valid.
							pstmt.setString(1,UUID.randomUUID().toString());	//id号
							pstmt.setString(2,id);  		//疏导区id
							pstmt.setString(3,booth_code); 	//摊位编码
							pstmt.setBoolean(4,false);		//是否被占用
							pstmt.setBoolean(5,true);		//是否有效
							pstmt.addBatch();
						}
						pstmt.executeBatch();
						// The batch runs in the surrounding transaction after all booth
						// rows are added.
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if(pstmt != null){
								pstmt.close();
							}
						} catch (SQLException e) {
						}
					}
					// 		4.更新GIS地图上的信息,标识为审批通过
					LayerEdit layerEdit = new LayerEdit();
					// Sets the approval state and area code on the map feature that insertDARegion
					// created under the same id.
					layerEdit.updataData("流动商贩疏导区", new String[]{"审批状态","疏导区编号"}, id, new String[]{"审批通过",code});
					flag = true;
				}else { //不通过 更新疏导区信息（最后一个节点）
					String sql = "UPDATE vdr_t_dredge_area SET cworktache_id = ? , db_status = ?,prossors = prossors||? WHERE ID = ?";
					Session session = getSession();
					Connection con = session.connection();
					PreparedStatement pstmt = null;
					try {	
						pstmt = con.prepareStatement(sql.toString());
						pstmt.setString(1,dfstache_id);
						pstmt.setInt(2,2);
						pstmt.setString(3,new StringBuilder(",").append(curUser.getId()).toString());
						pstmt.setString(4,id);
						pstmt.executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							if(pstmt != null){
								pstmt.close();
							}
							if(con != null){
								con.close();
							}
						} catch (SQLException e) {
						}
					}
					//更新GIS地图上的信息,审批未通过
					LayerEdit layerEdit = new LayerEdit();
					// On rejection only the approval state changes on the map, since no code was
					// generated.
					layerEdit.updataData("流动商贩疏导区", new String[]{"审批状态"}, id, new String[]{"审批未通过"});
					addacceptFlow(id,tache,tache_end_time,dfstache_id,curUser,advice,null,null);
					flag = true;
				}
			}
		}
		return flag;
	}
	
	
	/**
	 * 将流动商贩进行流转   公共方法
	 * @param id  流动商贩id 
	 * @param tache  当前任务节点
	 * @param tache_end_time 当前任务节点完结时间
	 */
	public void addacceptFlow(String id,WorkTache tache,Timestamp tache_end_time,String dfstache_id,PmiUser curUser,String advice,PmiUser recUser, PmiRole role){
		// The new row chains onto the previous one: its last tache is the step just finished, its
		// current tache is the successor, and its start time is the previous row's end time.
		VdAcceptFlow acceptFlow =  null;
		Number limit_time = null;
		acceptFlow =  new VdAcceptFlow();
		acceptFlow.setObject_type(1);
		acceptFlow.setObject_id(id);
		WorkTache dfsTache = new WorkTache();
		dfsTache.setId(dfstache_id);
		// A blank successor leaves the current tache null, so the row marks the end of the chain.
		acceptFlow.setCurrent_tache(StringUtils.isInvalid(dfstache_id) ? null : dfsTache);
		acceptFlow.setLast_tache(tache);
		acceptFlow.setTache_start_time(tache_end_time);
		// Without a limit_time in wf_t_work_tache for the next tache, none is set.
		limit_time = (Number) super.findBySQLUnique("limit_time", "wf_t_work_tache where id = ?",new String[]{dfstache_id});
		if(limit_time != null){
			// The limit comes from the successor tache's own definition.
			acceptFlow.setTache_limit_time(limit_time.intValue());
		}
		// The end time is the moment of recording, which the following step reads back as its
		// start time.
		acceptFlow.setTache_end_time(TimeUtil.now());
		acceptFlow.setSend_man(curUser);//设置发送人
		acceptFlow.setAdvice(advice);
		acceptFlow.setRecieve_user(recUser); //接收人信息
		save(acceptFlow);
	}

	
	/**
	 *	获取流程日志信息
	 * @param  id 流动商贩的id
	 */
	@Override
	public List<ProcessInfo> getProcessList(String id,String manager) {
		// Builds the step log shown to users: each recorded accept-flow row becomes a handled
		// entry, and while fewer than three are recorded, one pending entry for the next step is
		// appended.
		List<ProcessInfo> list = new ArrayList<ProcessInfo>();
		ProcessInfo first_pi = new ProcessInfo();
		String receiveTime = TimeUtil.formatDateTime(TimeUtil.now());
		
		//若没有流程信息，则展示第一个节点的信息
		if(StringUtils.isInvalid(id)){
			first_pi.setTache_name("街道工作人员提交材料");
			first_pi.setManager(manager);
			first_pi.setReceive_time(receiveTime);
			first_pi.setProcess_status("处理中");
			list.add(first_pi);
		}else{
			String columns = "t.def_name,p.user_name,a.advice,to_char(a.tache_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(a.tache_end_time,'YYYY-MM-DD HH24:MI:SS')";
			// The joins give the tache name of each row's current tache and the sender's user
			// name.
			StringBuilder where = new StringBuilder("vdr_t_accept_flow a left join wf_t_work_tache t on a.current_tache_id = t.id left join pmi_t_user p on a.send_man_id = p.id where a.object_type = 1 and a.object_id = ?");
			// Ordering by end time lists the rows in the order the flow moved.
			String orderby = " order by tache_end_time";
			List<Object[]> objects = super.findBySQLAll(columns, where.toString(), orderby, new String[]{id});
			if(objects != null && objects.size() > 0){
				for (Object[] obj : objects) {
					ProcessInfo pi = new ProcessInfo();
					pi.setTache_name((String) obj[0]);
					pi.setManager((String) obj[1]);
					pi.setAdvice((String) obj[2]);
					pi.setReceive_time((obj[3] == null) ? "" : (String) obj[3]);
					// receiveTime ends up holding the last row's finish time, which becomes the
					// pending entry's receive time.
					receiveTime = (obj[4] == null) ? "" : (String) obj[4];
					pi.setFinish_time(receiveTime);
					pi.setProcess_status("已处理");
					list.add(pi);
				}
				int num = list.size();
				ProcessInfo last_pi = new ProcessInfo();
				// The pending entry is named by the number of rows read: after one row the
				// district staff step is pending, after two the leader step; with three or more no
				// pending entry is added.
				if(num < 3){
					if(num == 0){
						last_pi.setTache_name("街道工作人员提交材料");
					}else if(num == 1){
						last_pi.setTache_name("区工作人员审核发布、办理");
					}else if(num == 2){
						last_pi.setTache_name("区领导填写意见");
					}
					last_pi.setManager(manager);
					last_pi.setReceive_time(receiveTime);
					last_pi.setProcess_status("处理中");
					list.add(last_pi);
				}
				return list;
			}else{
				// When the area has no accept-flow rows, the list is returned empty, without a
				// pending entry.
				return list;
			}
		}
		return list;
	}

	/**
	 * 		获取流动商户疏导区当前流程（流动商贩疏导区状态：未审批、审批通过、审批未通过）
	 * @param id
	 * @return
	 */
	@Override
	public DredgeAreaProInfo showDredgeAreaProInfo(String id) {
		// Reports the step an area is at through pro_tache_type and, past the first step, who
		// reviewed it: 0 for the street-submission code, 1 for the district audit code, 2 for any
		// other tache code; an unknown id or a blank code leaves the default object.
		DredgeAreaProInfo proInfo = new DredgeAreaProInfo();
		if(!StringUtils.isInvalid(id)){
			DredgeArea da = (DredgeArea) super.get(DredgeArea.class, id);
			if(da != null){
				// The stored area must have a current tache at this point.
				String tacheId = da.getCworktache().getId();
				String code = (String) super.findBySQLUnique("wt_code", "wf_t_work_tache where id=?", new String[]{tacheId});
				VdAcceptFlow vaf = new VdAcceptFlow();
				if(!StringUtils.isInvalid(code)){
					proInfo.setPro_tache_type(0);
					//当前任务节点为：街道工作人员提交材料 ，直接返回空信息
					if(!code.equals("jie_dao_ti_jiao")){
						//继续判断当前任务节点
						String sendManId = null;
						String user_name = null;
						//若当前节点为：区会审 
						if(code.equals("qu_gong_zuo_ren_yuan_shen_he")){
							proInfo.setPro_tache_type(1);
							
							// At the audit step, the audit fields come from the accept-flow row
							// that moved the area into that step.
							getAuditInfo(proInfo, id, tacheId, vaf, sendManId, user_name);
							
						}else {//若当前节点为：区领导审核、填写意见
							proInfo.setPro_tache_type(2);			
							//区领导审核
							getLeaderInfo(proInfo, id, tacheId, vaf, sendManId, user_name);
						}
					}
				}
			}
		}
		return proInfo;
	}

	/**
	 * Fills the audit name, advice and time from the single accept-flow row whose current tache is
	 * tacheId; exactly one such row must exist, and the vaf argument is replaced by the query
	 * result.
	 */
	public void getAuditInfo(DredgeAreaProInfo proInfo, String id,
			String tacheId, VdAcceptFlow vaf, String sendManId, String user_name) {
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		vaf = (VdAcceptFlow) super.findByHQLUnique(hql, new Object[]{1,id,tacheId});
		proInfo.setAudit_name(vaf.getSend_man().getUser_name());
		proInfo.setAudit_advice(vaf.getAdvice());
		proInfo.setAudit_time(vaf.getTache_end_time().toString());
	}

	/**
	 * Fills the leader fields from the row that entered tacheId, then follows that row's last
	 * tache back one step and fills the audit fields from the row that entered it.
	 */
	public void getLeaderInfo(DredgeAreaProInfo proInfo, String id,
			String tacheId, VdAcceptFlow vaf, String sendManId, String user_name) {
		//区领导审核
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		vaf = (VdAcceptFlow) super.findByHQLUnique(hql, new Object[]{1,id,tacheId});
		proInfo.setLeader_name(vaf.getSend_man().getUser_name());
		proInfo.setLeader_advice(vaf.getAdvice());
		proInfo.setLeader_time(vaf.getTache_end_time().toString());
		String lastTacheId = vaf.getLast_tache().getId();
		// 再获取上一节点审核人信息
		getAuditInfo(proInfo, id, lastTacheId, vaf, sendManId, user_name);
	}

	/**
	 *  流动商贩办理流程记录 
	 * 	1:流程开始,2:待填写意见,3:流程结束。
	 */
	@Override
	@Transactional
	public boolean saveDAFlowHistory(DAFlowHistory daFlowHistory ,int state){
		// State 1 opens a record, 2 closes the open record and opens the passed one as the next,
		// and 3 only closes; other values change nothing, and the result is true in every case.
		if(state == 1){  //流程开始： 
			save(daFlowHistory);
		}else if(state == 2){ //待填写意见
			// The order matters: the open record must copy the passed advice and end time before
			// those fields are cleared for the new open record.
			updateLastHistory(daFlowHistory);
			daFlowHistory.setAdvice(null);
			daFlowHistory.setEndTime(null);
			save(daFlowHistory);
		}else if(state == 3){ //待结束
			updateLastHistory(daFlowHistory);
		}
		return true;
	}

	private boolean updateLastHistory(DAFlowHistory daFlowHistory) {
		// Expects exactly one open record, that is one with a null endTime, per area; that record
		// takes the passed advice and end time and gets state 1.
		String daId = daFlowHistory.getDaId();
		if(!StringUtils.isInvalid(daId)){
			String hql = "from DAFlowHistory where daId = ? and endTime is null";
			DAFlowHistory preDAFlowHistory =(DAFlowHistory) findByHQLUnique(hql, new String[]{daId});
			preDAFlowHistory.setAdvice(daFlowHistory.getAdvice());
			preDAFlowHistory.setEndTime(daFlowHistory.getEndTime());
			preDAFlowHistory.setState(1);
			save(preDAFlowHistory);
		}
		return true;
	}

	/**
	 *		办结历史
	 * @param 流动商贩id
	 * @return
	 */
	@Override
	public List<DAFlowHistory> getHistoryList(String id) {
		// Returns the area's history ordered by createTime; the initial empty list is replaced by
		// the query result.
		List<DAFlowHistory> list = new ArrayList<DAFlowHistory>();
		
		String hql = "from DAFlowHistory where daId = ? order by createTime";
		list = (List<DAFlowHistory>) super.findByHQLAll(hql, new String[]{id});
		return list;
	}
	
	
	/**
	 *		在GIS地图中添加一个疏导区点
	 */
	private boolean insertDARegion(String id){
		boolean flag = false;
		// Reloads the area, so the map feature reflects the stored row rather than the caller's
		// object.
		DredgeArea dredgeArea = dredgeAreaService.findDredgeAreaById(id);
		LayerEdit layerEdit = new LayerEdit();
		//疏导区名、编号、负责人、负责部门、摊位数量、所在地址(XX区XX街道XX)、
		//保洁时间、出摊时间、有效期、经纬度、联系电话、办理状态、图片
		String districtName = sysCommonService.getDistrictName(dredgeArea.getId());
		String streetName = sysCommonService.getStreetName(dredgeArea.getId());
		String state = "未审批";
		// Status 1 shows as approved and 2 as not approved; every other value shows as not yet
		// approved.
		if(dredgeArea.getDb_status() == 1){
			state = "审批通过";
		}else if(dredgeArea.getDb_status() == 2){
			state ="审批未通过";
		}
		//疏导区定义的经纬度信息列表
		List<Point> list = new ArrayList<Point>();
		// The polygon is a JSON array of points converted to Point objects; a blank polygon gives
		// an empty list.
		if(!StringUtils.isInvalid(dredgeArea.getPolygon())){
			JSONArray jsonArray = JSONArray.fromObject(dredgeArea.getPolygon());
			list = (List<Point>)JSONArray.toList(jsonArray,Point.class);
		}
		StringBuilder address = new StringBuilder("");
		address.append(districtName).append(streetName).append(dredgeArea.getAddress());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String endTime = "";
		// An area without an end time sends an empty string.
		if(dredgeArea.getEnd_time() != null)
			endTime = df.format(dredgeArea.getEnd_time());
		StringBuilder imgUrl = new StringBuilder(" ");
		List<UMVendorAnnexe> um_list = new ArrayList<UMVendorAnnexe>();
		// Images of type 5 come first, then type 8, each group newest upload first.
		um_list = getDAUM(um_list,1,id,5);
		um_list = getDAUM(um_list,1,id,8);
		for (UMVendorAnnexe um : um_list) {
			String realFilePath = new StringBuilder("http:").append(um.getReal_file_path()).append(";").toString();
			imgUrl.append(realFilePath);
		}
		// The values are passed by position in the layer's field order, with the booth count
		// converted to text.
		layerEdit.insertData("流动商贩疏导区", id,dredgeArea.getName(),
				dredgeArea.getDredge_code(),dredgeArea.getManager(),dredgeArea.getDepartment(),
				""+dredgeArea.getBooth_num(),address.toString(),
				dredgeArea.getClean_time(),dredgeArea.getWork_time(),
				endTime ,state,imgUrl.toString(),list,dredgeArea.getTelephone());
		return flag;
	}
	
	/**
	 * 	公共方法查找图片信息
	 * @param list 	集合
	 * @param object_type  对象类型
	 * @param object_id  对象id
	 * @param um_tpye  图片类型
	 * @return
	 */
	public List<UMVendorAnnexe> getDAUM(List<UMVendorAnnexe> list, Integer object_type,
			String object_id, Integer um_tpye) {
		// Appends the annex rows of one object and image type to the passed list, newest upload
		// first, and returns that same list, so calls can be chained as insertDARegion does; only
		// id, file name and real path are filled.
		String columns = "id,file_name,real_file_path";
		StringBuilder where = new StringBuilder("vdr_t_um_annexe where object_type = ? and object_id = ? and um_type = ?");
		String orderby = " order by upload_time desc";
		List<Object[]> objects = super.findBySQLAll(columns, where.toString(), orderby, new Object[]{object_type,object_id,um_tpye});
		if(objects != null && objects.size() > 0){
			for (Object[] obj : objects) {
				UMVendorAnnexe um = new UMVendorAnnexe();
				um.setId((String) obj[0]);
				um.setFile_name((String) obj[1]);
				um.setReal_file_path((String) obj[2]);
				list.add(um);
			}
			return list;
		}else {
			return list;
		}
	}

	
}
