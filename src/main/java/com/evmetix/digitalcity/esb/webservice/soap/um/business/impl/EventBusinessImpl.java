/*
 * Moves case events through their workflow and keeps the event row and its accept-flow history in
 * step. An event's open flow row is the one whose nextflow_id is null, and
 * evt_t_event.cworktache_id names the tache that row stands for. Most transitions go through
 * processEvent, which rewrites the event row, closes the open flow row, saves a new flow for the
 * next tache and writes side records such as message logs and exchange XML. Recall, rollback,
 * restore and delete write the same tables directly with their own timestamp offsets. The lock
 * columns islock, clockman_id and locked_time decide who may act. Some methods use raw JDBC on the
 * session's connection, others use native queries through the session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtil;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBusiness;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.EventDataExchangeUtil_12319;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.EventDataExchangeUtil_law;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IProcessWebsiteDataService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventAcceptMessage;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.event.EventReportInfo;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.TelephoneRecord;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("eventBusinessService")
@Transactional(readOnly = true)
public class EventBusinessImpl extends KDUMCommonServiceImpl implements IEventBusiness {

	/**
	 * Resolves taches by event or workflow plus tache code, and finds the flow that led into a
	 * tache; nearly every transition depends on it.
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	
	/**
	 * Reloads the full event entity when exchange XML has to be built from it.
	 */
	@Autowired(required = true)
	private IEventBasicInfo eventBasicInfoService;	
	
	/**
	 * Updates the status of website-sourced data records when an event reaches certain taches.
	 */
	@Autowired(required = true)
	private IProcessWebsiteDataService processWebsiteDataService;

	/**
	 * 挂账案件
	 * 
	 * @param eventSuspend
	 * @param curUser
	 */
	@Override
	public boolean suspendEvent(EventSuspend eventSuspend, PmiUser curUser) {
		// A null suspension changes nothing; curUser is not checked here and is handed on to
		// processEvent.
		if (eventSuspend == null) {
			return false;
		}
		eventSuspend.setCreate_man(curUser);
		WorkTache cTache = new WorkTache();
		// 获取当前任务环节
		Object obj = this.findBySQLUnique(" cworktache_id", " evt_t_event", " where id = ?",
				new Object[] { eventSuspend.getEvent().getId() });
		// Only the id of the current tache is needed, because processEvent reads nothing else from
		// it.
		cTache.setId(obj.toString());

		EventAcceptFlow eventAcceptFlow = new EventAcceptFlow();
		WorkTache suspendTache = new WorkTache();
		// The Suspend tache of this event's own workflow becomes the target; the WorkTache created
		// just above is replaced.
		suspendTache = eventWorkFlowService.getWorkTacheByEventIdAndTacheCode(eventSuspend.getEvent().getId(),
				"Suspend");
		eventAcceptFlow.setEvent(eventSuspend.getEvent());
		eventAcceptFlow.setCworkFlow(cTache);
		eventAcceptFlow.setNextflow(suspendTache);
		// The reason is wrapped in brackets in the handling idea, so the reason "X" is stored as
		// 案件挂账[X].
		eventAcceptFlow.setHandlidea("案件挂账[" + eventSuspend.getReason() + "]");
		try {
			// The suspension record is saved only after processEvent returns exactly "success"; a
			// message string or an exception returns false with nothing saved here.
			if (!"success".equals(this.processEvent(eventAcceptFlow, curUser))) {
				return false;
			}
		} catch (Exception e) {
			return false; 
		}
		// Saved last, so a suspension row exists only for events whose transition into Suspend was
		// recorded.
		this.save(eventSuspend);
		return true;
	}

	@Override
	public boolean delayEventSuspend(String[] eventIds, Date delayToEndTime) {
		// All ids and the new end time are required; an empty array would leave the WHERE clause
		// empty.
		if (eventIds == null || eventIds.length < 1 || delayToEndTime == null) {
			return false;
		}
		StringBuffer sql = new StringBuffer();
		// One "id=?" per id joined by OR, so three ids give "id=? OR id=? OR id=?"; the rows are
		// matched on their own id column.
		sql.append("update evt_t_event_suspend set suspendEndTime = ? where ");
		for (int i = 0; i < eventIds.length; i++) {
			sql.append("id=?");
			if (i < eventIds.length - 1) {
				sql.append(" OR ");
			}
		}
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setTimestamp(1, new Timestamp(delayToEndTime.getTime()));
			for (int i = 0; i < eventIds.length; i++) {
				// Parameter 1 is the end time, so the ids bind from index 2 onward and are trimmed
				// first.
				pstmt.setString(i + 2, eventIds[i].trim());
			}
			// The affected row count is not checked, so ids that match nothing still lead to a
			// true result.
			pstmt.executeUpdate();
		} catch (Exception e) {
			// Any failure returns false; the finally block then closes the statement and the
			// connection.
			return false;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
		return true;
	}

	/**
	 * 结束挂账
	 * 
	 * @param eventIds
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean endEventSuspend(String[] eventIds, PmiUser curUser) throws Exception {
		// Null or empty input returns false before any event is touched.
		if (eventIds == null || eventIds.length < 1) {
			return false;
		}
		
		//对即将结束的案件进行处理
		EventAcceptFlow lastFlow = null;
		EventAcceptFlow newFlow = null;
		WorkTache newFlow_nextTache = null;
		// For each event, the flow that led into the Suspend tache names the tache the event held
		// before suspension; that flow is reused with current = Suspend and next = that earlier
		// tache, so processEvent moves the event back.
		for (String eventId:eventIds){
			newFlow = new EventAcceptFlow();
			newFlow_nextTache = new WorkTache();
			// 获取当前任务环节
			WorkTache suspendTache = eventWorkFlowService.getWorkTacheByEventIdAndTacheCode(eventId, "Suspend");
			lastFlow = eventWorkFlowService.getPreviousFlowByTache(eventId, suspendTache.getId());
			
			// 获取下一任务的处置人信息和工作任务
			newFlow_nextTache = lastFlow.getCworkFlow();
			// newFlow becomes the loaded previous flow itself, so the setters below change that
			// object; the objects created at the top of the loop are discarded.
			newFlow = lastFlow;
			newFlow.setCworkFlow(suspendTache);
			newFlow.setNextflow(newFlow_nextTache); 
			newFlow.setHandlidea("挂账结束！");
			// The end time is cleared so that it is not carried over from the old flow into the
			// transition.
			newFlow.setTache_end_time(null);
			// The returned message is ignored, but an exception leaves the method before any
			// suspension row is deleted.
			this.processEvent(newFlow,curUser);
		}

		//删除挂账历史
		StringBuffer sqlSuspend = new StringBuffer();
		// Suspension rows are removed by event_id, one placeholder per event, for example
		// "event_id=? OR event_id=?" for two events.
		sqlSuspend.append("delete from evt_t_event_suspend where ");
		for (int i = 0; i < eventIds.length; i++) {
			sqlSuspend.append("event_id=?");
			if (i < eventIds.length - 1) {
				sqlSuspend.append(" OR ");
			}
		}
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement stmt = null;
		try {
			// Auto-commit is turned off so that the delete is committed or rolled back as one
			// unit; the ids bind from index 1 because there is no leading parameter.
			con.setAutoCommit(false);
			stmt = con.prepareStatement(sqlSuspend.toString());
			for (int i = 0; i < eventIds.length; i++) {
				stmt.setString(i + 1, eventIds[i].trim());
			}
			// The single parameterised delete already covers every id, so the batch holds one
			// statement.
			stmt.addBatch();
			stmt.executeBatch();
			con.commit();
		} catch (Exception e1) {
			// The result is false whether or not the rollback itself succeeds.
			try {
				con.rollback();
				return false;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
		return true;
	}

	/**
	 * 案件处置
	 * 
	 * @param EventAcceptFlow
	 *            eventAcceptFlow
	 * @return String 成功时为 success，否则为提示信息
	 * @throws Exception 
	 */
	@Override
	public String processEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser) throws Exception {
		// The returned string is "success" on success; every other value is a user-facing message,
		// so callers compare against "success".
		if (eventAcceptFlow == null) {
			return "案件办理所需信息不足，请刷新待办列表后重试！";
		}

		// 如果操作来自数字化接口则不需要身份验证
		if ((curUser == null) && StringUtils.isInvalid(eventAcceptFlow.getEvent().getExchangeid())) {
			return "案件办理所需信息不足，请刷新待办列表后重试！";
		}

		// The event, current tache and next tache must all carry ids; the ids are trimmed before
		// they are used as SQL parameters.
		String eventId = eventAcceptFlow.getEvent().getId().trim();
		String currTacheId = eventAcceptFlow.getCworkFlow().getId().trim();
		String nextTacheId = eventAcceptFlow.getNextflow().getId().trim();

		// 如果操作来自数字化接口则不需要身份验证
		if (StringUtils.isInvalid(eventAcceptFlow.getEvent().getExchangeid()) && (!this.canProcessEvent(eventId, curUser))) {
			return "当前案件锁定人与您不一致，请刷新待办列表后重试！";
		}

		// All times derive from currTime: the open row closes at currTime, the event's receive
		// time and the new flow's start are one second later, and a type-2 tache ends two seconds
		// later, so the rows sort in order.
		long currTime = System.currentTimeMillis();

		// db_status 不为 0 时一并更新案件的 db_status 字段值
		String evtDbstatus = "";
		// A nonzero db_status is written into the SQL text, so a status of 2 appends ",db_status =
		// 2"; zero leaves the column untouched.
		if (eventAcceptFlow.getEvent().getDb_status() != 0) {
			evtDbstatus = ",db_status = " + eventAcceptFlow.getEvent().getDb_status();
		}

		// 更新案件当前任务内图片数量
		String event_pic_num_sql = "";
		// The picture counters grow by the set sizes, so three before-pictures append
		// "evt_pic_before_num=(evt_pic_before_num + 3)".
		Set<UMSystemAnnexe> pic_before_Set = eventAcceptFlow.getEvent().getEvt_pic_before();
		if (pic_before_Set != null && pic_before_Set.size() > 0) {
			event_pic_num_sql = " ,evt_pic_before_num=(evt_pic_before_num + " +pic_before_Set.size() + ")";
		}
		Set<UMSystemAnnexe> pic_after_Set = eventAcceptFlow.getEvent().getEvt_pic_after();
		if (pic_after_Set != null && pic_after_Set.size() > 0) {
			event_pic_num_sql += " ,evt_pic_after_num=(evt_pic_after_num + "+pic_after_Set.size()+")";
		}

		// 更新案件的当前任务、状态、接收时间
		String sqlone = "update evt_t_event set evt_status_str = null,islock = 0,clockman_id = null,locked_time = null,cworktache_id = ?,receive_time = ? " + evtDbstatus + event_pic_num_sql + " where id = ?";
		// Moving the event also clears its status string and lock, so the next handler starts
		// unlocked.
		this.getSession().createSQLQuery(sqlone).setParameter(0, nextTacheId).setParameter(1, new Timestamp(currTime + 1000)).setParameter(2, eventId).executeUpdate();

		// 更新流程
		String updateFlowId = this.findBySQLUnique("id", "evt_t_event_accept_flow", " where cworkFlow_id = ? and event_id = ? and nextflow_id is null", new Object[] { currTacheId, eventId }).toString();
		// The open row for the current tache, found just above, is closed with the next tache, the
		// end time, the handling idea and the sender (null for exchange calls).
		String sqltwo = "update evt_t_event_accept_flow set nextflow_id =?,tache_end_time = ?,handlidea = ?,send_man_id=? where id =?";

		this.getSession().createSQLQuery(sqltwo).setParameter(0, nextTacheId).setParameter(1, new Timestamp(currTime)).setParameter(2, eventAcceptFlow.getHandlidea()).setParameter(3, (curUser != null ? curUser.getId() : null)).setParameter(4, updateFlowId).executeUpdate();

		// 保存当前任务的附件
		Set<UMSystemAnnexe> annexeSet = eventAcceptFlow.getAnnexes();
		// Attachments are linked to the flow row just closed, not to the new one, one insert per
		// annexe.
		if (annexeSet != null && annexeSet.size() > 0) {
			Iterator<UMSystemAnnexe> annexeIter = annexeSet.iterator();
			UMSystemAnnexe annexe = null;
			while (annexeIter.hasNext()) {
				annexe = annexeIter.next();
				String sqlthree = "insert into evt_t_flow_annexe(ACCEPTFLOW_ID,ANNEXE_ID) values (?,?)";
				this.getSession().createSQLQuery(sqlthree).setParameter(0, updateFlowId).setParameter(1, annexe.getId()).executeUpdate();
			}
		}

		// The new flow's current tache is the next tache and its lasteflow is the tache just left,
		// which keeps the chain walkable backward.
		EventAcceptFlow newFlow = new EventAcceptFlow();
		newFlow.setEvent(eventAcceptFlow.getEvent());

		WorkTache tache = new WorkTache();
		tache.setId(nextTacheId);
		newFlow.setCworkFlow(tache);
		tache = new WorkTache();
		tache.setId(currTacheId);
		newFlow.setLasteflow(tache);

		newFlow.setTache_start_time(new Timestamp(currTime + 1000));
		// 处置类型
		if (eventAcceptFlow.getReceive_department() != null && !eventAcceptFlow.getReceive_department().getId().trim().equals("")) {
			PmiDepartment recDept = new PmiDepartment();
			recDept.setId(eventAcceptFlow.getReceive_department().getId());
			newFlow.setReceive_department(recDept);
			// A dispose type is copied only when it is positive; otherwise getTacheLimitTime falls
			// back to the tache's own limit.
			if (eventAcceptFlow.getDisposeType() > 0) {
				newFlow.setDisposeType(eventAcceptFlow.getDisposeType());
			}
			// 单位内特定用户接收
			if (eventAcceptFlow.getRecieve_user() != null && !eventAcceptFlow.getRecieve_user().getId().trim().equals("")) {
				newFlow.setRecieve_user(eventAcceptFlow.getRecieve_user());
			}
		} else if (eventAcceptFlow.getRecieve_role() != null && !eventAcceptFlow.getRecieve_role().getId().trim().equals("")) {
			PmiRole recRole = new PmiRole();
			recRole.setId(eventAcceptFlow.getRecieve_role().getId());
			newFlow.setRecieve_role(recRole);
		} else if (eventAcceptFlow.getObserver() != null && !eventAcceptFlow.getObserver().getId().trim().equals("")) {
			Observer recOb = new Observer();
			recOb.setId(eventAcceptFlow.getObserver().getId());
			newFlow.setObserver(recOb);
		}

		// The receive time is taken from a fresh clock read rather than from currTime.
		newFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));

		// 获取新任务的 环节编码，环节类型
		Object[] curTacheInfo = (Object[]) findBySQLUnique("wt_code,wt_type", "wf_t_work_tache", " where id = ?", new Object[] { newFlow.getCworkFlow().getId() });
		// The code and type of the new tache drive the special cases below: type 2 and the verify
		// and check codes.
		String curTacheCode = curTacheInfo[0].toString();
		int curTacheType = Integer.parseInt(curTacheInfo[1].toString());
		// A type-2 tache gets an end time at creation, two seconds after currTime.
		if (curTacheType == 2) {
			newFlow.setTache_end_time(new Timestamp(currTime + 2000));
		}

		// 获取环节期限
		newFlow.setTache_limit_time(this.getTacheLimitTime(eventId, curTacheCode, newFlow.getCworkFlow().getId(), newFlow.getDisposeType()));
		// 保存新流程
		this.save(newFlow);
		
		// 核实、核查环节完成时
		if (curTacheCode.equals("He_Shi") || curTacheCode.equals("He_Cha")) {
			// For the He_Shi and He_Cha taches, a verify log and an SMS log are written for the
			// observer; newFlow must have received its observer in the branch above.
			EventObVerifyLog verifyLog = new EventObVerifyLog();
			ObserverSendMessageLog msgLog = new ObserverSendMessageLog();
			String msgContent = "";
			msgLog.setType(1);//核查、核实类型短信
			verifyLog.setEvent(newFlow.getEvent());
			verifyLog.setFlow(newFlow);
			Observer recOb = new Observer();
			recOb.setId(newFlow.getObserver().getId());
			verifyLog.setObserver(recOb);
			msgLog.setObserver(recOb);
			
			// He_Cha maps to va_type 1 and He_Shi to 2, the same mapping getTacheLimitTime uses.
			int va_type = curTacheCode.equals("He_Cha")?1:2;
			verifyLog.setVa_type(va_type);
			
			if (va_type == 1) {
				verifyLog.setVerify_time(newFlow.getTache_limit_time());
				String str = "派遣意见：" + eventAcceptFlow.getHandlidea();

				// For a check, the note also carries the handling idea of the flow that led into
				// the current tache, when such a flow exists.
				EventAcceptFlow previousFlow = eventWorkFlowService.getPreviousFlowByTache(eventId, currTacheId);
				if (previousFlow != null) {
					str = str + "责任单位意见：" + previousFlow.getHandlidea();
				}
				verifyLog.setNote(str);
				msgContent = "请前往核查案件";
			} else {
				// 核实
				verifyLog.setVerify_time(newFlow.getTache_limit_time());
				verifyLog.setNote("派遣意见：" + eventAcceptFlow.getHandlidea());
				msgContent = "请前往核实案件";
			}
			// 创建时间
			verifyLog.setCreate_time(new Timestamp(System.currentTimeMillis()));
			this.save(verifyLog);
			
			// The accept code and location are appended when the event row is found; otherwise the
			// SMS text stays the bare prompt.
			Object[] evtInfo = (Object[]) findBySQLUnique(" accept_code,location", " evt_t_event", " where id = ?", new Object[]{eventId});
			if (evtInfo != null) {
				msgContent = msgContent + "[" + evtInfo[0].toString() + "] 事发位置:[" +evtInfo[1].toString() + "]";
			}
			
			// 发起短信 
			msgLog.setContent(msgContent);
			msgLog.setSend_time(TimeUtil.now());
			msgLog.setCreate_time(TimeUtil.now());
			this.save(msgLog);
			
		}
		
		// 处理环节接到外部单位时，生成待办交换数据
		if (curTacheCode.toLowerCase().equals("chu_li") && eventAcceptFlow.getReceive_department() != null) {
			Object deptType = this.findBySQLUnique(" department_type_id", " pmi_t_department", " WHERE ID = ?", new Object[]{eventAcceptFlow.getReceive_department().getId()});
			if (deptType != null) { 
				Event event = eventBasicInfoService.getEventInfo(eventId).getEvent();
				// 12319单位处理	
				if (deptType.toString().equals("4")) {						
					EventDataExchangeUtil_12319.buildTodoEventXml(event);
					if (event.getEvent_resource() == 30) {//网站待办案件，交互状态为更新为 5
						processWebsiteDataService.updateWebsiteDataStatus(event.getExchangeid(), 5);
					}
				} else if (deptType.toString().equals("5")) {// 普法化系统单位处理
					EventDataExchangeUtil_law.buildTodoEventXml(event);
				}
			}
		}

		// 案件为办结状态时		
		if (curTacheType == 2 && !StringUtils.isInvalid(eventAcceptFlow.getEvent().getExchangeid())) {
			// For a type-2 tache on an exchange event, the reloaded event's id is replaced in
			// memory by its exchange id before the reply is built; resource 10 builds 12319 reply
			// XML and resource 30 sets the website status to 6.
			Event event = eventBasicInfoService.getEventInfo(eventId).getEvent();
			event.setId(eventAcceptFlow.getEvent().getExchangeid()); 
			if (event.getEvent_resource() == 10) {//来自12319的案件，办结时反馈信息给12319平台		
						EventDataExchangeUtil_12319.buildReplyEventXml(event);													
			} else if (event.getEvent_resource() == 30) { //案件为网站待办案件，需处理网站待办案件信息表
				processWebsiteDataService.updateWebsiteDataStatus(event.getExchangeid(), 6);	
			}				
		}		

		// 保存消息信息供消息中心提示
		if (eventAcceptFlow.getRecieve_user() != null && !eventAcceptFlow.getRecieve_user().getId().trim().equals("")) {
			// The receive user id may hold several comma-separated ids; "u1,u2" writes two unread
			// (status 0) notices of va_type 3 for the message center.
			String[] receiveIdArr = eventAcceptFlow.getRecieve_user().getId().split(",");
			EventObVerifyLog verifyLog = null;
			PmiUser receiver = null;
			for (String receiveId : receiveIdArr) {
				verifyLog = new EventObVerifyLog();
				verifyLog.setEvent(newFlow.getEvent());
				verifyLog.setFlow(newFlow);
				// 接收人信息
				receiver = new PmiUser();
				receiver.setId(receiveId);
				verifyLog.setOperator(receiver);
				// 消息类型
				verifyLog.setVa_type(3);
				// 读写状态
				verifyLog.setVa_status(0);
				// 内容
				verifyLog.setNote("您有新的案件，请登录数字化系统处理。");
				verifyLog.setCreate_time(new Timestamp(System.currentTimeMillis()));
				this.save(verifyLog);
			}
		}else {
			// Both branches return "success"; the notices are the only difference between them.
			return "success";
		} 

		return "success";
	}

	/**
	 * Returns the limit for a new flow: for verify and check taches it comes from the event's
	 * small class, otherwise from the small-class dispose times, otherwise from the tache's own
	 * limit_time; 0 when nothing applies.
	 */
	private int getTacheLimitTime(String eventId, String curTacheCode, String tacheId, int disposeType) {
		int tache_limit_time = 0;
		// 核实、核查时
		if (curTacheCode.equals("He_Shi") || curTacheCode.equals("He_Cha")) {
			String smallClass_sql_column = " smallClass.isverify,smallClass.verifytime,smallClass.ischeck,smallClass.checktime";
			String smallClass_sql_from = " evt_t_event event LEFT JOIN evt_t_event_small_class smallClass on smallClass.id = event.eventSmallClass_id";
			String smallClass_sql_where = " where event.id = ?";
			Object[] info = (Object[]) this.findBySQLUnique(smallClass_sql_column, smallClass_sql_from, smallClass_sql_where, new Object[] { eventId });
			// He_Cha selects the ischeck and checktime columns (indexes 2 and 3); He_Shi selects
			// isverify and verifytime (0 and 1).
			int va_type = (curTacheCode.equals("He_Cha") ? 1 : 2);
			if (va_type == 1) {
				// 核查
				boolean ischeck = (Integer.parseInt(info[2].toString())) != 0;
				// With ischeck 1 and checktime 4 the result is hourToMinute(4); with ischeck 0 it
				// is hourToMinute(2), whatever checktime holds.
				int time = ischeck ? (Integer.parseInt(info[3].toString())) : 2;
				tache_limit_time = EventTimeUtil.hourToMinute(time);
			} else {
				// 核实
				boolean isverify = ((Integer.parseInt(info[0].toString())) != 0);
				int time = isverify ? (Integer.parseInt(info[1].toString())) : 2;
				tache_limit_time = EventTimeUtil.hourToMinute(time);
			}
		} else {
			// 有处置类型时按小类的处置时限计算
			if (disposeType > 0) {
				String smallClass_sql_column = " smallClass.disposeTimeA,smallClass.disposeTimeB,smallClass.disposeTimeC";
				String smallClass_sql_from = " evt_t_event event LEFT JOIN evt_t_event_small_class smallClass on smallClass.id = event.eventSmallClass_id";
				String smallClass_sql_where = " where event.id = ?";
				Object[] info = (Object[]) this.findBySQLUnique(smallClass_sql_column, smallClass_sql_from, smallClass_sql_where, new Object[] { eventId });
				if (disposeType == 1) {
					tache_limit_time = EventTimeUtil.hourToMinute(Integer.parseInt(info[0].toString()));
				} else if (disposeType == 2) {
					tache_limit_time = EventTimeUtil.hourToMinute(Integer.parseInt(info[1].toString()));
				} else if (disposeType == 3) {
					tache_limit_time = EventTimeUtil.hourToMinute(Integer.parseInt(info[2].toString()));
				}
			} else {
				// Without a dispose type, the tache's limit_time is used as stored, without
				// hourToMinute; a missing tache gives 0.
				Object[] tacheObj = (Object[]) findBySQLUnique(" id,limit_time", " wf_t_work_tache", " Where id = ?", new Object[] { tacheId });
				if (tacheObj != null) {
					tache_limit_time = Integer.parseInt(tacheObj[1].toString());
				}
			}
		}
		return tache_limit_time;
	}
	
	/**
	 * 根据id批量解除案件的锁定状态
	 * @param eventIds
	 * @return 成功返回 true
	 */
	@Override
	public boolean unlockEvents(String[] eventIds) {
		// Null or empty input returns false before a connection is taken.
		if (eventIds == null || eventIds.length < 1) {
			return false;
		}
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		try {
			// All unlocks run as one batch in one transaction, so a failure on any id rolls back
			// all of them.
			con.setAutoCommit(false);
			String sql = "update evt_t_event set islock=0,clockman_id = null,locked_time = null where id=?";
			cstmt = con.prepareStatement(sql);
			for (String id : eventIds) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			con.commit();
		} catch (Exception ex) {
			try {
				con.rollback();
			} catch (SQLException e) {
				return false;
			}
			return false;
		} finally {
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
		return true;
	}

	/**
	 * 自动解锁锁定时间超过配置间隔的案件
	 */
	@Override
	public void autoUnlockEvents() {
		// The interval is read from configuration as minutes; missing or invalid text falls back
		// to 5.
		String time_interval = SysConfigUtil.readPoperties("unlockevent.time.interval");
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		// In Oracle date arithmetic sysdate minus n/1440.0 is n minutes ago, because a day has
		// 1440 minutes; an interval of 5 unlocks events locked 5 or more minutes before.
		String sql = "update evt_t_event set islock=0,clockman_id = null,locked_time = null where locked_time <= sysdate - ? / 1440.0";
		try {
			pstmt = con.prepareStatement(sql);
			// 默认按5分钟时间间隔
			pstmt.setInt(1, StringUtils.isInvalid(time_interval) ? 5 : Integer.parseInt(time_interval));
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
				con.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * 锁定案件的操作
	 * 
	 * @param eventId
	 */
	@Override
	public void lockEvents(String eventId, PmiUser curUser) {
		// Marks the event as locked by curUser at the current time; SQL errors are rethrown as
		// RuntimeException rather than returned.
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update evt_t_event set islock = ?,clockman_id = ?,locked_time = ? where id = ?";
		try {
			pstmt = con.prepareStatement(sql);
			pstmt.setInt(1, 1);
			pstmt.setString(2, curUser.getId());
			pstmt.setTimestamp(3, TimeUtil.now());
			pstmt.setString(4, eventId);
			pstmt.executeUpdate();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				pstmt.close();
				con.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * 撤件
	 * 
	 * @param eventAcceptFlow
	 * @param curUser
	 * @return
	 */
	@Override
	public boolean recallEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser) {
		// Recall needs both the flow and the user and requires the caller to hold the lock or the
		// event to be unlocked.
		if (eventAcceptFlow == null || curUser == null) {
			return false;
		}

		if (!canProcessEvent(eventAcceptFlow.getEvent().getId(), curUser)) {
			return false;
		}

		// 获取当前处理环节
		Object curTacheObj = this.findBySQLUnique(" cworkFlow_id", " evt_t_event_accept_flow",
				" Where event_id = ? AND nextflow_id IS NULL", new Object[] { eventAcceptFlow.getEvent().getId() });

		// 如果当前处理环节与前台的环节ID一致则可以撤件
		if (!curTacheObj.toString().equals(eventAcceptFlow.getCworkFlow().getId())) {
			return false;
		}

		// The tache of the open row must equal the caller's current tache (checked just above) and
		// a flow leading into it must exist; that flow names the tache the event returns to.
		EventAcceptFlow lastFlow = eventWorkFlowService.getPreviousFlowByTache(eventAcceptFlow.getEvent().getId(), eventAcceptFlow.getCworkFlow().getId());
		if (lastFlow == null) {
			return false;
		}

		WorkTache cheJianTache = new WorkTache();
		// 获取下一任务信息
		cheJianTache = eventAcceptFlow.getNextflow();

		// 获取该环节的期限
		Object[] tacheObj = (Object[]) findBySQLUnique(" id,limit_time", " wf_t_work_tache", " Where id = ?", new Object[] { cheJianTache.getId() });
		// The limit_time of the recall tache is copied onto the caller's next-tache object, which
		// is reused as the recall tache.
		cheJianTache.setLimit_time(Integer.parseInt(tacheObj[1].toString()));
		// 保存流程
		long currTime = System.currentTimeMillis();

		// 1.2修改案件的当前任务
		String sqlone = "update evt_t_event set cworktache_id = ?,receive_time = ? where id = ?";
		// The event points back at the tache of the previous flow, not at the recall tache.
		this.getSession().createSQLQuery(sqlone).setParameter(0, lastFlow.getCworkFlow().getId()).setParameter(1, new Timestamp(currTime)).setParameter(2, eventAcceptFlow.getEvent().getId()).executeUpdate();

		// 1.3撤件处置下一环节的接收和发送时间
		String sqltwo = "update evt_t_event_accept_flow set nextflow_id = ?,tache_end_time = ?,send_man_id=?  where event_id = ? and nextflow_id is null";
		// The open row is closed into the recall tache at currTime plus one second, and the
		// current user is recorded as sender.
		this.getSession().createSQLQuery(sqltwo).setParameter(0, cheJianTache.getId()).setParameter(1, new Timestamp(currTime + 1000)).setParameter(2, curUser.getId()).setParameter(3, eventAcceptFlow.getEvent().getId()).executeUpdate();

		// 2.1保存撤件流程
		EventAcceptFlow newFlow = new EventAcceptFlow();
		// The recall tache gets a flow that is already closed (start +2s, end +3s) and leads to
		// the previous tache, leaving a record of the recall in the history.
		newFlow.setEvent(lastFlow.getEvent());

		newFlow.setCworkFlow(cheJianTache);
		newFlow.setLasteflow(eventAcceptFlow.getCworkFlow());
		newFlow.setTache_start_time(new Timestamp(currTime + 2000));
		newFlow.setReceive_time(new Timestamp(currTime + 2000));
		newFlow.setNextflow(lastFlow.getCworkFlow());
		newFlow.setTache_end_time(new Timestamp(currTime + 3000));
		// 处置意见
		newFlow.setHandlidea(eventAcceptFlow.getHandlidea());
		newFlow.setSend_man(curUser);

		// 获取环节期限
		newFlow.setTache_limit_time(cheJianTache.getLimit_time());
		this.save(newFlow);

		// The previous flow object itself is rewritten as the new open row for the previous tache,
		// starting at +4s with nextflow, end time, sender and handling idea cleared, then saved.
		newFlow = lastFlow;
		newFlow.setTache_start_time(new Timestamp(currTime + 4000));
		newFlow.setReceive_time(new Timestamp(currTime + 4000));
		newFlow.setLasteflow(cheJianTache);
		// 处置意见
		newFlow.setSend_man(null);
		newFlow.setNextflow(null);
		newFlow.setTache_end_time(null);
		newFlow.setHandlidea("");
		this.save(newFlow);
		
		newFlow = null;
		lastFlow = null;
		return true;
	}

	/**
	 * 回退案件
	 */
	@Override
	public boolean rollBackEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser) {
		// Rollback does not check the lock, unlike recall; it only requires that the caller's
		// tache matches the open row.
		if (eventAcceptFlow == null || curUser == null) {
			return false;
		}
		// 获取当前处理环节
		Object curTacheObj = this.findBySQLUnique(" cworkFlow_id", " evt_t_event_accept_flow", " Where event_id = ? AND nextflow_id IS NULL", new Object[] { eventAcceptFlow.getEvent().getId() });

		// 如果当前处理环节与前台的环节ID一致则可以退件
		if (!curTacheObj.toString().equals(eventAcceptFlow.getCworkFlow().getId())) {
			return false;
		}

		EventAcceptFlow lastFlow = eventWorkFlowService.getPreviousFlowByTache(eventAcceptFlow.getEvent().getId(), eventAcceptFlow.getCworkFlow().getId());
		// Events whose previous tache is He_Shi or He_Cha cannot be rolled back this way;
		// rollForPDA handles those.
		if (lastFlow == null || lastFlow.getCworkFlow().getWt_code().equals("He_Shi") || lastFlow.getCworkFlow().getWt_code().equals("He_Cha")) {
			return false;
		}

		WorkTache tuiJianTache = new WorkTache();
		// 获取下一任务信息
		tuiJianTache = eventAcceptFlow.getNextflow();

		// 获取该环节的期限
		Object[] tacheObj = (Object[]) findBySQLUnique(" id,limit_time", " wf_t_work_tache", " Where id = ?", new Object[] { tuiJianTache.getId() });
		// The limit_time of the rollback tache is stored on the caller's next-tache object and
		// becomes the rollback flow's limit.
		tuiJianTache.setLimit_time(Integer.parseInt(tacheObj[1].toString()));

		// 保存流程
		long currTime = System.currentTimeMillis();

		// 1.2修改案件的当前任务
		String sqlone = "update evt_t_event set evt_status_str = ?,cworktache_id = ?,receive_time = ? where id = ?";
		// The status string is set to an HTML label shown beside the event; processEvent resets it
		// to null on the next transition.
		this.getSession().createSQLQuery(sqlone).setParameter(0, "  <font color='#FF6600'>[退件]</font>").setParameter(1, lastFlow.getCworkFlow().getId()).setParameter(2, TimeUtil.now()).setParameter(3, eventAcceptFlow.getEvent().getId()).executeUpdate();

		// 1.3回退处置下一环节的接收和发送时间
		String sqltwo = "update evt_t_event_accept_flow set nextflow_id = ?,tache_end_time = ? ,send_man_id= ? where event_id = ? and nextflow_id is null";
		// The close time comes from TimeUtil (now plus one second), while the new flow rows use
		// currTime offsets.
		this.getSession().createSQLQuery(sqltwo).setParameter(0, tuiJianTache.getId()).setParameter(1, TimeUtil.addseconds(TimeUtil.now(), 1)).setParameter(2, curUser.getId()).setParameter(3, eventAcceptFlow.getEvent().getId()).executeUpdate();

		// 2.1保存退件流程
		EventAcceptFlow newFlow = new EventAcceptFlow();
		newFlow.setEvent(lastFlow.getEvent());
		newFlow.setCworkFlow(tuiJianTache);
		newFlow.setLasteflow(eventAcceptFlow.getCworkFlow());
		newFlow.setTache_start_time(new Timestamp(currTime + 2000));
		newFlow.setReceive_time(new Timestamp(currTime + 2000));
		newFlow.setNextflow(lastFlow.getCworkFlow());
		newFlow.setTache_end_time(new Timestamp(currTime + 3000));

		// 处置意见
		newFlow.setHandlidea(eventAcceptFlow.getHandlidea());
		newFlow.setSend_man(curUser);

		// 获取环节期限
		newFlow.setTache_limit_time(tuiJianTache.getLimit_time());
		this.save(newFlow);

		// As in recall, the previous flow is rewritten as the open row at +4s, with its lasteflow
		// set to the rollback tache.
		newFlow = lastFlow;
		newFlow.setTache_start_time(new Timestamp(currTime + 4000));
		newFlow.setReceive_time(new Timestamp(currTime + 4000));
		newFlow.setLasteflow(tuiJianTache);
		// 处置意见
		newFlow.setSend_man(null);
		newFlow.setNextflow(null);
		newFlow.setTache_end_time(null);
		newFlow.setHandlidea("");
		this.save(newFlow);
		
		newFlow = null;
		lastFlow = null;
		return true;
	}

	/**
	 * PDA退件操作
	 * 
	 * @param eventId
	 * @param observerId
	 * @param handlidea
	 * @return
	 */
	@Override
	public boolean rollBackEventForPDA(String eventId, String observerId, String handlidea) {
		// The eventId parameter is matched against accept_code and is replaced by the internal id
		// once found.
		if (StringUtils.isInvalid(eventId) || StringUtils.isInvalid(observerId) || StringUtils.isInvalid(handlidea)) {
			return false;
		}
		String column = "event.id,cworktache_id,ctache.wt_code";
		String from = " evt_t_event event left join wf_t_work_tache ctache on ctache.id = event.cworktache_id";
		Object[] obj = (Object[]) this.findBySQLUnique(column, from, " WHERE event.accept_code = ?", new Object[] { eventId });
		if (obj == null) {
			return false;
		}
		// 只有核实和核查环节才可以退件
		if (!obj[2].toString().equals("He_Shi") && !obj[2].toString().equals("He_Cha")) {
			return false;
		}
		eventId = obj[0].toString();
		String evtWorkTacheId = obj[1].toString();
		// 获取上一流程
		EventAcceptFlow lastFlow = eventWorkFlowService.getPreviousFlowByTache(eventId, evtWorkTacheId);
		// 获取“退件” 环节信息
		WorkTache tuiJianTache = eventWorkFlowService.getWorkTacheByEventIdAndTacheCode(eventId, "UntreadState");
		// 保存流程
		long currTime = System.currentTimeMillis();

		// 1.2修改案件的当前任务
		String sqlone = "update evt_t_event set cworktache_id = ?,receive_time = ? where id = ?";
		// The event goes back to the tache of the flow that led into the verify or check tache.
		this.getSession().createSQLQuery(sqlone).setParameter(0, lastFlow.getCworkFlow().getId()).setParameter(1, new Timestamp(currTime)).setParameter(2, eventId).executeUpdate();

		// 1.3回退处置下一环节的接收和发送时间
		String sqltwo = "update evt_t_event_accept_flow set nextflow_id = ?,tache_end_time = ? ,observer_id=? where event_id = ? and nextflow_id is null";
		// The observer, not a user, is recorded on the closed row as the one who returned it.
		this.getSession().createSQLQuery(sqltwo).setParameter(0, tuiJianTache.getId()).setParameter(1, new Timestamp(currTime + 1000)).setParameter(2, observerId).setParameter(3, eventId).executeUpdate();

		// 2.1保存退件流程
		EventAcceptFlow newFlow = new EventAcceptFlow();
		newFlow.setEvent(lastFlow.getEvent());
		newFlow.setCworkFlow(tuiJianTache);
		// The lasteflow is a new WorkTache carrying only the id of the verify or check tache.
		newFlow.setLasteflow(new WorkTache());
		newFlow.getLasteflow().setId(evtWorkTacheId);
		newFlow.setTache_start_time(new Timestamp(currTime + 2000));
		newFlow.setReceive_time(new Timestamp(currTime + 2000));
		newFlow.setNextflow(lastFlow.getCworkFlow());
		newFlow.setTache_end_time(new Timestamp(currTime + 3000));

		// 处置意见
		newFlow.setHandlidea(handlidea);
		// The observer is stored as sender on the UntreadState flow; its limit comes from the
		// looked-up tache.
		newFlow.setObserver(new Observer());
		newFlow.getObserver().setId(observerId);

		// 获取环节期限
		newFlow.setTache_limit_time(tuiJianTache.getLimit_time());
		this.save(newFlow);
		
		newFlow = lastFlow;
		newFlow.setTache_start_time(new Timestamp(currTime + 4000));
		newFlow.setReceive_time(new Timestamp(currTime + 4000));
		newFlow.setLasteflow(tuiJianTache);
		// 处置意见
		newFlow.setSend_man(null);
		newFlow.setNextflow(null);
		newFlow.setTache_end_time(null);
		newFlow.setHandlidea("");
		this.save(newFlow);
		
		newFlow = null;
		lastFlow = null;
		return true;
	}

	/**
	 * 获取案件最新流程记录的信息
	 * 
	 */
	@Override
	public EventAcceptFlow getEventUrgencyInfo(String eventId) {
		
		// Reads the open flow row of the event joined to its event, tache, role and department;
		// returns null when no open row exists.
		String columns = " flow.id flowId,event.id eventid,event.accept_code,tache.markid tachemarkid,tache.def_name,prole.role_name,pdept.department_name,event.workflow_id ";
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_accept_flow flow");
		from.append(" left join evt_t_event event on flow.event_id = event.id");
		from.append(" left join wf_t_work_tache tache on flow.cworkFlow_id = tache.id");
		from.append( " left join pmi_t_role prole on flow.recieve_role_id = prole.id");
		from.append( " left join pmi_t_department pdept on flow.receive_department_id = pdept.id");		
		String where = " where flow.nextflow_id is null and event.id = ?";

		Object[] obj = (Object[]) this.findBySQLUnique(columns, from.toString(), where, new Object[] { eventId });

		if (obj != null) {
			EventAcceptFlow flow = new EventAcceptFlow();
			flow.setId(obj[0].toString());

			Event event = new Event();
			event.setId(obj[1].toString());
			event.setAccept_code(obj[2].toString());
			flow.setEvent(event);

			WorkTache tache = new WorkTache();
			tache.setMarkid(obj[3].toString());
			tache.setDef_name(obj[4].toString());
			flow.setCworkFlow(tache);
			// Role and department may be absent, so they are set only when the join found them;
			// the other columns are read without null checks.
			if (obj[5] != null) {
				PmiRole role = new PmiRole();
				role.setRole_name(obj[5].toString());
				flow.setRecieve_role(role);
			}
			if (obj[6] != null) {
				PmiDepartment dept = new PmiDepartment();
				dept.setDepartment_name(obj[6].toString());
				flow.setReceive_department(dept);
			}
			
			WorkFlow workFlow = new WorkFlow();
			// Only the workflow id is filled in; the caller gets partial objects, not loaded
			// entities.
			workFlow.setId(obj[7].toString());
			event.setWorkflow(workFlow);
			
			return flow;
		} else {
			return null;
		}
	}

	/**
	 * 催办
	 * 
	 * @param urge
	 * @return
	 */
	@Override
	public boolean urgeEvent(EventUrge urge, PmiUser curUser) {
		// 创建时间
		urge.setCreate_time(new Timestamp(System.currentTimeMillis()));
		// 创建人
		urge.setCreate_man(curUser);
		// 监督人
		urge.setMonitor(curUser);

		// The current user is stored as both creator and monitor; the result is whatever save
		// reports.
		return this.save(urge);
	}

	// 判断当前案件的锁定人是否为当前操作人
	@Override
	public boolean canProcessEvent(String eventId, PmiUser curUser) {
		// Null input is treated as no permission.
		if (eventId == null || curUser == null) {
			return false;
		}

		// 锁定(当前锁定人为自己或锁定人为空)则可以进行流程操作			
		String where = " where id = ? AND (clockman_id = ? OR clockman_id IS NULL)";
		// True when the event exists and its lock owner is this user or nobody; islock itself is
		// not consulted.
		List<Object> list = findBySQLAll(" id", " evt_t_event", where, "", new Object[] { eventId, curUser.getId() });

		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean restoreEvent(Event event, PmiUser curUser) {
		// Restores an event by moving it from its current tache back to the tache of the flow that
		// led into it, through an UntreadState record.
		EventAcceptFlow lastFlow = new EventAcceptFlow();
		lastFlow = eventWorkFlowService.getPreviousFlowByTache(event.getId(), event.getCworktache().getId());

		// 获取下一任务信息
		WorkTache tuiJianTache = new WorkTache();

		// 获取下一任务的处置人信息和工作任务
		tuiJianTache = eventWorkFlowService.getWorkTacheByEventIdAndTacheCode(event.getId(), "UntreadState");

		// 保存流程
		long currTime = System.currentTimeMillis();

		String eventId = event.getId();

		// 1.2撤件处置下一环节的接收和发送时间
		String updateFlowSql = " update evt_t_event_accept_flow set nextflow_id = ?,tache_end_time = ? ,send_man_id=? where event_id = ? and nextflow_id is null";
		// The open row is closed into UntreadState at currTime with the current user as sender.
		this.getSession().createSQLQuery(updateFlowSql).setParameter(0, tuiJianTache.getId()).setParameter(1, new Timestamp(currTime)).setParameter(2, curUser.getId()).setParameter(3, eventId).executeUpdate();

		// 1.3修改案件的当前任务
		String updateEventSql = "update evt_t_event set db_status = 0,cworktache_id = ?,receive_time = ? where id = ?";
		// db_status is reset to 0 and the event points at the previous tache, received three
		// seconds after currTime.
		this.getSession().createSQLQuery(updateEventSql).setParameter(0, lastFlow.getCworkFlow().getId()).setParameter(1, new Timestamp(currTime + 3000)).setParameter(2, eventId).executeUpdate();

		// 2.1保存撤件流程到流程中
		EventAcceptFlow tuiJianFlow = new EventAcceptFlow();
		tuiJianFlow.setEvent(event);
		tuiJianFlow.setCworkFlow(tuiJianTache);
		// The restore flow's lasteflow is the tache the previous flow led to, which is the tache
		// being left.
		tuiJianFlow.setLasteflow(lastFlow.getNextflow());
		tuiJianFlow.setTache_start_time(new Timestamp(System.currentTimeMillis() + 1000));
		tuiJianFlow.setReceive_time(new Timestamp(System.currentTimeMillis() + 1000));
		tuiJianFlow.setNextflow(lastFlow.getCworkFlow());
		tuiJianFlow.setTache_end_time(new Timestamp(System.currentTimeMillis() + 2000));
		tuiJianFlow.setHandlidea("案件还原");
		tuiJianFlow.setSend_man(curUser);
		this.save(tuiJianFlow);

		// The previous flow is reopened as the open row with its next tache, end time and handling
		// idea cleared.
		EventAcceptFlow newFlow = lastFlow;
		newFlow.setTache_start_time(new Timestamp(System.currentTimeMillis() + 3000));
		newFlow.setReceive_time(new Timestamp(System.currentTimeMillis() + 3000));
		newFlow.setLasteflow(tuiJianTache);
		newFlow.setNextflow(null);
		newFlow.setTache_end_time(null);
		newFlow.setHandlidea(null);
		this.save(newFlow);
		newFlow = null;
		lastFlow = null;
		tuiJianFlow = null;
		
		return true;
	}

	@Override
	public boolean delEvent(String[] eventIds, PmiUser curUser) {
		// Only a null array is rejected; an empty array returns true without changes, and curUser
		// must be non-null.
		if (eventIds == null) {
			return false;
		}
		// Declared outside the loop but reassigned for each event before it is used.
		String updateFlowCtacheId = "";
		long currTime = System.currentTimeMillis();
		for (String id : eventIds) {
			String eventId = id.trim();

			Event event = new Event();
			event.setId(eventId);

			WorkTache stopTache = eventWorkFlowService.getWorkTacheByEventIdAndTacheCode(eventId, "StopState");

			// 1.2将案件转换到了 终止状态
			String sqlone = "update evt_t_event set islock = 0,clockman_id = null,cworktache_id = ?,receive_time = ? where id = ?";
			// Each event moves to its workflow's StopState tache with the lock cleared;
			// locked_time is left as it is.
			this.getSession().createSQLQuery(sqlone).setParameter(0, stopTache.getId()).setParameter(1, new Timestamp(currTime + 1000)).setParameter(2, eventId).executeUpdate();

			StringBuffer updateFlowIdSql = new StringBuffer();
			updateFlowIdSql.append(" select flow.id,flow.cworkflow_id from evt_t_event_accept_flow flow");
			updateFlowIdSql.append(" left join wf_t_work_tache tache on tache.id = flow.cworkflow_id");
			updateFlowIdSql.append(" where tache.wt_code ='Zuo_Fei'");
			updateFlowIdSql.append(" and event_id = ? and nextflow_id is null");
			// An open flow row at a Zuo_Fei tache is expected; get(0) on an empty result throws
			// and stops the loop.
			List<Object[]> listobj = this.getSession().createSQLQuery(updateFlowIdSql.toString()).setParameter(0, eventId).list();
			Object[] obj = listobj.get(0);
			String updateFlowId = obj[0].toString();
			updateFlowCtacheId = obj[1].toString();
			// 1.3将作废流程到下一环节的接收和发送时间
			String sqltwo = "update evt_t_event_accept_flow set nextflow_id =?,tache_end_time = ?,handlidea = '案件删除',send_man_id=? where id =?";
			this.getSession().createSQLQuery(sqltwo).setParameter(0, stopTache.getId()).setParameter(1, new Timestamp(currTime)).setParameter(2, curUser.getId()).setParameter(3, updateFlowId).executeUpdate();
			EventAcceptFlow newFlow = new EventAcceptFlow();
			newFlow.setEvent(event);
			newFlow.setCworkFlow(stopTache);
			WorkTache tache = new WorkTache();
			tache.setId(updateFlowCtacheId);
			newFlow.setLasteflow(tache);
			// The stop flow is created already closed, starting and ending two and three seconds
			// after a fresh clock read.
			newFlow.setTache_start_time(new Timestamp(System.currentTimeMillis() + 2000));
			newFlow.setTache_end_time(new Timestamp(System.currentTimeMillis() + 3000));
			this.save(newFlow);
			event = null;
			newFlow = null;
		}
		return true;
	}

	// 判断事件是否被别的人锁定或者已经终止状态
	@Override
	public Object[] isEventLockedOrOver(String eventId) {
		// Returns {isLock, lockUser, isOver}; a nonzero islock counts as locked whoever holds the
		// lock.
		String lockHql = "select evt.islock,locku.user_name from Event evt " + " left outer join evt.clockman locku " + " where evt.id = ?";
		String overHql = "select evt.id from Event evt " + " left outer join evt.cworkFlow tache " + " where tache.wt_code = 'StopState' and evt.id = ?";
		boolean isLock = false;// 是否被别人锁定
		String lockUser = "";
		boolean isOver = false;
		Object[] obj = new Object[3];
		obj[0] = isLock;
		obj[1] = lockUser;
		obj[2] = isOver;

		List<Object[]> lockList = this.getSession().createQuery(lockHql).setParameter(0, eventId).list();
		for (Object[] object : lockList) {
			// With several result rows the last one decides; the user name is kept only when
			// locked and null becomes "".
			isLock = (Integer.parseInt(object[0].toString())) != 0;
			if (isLock) {
				lockUser = (object[1] != null ? object[1].toString() : "");
			}
		}
		// The stop-state query runs only for unlocked events, so a locked event always reports
		// isOver false.
		if (!isLock) {
			List<Object[]> overList = this.getSession().createQuery(overHql).setParameter(0, eventId).list();
			if (overList != null && overList.size() > 0) {
				isOver = true;
			}
		}
		obj[0] = isLock;
		obj[1] = lockUser;
		obj[2] = isOver;
		return obj;
	}

	// 在处置环节中保存待发送的短信记录
	@Override
	public void sendSmsInFlow(String eventId, String[] address, String[] user, String message) {
		// Queues SMS records on the flow that led into the event's current tache; nothing is saved
		// when the event has no open row.
		String column = " flow.cworkFlow_id";
		String from = " evt_t_event_accept_flow flow";
		String where = " WHERE flow.nextflow_id IS NULL AND flow.event_id = ?";
		Object cWorkflowId = findBySQLUnique(column, from, where, new Object[] { eventId });

		if (cWorkflowId != null) {

			EventAcceptFlow flow = new EventAcceptFlow();
			flow = eventWorkFlowService.getPreviousFlowByTache(eventId, cWorkflowId.toString());
			// user[i] pairs with address[i], so user must be at least as long as address; each
			// record starts unsent (issendok 0) with sendtype 1.
			for (int i = 0; i < address.length; i++) {
				EventAcceptMessage acceptMsg = new EventAcceptMessage();
				acceptMsg.setAcceptFlow(flow);
				PmiUser receiver = new PmiUser();
				receiver.setId(user[i].toString());
				acceptMsg.setSmsReceiver(receiver);
				acceptMsg.setSendaddress(address[i].toString());
				acceptMsg.setSendcontext(message);
				acceptMsg.setIssendok(0);
				acceptMsg.setSendtype(1);
				acceptMsg.setSendtime(new Timestamp(System.currentTimeMillis()));
				this.save(acceptMsg);
			}
		}
	}

	@Override
	public TelephoneRecord findTelRecordByCCuser(String ccUsername) {
		// Finds the active call (ccms_call_end 0) of the given agent, marks it ended and returns
		// its id and caller number.
		if (StringUtils.isInvalid(ccUsername)) {
			return null;
		}
		Object[] obj = (Object[]) findByHQLUnique(" SELECT id,callInTel FROM TelephoneRecord WHERE ccms_call_end = 0 and cc_username = ?", new Object[] { ccUsername });
		if (obj != null) {
			TelephoneRecord record = new TelephoneRecord();
			record.setId(obj[0].toString());
			record.setCallInTel(obj[1].toString());
			Session session = this.getSession();
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			String sql = "update evt_t_telephone_record set ccms_call_end = 1 where id = ?";
			// A failed update is swallowed and the record is still returned, so the call may stay
			// active in the table.
			try {
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, record.getId());
				pstmt.executeUpdate();
			} catch (Exception e) {
			} finally {
				try {
					pstmt.close();
					con.close();
				} catch (SQLException e) {
				}
			}
			return record;
		}
		return null;
	}

	@Override
	public void saveEventReportInfoByPDA(String observerid, int eventtype, int issuccess, String eventcontext) {
		// Observer id and text are required; eventtype and issuccess are stored as given, with the
		// current time.
		if (StringUtils.isInvalid(observerid) || StringUtils.isInvalid(eventcontext)) {
			return;
		}
		EventReportInfo info = new EventReportInfo();
		info.setObserverid(observerid);
		info.setEventtype(eventtype);
		info.setIssuccess(issuccess);
		info.setRtime(TimeUtil.now());
		info.setEventcontext(eventcontext);
		this.save(info);
	}

	@Override
	public void sendObsReReportMsg(ObserverSendMessageLog msglog) {
		// Only the send time is stamped; every other field comes from the caller.
		msglog.setSend_time(TimeUtil.now());
		this.save(msglog);
	}

	@Override
	public boolean markEvtProcessStatusForDept(String eventId, int status) {
		// Returns false early only when the id is invalid and the status is neither 0 nor 1 at
		// once.
		if (StringUtils.isInvalid(eventId) && (status != 0 && status != 1)) {
			return false;
		}
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update evt_t_event set evt_status_str = ? where id = ?";
		try {
			pstmt = con.prepareStatement(sql);
			// Status 1 clears the label to null; any other status writes the HTML "[处理中]" label.
			pstmt.setString(1, status == 1 ? null : "  <font color='#339966'>[处理中]</font>");
			pstmt.setString(2, eventId);
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
		return true;
	}

	@Override
	public boolean updateEventFlowByExchange(Event event) {
		if (event == null){
			return false;
		}
		// Exchange feedback can close an event only while it sits at a Chu_Li or Pai_Qian_Xia_Shu
		// tache (case-sensitive here).
		String columns = " event.id,cworktache_id,event.workflow_id,ctache.wt_code,event_resource";
		String from = "  evt_t_event event LEFT JOIN wf_t_work_tache ctache ON event.cworktache_id = ctache.id";
		Object[] evtObj = (Object[])this.findBySQLUnique(columns, from, " WHERE event.id = ?", new Object[]{event.getId()});

		if (evtObj != null) {
			// 判断环节是否是单位	派遣或处理
			if (!(evtObj[3].toString().equals("Chu_Li") || evtObj[3].toString().equals("Pai_Qian_Xia_Shu"))) {
				return false;
			}
			EventAcceptFlow flow = new EventAcceptFlow();
			WorkTache curTache = new WorkTache();
			curTache.setId(evtObj[1].toString());
			WorkTache nextTache = null;		

			event.setId(evtObj[0].toString());
			// Setting the exchange id to the event's own id makes processEvent accept the null
			// user, skip the lock check and take its exchange branch when the tache is type 2.
			event.setExchangeid(event.getId());
			event.setCworktache(curTache);

			flow.setEvent(event);
			flow.setCworkFlow(curTache);			

			// 获取结束环节
			nextTache = eventWorkFlowService.getWorkTacheByWorkFlowIdAndTacheCode(evtObj[2].toString(), "StopState");
			// 结束环节类型不为 2 时，从流程的环节定义中重新查找下一环节
			if (nextTache != null && nextTache.getWt_type() != 2) {
				// When the StopState tache is not type 2, the first type-2 tache linked to the
				// workflow replaces it; if none exists, StopState is kept.
				from = " wf_t_work_tache tache LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id";
				String where = "  WHERE flow_tache.workflow_id = ? AND tache.wt_type = ?";
				List<Object> taches = this.findBySQLAll(" tache.id", from, where, "", new Object[] { evtObj[2].toString(), 2 });
				if (taches != null && taches.size() > 0) {
					nextTache = new WorkTache();
					nextTache.setId(taches.get(0).toString());
				}
			}
			flow.setNextflow(nextTache);
			flow.getEvent().setDb_status(2);
			flow.setHandlidea("处理完毕["+ event.getNote() +"]");
			try {
				// db_status 2 is written with the move, and the handling idea wraps the event note
				// in brackets.
				processEvent(flow, null);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}	
		return false;
	}

	@Override
	public String updateEventFlowByDeptPDA(EventAcceptFlow flow, PmiUser curUser) {
		// Results are strings: processEvent's message on a completed call, otherwise "false".
		if (flow == null || curUser == null){
			return "false";
		}
		String from = "  evt_t_event event  LEFT JOIN wf_t_work_tache ctache ON event.cworktache_id = ctache.id LEFT JOIN evt_t_event_accept_flow flow ON flow.event_id = event.id";
		String where = " WHERE event.id = ? AND flow.id = ? AND flow.nextflow_id IS NULL";
		// The given flow id must be the event's open row, and the tache must be Chu_Li or
		// Pai_Qian_Xia_Shu.
		Object[] evtObj = (Object[])this.findBySQLUnique(" event.id,cworktache_id,event.workflow_id,ctache.wt_code", from, where, new Object[]{flow.getEvent().getId(),flow.getId()});

		if (evtObj != null) {
			// 判断环节是否是单位	派遣或处理
			if (!(evtObj[3].toString().equals("Chu_Li") || evtObj[3].toString().equals("Pai_Qian_Xia_Shu"))) {
				return "false";
			}
			WorkTache curTache = new WorkTache();
			curTache.setId(evtObj[1].toString());
			flow.getEvent().setCworktache(curTache);
			WorkTache nextTache = null;
			nextTache = eventWorkFlowService.getWorkTacheByWorkFlowIdAndTacheCode(evtObj[2].toString(), "Jian_Du_He_Cha");
			// The move to Jian_Du_He_Cha proceeds only when that tache has a receiving role; the
			// first role is the receiver.
			List<PmiRole> roles = eventWorkFlowService.getReceiveRolesByTacheId(nextTache.getId());
			if (roles != null && roles.size() >= 1) {
				flow.setCworkFlow(curTache);
				flow.setNextflow(nextTache);
				flow.setRecieve_role(roles.get(0));
				try {
					return processEvent(flow, curUser);
				} catch (Exception e) {
					return "false";
				}
			}
			return "false";
		}	
		return "false";
	}
}
