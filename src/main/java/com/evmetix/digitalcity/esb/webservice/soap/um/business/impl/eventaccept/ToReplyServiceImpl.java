/*
 * Lists and loads public-evaluation SMS records that still await a reply, for paging and detail
 * views. findByPage builds an SQL query over the reply-list view from fixed column, source,
 * base-filter and ordering fragments. formatWhere then appends optional filters and their bind
 * values in matching order, and both go to the inherited findBySQLPage, which fills the page
 * object. Each returned row is mapped by position in objArrayToEntity. getEPublicEvaluationById
 * runs a separate single-row join of the evaluation and event tables inside the class's read-only
 * transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EPublicEvaluationQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToReplyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 待回复短信
 */
@Controller("toReplyService")
@Transactional(readOnly = true)
public class ToReplyServiceImpl extends KDUMCommonServiceImpl implements IToReplyService{
	
	
	private String getColumns(){
		// Column order is the contract with objArrayToEntity, which reads by index. The send time
		// is formatted in SQL as 'YYYY-MM-DD HH24:MI:SS' so that Timestamp.valueOf can parse it.
		// Adding or reordering columns means updating that mapping too.
		String columns = " EVALID,SMSCONTEXT,to_char(SENDTIME,'YYYY-MM-DD HH24:MI:SS'),PTYPE,SENDRESULT,SMSID,EVTID,ACCEPT_CODE,REPLAY_MODE,USER_NAME";
		return columns;
	}
	
	private String getFrom(){
		String from = " V_ToReply_LIST";
		return from;
	}

	
	private StringBuffer getWhere(){
		// A fresh buffer is built on each call because formatWhere appends to it. Every later
		// condition starts with AND, so this base WHERE (send result not 3, reply needed) must
		// come first.
		StringBuffer where = new StringBuffer(" WHERE sendresult!=3");
		//只查询需要回复的
		where.append(" AND is_need_replay = 1");
		return where;
	}
	
	private String getOrder(){
		String order = " ORDER BY sendtime DESC";
		return order;
	}
	
	
	@Override
	public PageVO<EPublicEvaluation> findByPage(EPublicEvaluationQueryInfo queryInfo, int page, int pageSize){
		PageVO<EPublicEvaluation> vo = new PageVO<EPublicEvaluation>();
		// Page and page size are set before the query so findBySQLPage can read them from vo.
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		//拼装条件
		StringBuffer where = getWhere();
		
		List<Object> parameList = new ArrayList<Object>();
		// With a null query only the base filter applies and no bind values are passed.
		if(queryInfo != null){
			formatWhere(queryInfo, where, parameList); 
		}
		
		//查询列表
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where.toString(),
							getOrder(), parameList.toArray(), vo);
		
		//封装
		if(list != null && list.size()>0){
			// Rows are mapped only when the result is non-empty; for a null or empty result
			// setList is never called on vo.
			List<EPublicEvaluation> evalList = new ArrayList<EPublicEvaluation>();
			for(Object[] objs : list){
				evalList.add(objArrayToEntity(objs));
			}
			vo.setList(evalList);
			evalList = null;
			
		}
		where = null;
		parameList = null;
		list = null;
		
