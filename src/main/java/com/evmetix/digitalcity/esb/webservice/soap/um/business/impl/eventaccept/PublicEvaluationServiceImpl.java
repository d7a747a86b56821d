/*
 * Pages through public-evaluation SMS records and saves one with workflow context attached.
 * findByPage filters the evaluation view through formatWhere and the inherited paging helper,
 * sorted newest send time first. objArrayToEntity then maps each row to an EPublicEvaluation with
 * a partial Event and sender. sendMsg finds the event's latest accept flow, asks the injected
 * workflow service for the flow before it, and saves the evaluation with that flow attached.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EPublicEvaluationQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IPublicEvaluationService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("publicEvaluationService")
@Transactional(readOnly = true)
public class PublicEvaluationServiceImpl extends KDUMCommonServiceImpl implements IPublicEvaluationService{
	/**
	 * Spring injects this; sendMsg uses it to resolve the flow preceding an event's current step.
	 */
	@Autowired(required = true)
	private IEventWorkFlow  eventWorkFlowService;
	/**
	 * objArrayToEntity reads these columns by index in this order. SENDTIME is rendered as text so
	 * Timestamp.valueOf can parse it.
	 */
	private String getColumns(){
		String columns = " EVALID,SMSCONTEXT,to_char(SENDTIME,'YYYY-MM-DD HH24:MI:SS'),PTYPE,SENDRESULT,SMSID,RERESULT,PROPOSAL,EVTID,ACCEPT_CODE,REPLAY_MODE,is_need_replay,USER_NAME";
		return columns;
	}
	private String getFrom(){
		String from = "V_PublicEvaluation_LIST";
		return from;
	}
	private StringBuffer  getWhere(){
		StringBuffer  where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	private String getOrder(){
		String order = " ORDER BY sendtime DESC";
		return order;
	}
	
	/**
	 * queryInfo is not defaulted here: formatWhere dereferences it at once, so it must be
	 * non-null. The page list stays unset when no rows match.
	 */
	public PageVO<EPublicEvaluation> findByPage(EPublicEvaluationQueryInfo queryInfo,int page, int pageSize){
		PageVO<EPublicEvaluation> vo = new PageVO<EPublicEvaluation>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		
		this.formatWhere(queryInfo, where, parameList);
		
		List<Object[]> list = this.findBySQLPage(getColumns(), getFrom(), where.toString(), getOrder(), parameList.toArray(), vo);
		
		if(list != null && list.size() > 0){
			List<EPublicEvaluation> evalList = new ArrayList<EPublicEvaluation>();
			for(Object [] objs : list){
				evalList.add(this.objArrayToEntity(objs));
			}
			vo.setList(evalList);
			evalList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}
	/**
	 * The accept-flow row with no next flow is the event's latest step. Its cworkFlow_id goes with
	 * the event id to the workflow service to fetch the preceding flow. If the event has no such
	 * row, nothing is saved. The evaluation must already carry an Event with an id.
	 */
	public void sendMsg(EPublicEvaluation pblEvaluation){
		String column =" flow.cworkFlow_id";
		String from =" evt_t_event_accept_flow flow";
		String where = " WHERE flow.nextflow_id IS NULL AND flow.event_id = ?";
		Object cWorkflowId = this.findBySQLUnique(column, from, where, new Object[]{pblEvaluation.getEvent().getId()});
		if(cWorkflowId != null){
			EventAcceptFlow flow = new EventAcceptFlow();
			flow=eventWorkFlowService.getPreviousFlowByTache(pblEvaluation.getEvent().getId(),
					cWorkflowId.toString());
			pblEvaluation.setAcceptFlow(flow);
			save(pblEvaluation);
		}
	}
	/**
	 * Each condition adds its bind value in the same order as its ? mark. The send type is
	 * filtered on every call, even when unset, so an otherwise empty query still matches a single
	 * ptype.
	 */
	private void formatWhere(EPublicEvaluationQueryInfo queryInfo,StringBuffer where,List<Object> parameList){
		//0.回访方式
		where.append(" AND ptype = ?");
		parameList.add(queryInfo.getPtype());
		// 生成事件单号匹配字符串 “广州城管13字第%数字%号”
			String evtCodeStr = "";
			// Same accept-code pattern as the locked-event search. Year "-1" means no year; with
			// year 13 and number 45 the pattern is the fixed prefix + "13字第%45%号".
			if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())&& !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum())) { 
				evtCodeStr = "广州城管"+ queryInfo.getEventCodeYear()+ "字第" + "%" +  queryInfo.getEventCodeNum() + "%" + "号";
			} else if (!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")) {
				evtCodeStr = "广州城管"+ queryInfo.getEventCodeYear()+ "字第" + "%";
			} else if (!StringUtils.isInvalid(queryInfo.getEventCodeNum())) {
				evtCodeStr = "%字第%" + queryInfo.getEventCodeNum() + "%" + "号";
			}
			if (!StringUtils.isInvalid(evtCodeStr)) {
				where.append(" AND accept_code like ?");
				parameList.add(evtCodeStr);
			}
			// 1.短信批量编号
			if (!StringUtils.isInvalid(queryInfo.getReceiveSmsId())) {
				where.append(" AND smsid like ?");
				parameList.add("%"+queryInfo.getReceiveSmsId()+"%");
			}
			// 2.发送时间
			if (queryInfo.getSendTimeStart() != null) {
				where.append(" AND sendtime >= to_date('"+ TimeUtil.formatDateTime(queryInfo.getSendTimeStart())+"','YYYY-MM-DD HH24:MI:SS')");
			}
			// Send-time bounds are inclusive and go into the SQL as to_date literals, so they add
			// no entry to parameList.
			if (queryInfo.getSendTimeEnd() != null) {
				where.append(" AND sendtime <= to_date('"+ TimeUtil.formatDateTime(queryInfo.getSendTimeEnd())+ "','YYYY-MM-DD HH24:MI:SS')");
			}
			//4.所属区
			if (queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getId())) {
				where.append(" AND districtId = ?");
				// District, street and big class filter on a non-blank id alone, while community
				// and small class also need a non-blank name.
				parameList.add(queryInfo.getDistrict().getId());
			}
			//4.所属街道
			if (queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getId())) {
				where.append(" AND streetId = ?");
				parameList.add(queryInfo.getStreet().getId());
			}
			//4.所属社区
			if (queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName()) && !StringUtils.isInvalid(queryInfo.getCommunity().getId())) {
				where.append(" AND community_id = ?");
				parameList.add(queryInfo.getCommunity().getId());
			}
			//5.事件大类
			if (queryInfo.getBigtype() > 0) {
				where.append(" AND bigtype = ?");
				parameList.add(queryInfo.getBigtype());
			}
			if (queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())) {
				where.append(" AND bigclassId = ?");
				parameList.add(queryInfo.getEventBigClass().getId());
			}
			// 6.事件小类
			if (queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass ().getName())&&!StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())) {
				where.append(" AND eventSmallClass_id = ?");
				parameList.add(queryInfo.getEventSmallClass().getId());
			}
			//7.发送结果
			if (queryInfo.getSendresult() >0) {
				where.append(" AND sendresult = ?");
				// A send result or reply result of 0 or below means no filter on that column.
				parameList.add(queryInfo.getSendresult());
			}
			//8.回复结果
			if (queryInfo.getReresult() >0) {
				where.append(" AND reresult = ?");
				parameList.add(queryInfo.getReresult());
			}
	}
	/**
	 * Only PROPOSAL may be null, and it stays null. Any other null column throws
	 * NullPointerException, and a non-numeric value in an integer column throws
	 * NumberFormatException.
	 */
	private EPublicEvaluation objArrayToEntity(Object[] obj){
		EPublicEvaluation eval = new EPublicEvaluation();
		Event event = new Event();
		PmiUser user = new PmiUser();
		eval.setId(obj[0].toString());
		eval.setSmscontext(obj[1].toString());
		eval.setSendtime(Timestamp.valueOf(obj[2].toString()));
		eval.setPtype(Integer.parseInt(obj[3].toString()));
		eval.setSendresult(Integer.parseInt(obj[4].toString()));
		eval.setSmsid(obj[5].toString());
		eval.setReresult(Integer.parseInt(obj[6].toString()));
		eval.setProposal(obj[7] != null ? obj[7].toString() : null);
		event.setId(obj[8].toString());
		event.setAccept_code(obj[9].toString());
		event.setReplay_mode(Integer.parseInt(obj[10].toString()));
		// An is_need_replay of 0 maps to false, and any other integer maps to true.
		event.setIs_need_replay(Integer.parseInt(obj[11].toString()) == 0 ? false : true);
		eval.setEvent(event);
		// The sender carries only a name, and the event only its id, accept code and reply
		// settings.
		user.setUser_name(obj[12].toString());
		eval.setSendman(user);
		return eval;
	}
}
