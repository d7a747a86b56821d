/*
 * Handles requests to extend an event's disposal time limit. It lists pending requests for a
 * user's area, offers the limit types an event may request, saves new requests, shows past ones
 * and records approval decisions. Reads use native SQL. Each result row arrives as an Object[] and
 * is copied column by column into EventChgTime objects, with only the selected fields filled in.
 * Dates are rendered with to_char as 'YYYY-MM-DD HH24:MI:SS' so that Timestamp.valueOf can parse
 * them back. An approval writes the request, the event status text and the flow's tache_limit_time
 * through the Hibernate session's JDBC connection under one manual commit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtil;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IEventChgTimeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as the Spring bean "eventChgTimeService". The query helpers findBySQLUnique,
 * findBySQLPage, save and getSession come from KDUMCommonServiceImpl.
 */
@Controller("eventChgTimeService")
@Transactional(readOnly=true)
public class EventChgTimeServiceImpl extends KDUMCommonServiceImpl implements IEventChgTimeService {
	
	/**
	 * 获得延期申请列表字段
	 * 
	 * @return
	 */
	private String getColumns() {
		StringBuffer columns = new StringBuffer();
		// objArrayToEntity depends on this column order: 0 request id, 1 event id, 2 accept code,
		// 3 applicant name, 4 department name, 5 reason, 6 type label, 7 formatted apply time.
		columns.append(" chgtime.id chgid,event.id evtid,event.accept_code,apply_user.user_name,apply_dept.department_name,");
		columns.append(" chgtime.applyreason,chgtime.applytypeStr,to_char(chgtime.apply_time,'YYYY-MM-DD HH24:MI:SS')");
		return columns.toString();
	}

	/**
	 * 获得from所有子句
	 * 
	 * @return String
	 */
	private String getFrom() {
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_apply_chg_time chgtime");
		// All joins are LEFT JOINs, so a request row is returned even when its event, user or
		// department row is absent; the joined columns are then null.
		from.append(" LEFT JOIN evt_t_event event ON event.id = chgtime.event_id");
		from.append(" LEFT JOIN pmi_t_user apply_user ON apply_user.id = chgtime.apply_man_id");
		from.append(" LEFT JOIN pmi_t_department apply_dept ON apply_dept.id = chgtime.apply_unit_id");
		return from.toString();
	}
	
	/**
	 * 拼装查询条件（待审批）
	 * @return
	 */
	private StringBuffer getWhere(){
		// A new StringBuffer is built on every call, so findByPage can append its area filter
		// without text piling up across calls. approresult -1 marks requests still awaiting a
		// decision.
		StringBuffer where = new StringBuffer(" WHERE chgtime.approresult = -1");
		return where;
	}
	
	private String getOrder(){
		String orderby = " order by chgtime.apply_time desc";
		return orderby;
	}
	/**
	 * 查询待审批列表
	 * @param curUser
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@Override
	public PageVO<EventChgTime> findByPage(PmiUser curUser, int page, int pageSize) {
		PageVO<EventChgTime> vo = new PageVO<EventChgTime>();
		vo.setPage(page);
		vo.setPageSize(pageSize);

		Object[] params=null;
		String where="";
		// Admins see every pending request. Other users see only requests from departments in the
		// same area as their own department, found through pmi_t_user and pmi_t_department.
		if(!curUser.getIs_admin()){
			String user_dept_columns=" pdept.areaId";
			String user_dept_from=" pmi_t_user puser left join pmi_t_department pdept on pdept.id = puser.department_id";
			Object user_dept_obj=findBySQLUnique(user_dept_columns, user_dept_from, " where puser.id = ?", new Object[]{curUser.getId()});
			// When the area lookup yields null, only departments without an area match. params
			// stays null here and for admins, so the query then has no placeholders.
			if(user_dept_obj==null){
				where = " AND apply_dept.areaId is null";
			}else{
				where = " AND apply_dept.areaId = ?";
				params=new Object[]{user_dept_obj.toString()};
			}
		}
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), getWhere().append(where).toString(), getOrder(), params, vo);
		// setList is called only for a non-empty result; otherwise vo keeps whatever list PageVO
		// starts with.
		if (list != null && list.size() > 0) {
			List<EventChgTime> eventList = new ArrayList<EventChgTime>();
			for (Object[] objs : list) {
				eventList.add(objArrayToEntity(objs));
			}
			vo.setList(eventList);
			eventList = null;
		}
		list = null;
		return vo;
	}
	
	
	/**
	 * Maps one row shaped by getColumns. All eight columns are read with toString, so each must be
	 * non-null. Column 7 must be in the yyyy-mm-dd hh:mm:ss form that Timestamp.valueOf accepts.
	 * The event, user and department are new objects holding only the selected fields.
	 */
	private EventChgTime objArrayToEntity(Object[] objs) {
		
		EventChgTime chgTime = new EventChgTime();
		chgTime.setId(objs[0].toString());
		
		Event event = new Event();
		event.setId(objs[1].toString());
		event.setAccept_code(objs[2].toString());
		chgTime.setEvent(event);
		
		PmiUser apply_man = new PmiUser();
		apply_man.setUser_name(objs[3].toString());
		chgTime.setApply_man(apply_man);
		
		PmiDepartment apply_unit = new PmiDepartment();
		apply_unit.setDepartment_name(objs[4].toString());
		chgTime.setApply_unit(apply_unit);
		
		chgTime.setApplyreason(objs[5].toString());
		chgTime.setApplytypeStr(objs[6].toString());
		chgTime.setApply_time(Timestamp.valueOf(objs[7].toString()));
		
		return chgTime;
	}
	
