/*
 * Serves the supervision list of event-acceptance flows. It builds SQL against one view, pages or
 * exports the rows, and turns each row into a VerifyAndCheckInfo with a computed remaining-time
 * label. getColumns, getFrom and getWhere supply the select list, the source and the base
 * condition, and formatWhere appends optional filters together with their bound values in matching
 * order. objArrayToEntity reads each row by column position. Separately, reSendObserver runs a
 * stored procedure with its own explicit commit, and getFlowForFreqWords reads the markids of a
 * flow's previous and current work steps under class-level read-only transactions.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtilWithWorkDay;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.VerifyAndCheckInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IEventVerifyCheckService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("eventVerifyCheckService")
@Transactional(readOnly = true)
public class EventVerifyCheckServiceImpl extends KDUMCommonServiceImpl implements IEventVerifyCheckService{

	//获取查询的字段
	private String getColumns(){
		// Column order is the contract with objArrayToEntity, which reads values by index 0 to 13.
		// The receive time is formatted as text so it can be parsed back with Timestamp.valueOf,
		// and the last four columns are selected but not read there.
		StringBuffer columns = new StringBuffer();
		columns.append(" FLOWID,to_char(RECEIVETIME,'YYYY-MM-DD HH24:MI:SS'),EVENTID,ACCEPT_CODE,TACHEID,TACHECODE,TACHENAME,");
		columns.append(" SMALLCLASSNAME,EVENT_RESOURCE,LOCATION,CONTENT,LIMIT_TIME,OBSID,OBSNAME,NOWORKTIME1,NOWORKTIME2,");
		columns.append(" isSaturdayWork,isSundayWork");
		
		return columns.toString();
	}
	
	//获取表/视图名称
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" V_VERIFY_AND_CHECK_LIST");
		return from.toString();
	}
	
	//获取查询条件
	private StringBuffer getWhere(){
		// The always-true condition lets every filter start with " AND" whether or not another
		// filter came before it. A new buffer is returned on each call because callers append to
		// it.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	
	/**
	 * description ：分页显示督查的事件列表 
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return 
	 */
	@Override
	public PageVO<VerifyAndCheckInfo> findVerifyAndCheckByPage(EventQueryInfo queryInfo, int page, int pageSize) {
		PageVO<VerifyAndCheckInfo> vo = new PageVO<VerifyAndCheckInfo>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// Without a query object only the base condition applies, so every row in the view is
		// paged.
		if(queryInfo != null)
			formatWhere(queryInfo, where, parameList);
		// Rows come newest first by receive time, and the vo is passed in with its page and page
		// size already set.
		List<Object[]> list = super.findBySQLPage(getColumns(), getFrom(), where.toString(), "  ORDER BY RECEIVETIME desc ", parameList.toArray(), vo);
		// When no rows come back, the list on vo is left unset rather than set to an empty list.
		if(list != null && list.size() > 0){
			List<VerifyAndCheckInfo> eventList = new ArrayList<VerifyAndCheckInfo>();
			for(Object[] objs : list){
				eventList.add(objArrayToEntity(objs));
			}
			vo.setList(eventList);
			eventList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}
	
	/**
	 * description ：督查时重发短信给协管员
	 * @param curUser 当前登录用户
	 * @param flowId 当前工作流id
	 * @param observerId 协管员id  
	 * @param message 短信内容
	 */
	@Override
	public void reSendObserver(PmiUser curUser,String flowId,String observerId,String message){
		// Runs on the Hibernate session's own JDBC connection, so the procedure shares that
		// connection.
		Session session = getSession();
		Connection con = session.connection();
		CallableStatement stmt = null;
		// Each call generates three new random UUIDs, so the ids passed to the procedure in
		// positions 4 to 6 differ on every resend.
		String oldObMsgId = UUID.randomUUID().toString();
		String newObMsgId = UUID.randomUUID().toString();
		String newVerifyLogId = UUID.randomUUID().toString();
		try{
			// Auto-commit is turned off so the procedure's work is committed only by the explicit
			// commit after execute, or undone by the rollback on failure.
			con.setAutoCommit(false); 
			String sql = "{call P_RESEND_OBSERVER(?,?,?,?,?,?,?)}";
			stmt = con.prepareCall(sql);
            //设置参数
			stmt.setString(1, flowId);
			stmt.setString(2, observerId);
			stmt.setString(3, message);
			stmt.setString(4, oldObMsgId);
			stmt.setString(5,newObMsgId);
			stmt.setString(6, newVerifyLogId);
			stmt.setString(7, curUser.getUser_name());
			stmt.execute(); 
			con.commit();
		}catch(SQLException e){ 
			// A failed rollback is only printed. The original SQLException is still rethrown
			// unchecked, so callers see the procedure error, not the rollback error.
			try{
				con.rollback();  
			}catch(SQLException ee){
				ee.printStackTrace();
			} 
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			try{
				if(stmt != null)
					stmt.close();
			}catch(SQLException e){
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * description ：导出督查事件列表 
	 * @param eventIds 要导出的事件
	 * @param queryInfo 导出符合条件的事件列表
	 * @return 
	 */
	@Override
	public List<VerifyAndCheckInfo> exportEvent(String[] eventIds,EventQueryInfo queryInfo){
		// Selected ids take priority: when any are given, the query filters are ignored.
		List<Object[]> list = null;
		if(eventIds != null && eventIds.length > 0){
			StringBuffer evtsWhere = new StringBuffer();
			List<Object> parameList = new ArrayList<Object>();
			// Builds one placeholder per id, joined by OR. For ids {"a","b","c"} this gives
			// "eventid = ? OR eventid = ? OR eventid = ?" with trimmed values bound. The group is
			// parenthesised so it joins the base condition as a single AND term.
			for(int i = 0;i < eventIds.length;i++){
				evtsWhere.append("eventid = ?");
				parameList.add(eventIds[i].trim());
				if(i < (eventIds.length - 1))
					evtsWhere.append(" OR ");
			}
			StringBuffer where = getWhere();
			where.append(" AND (").append(evtsWhere).append(")");
			// Exports pass an empty order clause, so no ordering is requested, unlike the paged
			// list.
			list = super.findBySQLAll(getColumns(), getFrom(), where.toString(), "", parameList.toArray());
		}else{
			StringBuffer where = getWhere();
			List<Object> parameList = new ArrayList<Object>();
			if(queryInfo != null)
				formatWhere(queryInfo, where, parameList);
			list = super.findBySQLAll(getColumns(), getFrom(), where.toString(), "", parameList.toArray());
		}
		
		if(list != null && list.size() > 0){
			List<VerifyAndCheckInfo> eventList = new ArrayList<VerifyAndCheckInfo>();
			for(Object[] objs : list){
				eventList.add(objArrayToEntity(objs));
			}
			return eventList;
		}
		// Returns null, not an empty list, when nothing matches.
		return null;
	}
	
	/**
	 * description ：督查时获取常用词所需的环节信息 
	 * @param flowId
	 * @return 
	 */
	@Override
	public EventAcceptFlow getFlowForFreqWords(String flowId){
		// Both joins are LEFT joins on the flow's previous-step and current-step ids, so the flow
		// row is returned even if a step is absent.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT lasttache.markid,nexttache.markid nextmarkid");
		sql.append(" FROM evt_t_event_accept_flow flow");
		sql.append(" LEFT JOIN wf_t_work_tache lasttache ON lasttache.id = flow.lasteflow_id");
		sql.append(" LEFT JOIN wf_t_work_tache nexttache ON nexttache.id = flow.cworkflow_id");
		sql.append(" WHERE flow.id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, flowId);
		// Takes the first row only, so the flow id is expected to match a row. The two markids are
		// read with toString and placed into otherwise empty WorkTache objects.
		Object[] obj = (Object[])query.list().get(0);
		
		WorkTache lastTache = new WorkTache();
		lastTache.setMarkid(obj[0].toString());
		WorkTache curTache = new WorkTache();
		curTache.setMarkid(obj[1].toString());
		
		EventAcceptFlow flow = new EventAcceptFlow();
		flow.setLasteflow(lastTache);
		flow.setCworkFlow(curTache);
		return flow;
	}
	
	/*
	 * 格式化条件
	 */
	private void formatWhere(EventQueryInfo queryInfo,StringBuffer where,List<Object> parameList){
		//按受理编码查询
		String evtCodeStr = "";
		// The accept-code filter is a LIKE pattern chosen by which parts are given, and a year of
		// "-1" counts as no year. With year 2015 and number 12, the pattern is the fixed prefix,
		// "2015", the fixed separator, "%12%" and the fixed suffix. With only the year, it ends in
		// "%" after the separator. With only the number, it is the separator wrapped in "%", then
		// "12%" and the suffix.
		if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) 
				&& !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = new StringBuilder("广州城管").append(queryInfo.getEventCodeYear()).append("字第").append("%").append(queryInfo.getEventCodeNum()).append("%").append("号").toString();
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")){
			evtCodeStr = new StringBuilder("广州城管").append(queryInfo.getEventCodeYear()).append("字第").append("%").toString();
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = new StringBuilder("%字第%").append(queryInfo.getEventCodeNum()).append("%").append("号").toString();
		}
		// parameList must stay in the same order as the "?" marks appended to where, because
		// values are bound by position.
		if(!StringUtils.isInvalid(evtCodeStr)){
			where.append(" AND ACCEPT_CODE like ?");
			parameList.add(evtCodeStr);
		}
		
		//按pda单号查询
		if(!StringUtils.isInvalid(queryInfo.getPdaNum())){
			where.append(" AND pdanum like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getPdaNum()).append("%").toString());
		}
		//按协管员账号查询
		if(!StringUtils.isInvalid(queryInfo.getObsLoginName())){
			where.append(" AND OBSLOGINNAME like ?");
			// The login name is bound as given, with no added wildcards, so it matches only the
			// pattern the caller supplies.
			parameList.add(queryInfo.getObsLoginName());
		}
		//按来源查询
		if(queryInfo.getEvent_resource() != 0){
			where.append(" AND EVENT_RESOURCE = ?");
			// A resource of 0 means no resource filter. Likewise, big type is filtered only when
			// it is above 0.
			parameList.add(queryInfo.getEvent_resource());
		}
		//按区域查询
		if(queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getId())){
			where.append(" AND districtId = ?");
			// The district, street, community, big-class and small-class filters each require both
			// a name and an id on the nested object, but only the id is bound.
			parameList.add(queryInfo.getDistrict().getId());
		}
		//按街道查询
		if(queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getName())
				 && !StringUtils.isInvalid(queryInfo.getStreet().getId())){
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		//按社区查询
		if(queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getId())){
			where.append(" AND COMMUNITYID = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		//按大小类查询
		if(queryInfo.getBigtype() > 0){
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		if(queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())){
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		if(queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())){
			where.append(" AND EVENTSMALLCLASSID = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
		//按受理时间查询
		if(queryInfo.getReceiveTimeStart() != null){
			where.append(new StringBuilder(" AND RECEIVETIME >= to_date('").append(TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart())).append("','YYYY-MM-DD HH24:MI:SS')").toString());
			
		}
		// Receive-time bounds are written into the SQL as to_date literals rather than bound, so
		// they add no entry to parameList. Both bounds are inclusive.
		if(queryInfo.getReceiveTimeEnd() != null){
			where.append(new StringBuilder(" AND RECEIVETIME <= to_date('").append(TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd())).append("','YYYY-MM-DD HH24:MI:SS')").toString());
		}
		//按位置查询
		if(!StringUtils.isInvalid(queryInfo.getLocation())){
			where.append(" AND LOCATION like ?");
			// Location and content use substring matching by wrapping the value in "%".
			parameList.add(new StringBuilder("%").append(queryInfo.getLocation()).append("%").toString());
		}
		//按内容查询
		if(!StringUtils.isInvalid(queryInfo.getContent())){
			where.append(" AND content like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getContent()).append("%").toString());
		}
	}
	
	/*
	 *将一维对象数组封转到实体类 
	 */
	private VerifyAndCheckInfo objArrayToEntity(Object[] obj){
		// Reads the row by position, following getColumns. Location and content may be null and
		// then become empty strings, while the other columns read here are converted with toString
		// directly.
		VerifyAndCheckInfo info = new VerifyAndCheckInfo();
		EventAcceptFlow flow = new EventAcceptFlow();
		flow.setId(obj[0].toString());
		// Timestamp.valueOf accepts the "yyyy-mm-dd hh:mm:ss" text produced by the to_char in
		// getColumns.
		flow.setReceive_time(Timestamp.valueOf(obj[1].toString()));
		
		Event event = new Event();
		event.setId(obj[2].toString());
		event.setAccept_code(obj[3].toString());
		WorkTache tache = new WorkTache();
		tache.setId(obj[4].toString());
		tache.setWt_code(obj[5].toString());
		tache.setDef_name(obj[6].toString());
		flow.setCworkFlow(tache);
		EventSmallClass smallClass = new EventSmallClass();
		smallClass.setName(obj[7].toString());
		event.setEventSmallClass(smallClass);
		// The resource value is parsed through its string form into an int.
		event.setEvent_resource(Integer.parseInt(obj[8].toString()));
		event.setLocation(obj[9] != null ?obj[9].toString() : "");
		event.setContent(obj[10] != null ? obj[10].toString() : "");
		flow.setEvent(event);
		Observer obs = new Observer();
		obs.setId(obj[12].toString());
		obs.setRealname(obj[13].toString());
		flow.setObserver(obs);
		info.setFlow(flow);
		
		//剩余时间
		int tacheLimitTime = Integer.parseInt((obj[11] == null ? "0" : obj[11].toString()));
		if(tacheLimitTime == -1){
			info.setRemainTimeLevel(1);
			info.setRemainTimeStr("申请不设时限");
		}else if(tacheLimitTime == 0){
			info.setRemainTimeLevel(1);
			info.setRemainTimeStr("视情况而定");
		}else{
			// The deadline text is computed once and reused for both the level and the
			// remaining-time string.
			String overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(flow.getReceive_time(),tacheLimitTime);
			info.setRemainTimeLevel(EventTimeUtilWithWorkDay.getRemainTimeLevel(flow.getReceive_time(), overTimePoint, tacheLimitTime));
			info.setRemainTimeStr(EventTimeUtilWithWorkDay.getRemainingTime(flow.getReceive_time(), overTimePoint, tacheLimitTime));
		}
		return info;
	}
}
