/*
 * Pages through non-suspended events that the current user sent, mapping each row to an
 * accept-flow record with its event and current step. findByPage gets an open subquery from
 * getFrom, and formatWhere writes the filters, the ordering and the closing parenthesis into that
 * same buffer. The whole query therefore lives in the FROM part, and findBySQLPage receives an
 * empty WHERE and a blank ORDER BY. Bind values are gathered in parameList in placeholder order.
 * objArrayToEntity maps rows by position and calls the injected workflow service once per row.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.ITransferEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("transferEventService")
@Transactional(readOnly = true)
public class TransferEventServiceImpl extends KDUMCommonServiceImpl implements ITransferEventService{

	@Autowired(required=true)
	private IEventWorkFlow eventWorkFlowService;
	
	/**
	 * Columns must appear in the same order as the subquery and as objArrayToEntity's indexes.
	 * Times are formatted in SQL so that Timestamp.valueOf can parse them.
	 */
	private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,EVENT_RESOURCE,ACCEPT_CODE,LOCATION,CONTENT,EVENTCLASSNAME,");
		columns.append(" to_char(REGISTER_TIME,'YYYY-MM-DD HH24:MI:SS'),CTACHE_ID,CTACHE_NAME,");
		columns.append(" to_char(RECEIVE_TIME,'YYYY-MM-DD HH24:MI:SS'),COMMUNITY_ID,SMALLCLASS_ID");
		return columns.toString();
	}
	
	private StringBuffer getFrom(){
		StringBuffer from = new StringBuffer();
		// The parenthesis opened here stays open until formatWhere closes it after the conditions
		// and ordering, so this buffer is not a valid query until formatWhere has run.
		from.append(" (SELECT DISTINCT ");
		from.append(" EVENTID,EVENT_RESOURCE,ACCEPT_CODE,LOCATION,CONTENT,EVENTCLASSNAME,");
		from.append(" REGISTER_TIME,CTACHE_ID,CTACHE_NAME,RECEIVE_TIME,COMMUNITY_ID,SMALLCLASS_ID");
		from.append(" FROM V_TRANSFEREVENT_LIST");
		return from;
	}
	
	
	@Override
	public PageVO<EventAcceptFlow> findByPage(EventQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		PageVO<EventAcceptFlow> vo = new PageVO<EventAcceptFlow>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		//拼装条件
		StringBuffer from = getFrom();
		
		List<Object> parameList = new ArrayList<Object>();
		// Called even when queryInfo is null, because the sender filter and the closing
		// parenthesis are always needed. curUser must be non-null, since its id is read.
		formatWhere(queryInfo, curUser, from, parameList);
		
		
		//查询列表
		List<Object[]> list = findBySQLPage(getColumns(), from.toString(), "",
							" ", parameList.toArray(), vo);
		
		//封装
		if(list != null && list.size()>0){
			// An empty or null result leaves the list on vo unset, and both branches return the
			// same page object.
			List<EventAcceptFlow> flowList = new ArrayList<EventAcceptFlow>();
			for(Object[] objs : list){
				flowList.add(objArrayToEntity(objs));
			}
			vo.setList(flowList);
			return vo;
		}else{
			return vo;
		}
	}

	
	private void formatWhere(EventQueryInfo queryInfo, PmiUser curUser,
			StringBuffer from, List<Object> parameList) {
		//拼装条件
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1");
		where.append(" AND CTACHE_CODE <> 'Suspend'");
		
		//发送人是当前登录人
		where.append(" AND SEND_MAN_ID = ?");
		// The user id is the first bind value, so every later placeholder follows it in
		// parameList.
		parameList.add(curUser.getId());
		
		// A null query still yields a complete subquery, with the base filters, the ordering and
		// the closing parenthesis, just as the end of the method produces.
		if(queryInfo == null){
			from.append(where)
			   	.append(" ORDER BY receive_time DESC")
			   	.append(")");
			return;
		}
		
		//环节
		if(!StringUtils.isInvalid(queryInfo.getCurTacheCode())){
			where.append(" AND CFLOW_TACHE_CODE = ?");
			parameList.add(queryInfo.getCurTacheCode());
		}
		
		//时间
		if(queryInfo.getReceiveTimeStart() != null){
			where.append(" AND PROCESSTIME >= to_date('" + TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart()) 
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		// The time bounds filter PROCESSTIME inclusively, as inline date literals with no bind
		// value.
		if(queryInfo.getReceiveTimeEnd() != null){
			where.append(" AND PROCESSTIME <= to_date('" + TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd()) 
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		
		//普通自选条件
		//编号
		String evtCodeStr = "";
		// Uses the same accept-code pattern as the reply list, where a year of -1 means none. For
		// example, number 7 alone gives "%字第%7%号".
		if( !StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum()) ){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%"+queryInfo.getEventCodeNum()+"%"+"号";
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%";
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = "%字第%"+queryInfo.getEventCodeNum()+"%"+"号";
		}
	
		if( !StringUtils.isInvalid(evtCodeStr) ){
			where.append(" AND accept_code like ?");
			parameList.add(evtCodeStr);
		}
		
		//来源
		if(queryInfo.getEvent_resource() != 0){
			where.append(" AND event_resource = ?");
			// The source filter is skipped when the source is 0, while bigtype below is skipped at
			// 0 or below.
			parameList.add(queryInfo.getEvent_resource());
		}
		
		//地点
		if( !StringUtils.isInvalid(queryInfo.getLocation()) ){
			where.append(" AND location like ?");
			parameList.add("%"+queryInfo.getLocation()+"%");
		}
			
		//区县
		if(queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getId())){
			where.append(" AND districtId = ?");
			parameList.add(queryInfo.getDistrict().getId());
		}
				
		//街道
		if(queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getStreet().getId())){
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		
		//社区
		if(queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getId())){
			where.append(" AND community_id = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		
		//大分类
		if(queryInfo.getBigtype() > 0){
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		if(queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())){
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		//小分类
		if(queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())){
			where.append(" AND smallclass_id = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}

		//内容
		if(!StringUtils.isInvalid(queryInfo.getContent())){
			where.append(" AND content like ?");
			parameList.add("%"+queryInfo.getContent()+"%");
		}
		
		queryInfo.isApproOk();
		
		// The ORDER BY sits inside the subquery, before the closing parenthesis, because
		// findBySQLPage is given a blank order.
		from.append(where)
		   	.append(" ORDER BY receive_time DESC")
		   	.append(")");
	}
	
	private EventAcceptFlow objArrayToEntity(Object[] obj) {
		EventAcceptFlow flow = new EventAcceptFlow();
		Event event = new Event();
		event.setId(obj[0].toString());
		event.setEvent_resource(Integer.parseInt(obj[1].toString()));
		event.setAccept_code(obj[2].toString());
		// Only location, content and class name tolerate null. Every other column read here must
		// be non-null, and obj[1] must parse as an integer.
		event.setLocation(obj[3] != null?obj[3].toString():"");
		event.setContent(obj[4] != null?obj[4].toString():"");
		event.setEventclassname(obj[5] != null?obj[5].toString():"");
		event.setRegister_time(Timestamp.valueOf(obj[6].toString()));
		// RECEIVE_TIME is column 9, after the step id and name at 7 and 8.
		event.setReceive_time(Timestamp.valueOf(obj[9].toString()));
		flow.setEvent(event);
		
		WorkTache ctache = new WorkTache();
		ctache.setId(obj[7].toString());
		ctache.setDef_name(obj[8].toString());
		// The step id set above is what the workflow check below reads, so it must be assigned
		// first.
		flow.setCworkFlow(ctache);
		
		//当前环节是否可以启动紧急程度状态信息填写
		event.setIs_need_replay(eventWorkFlowService.isTacheCanUrgency(ctache.getId(), "UrgencyState"));
		return flow;
	}


}