	/**
	 * 获得需申请的延期包括时限
	 * @param eventId
	 * @return
	 */
	@Override
	public List<EventChgTime> getEventChgTimeType(String eventId){
		List<EventChgTime> chgTimeType = new ArrayList<EventChgTime>();
		// Returns null rather than an empty list when the event has no flow without a successor.
		EventAcceptFlow flow = getEventAndSClassInfo(eventId);
		if(flow != null){
			Timestamp startTime = flow.getEvent().getReceive_time();
			Timestamp nowTime = new Timestamp(System.currentTimeMillis());
			String disposeTypestr = "";
			String strTime = "";
			// The three fixed types follow the same pattern. With disposeTimeA = 4 the label
			// becomes 一般性处置时限[4时], followed by the remaining time from getRemainingTime in
			// brackets. With 0 it becomes 一般性处置时限[视情况而定][用时：…], where the elapsed time since
			// receive_time comes from calcTime.
			int disposeTimeA = flow.getEvent().getEventSmallClass().getDisposeTimeA();
			disposeTypestr = disposeTimeA == 0 ? "视情况而定" : disposeTimeA + "时";
			disposeTypestr = "一般性处置时限["+ disposeTypestr + "]";
			if(disposeTimeA > 0){
				strTime = "["+EventTimeUtil.getRemainingTime(startTime, nowTime, disposeTimeA, 2)+"]";
			}else{
				strTime = "[用时："+EventTimeUtil.calcTime(startTime, nowTime)+"]";
			}
			EventChgTime chgTime = new EventChgTime();
			// approveEventChgTime maps type codes 1, 2 and 3 to disposeTimeA, B and C
			// respectively. All entries share the same event and flow objects.
			chgTime.setApplytype(1);
			chgTime.setApplytypeStr(disposeTypestr+strTime);
			chgTime.setEvent(flow.getEvent());
			chgTime.setEventAcceptFlow(flow);
			chgTimeType.add(chgTime);
			
			disposeTypestr = "";
			strTime = "";
			int disposeTimeB = flow.getEvent().getEventSmallClass().getDisposeTimeB();
			disposeTypestr = disposeTimeB == 0 ? "视情况而定" : disposeTimeB + "时";
			disposeTypestr = "工程性处置时限["+disposeTypestr +"]";
			if(disposeTimeB > 0){
				strTime = "["+EventTimeUtil.getRemainingTime(startTime, nowTime, disposeTimeB, 2)+"]";
			}else{
				strTime = "[用时："+EventTimeUtil.calcTime(startTime, nowTime)+"]";
			}
			
			chgTime = new EventChgTime();
			chgTime.setApplytype(2);
			chgTime.setApplytypeStr(disposeTypestr+strTime);
			chgTime.setEvent(flow.getEvent());
			chgTime.setEventAcceptFlow(flow);
			chgTimeType.add(chgTime);
			
			disposeTypestr = "";
			strTime = "";
			int disposeTimeC = flow.getEvent().getEventSmallClass().getDisposeTimeC();
			disposeTypestr = disposeTimeC == 0 ? "视情况而定" : disposeTimeC + "时";
			disposeTypestr = "特殊性处置时限["+ disposeTypestr + "]";
			if(disposeTimeC > 0){
				strTime = "["+EventTimeUtil.getRemainingTime(startTime, nowTime, disposeTimeC, 2)+"]";
			}else{
				strTime = "[用时："+EventTimeUtil.calcTime(startTime, nowTime)+"]";
			}
			
			chgTime = new EventChgTime();
			chgTime.setApplytype(3);
			chgTime.setApplytypeStr(disposeTypestr+strTime);
			chgTime.setEvent(flow.getEvent());
			chgTime.setEventAcceptFlow(flow);
			chgTimeType.add(chgTime);
			
			// Type 5 (self-estimated limit) and type 6 (no limit) are offered only when the small
			// class flags are set. Approval turns 5 into the span from flow start to
			// reckonEndTime, and 6 into -1.
			if(flow.getEvent().getEventSmallClass().getIsreckon()){
				chgTime = new EventChgTime();
				chgTime.setApplytype(5);
				chgTime.setApplytypeStr("自行估算时限");
				chgTime.setEvent(flow.getEvent());
				chgTime.setEventAcceptFlow(flow);
				chgTimeType.add(chgTime);
			}
			if(flow.getEvent().getEventSmallClass().getIsusetime()){
				chgTime = new EventChgTime();
				chgTime.setApplytype(6);
				chgTime.setApplytypeStr("申请不设时限");
				chgTime.setEvent(flow.getEvent());
				chgTime.setEventAcceptFlow(flow);
				chgTimeType.add(chgTime);
			}
			
			return chgTimeType;
		}else{
			return null;
		}
		
	}
	
