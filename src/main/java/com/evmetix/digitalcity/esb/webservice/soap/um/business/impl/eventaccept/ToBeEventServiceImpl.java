package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.ToBeEventCodeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToBeEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.ToBeEvent;
import com.evmetix.kdum2.server.entities.event.ToBeEventLog;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("toBeEventService")
@Transactional(readOnly=true)
public class ToBeEventServiceImpl extends KDUMCommonServiceImpl implements IToBeEventService  {

	/**
	 * Receives the Event built by process; only addNewEvent is called on it here.
	 */
	@Autowired(required = true)
	private IToDoEventService	toDoEventService;
	
	/**
	 * The column order here is the contract for objArrayToEntity, which reads indexes 0 to 8; the
	 * receive time comes back as 'YYYY-MM-DD HH24:MI:SS' text so Timestamp.valueOf can parse it.
	 */
	private String getColumns(){
		String columns = " tobelist.ID,ACCEPT_CODE,to_char(RECEIVE_TIME,'YYYY-MM-DD HH24:MI:SS'),ANSWER_MAN,REPORTER_NAME,REPORTER_TEL,LOCATION,CONTENT,EVTRESOURCE";
		return columns;
	}	
	
	/**
	 * Returned as a StringBuffer because formatQueryWhere may append a join to it for query type
	 * 3.
	 */
	private StringBuffer getFrom(){
		StringBuffer  from = new StringBuffer();		
		from.append(" V_ToBeEvent_LIST tobelist");    //待办事件通过视图获取
		return from;
	}
	