		return vo;
		
	}
	
	@Override
	public EPublicEvaluation getEPublicEvaluationById(String id){
		//sql
		String columns = " eval.id,eval.ptype,eval.smscontext,eval.smsid,evt.replay_mode,evt.replay_id";
		String from = " evt_t_pub_eval eval LEFT JOIN evt_t_event evt ON eval.event_id = evt.id";
		String where = " WHERE eval.id = ?";
		// The id is the only bind value, and a null result means no evaluation row has that id.
		// The LEFT JOIN keeps an evaluation even without an event, but the mapping below calls
		// toString on all six columns, so each must be non-null, and columns 1 and 4 must parse as
		// integers.
		Object[] objs = (Object[])findBySQLUnique(columns, from, where, new Object[]{id});
		if(objs != null){
			EPublicEvaluation eval = new EPublicEvaluation();
			eval.setId(objs[0].toString());
			eval.setPtype(Integer.parseInt(objs[1].toString()));
			eval.setSmscontext(objs[2].toString());
			eval.setSmsid(objs[3].toString());
			
			// Only the event's reply mode and reply id are filled, so the attached Event is
			// partial.
			Event event = new Event();
			event.setReplay_mode(Integer.parseInt(objs[4].toString()));
			event.setReplay_id(objs[5].toString());
			
			eval.setEvent(event);
			return eval;
		}else{
			return null;
		}
		
	}
	
	
	/**************************************************private方法***************************************************/
	
	/**
	 * 拼接条件
	 * @param queryInfo
	 * @param where
	 * @param parameList
	 */
	private void formatWhere(EPublicEvaluationQueryInfo queryInfo,
			StringBuffer where, List<Object> parameList){
		//受理编号
		String evtCodeStr = "";
		// Builds one LIKE pattern for the accept code, and a year of -1 counts as not chosen. For
		// example, number 12 with no year gives "%字第%12%号", which matches any code with 12 between
		// 字第 and 号. Adding a year fixes the prefix and year and keeps the % around the number. A
		// year alone leaves everything after 字第 open.
		if( !StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum()) ){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%"+queryInfo.getEventCodeNum()+"%"+"号";
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")){
			evtCodeStr = "广州城管"+queryInfo.getEventCodeYear()+"字第"+"%";
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = "%字第%"+queryInfo.getEventCodeNum()+"%"+"号";
		}
	
		if( !StringUtils.isInvalid(evtCodeStr) ){
			where.append(" AND accept_code like ?");
			// Each value is added right after its condition, so the list order matches the order
			// of ? in the SQL.
			parameList.add(evtCodeStr);
		}
		
		//短信编号
		if( !StringUtils.isInvalid(queryInfo.getReceiveSmsId()) ){
			where.append(" AND smsid like ?");
			parameList.add("%"+queryInfo.getReceiveSmsId()+"%");
		}
			
		//时间
		if(queryInfo.getSendTimeStart() != null){
			where.append(" AND sendtime >= to_date('" + TimeUtil.formatDateTime(queryInfo.getSendTimeStart()) 
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		// Both time bounds are inclusive and are written into the SQL as formatted literals, not
		// bind values, so they add nothing to parameList.
		if(queryInfo.getSendTimeEnd() != null){
			where.append(" AND sendtime <= to_date('" + TimeUtil.formatDateTime(queryInfo.getSendTimeEnd()) 
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		
		//地点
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
		
		//分类
		if(queryInfo.getBigtype() > 0){
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		// Location and class filters apply only when both the name and the id are valid; an id
		// alone is ignored.
		if(queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())){
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		if(queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()) 
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())){
			where.append(" AND eventSmallClass_id = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
				
		//处理结果
		if(queryInfo.getSendresult() > 0){
			where.append(" AND sendresult = ?");
			parameList.add(queryInfo.getSendresult());
		}
		
	}
	
	/**
	 * Reads the columns by the index fixed in getColumns. Any null column throws on toString.
	 * SENDTIME relies on the SQL format matching the yyyy-mm-dd hh:mm:ss form that
	 * Timestamp.valueOf expects, and PTYPE, SENDRESULT and REPLAY_MODE must parse as integers.
	 */
	private EPublicEvaluation objArrayToEntity(Object[] obj){
		EPublicEvaluation eval = new EPublicEvaluation();
		Event event = new Event();
		PmiUser user = new PmiUser();
		//eval
		eval.setId(obj[0].toString());
		eval.setSmscontext(obj[1].toString());
		eval.setSendtime(Timestamp.valueOf(obj[2].toString()));
		eval.setPtype(Integer.parseInt(obj[3].toString()));
		eval.setSendresult(Integer.parseInt(obj[4].toString()));
		eval.setSmsid(obj[5].toString());
		//event
		event.setId(obj[6].toString());
		event.setAccept_code(obj[7].toString());
		event.setReplay_mode(Integer.parseInt(obj[8].toString()));
		eval.setEvent(event);
		//User
		user.setUser_name(obj[9].toString());
		// The sender is a user object that holds only the user name.
		eval.setSendman(user);
		 
		return eval;
	}

	
}