	/**
	 * 查询事件（指定流程时按流程）的全部延期申请
	 * @param eventId
	 * @param flowID
	 * @return
	 */
	@Override
	public List<EventChgTime> getAllChgTimeByFlow(String eventId,String flowID){
		// ORDER BY must be appended last because the helper's text ends inside the WHERE clause.
		// Binding is done by the matching helper setQuyChgTimeParams.
		StringBuffer sql = getSqlForQuyChgTime(eventId, flowID);
		sql.append(" ORDER BY apply_time DESC");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		setQuyChgTimeParams(query, eventId, flowID);
		List<Object[]> objList =  query.list();
		return getEntityForQuyChgTime(objList);
	}
	
	/**
	 * 查询已批准的延期申请
	 */
	@Override
	public List<EventChgTime> getApproveredChgTimeByFlow(String eventId,String flowID){
		StringBuffer sql = getSqlForQuyChgTime(eventId, flowID);
		// 1 is the approval result; it is the same value that makes approveEventChgTime rewrite
		// the flow limit.
		sql.append(" AND approresult = 1");
		sql.append(" ORDER BY apply_time DESC");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		setQuyChgTimeParams(query, eventId, flowID);
		List<Object[]> objList =  query.list();
		return getEntityForQuyChgTime(objList);
	}
	
	/**
	 * 查询审批结果为0的延期申请
	 */
	@Override
	public List<EventChgTime> getToApproveredChgTimeByFlow(String eventId,String flowID){
		StringBuffer sql = getSqlForQuyChgTime(eventId, flowID);
		// Filters on 0, which differs from the -1 this class uses for pending requests.
		sql.append(" AND approresult = 0");
		sql.append(" ORDER BY apply_time DESC");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		setQuyChgTimeParams(query, eventId, flowID);
		List<Object[]> objList =  query.list();
		return getEntityForQuyChgTime(objList);
	}
	
	private StringBuffer getSqlForQuyChgTime(String eventId,String flowID){
		StringBuffer sql = new StringBuffer();
		// A valid flowID selects the event-and-flow view with two placeholders; otherwise the
		// event-only view with one is used. Both select twelve columns in the order
		// getEntityForQuyChgTime reads them.
		if(!StringUtils.isInvalid(flowID)){
			sql.append(" SELECT applyname,apply_time,applyreason,applytype,applytypeStr,approvername,appretime,");
			sql.append(" apprereason,approresult,event_id,eventAcceptFlow_id,reckonEndTime");
			sql.append(" FROM V_QUYCHGTIMEBYEVENTANDFLOW");
			sql.append(" WHERE event_id = ?");
			sql.append(" AND eventAcceptFlow_id = ?");
		}else{
			sql.append(" SELECT applyname,apply_time,applyreason,applytype,applytypeStr,approvername,appretime,");
			sql.append(" apprereason,approresult,event_id,eventAcceptFlow_id,reckonEndTime");
			sql.append(" FROM V_QUYCHGTIMEBYEVENT");
			sql.append(" WHERE event_id = ?"); 
		}
		return sql;
	}
	