	/**
	 * The always-true '1 = 1' lets every filter in formatQueryWhere start with ' AND' without
	 * checking whether it is the first condition.
	 */
	private StringBuffer getWhere(){
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	
	private String getOrder(){
		String  order = " order by RECEIVE_TIME desc";
		return order;
	}

	@Override
	public PageVO<ToBeEvent> findByPage(
										PmiUser curUser,
										EventQueryInfo  queryInfo,
	                          			int page,
	                          			int pageSize){
		// Page and page size are set before the query so findBySQLPage can read them from the same
		// PageVO it is also given.
		PageVO<ToBeEvent> vo = new PageVO<ToBeEvent>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		//声明查询语句各个部分
		StringBuffer   from  = getFrom();
		// Both buffers start as the bare view and the always-true clause; formatQueryWhere mutates
		// them and fills parameList in placeholder order before they are turned into strings.
		StringBuffer   where = getWhere();
		
		//声明预编译参数List
		List<Object>  parameList = new ArrayList<Object>();
		//生成完整的SQL
		formatQueryWhere(curUser, queryInfo, from, where, parameList);
		//获取查询列表
		List<Object[]> list = this.findBySQLPage(getColumns(),
         								from.toString(), 
         								where.toString(),
         								getOrder(), 
         								parameList.toArray(),
         								vo);
 
        // When no rows come back the list on vo is never set, so callers get whatever PageVO holds
        // by default rather than an empty list.
        if(list != null && list.size() > 0 ){  
          List<ToBeEvent>   eventList = new  ArrayList<ToBeEvent>();
          for(Object[] objs : list){
        	  // Each row follows the getColumns order, so changing one side without the other
        	  // shifts every field.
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

	@Override
	//点击查询时，通过待办事件Id从待办事件表中获取待办事件信息并且转换成待办事件对象
	public ToBeEvent getToBeEventById(String eventId) {
		
		// The position of each column here is what the obj[n] reads below rely on; adding or
		// reordering a column means renumbering every index that follows it.
		StringBuffer columns = new StringBuffer();
		columns.append(" id,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS'),reporter_name,reporter_tel,location,");
		columns.append(" content,event_resource,eventSmallClassID,eventclassname,note,keyword,event_level,communityId,");
		columns.append(" streetname,workGridCode,cellGridCode,abs_x,abs_y,is_need_replay,replay_mode,replay_id,uniqueid,");
		columns.append(" bigtype,eventBigClassID,districtId,streetId");
		String from = " evt_t_tobe_event";
		String where = " WHERE id = ?";
		
		//根据事件id获取待办事件
		Object[] obj = (Object[])this.findBySQLUnique(columns.toString(), from.toString(), where, new Object[]{eventId});

		ToBeEvent toBeEvent = new ToBeEvent();
		//查询的数据放入到事件对象中
		toBeEvent.setId(obj[0].toString());
		// The to_char format gives text such as 'yyyy-mm-dd hh:mm:ss', the only form
		// Timestamp.valueOf accepts.
		toBeEvent.setReceive_time(Timestamp.valueOf(obj[1].toString()));
		toBeEvent.setReporter_name(obj[2] !=null?obj[2].toString():null);
		toBeEvent.setReporter_tel(obj[3] !=null?obj[3].toString():null);
		toBeEvent.setLocation(obj[4] !=null?obj[4].toString():null);
		toBeEvent.setContent(obj[5] !=null?obj[5].toString():null);
		// event_resource, event_level, is_need_replay and bigtype are parsed without a null check,
		// so the row must carry values for all four.
		toBeEvent.setEvent_resource(Integer.parseInt(obj[6].toString()));
		toBeEvent.setEventSmallClassID(obj[7]!=null?obj[7].toString():null);
		toBeEvent.setEventclassname(obj[8]!=null?obj[8].toString():null);
		toBeEvent.setNote(obj[9] !=null?obj[9].toString():null);
		toBeEvent.setKeyword(obj[10] !=null?obj[10].toString():null);
		toBeEvent.setEvent_level(Integer.parseInt(obj[11].toString()));
		toBeEvent.setCommunityId(obj[12]!=null?obj[12].toString():null);
		toBeEvent.setStreetname(obj[13]!=null?obj[13].toString():null);
		// workGridCode acts as the marker for location data: when it is present the cell grid and
		// both coordinates are read too and must also be non-null; when it is absent all four stay
		// unset.
		if(obj[14] != null){
			toBeEvent.setWorkGridCode(obj[14].toString());
			toBeEvent.setCellGridCode(obj[15].toString());
			toBeEvent.setAbs_x(obj[16].toString());
			toBeEvent.setAbs_y(obj[17].toString());
		}
		
		// Replay mode and id are read only when the flag column is 1; for any other value the
		// three replay fields keep their ToBeEvent defaults.
		if(Integer.parseInt(obj[18].toString()) == 1){
			toBeEvent.setIs_need_replay(true);
			toBeEvent.setReplay_mode(Integer.parseInt(obj[19].toString()));
			toBeEvent.setReplay_id(obj[20].toString());
		}
		toBeEvent.setUniqueid(obj[21]!=null?obj[21].toString():null);
		
		//加入大小案件和大小事件分类信息
		toBeEvent.setBigtype(Integer.parseInt(obj[22].toString()));
		toBeEvent.setEventBigClassID(obj[23] != null ? obj[23].toString() : null);
		
		toBeEvent.setDistrictId(obj[24] != null ? obj[24].toString() : null);
		toBeEvent.setStreetId(obj[25] != null ? obj[25].toString() : null);
		
		return toBeEvent;
	}

	@Override
	public Event process(ToBeEvent toBeEvent,
			         String    receiveRoleId,
			         PmiUser   curUser) {
		
		// Saving comes first so the pending event and its log exist whatever status is requested;
		// only status 1 goes on to build a case.
		ToBeEvent temp = saveToBeEvent(toBeEvent, curUser);
	
		if(temp.getDb_status() == 1){
			Event   event = new Event();
			event.setBigtype(temp.getBigtype());
			
			// Class, area and grid references are new objects carrying just an id or code, so the
			// saved pending event supplies the keys and nothing else is loaded here.
			event.setEventBigClass(new EventBigClass());
			event.getEventBigClass().setId(temp.getEventBigClassID());
			
			event.setEventSmallClass(new EventSmallClass());
			event.getEventSmallClass().setId(temp.getEventSmallClassID());
			event.setEventclassname(temp.getEventclassname());
			
			event.setContent(temp.getContent());
			event.setNote(temp.getNote());
			event.setKeyword(temp.getKeyword());
			event.setEvent_resource(temp.getEvent_resource());
			event.setEvent_level(temp.getEvent_level());
			event.setReporter_name(temp.getReporter_name());
			event.setReporter_tel(temp.getReporter_tel());
			// The case's report time is the pending event's receive time, not the time of
			// conversion.
			event.setReport_time(temp.getReceive_time());
			event.setLocation(temp.getLocation());
			
			//补充大小行政区域信息
			event.setDistrict(new District());
			event.getDistrict().setId(temp.getDistrictId());
			event.setStreet(new Street());
			event.getStreet().setId(temp.getStreetId());
			event.setCommunity(new Community());
			event.getCommunity().setId(temp.getCommunityId());

			event.setStreetname(temp.getStreetname());
			event.setWorkGrid(new WorkGrid());
			event.getWorkGrid().setCode(temp.getWorkGridCode());
			event.setCellGrid(new CellGrid());
			event.getCellGrid().setCode(temp.getCellGridCode());
			event.setAbs_x(temp.getAbs_x());
			event.setAbs_y(temp.getAbs_y());
			event.setIs_need_replay(temp.isIs_need_replay());
			event.setReplay_mode(temp.getReplay_mode());
			event.setReplay_id(temp.getReplay_id());
			
			//保存叫入的唯一ID
			event.setUniqueid(temp.getUniqueid());
			
			// Linking back to the saved pending event is what lets the detail query later find the
			// case through its toBeEvent_id join.
			event.setToBeEvent(temp);

			// The receiving role decides where the new case goes; any failure inside addNewEvent
			// surfaces only after the pending event and its log were already written.
			toDoEventService.addNewEvent(event, receiveRoleId, curUser);
			
			return event;
		}
	
		// Statuses other than 1 (for example 0 or 2) are saved but produce no case, and the caller
		// gets null.
		return null;
		
	}

	//点击待办事件时，通过此方法查找待办事件详细信息
	@Override
	public ToBeEvent getToBeEventDeatilById(String eventId) {
			StringBuffer  toBe_columns = new StringBuffer();
			toBe_columns.append(" tobe_evt.id tobeid,tobe_evt.accept_code tobecode,to_char(tobe_evt.receive_time,'YYYY-MM-DD HH24:MI:SS'),tobe_evt.event_resource,");
			toBe_columns.append(" todo_evt.id todoid,tobe_evt.eventclassname,tobe_evt.reporter_tel,tobe_evt.location,tobe_evt.content,tobe_evt.suggestion,");
			toBe_columns.append(" todo_evt.accept_code todocode,tobe_evt.uniqueid");
			
			StringBuffer	toBe_from = new StringBuffer();
			toBe_from.append(" evt_t_tobe_event tobe_evt");
			toBe_from.append(" LEFT JOIN evt_t_event todo_evt on tobe_evt.id =  todo_evt.toBeEvent_id");
			String toBe_where = " WHERE tobe_evt.id = ?";
			
			Object[] toBe_obj = (Object[])this.findBySQLUnique(toBe_columns.toString(), toBe_from.toString(), toBe_where, new Object[]{eventId});
			
			ToBeEvent tobeEvt = new ToBeEvent();
			//将查询结果集与待办事件查询结果集封装为“待办”与“已办”关系集合
			tobeEvt.setId(toBe_obj[0].toString());
			tobeEvt.setAccept_code(toBe_obj[1] !=null ? toBe_obj[1].toString():null);
			tobeEvt.setReceive_time(Timestamp.valueOf(toBe_obj[2].toString()));
			tobeEvt.setEvent_resource(Integer.parseInt(toBe_obj[3].toString()));
			tobeEvt.setEventclassname(toBe_obj[5]!=null ? toBe_obj[5].toString():null);
			// An Event is attached only when a case exists, and it carries just the case id and
			// its accept code.
			if(toBe_obj[4] != null){
				Event event = new Event();
				event.setId(toBe_obj[4].toString());
				event.setAccept_code(toBe_obj[10] !=null ? toBe_obj[10].toString():null);
				tobeEvt.setEvent(event);
			}
			tobeEvt.setReporter_tel(toBe_obj[6]!=null ? toBe_obj[6].toString() :null);
			tobeEvt.setLocation(toBe_obj[7]!=null ? toBe_obj[7].toString() :null);
			tobeEvt.setContent(toBe_obj[8] !=null ? toBe_obj[8].toString() :null);
			tobeEvt.setSuggestion(toBe_obj[9] !=null ? toBe_obj[9].toString():null);
			
			// Unlike the other text fields, a missing uniqueid becomes an empty string rather than
			// null.
			tobeEvt.setUniqueid(toBe_obj[11] != null ? toBe_obj[11].toString() : "");
			
			// One formatter is created and reused for both the event time and every log time
			// below, giving the same display form as the SQL to_char output.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
			tobeEvt.setAjax_receive_time(sdf.format(tobeEvt.getReceive_time()));
	
			//声明查询待办事件对象的集合，因为可能包含多个事件操作记录
			Set<ToBeEventLog> toBeEvtLog = new LinkedHashSet<ToBeEventLog>();
			String log_columns = " puser.user_name,to_char(tobe_evt_log.operatetime,'YYYY-MM-DD HH24:MI:SS'),tobe_evt_log.content";
			StringBuffer log_from = new StringBuffer();
			log_from.append(" evt_t_tobe_event_log tobe_evt_log");
			// Logs are reached through the link table, which pairs a pending event id with a log
			// id and is filled by saveToBeEvent.
			log_from.append(" LEFT JOIN evt_t_tobe_evt_log tmp_log ON tmp_log.evtlog_id = tobe_evt_log.id");
			log_from.append(" LEFT JOIN pmi_t_user puser ON puser.id = tobe_evt_log.operator_id");
			
			// Filtering on tmp_log.tobeevt_id drops any log with no link row, so the outer join
			// behaves like an inner join for the link table.
			String log_where = " WHERE tmp_log.tobeevt_id = ?";
			String log_order = " ORDER BY tobe_evt_log.operatetime DESC";
			List<Object[]>  logs_obj = this.findBySQLAll(log_columns, log_from.toString(), log_where, log_order, new Object[]{eventId});
			if(logs_obj != null && logs_obj.size() > 0){
				for(Object[] evtlog : logs_obj){
					ToBeEventLog evtLog = new ToBeEventLog();
					// The operator name is set only when the user join found a row; operate time
					// and content are parsed without a null check.
					if(evtlog[0] != null){
						PmiUser  user = new PmiUser();
						user.setUser_name(evtlog[0].toString());
						evtLog.setOperator(user);
					}
					evtLog.setOperateTime(Timestamp.valueOf(evtlog[1].toString()));
					evtLog.setAjax_operateTime(sdf.format(evtLog.getOperateTime()));
					evtLog.setContent(evtlog[2].toString());
					toBeEvtLog.add(evtLog);
				}
			}	
			
			tobeEvt.setTobe_evtlog(toBeEvtLog);

		return tobeEvt;
	}

	
	//拼接sql语句
	private void formatQueryWhere(PmiUser curUser,EventQueryInfo queryInfo,StringBuffer from,StringBuffer where, List<Object> parameList){
		
		// Non-admins see only rows where puserid is their own id or is empty; admins, and a null
		// curUser, get no user filter.
		if(curUser != null && !curUser.getIs_admin()){
			//非系统管理员，只显示自己代办和未接收的事件
			where.append(" AND (puserid = ? OR puserid IS NULL)");
			parameList.add(curUser.getId());
		}
		
		// With no query object only the user filter applies, and the view's full list is paged.
		if(queryInfo == null){
			return;
		}
		
		// Three cases build a LIKE pattern: year plus number gives prefix + Y + '字第%' + N + '%号';
		// year only gives prefix + Y + '字第%'; number only gives '%字第%' + N + '%号'. A year of '-1'
		// counts as no year, so with no number no code filter is added.
		String evtCodeStr = "";
		//查询时，事件赋号中，年份选择全部或者第几件没填写时，认为是全库查询
		//传递的值有：年份、第几件、全部
		if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")
			&& !StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%"+queryInfo.getEventCodeNum()+"%"+"号";
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%";
			
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = "%字第%"+queryInfo.getEventCodeNum()+"%"+"号";
			
		}
		
		if(!StringUtils.isInvalid(evtCodeStr)){
			where.append(" AND EVENT_CODE like ?");
			parameList.add(evtCodeStr);
		}
		
		//加入大小案类型过滤
		if(queryInfo.getBigtype() > 0){
			where.append(" AND bigtype = ?");
			// Only positive bigtype values filter; 0 or a negative value means every type.
			parameList.add(queryInfo.getBigtype());
		}
		
		//事件大小类别
		if(queryInfo.getEventBigClass() != null
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getName())
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())){
			where.append(" AND EVENTBIGCLASSID = ?");
			// Each class and area filter is applied only when both the name and the id are filled
			// in; an id without a name is ignored.
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		
		if(queryInfo.getEventSmallClass() != null
			&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName())
			&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())){
			where.append(" AND SMALLCLASS_ID = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
		
		if(queryInfo.getDistrict() != null
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getName())
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getId())){
			where.append(" AND DISTRICTID = ?");
			parameList.add(queryInfo.getDistrict().getId());
		}
		
		//街道
		if(queryInfo.getStreet() != null
			&& !StringUtils.isInvalid(queryInfo.getStreet().getName())
			&& !StringUtils.isInvalid(queryInfo.getStreet().getId())){
			where.append(" AND STREETID = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		
		
		if(queryInfo.getCommunity() != null
			&& !StringUtils.isInvalid(queryInfo.getCommunity().getName())
			&& !StringUtils.isInvalid(queryInfo.getCommunity().getId())){
			where.append(" AND COMMUNITY_ID = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		
		
		// The time bounds are formatted by TimeUtil and written into the SQL text instead of using
		// placeholders, so no parameter is added and the placeholder count still matches
		// parameList.
		if(queryInfo.getReceiveTimeStart() != null){
			where.append(" AND RECEIVE_TIME >= to_date('"+TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart()) +"','YYYY-MM-DD HH24:MI:SS')");
		}
		if(queryInfo.getReceiveTimeEnd() != null){
			where.append(" AND RECEIVE_TIME <= to_date('"+TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd()) +"','YYYY-MM-DD HH24:MI:SS')");
			
		}
		
		// A source of 0 means no source filter.
		if(queryInfo.getEvent_resource() != 0){
			where.append(" AND EVTRESOURCE = ?");
			parameList.add(queryInfo.getEvent_resource());
		}
		
		if(!StringUtils.isInvalid(queryInfo.getReporter_name())){
			where.append(" AND REPORTER_NAME like ?");
			// Name, phone, location and content match anywhere in the column, because the value is
			// wrapped in '%' on both sides.
			parameList.add("%"+queryInfo.getReporter_name()+"%");
		}
		
		if(!StringUtils.isInvalid(queryInfo.getReporter_tel())){
			where.append(" AND REPORTER_TEL like ?");
			parameList.add("%"+queryInfo.getReporter_tel()+"%");
		}
		
		if(!StringUtils.isInvalid(queryInfo.getLocation())){
			where.append(" AND LOCATION like ?");
			parameList.add("%"+queryInfo.getLocation()+"%");
		}
		
		if(!StringUtils.isInvalid(queryInfo.getContent())){
			where.append(" AND CONTENT like ?");
			parameList.add("%"+queryInfo.getContent()+"%");
		}
		//根据条件来查询待办事件
		if(queryInfo.getToBeQueryType() == 0){
			where.append(" AND TOBE_STATUS = 0");
		}else if(queryInfo.getToBeQueryType() == 1){
			where.append(" AND TOBE_STATUS = 1");
		}else if(queryInfo.getToBeQueryType() == 2){
			where.append(" AND TOBE_STATUS = 2");
		}else if(queryInfo.getToBeQueryType() == 3){
			// Query type 3 changes the FROM clause instead of the WHERE clause: only rows whose
			// reporter phone matches a pda.num are kept, and no status filter is added. Types
			// above 3 or below 0 add nothing.
			from.append(" INNER JOIN pda_t_pda pda on tobelist.reporter_tel = pda.num");
		}
	}
	
	/**
	 * Maps a row in getColumns order; ANSWER_MAN at index 3 becomes a PmiUser holding only a user
	 * name, set as the creator.
	 */
	private ToBeEvent objArrayToEntity(Object[]   obj){
		ToBeEvent event = new ToBeEvent();
		
		event.setId(obj[0].toString());
		event.setAccept_code(obj[1] !=null?obj[1].toString():null);
		event.setReceive_time(Timestamp.valueOf(obj[2].toString()));
		if(obj[3] != null){
			PmiUser  user = new PmiUser();
			user.setUser_name(obj[3].toString());
			event.setCreate_man(user);
		}
		
		
		event.setReporter_name(obj[4] !=null?obj[4].toString():null);
		event.setReporter_tel(obj[5] !=null?obj[5].toString():null);
		event.setLocation(obj[6] !=null?obj[6].toString():null);
		event.setContent(obj[7] !=null?obj[7].toString():null);
		// EVTRESOURCE must be non-null or the parse fails for the whole page.
		event.setEvent_resource(Integer.parseInt(obj[8].toString()));
		
		return event;
	}
	
	@Override
	//参数toBeEvent：待办事件的各种信息 ， curUser：操作此待办事件的人
	public ToBeEvent saveToBeEvent(ToBeEvent toBeEvent, PmiUser curUser) {
		// The log is built and saved on every call, whether the pending event is new or already
		// stored.
		ToBeEventLog	evtLog = new ToBeEventLog();
		evtLog.setOperateTime(new Timestamp(System.currentTimeMillis()));
		evtLog.setOperator(curUser);
		
		// Statuses outside 0, 1 and 2 leave the log content unset.
		switch(toBeEvent.getDb_status()){
		case 0:
			evtLog.setContent("暂存");
			break;
		case 1:
			evtLog.setContent("转为案件");
			break;
		case 2:
			evtLog.setContent("对此案作不受理处理");
			break;
		}

		//当市民通过全民城管UM平台后，写入日志
		if(toBeEvent.getEvent_resource() == 30){//30 全民城管
			evtLog.setContent("全民城管网站(群众举报案件)");
		}

		// The log is saved before either branch because the update branch needs its generated id
		// for the link row.
		this.save(evtLog);
		//首次暂存时，保存待办事件的基本信息，同时写入待办事件日志，与待办事件记录对应，以后对此待办事件的关键处理都在存放在待办事件日志中
		if(StringUtils.isInvalid(toBeEvent.getId())){
			Set<ToBeEventLog>	tobe_evtlog = new HashSet<ToBeEventLog>();
			tobe_evtlog.add(evtLog);
			
			//设定受理编号
			toBeEvent.setAccept_code(ToBeEventCodeUtil.getCode());
			toBeEvent.setCreate_man(curUser);
			toBeEvent.setTobe_evtlog(tobe_evtlog);
			this.save(toBeEvent);
		}else{
			//为了插入序列号，故使用jdbc
			//不能使用save，或update来保存。否则，每次插入数据，都会重新生成ID
			
			//变动过的地方，需要update
			StringBuffer  updateToBeEvtSql = new StringBuffer();
			updateToBeEvtSql.append(" UPDATE evt_t_tobe_event SET");
			updateToBeEvtSql.append(" reporter_name = ?,location = ?,content = ?,db_status = ?,eventSmallClassID = ?,eventclassname =?,");
			updateToBeEvtSql.append(" note = ?,keyword = ?,event_resource = ?,event_level = ?,communityId = ?,streetname = ?, workGridCode = ?,");
			updateToBeEvtSql.append(" cellGridCode = ?,abs_x = ?,abs_y = ?,is_need_replay = ?,replay_mode = ?,replay_id = ?,suggestion=?,");
			updateToBeEvtSql.append(" bigtype = ?,eventBigClassID = ?,districtId = ?,streetId = ?");
			updateToBeEvtSql.append(" WHERE id = ?");
			
			String  insertToBeEvtLogSql = " INSERT INTO evt_t_tobe_evt_log(tobeevt_id,evtlog_id) VALUES (?,?)";
			PreparedStatement     stmt = null;
			// The update and the link insert run on the session's own JDBC connection with
			// auto-commit off, so they commit or roll back together but separately from the
			// surrounding transaction.
			Session               session = this.getSession();
			Connection            con = session.connection();
			try {
				con.setAutoCommit(false);
				stmt = con.prepareStatement(updateToBeEvtSql.toString());
				
				// Parameters 1 to 24 follow the SET list in order and 25 is the WHERE id;
				// reporter_tel, receive_time and accept_code are not in the list and keep their
				// stored values.
				stmt.setString(1, toBeEvent.getReporter_name());
				stmt.setString(2, toBeEvent.getLocation());
				stmt.setString(3, toBeEvent.getContent());
				stmt.setInt(4, toBeEvent.getDb_status());
				stmt.setString(5, toBeEvent.getEventSmallClassID());				
				stmt.setString(6, toBeEvent.getEventclassname());				
				stmt.setString(7, toBeEvent.getNote());
				stmt.setString(8, toBeEvent.getKeyword());
				stmt.setInt(9, toBeEvent.getEvent_resource());
				stmt.setInt(10, toBeEvent.getEvent_level());				
				stmt.setString(11, toBeEvent.getCommunityId());
				stmt.setString(12, toBeEvent.getStreetname());
				stmt.setString(13, toBeEvent.getWorkGridCode());
				stmt.setString(14, toBeEvent.getCellGridCode());				
				stmt.setString(15, toBeEvent.getAbs_x());
				stmt.setString(16, toBeEvent.getAbs_y());
				stmt.setBoolean(17, toBeEvent.isIs_need_replay());
				stmt.setInt(18, toBeEvent.getReplay_mode());						
				stmt.setString(19, toBeEvent.getReplay_id());
				stmt.setString(20, toBeEvent.getSuggestion());
				
				stmt.setInt(21, toBeEvent.getBigtype());
				stmt.setString(22, toBeEvent.getEventBigClassID());
				stmt.setString(23, toBeEvent.getDistrictId());
				stmt.setString(24, toBeEvent.getStreetId());
				stmt.setString(25, toBeEvent.getId());
				
				stmt.executeUpdate();
				stmt.close();
				
				//再次暂存之后需要重新填写日志信息
				stmt = con.prepareStatement(insertToBeEvtLogSql);
				stmt.setString(1, toBeEvent.getId());
				stmt.setString(2, evtLog.getId());
				stmt.execute();
				con.commit();				
			} catch (Exception e) {
				try {
					// A failed rollback is ignored so the original error is the one rethrown,
					// wrapped in a RuntimeException.
					con.rollback();
				} catch (SQLException re) {
				}
				throw new RuntimeException(e);
				
			}finally{
				// The statement and connection are closed on every path, and errors while closing
				// are ignored.
				try {
					if (stmt != null) {
						stmt.close();
					}
					if (con != null ){
						con.close();
					}
				} catch (SQLException e) {
				
				}
			}
		}
		// The same object passed in is returned; only the first-save branch changes it, by adding
		// accept code, creator and log set.
		return toBeEvent;
	}

	/*
	 * 通过呼叫唯一标识符从待办事件表中获取记录创建时间
	 */
	@Override
	public Timestamp getCalldateByUniqueid(String uniqueid) {
		// Returns null when no pending event has this uniqueid; otherwise the receive time is
		// parsed from its formatted text.
		Object obj = this.findBySQLUnique(" to_char(receive_time,'YYYY-MM-DD HH24:MI:SS')", " evt_t_tobe_event", " WHERE uniqueid = ?", new Object[]{uniqueid});
		if(obj != null)
			return Timestamp.valueOf(obj.toString());
		else
			return null;
	}

}