	/**
	 * 绑定getSqlForQuyChgTime生成语句的参数
	 */
	private void setQuyChgTimeParams(Query query, String eventId, String flowID){
		query.setParameter(0, eventId);
		// Uses the same isInvalid test as getSqlForQuyChgTime, so the bound parameters match the
		// placeholders in whichever SQL was chosen.
		if(!StringUtils.isInvalid(flowID)){
			query.setParameter(1, flowID);
		}
	}
	
	/**
	 * Serves both the view queries (12 columns) and getEventChgTimeById (14 columns). Columns 0-3,
	 * 9 and 10 are read with toString and must be non-null. Columns 6-8 are read only when the
	 * approver name in column 5 is present, so an undecided request leaves them unset.
	 */
	private List<EventChgTime> getEntityForQuyChgTime(List<Object[]> objList){
		List<EventChgTime> chgTimeList = new ArrayList<EventChgTime>();
		if(objList!=null && objList.size() > 0){
			for(Object[] obj : objList){
				EventChgTime chgInfo = new EventChgTime();
				PmiUser apply_man = new PmiUser();
				apply_man.setUser_name(obj[0].toString());
				chgInfo.setApply_man(apply_man);
				chgInfo.setApply_time(Timestamp.valueOf(obj[1].toString()));
				chgInfo.setApplyreason(obj[2].toString());
				chgInfo.setApplytype(Integer.parseInt(obj[3].toString()));
				chgInfo.setApplytypeStr(obj[4] != null ? obj[4].toString() : null);
				if(obj[5] != null){
					PmiUser approver_man = new PmiUser();
					approver_man.setUser_name(obj[5].toString());
					chgInfo.setApproverman(approver_man);
					chgInfo.setAppretime(Timestamp.valueOf(obj[6].toString()));
					chgInfo.setApprereason(obj[7] != null ? obj[7].toString() : null);
					chgInfo.setApproresult(Integer.parseInt(obj[8].toString()));
				}
				Event event = new Event();
				event.setId(obj[9].toString());
				chgInfo.setEvent(event);
				
				EventAcceptFlow flow = new EventAcceptFlow();
				flow.setId(obj[10].toString());
				chgInfo.setEventAcceptFlow(flow);
				
				chgInfo.setReckonEndTime(obj[11] != null ?Timestamp.valueOf(obj[11].toString()) : null);
				// Only the 14-column row from getEventChgTimeById carries the department id and
				// name.
				if(obj.length> 12){
					PmiDepartment dept = new PmiDepartment();
					dept.setId(obj[12].toString());
					dept.setDepartment_name(obj[13].toString());
					chgInfo.setApply_unit(dept);
				}
				
				chgTimeList.add(chgInfo);
			}
			return chgTimeList;
		}
		// A null or empty result yields an empty list, never null.
		return chgTimeList;
	}
	
	/**
	 * 获得事件处置时限相关信息
	 * @param eventId
	 * @return
	 */
	private EventAcceptFlow getEventAndSClassInfo(String eventId) {
		// Picks the event's flow whose nextflow_id is null, that is the last flow in its chain,
		// together with the small class limits.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT event.id evtid,to_char(event.receive_time,'YYYY-MM-DD HH24:MI:SS'),");
		sql.append(" small_class.disposeTimeA,small_class.disposeTimeB,small_class.disposeTimeC,");
		sql.append(" small_class.isreckon,small_class.isusetime,evt_flow.id flowid");
		sql.append(" FROM evt_t_event event");
		sql.append(" INNER JOIN evt_t_event_accept_flow evt_flow ON evt_flow.event_id = event.id");
		sql.append(" LEFT JOIN evt_t_event_small_class small_class ON small_class.id = event.eventSmallClass_id");
		sql.append(" WHERE evt_flow.nextflow_id IS NULL AND event.id = ?");
		Session session = getSession();
		Query query  = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		List<Object[]> objList =  query.list();
		// If several flows lack a successor, only the first row returned is used.
		if(objList!=null && objList.size() > 0){
			Object[] obj = objList.get(0);
			EventAcceptFlow flow = new EventAcceptFlow();
			Event event = new Event();
			event.setId(obj[0].toString());
			event.setReceive_time(Timestamp.valueOf(obj[1].toString()));
			EventSmallClass smallClass = new EventSmallClass();
			// The three limits and both flags go through Integer.parseInt, so the small class must
			// join and these columns must be non-null numbers. A flag is true for any nonzero
			// value.
			smallClass.setDisposeTimeA(Integer.parseInt(obj[2].toString()));
			smallClass.setDisposeTimeB(Integer.parseInt(obj[3].toString()));
			smallClass.setDisposeTimeC(Integer.parseInt(obj[4].toString()));
			smallClass.setIsreckon(Integer.parseInt(obj[5].toString())!= 0); 
			smallClass.setIsusetime(Integer.parseInt(obj[6].toString()) != 0);
			event.setEventSmallClass(smallClass);
			flow.setId(obj[7].toString());
			flow.setEvent(event);
			return flow;
		}else{
			return null;
		}
		
	}

	@Override
	public boolean saveEventChgTimeApply(EventChgTime chgTime) {
		
		// Without a request object or an attached flow, nothing is saved and false is returned.
		if(chgTime != null && chgTime.getEventAcceptFlow() != null){
			// The applying department is the flow's receive_department_id, replacing any
			// apply_unit on the incoming object. The flow id must exist, because obj is
			// dereferenced.
			Object obj = findBySQLUnique(" receive_department_id", " evt_t_event_accept_flow", " WHERE ID = ?", new Object[]{chgTime.getEventAcceptFlow().getId()});
			PmiDepartment apply_unit = new PmiDepartment();
			apply_unit.setId(obj.toString());
			chgTime.setApply_unit(apply_unit);
			boolean result = save(chgTime);
			// The event status is changed only after save reports success and an event is
			// attached. The stored status is HTML font markup.
			if(result && chgTime.getEvent() != null){
				String sql = "update evt_t_event set evt_status_str = ? where id=?";
				getSession().createSQLQuery(sql)
						.setParameter(0, "  <font color='#339966'>[延期已申请]</font>")
						.setParameter(1, chgTime.getEvent().getId())
						.executeUpdate();
			}
			return result;
		}
		return false;
	}

	@Override
	public EventChgTime getEventChgTimeById(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT apply_man.user_name applyname,to_char(chgtime.apply_time,'YYYY-MM-DD HH24:MI:SS') ");
		sql.append(" apply_time,chgtime.applyreason,chgtime.applytype,chgtime.applytypeStr,");
		sql.append(" approverman.user_name approvername,to_char(chgtime.appretime,'YYYY-MM-DD HH24:MI:SS') ");
		sql.append(" appretime,chgtime.apprereason,chgtime.approresult,");
		sql.append(" event_id,eventAcceptFlow_id,to_char(chgtime.reckonEndTime,'YYYY-MM-DD HH24:MI:SS'),");
		sql.append(" apply_dept.id,apply_dept.department_name");
		sql.append(" FROM evt_t_event_apply_chg_time chgtime");
		sql.append(" LEFT JOIN pmi_t_user apply_man on apply_man.id = chgtime.apply_man_id");
		sql.append(" LEFT JOIN pmi_t_user approverman on approverman.id = chgtime.approverman_id");
		sql.append(" LEFT JOIN pmi_t_department apply_dept ON apply_dept.id = chgtime.apply_unit_id");
		sql.append(" WHERE chgtime.id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, id);
		List<Object[]> objList = query.list();
		// An id with no matching row gives an empty list, so get(0) throws
		// IndexOutOfBoundsException.
		return getEntityForQuyChgTime(objList).get(0);
	}

	@Override
	public void approveEventChgTime(String id, int approresult, String apprereason,
			PmiUser curUser) {
		String updateFlow = "";
		Object[] chgInfo = (Object[])findBySQLUnique(" event_id,eventAcceptFlow_id,applytype,to_char(reckonEndTime,'YYYY-MM-DD HH24:MI:SS'),approresult", 
												    " evt_t_event_apply_chg_time", 
												    " where id = ?", 
												    new Object[]{id});
		// 只处理待审批（-1）的申请
		if(Integer.parseInt(chgInfo[4].toString()) != -1){
			// Returning here makes any later decision on an already-decided request do nothing.
			return;
		}
		int tacheLimitTime=0;
		if(approresult == 1){ // 若延期审批通过则更改坐席事件流程表的时限，否则不更改
			int applytype = Integer.parseInt(chgInfo[2].toString());
			// Types 1-3 use the small class's fixed hour limit. For example, applytype 2 reads
			// disposeTimeB from obj[1] and passes it to hourToMinute. Type 4, or any value above
			// 6, matches no branch, so tacheLimitTime stays 0; updateFlow is still set, so 0 is
			// written.
			if(applytype < 4){
				String col =" disposeTimeA,disposeTimeB,disposeTimeC";
				String from = " evt_t_event_small_class sclass LEFT JOIN evt_t_event event ON sclass.id = event.eventSmallClass_id";
				String where = " WHERE event.id = ?";
				Object[] obj = (Object[])findBySQLUnique(col, from, where, new Object[]{chgInfo[0].toString()});
				
				if(applytype == 1){
					tacheLimitTime = EventTimeUtil.hourToMinute(Integer.parseInt(obj[0].toString()));
				}else if(applytype == 2){
					tacheLimitTime = EventTimeUtil.hourToMinute(Integer.parseInt(obj[1].toString()));
				}else if(applytype == 3){
					tacheLimitTime = EventTimeUtil.hourToMinute(Integer.parseInt(obj[2].toString()));
				}
				
			}else if(applytype == 5){
				// Type 5 needs reckonEndTime. The limit is calcTimeForChgTime from the flow's
				// tache_start_time to the applicant's estimated end.
				Timestamp reckonEndTime = Timestamp.valueOf(chgInfo[3].toString());
				Object obj = findBySQLUnique(" to_char(tache_start_time,'YYYY-MM-DD HH24:MI:SS')", " evt_t_event_accept_flow", " where id = ?", new Object[]{chgInfo[1].toString()});
				Timestamp tacheStartTime = Timestamp.valueOf(obj.toString());
				
				tacheLimitTime = EventTimeUtil.calcTimeForChgTime(tacheStartTime, reckonEndTime);
			}else if(applytype == 6){
				tacheLimitTime = -1;
			}
			// Set only on approval, so a rejection never touches evt_t_event_accept_flow.
			updateFlow = " update evt_t_event_accept_flow set tache_limit_time = ? where id = ?";

		}
		
		String updateChgsql = "update evt_t_event_apply_chg_time set approresult = ?,apprereason = ?,appretime = ?,approverman_id = ? where id = ?";

		String updateChgResult="";
		if(approresult==1){
			updateChgResult="update evt_t_event set evt_status_str = ? where id= ?";
		}else{
			updateChgResult="update evt_t_event set evt_status_str = ? where id= ?";
		}
		Session session = getSession();
		// Raw JDBC on the session's connection lets the three updates share one manual commit.
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			// The application result, the event status text and the flow time limit are committed
			// together. If any statement throws, all three are rolled back and the error is thrown
			// on to the caller.
			con.setAutoCommit(false);
			pstmt = con.prepareStatement(updateChgsql);
			pstmt.setInt(1, approresult);
			pstmt.setString(2, apprereason);
			pstmt.setTimestamp(3, TimeUtil.now());
			pstmt.setString(4, curUser.getId());
			pstmt.setString(5, id);
			pstmt.executeUpdate();

			// Each statement is closed before pstmt is reassigned; the finally block closes only
			// the last one.
			pstmt.close();
			pstmt=con.prepareStatement(updateChgResult);
			// The same update statement serves both outcomes; only this status text depends on
			// approresult.
			pstmt.setString(1, (approresult==1? "  <font color='#339966'>[延期已批准]</font>" : "  <font color='#FF6600'>[延期未批准]</font>"));
			pstmt.setString(2, chgInfo[0].toString());
			pstmt.executeUpdate();
			
			if(approresult==1 && !StringUtils.isInvalid(updateFlow)){
				pstmt.close();
				pstmt = con.prepareStatement(updateFlow);
				pstmt.setInt(1, tacheLimitTime);
				pstmt.setString(2, chgInfo[1].toString());
				pstmt.executeUpdate();
			}
			con.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// A failed rollback is ignored, so the exception rethrown is the original one.
				con.rollback();
			} catch (SQLException e1) {
			}
			throw new RuntimeException(e);
		}finally{
			try {
				if(pstmt!=null){
					pstmt.close();
				}
				// The connection is closed whether or not the commit succeeded, and errors while
				// closing are ignored.
				if(con!=null){
					con.close();
				}
			} catch (SQLException e) {
			}
		}
	}
	
}
