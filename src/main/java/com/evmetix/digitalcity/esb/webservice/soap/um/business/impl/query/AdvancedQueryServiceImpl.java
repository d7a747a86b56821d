/*
 * Builds and runs native SQL against the advanced-query view to list events, either one page at a
 * time or all at once for export, and lists the workflow steps that can be used as a query filter.
 * findByPage and exportEvent start from the shared column, from and where fragments, let
 * formatWhere append conditions and bound values to those same buffers, then pass the text and the
 * parameter array to the inherited findBySQLPage or findBySQLAll. objArrayToEntity maps each
 * returned row into an Event by position, and also asks the workflow service about the row's
 * current step. formatWhere adds the per-user restriction first, then either one exact condition
 * or the combined filters, and ends with the dynamic join conditions.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.query;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.query.IAdvancedQueryService;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Title: 高级查询实现类
 * </p>
 */
@Controller("advancedQueryService")
@Transactional(readOnly = true)
public class AdvancedQueryServiceImpl extends KDUMCommonServiceImpl implements
		IAdvancedQueryService {
	
	/**
	 * Used once per mapped row in objArrayToEntity, so a result of n rows makes n calls to it.
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	
	
	/**
	 * The column order is a contract with objArrayToEntity, which reads by index from 0 (eventid)
	 * to 13 (tache_name); adding or moving a column means shifting every index there.
	 * register_time is returned as text in the YYYY-MM-DD HH24:MI:SS layout so that
	 * Timestamp.valueOf can parse it.
	 */
	private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" eventid,accept_code,event_resource,location,content,eventclassname,streetname,abs_x,");
		columns.append(" abs_y,event_level,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),tache_id,tache_code,tache_name");
		return columns.toString();
	}
	
	/**
	 * Returns a fresh buffer on each call because formatWhere may append LEFT JOINs to it; those
	 * joins and the dynamic condition refer to the alias v_query.
	 */
	private StringBuffer getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" V_ADVANCED_QUERY_LIST v_query");
		return from;
	}
	
	/**
	 * The always-true 1 = 1 lets every later condition be appended the same way with a leading
	 * AND, whether or not anything came before it.
	 */
	private StringBuffer getWhere(){
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	
	
	/**
	 * Page and size are set on the VO before the query, and the VO is also passed to
	 * findBySQLPage. When no rows come back, the VO is returned with no list set, rather than
	 * null.
	 */
	@Override
	public PageVO<Event> findByPage(EventQueryInfo queryInfo,PmiUser curUser,int page, int pageSize) {
		PageVO<Event> vo = new PageVO<Event>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer from = this.getFrom();
		StringBuffer where = this.getWhere();
		List<Object> parameList = new ArrayList<Object>();	
		
		// A null queryInfo counts as an empty one: no filter, but the per-user restriction
		// applies.
		formatWhere(queryInfo != null ? queryInfo : new EventQueryInfo(), curUser,from,where,parameList);
		// Rows are ordered newest registration first; parameters are bound in the order
		// formatWhere added them.
		List<Object[]> list = this.findBySQLPage(this.getColumns(),from.toString(), where.toString(), " ORDER BY register_time DESC",parameList.toArray(), vo);
		if(list != null && list.size() > 0){
			List<Event> eventList = new ArrayList<Event>();
			for(Object[] objs : list){
				eventList.add(this.objArrayToEntity(objs));
			}
			vo.setList(eventList);
			return vo;
		}
		return vo;
	}

	/**
	 * When eventIds is given, only those events are fetched, matched by id with one OR term per
	 * id, and queryInfo and curUser are not read; otherwise the same filters as findByPage apply,
	 * with no paging or ordering. Returns null, not an empty list, when nothing matches.
	 */
	@Override
	public List<Event> exportEvent(String[] eventIds,EventQueryInfo queryInfo,PmiUser curUser) {
		List<Object[]> list = null;
		if(eventIds != null){//勾选
			StringBuffer evtsWhere = new StringBuffer();
			List<Object> parameList = new ArrayList<Object>();
			// Example: ids {" a", "b"} give eventid = ? OR eventid = ? with parameters a and b,
			// each trimmed.
			for(int i=0;i<eventIds.length;i++){
				evtsWhere.append("eventid = ?");
				parameList.add(eventIds[i].trim());
				if(i<eventIds.length-1){
					evtsWhere.append(" OR ");
				}
			}
			StringBuffer where = this.getWhere();
			where.append("AND (").append(evtsWhere).append(")");
			list = this.findBySQLAll(this.getColumns(), this.getFrom().toString(), where.toString(), "", parameList.toArray());
		}else{
			StringBuffer from = this.getFrom();
			StringBuffer where = this.getWhere();
			List<Object> parameList = new ArrayList<Object>();
			formatWhere(queryInfo != null ? queryInfo : new EventQueryInfo(), curUser,from,where,parameList);
			list = this.findBySQLAll(this.getColumns(),from.toString(), where.toString(), "",parameList.toArray());
		}
		if(list != null && list.size() > 0){
			List<Event> eventList = new ArrayList<Event>();
			for(Object[] objs : list){
				eventList.add(this.objArrayToEntity(objs));
			}
			return eventList;
		}
		return null;
	}
	
	/**
	 * 拼装查询条件
	 * @param queryInfo
	 * @param curUser 当前登录用户
	 * @param from
	 * @param where
	 * @param parameList
	 */
	private void formatWhere(EventQueryInfo queryInfo,PmiUser curUser,StringBuffer from,StringBuffer where,List<Object> parameList){

		// 非管理员只能查询其角色或部门接收过的事件
		if(!curUser.getIs_admin()){
			// Role ids become quoted, comma-joined literals for an IN list; for example, roles r1
			// and r2 give 'r1','r2'. The trailing comma is removed only when at least one id was
			// added.
			StringBuffer roleIds = new StringBuffer();
			Set<PmiRole> rec_roles = curUser.getRole_list();
			if(rec_roles != null && rec_roles.size() > 0){
				for(PmiRole role : rec_roles){
					roleIds.append("'").append(role.getId()).append("',");
				}
				roleIds.deleteCharAt(roleIds.length()-1);
			}
			// Department ids come from the department list plus the user's own department, so the
			// same id can appear twice, which IN tolerates.
			StringBuffer deptIds = new StringBuffer();
			if(curUser.getDepartment_list() != null && curUser.getDepartment_list().size() > 0){
				for(PmiDepartment dept : curUser.getDepartment_list()){
					deptIds.append("'").append(dept.getId()).append("',");
				}
			}
			if(curUser.getDepartment() != null){
				deptIds.append("'").append(curUser.getDepartment().getId())
				.append("',");
			}
			if (deptIds.length() > 0) {
				deptIds.deleteCharAt(deptIds.length() - 1);
			}

			// There are four cases: roles only, departments only, neither, or both. A non-admin
			// with neither gets the always-false 1 = 0 and sees no events; with both, an event
			// received by any listed role or any listed department qualifies.
			if (roleIds.length() > 0 && deptIds.length() < 1) { //只有角色，没有部门
				where.append(" AND (eventid in (");
				where.append("SELECT DISTINCT event_id FROM evt_t_event_accept_flow WHERE recieve_role_id IN (").append(roleIds).append(")");
				where.append("))");
			} else if(roleIds.length() < 1 && deptIds.length() > 0){ //有部门，没有角色
				where.append(" AND (eventid in (");
				where.append("SELECT DISTINCT event_id FROM evt_t_event_accept_flow WHERE receive_department_id IN (").append(deptIds).append(")");
				where.append("))");
			} else if(roleIds.length() < 1 && deptIds.length() < 1){ //没有角色，也没有部门
				where.append(" AND 1 = 0");
			} else {
				where.append(" AND (eventid in (");
				where.append(" \tSELECT DISTINCT event_id FROM evt_t_event_accept_flow WHERE ");
				where.append("  recieve_role_id IN (").append(roleIds).append(")");
				where.append("  OR receive_department_id IN (").append(deptIds).append(")");
				where.append(" ))");
			}

		}

		// 精确查询
		if (queryInfo.getAdvancedQueryType() == 1) {
			// Exact lookup rebuilds the full accept code from the fixed prefix, year and serial
			// number and matches it with equality. The return skips every other filter, but the
			// per-user restriction above is already in place.
			String evtCodeStr = "";
			evtCodeStr = new StringBuilder("广州城管").append(
					queryInfo.getEventCodeYear()).append("字第").append(
					queryInfo.getEventCodeNum()).append("号").toString();
			where.append(" AND accept_code = ?");
			parameList.add(evtCodeStr);
			return;
		}
		// 待归档事件查询
		if (queryInfo.getAdvancedQueryType() == 2) {
			where.append(" AND tobe_evt_code = ?");
			// This takes the same early return: only the to-be-filed code is matched, by equality.
			parameList.add(queryInfo.getToBeEventCode());
			return;
		}
		// 组合查询
		String evtCodeStr = "";
		// A year of "-1" counts as no year. Year 2015 with number 12 gives a LIKE pattern with
		// %12% between the fixed middle and end markers, so the 12 can sit anywhere in the serial,
		// for example 120 or 312.
		if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1")
				&& !StringUtils.isInvalid(queryInfo.getEventCodeNum())) { // 查询条件中既有年份，又有流水号
			evtCodeStr = new StringBuilder("广州城管").append(
					queryInfo.getEventCodeYear()).append("字第").append("%")
					.append(queryInfo.getEventCodeNum()).append("%")
					.append("号").toString();
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1")) { // 只有年份
			// With only a year, everything after the middle marker is a wildcard, so any serial in
			// that year matches.
			evtCodeStr = new StringBuilder("广州城管").append(
					queryInfo.getEventCodeYear()).append("字第").append("%")
					.toString();
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeNum())) { // 只有流水号
			// With only a number, both the prefix and the year are wildcards.
			evtCodeStr = new StringBuilder("%").append("字第").append("%").append(
					queryInfo.getEventCodeNum()).append("%").append("号")
					.toString();
		}
		// evtCodeStr stays empty when neither part is usable, and then no accept_code condition is
		// added.
		if (!StringUtils.isInvalid(evtCodeStr)) {
			where.append(" AND accept_code like ?");
			parameList.add(evtCodeStr);
		}

		// Zero means no source filter; event_level below follows the same rule.
		if (queryInfo.getEvent_resource() != 0) {
			where.append(" AND event_resource = ?");
			parameList.add(queryInfo.getEvent_resource());
		}

		// Free-text fields such as location, content, reporter name, phone and note are wrapped in
		// % for a substring match.
		if (!StringUtils.isInvalid(queryInfo.getLocation())) {
			where.append(" AND location like ?");
			parameList.add(new StringBuilder("%").append(
					queryInfo.getLocation()).append("%").toString());
		}

		if (!StringUtils.isInvalid(queryInfo.getToBeEventCode())) {
			where.append(" AND tobe_evt_code like ?");
			parameList.add(new StringBuilder("%").append(
					queryInfo.getToBeEventCode()).append("%").toString());
		}

		if (queryInfo.getEvent_level() != 0) {
			where.append(" AND event_level = ?");
			parameList.add(queryInfo.getEvent_level());
		}
		
		// Area and class filters need both a name and an id, but only the id is bound.
		if (queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getName())
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getId())) {
			where.append(" AND districtId = ?");
			parameList.add(queryInfo.getDistrict().getId());
		}
		if (queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getName())
				&& !StringUtils.isInvalid(queryInfo.getStreet().getId())) {
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		if (queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName())
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getId())) {
			where.append(" AND communityId = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		if(queryInfo.getBigtype() > 0) {
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		if (queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName())
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())) {
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		if (queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName())
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())) {
			where.append(" AND eventSmallClassId = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}

		if (!StringUtils.isInvalid(queryInfo.getContent())) {
			where.append(" AND content like ?");
			parameList.add(new StringBuilder("%").append(
					queryInfo.getContent()).append("%").toString());
		}

		if (!StringUtils.isInvalid(queryInfo.getReporter_name())) {
			where.append(" AND reporter_name like ?");
			parameList.add(new StringBuilder("%").append(
					queryInfo.getReporter_name()).append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getCurTacheCode())) {
			where.append(" AND tache_code = ?");
			parameList.add(queryInfo.getCurTacheCode());
		}
		// 关键字查询
		if (!StringUtils.isInvalid(queryInfo.getKeyword())) {
			where.append(" AND keyword like ?");
			// Unlike the other LIKE filters, the keyword is bound without added %, so it matches
			// only as the caller's own pattern.
			parameList.add(queryInfo.getKeyword());
		}

		if (!StringUtils.isInvalid(queryInfo.getReporter_tel())) {
			where.append(" AND reporter_tel like ?");
			parameList.add(new StringBuilder("%").append(
					queryInfo.getReporter_tel()).append("%").toString());
		}

		 // Status codes map to different columns: 1 and 2 bind EVT_STATUS 0 and 1, 3 matches a
		 // fixed step code, 4 joins the deleted-step view, and 5 binds TACHE_TYPE 2. Any other
		 // positive value adds nothing.
		 if (queryInfo.getEventStatus() > 0) {
			 if (queryInfo.getEventStatus() == 1){
				 where.append(" AND EVT_STATUS = ?");
				 parameList.add(0);
			 }
			 if (queryInfo.getEventStatus() == 2){
				 where.append(" AND EVT_STATUS = ?");
				 parameList.add(1);
			 }
			 if (queryInfo.getEventStatus() == 3){  //作废事件
				 where.append(" AND TACHE_CODE = ?");
				 parameList.add("Zuo_Fei");
			 }
			 
			if (queryInfo.getEventStatus() == 4) { // 删除事件
				// A LEFT JOIN followed by IS NOT NULL in where keeps only events present in the
				// joined view; DISTINCT in the subquery keeps each event from repeating.
				from.append(" LEFT JOIN (");
				from.append("\t\t\tSELECT DISTINCT evtid FROM V_ADVANCED_QUERY_BY_DELTACHE");
				from.append("\t\t\t) tab_delevt ON tab_delevt.evtid = v_query.eventid");
				where.append(" AND tab_delevt.evtid IS NOT NULL");
			}

			if (queryInfo.getEventStatus() == 5) {
				where.append(" AND TACHE_TYPE = ?");
				parameList.add(2);
			}

		}

		// Time bounds are inlined as literals, not bound, so they take no slot in parameList. The
		// to_date mask requires TimeUtil.formatDateTime to produce that same layout.
		if (queryInfo.getRegisterTimeStart() != null) {
			where.append(" AND register_time >= to_date('").append(
					TimeUtil.formatDateTime(queryInfo.getRegisterTimeStart()))
					.append("','YYYY-MM-DD HH24:MI:SS')");
		}

		if (queryInfo.getRegisterTimeEnd() != null) {
			where.append(" AND register_time <= to_date('").append(
					TimeUtil.formatDateTime(queryInfo.getRegisterTimeEnd()))
					.append("','YYYY-MM-DD HH24:MI:SS')");
		}

		if (!StringUtils.isInvalid(queryInfo.getNote())) { // 按批注查询
			where.append(" AND note like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getNote())
					.append("%").toString());
		}

		if (!StringUtils.isInvalid(queryInfo.getObsLoginName())) {
		}

		if (queryInfo.getReceiveTimeStart() != null) {
			where.append(" AND receive_time >= to_date('").append(
					TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart()))
					.append("','YYYY-MM-DD HH24:MI:SS')");
		}

		if (queryInfo.getReceiveTimeEnd() != null) {
			where.append(" AND receive_time <= to_date('").append(
					TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd()))
					.append("','YYYY-MM-DD HH24:MI:SS')");
		}

		if (queryInfo.getSendman() != null && !StringUtils.isInvalid(queryInfo.getSendman())) {
			// Values placed in from are inlined, with single quotes doubled, instead of bound:
			// parameList follows the order of the ? marks in where, and from text comes earlier in
			// the statement, so a ? here would take a parameter meant for where.
			from.append(" LEFT JOIN (");
			from.append("\t\t\tSELECT DISTINCT evtid FROM V_ADVANCED_QUERY_BY_SENDMAN");
			// 单引号转义，防止拼接的值破坏SQL
			from.append("\t\t\tWHERE user_name LIKE '%").append(queryInfo.getSendman().replace("'", "''")).append("%'");
			from.append("\t\t\t) tab_sendman ON tab_sendman.evtid = v_query.eventid");
			where.append(" AND tab_sendman.evtid IS NOT NULL");
		}
		
		if(!StringUtils.isInvalid(queryInfo.getPdaNum())) {
			where.append("");
		}
		
		if(!StringUtils.isInvalid(queryInfo.getObserverName()) && !StringUtils.isInvalid(queryInfo.getObserverId())) {
			where.append(" AND OBSERVERID = ?");
			parameList.add(queryInfo.getObserverId());
		}

		if (!StringUtils.isInvalid(queryInfo.getRecallStateTacheCode())) {
			// The recall and untread filters share one view but use different aliases, so both can
			// apply together. Each keeps events that have a row with the fixed ntacheCode and the
			// given ctacheCode.
			from.append(" LEFT JOIN (");
			from.append("\t\t\tSELECT DISTINCT evtid FROM V_ADVANCED_QUERY_BY_SYSTACHE");
			from.append("\t\t\tWHERE ntacheCode = 'RecallState' AND ctacheCode = '").append(queryInfo.getRecallStateTacheCode().replace("'", "''")).append("'");
			from.append("\t\t\t) tab_recall_tache ON tab_recall_tache.evtid = v_query.eventid");
			where.append(" AND tab_recall_tache.evtid IS NOT NULL");
		}
		
		if (!StringUtils.isInvalid(queryInfo.getUntreadStateTacheCode())) {
			from.append(" LEFT JOIN (");
			from.append("\t\t\tSELECT DISTINCT evtid FROM V_ADVANCED_QUERY_BY_SYSTACHE");
			from.append("\t\t\tWHERE ntacheCode = 'UntreadState' AND ctacheCode = '").append(queryInfo.getUntreadStateTacheCode().replace("'", "''")).append("'");
			from.append("\t\t\t) tab_back_tache ON tab_back_tache.evtid = v_query.eventid");
			where.append(" AND tab_back_tache.evtid IS NOT NULL");
		}

        // Called last, so its parameters follow all the others, which matches where its text sits
        // at the end of where.
        makeDynamicCondition(queryInfo, where, parameList);
	}


    /**
     * 动态条件组装方法
     * @param queryInfo
     * @param where
     * @param parameList
     */
    private void makeDynamicCondition(EventQueryInfo queryInfo, StringBuffer where, List<Object> parameList) {
	    // Dynamic conditions arrive as parallel comma-separated lists read by the same index; an
	    // empty dynamicIsAnd means there are none.
	    if (StringUtils.isInvalid(queryInfo.getDynamicIsAnd())) {
	        return ;
        }
        // Once dynamicIsAnd is set, every other list must be non-null and have at least as many
        // entries as dynamicIsAnd.
        String dynamicIsAnd[] = queryInfo.getDynamicIsAnd().split(",");
        String dynamicOpName[] = queryInfo.getDynamicOpName().split(",");
        String dynamicOpId[] = queryInfo.getDynamicOpId().split(",");
        String dynamicOpType[] = queryInfo.getDynamicOpType().split(",");
        String dynamicTimeStart[] = queryInfo.getDynamicTimeStart().split(",");
        String dynamicTimeEnd[] = queryInfo.getDynamicTimeEnd().split(",");
        String dynamicTacheCodes[] = queryInfo.getDynamicTacheCodes().split(",");

        StringBuffer dynamicWhere = new StringBuffer();
        // joinCount counts kept rows, not loop positions, so the aliases run d0, d1 and so on
        // without gaps when rows are skipped.
        int joinCount = 0;
        String dynamicFrom = " SELECT d0.EVTID FROM ";
        for (int i = 0; i < dynamicIsAnd.length; i++) {
            // A row is used only when it has a name, an id and at least one time bound.
            if (!StringUtils.isInvalid(dynamicOpName[i]) && !StringUtils.isInvalid(dynamicOpId[i])
                && (!StringUtils.isInvalid(dynamicTimeStart[i]) || !StringUtils.isInvalid(dynamicTimeEnd[i]))) {
                // A flag of 1 negates the match with <>; any other value means equality.
                String isand = " = ";
                if (dynamicIsAnd[i].trim().equals("1")) {
                    isand = " <> ";
                }

                // The first kept row opens a plain derived table; each later one is INNER JOINed
                // to the previous alias, so an event must satisfy every kept row.
                if (joinCount > 0) {
                    dynamicWhere.append(" INNER JOIN (");
                } else {
                    dynamicWhere.append(" (");
                }

                dynamicWhere.append(" select DISTINCT evtid FROM V_ADVANCED_QUERY_BY_DYNAMIC where");
                // Op types 1, 2 and 3 select the sendman, observer or dept column, and the id is
                // added to parameList for every kept row.
                if (dynamicOpType[i].trim().equals("1")) {
                    dynamicWhere.append(" sendman " + isand + " ?");
                }
                if (dynamicOpType[i].trim().equals("2")) {
                    dynamicWhere.append(" observer " + isand + " ?");
                }
                if (dynamicOpType[i].trim().equals("3")) {
                    dynamicWhere.append(" dept " + isand + " ?");
                }
                parameList.add(dynamicOpId[i].trim());

                // Times are parsed with TimeUtil.parseTime and reformatted before being inlined,
                // so the literal matches the to_date mask.
                if (!StringUtils.isInvalid(dynamicTimeStart[i].trim())) {
                    dynamicWhere.append(" AND endtime >= to_date('").append(
                            TimeUtil.formatDateTime(TimeUtil.parseTime(dynamicTimeStart[i].trim())))
                            .append("','YYYY-MM-DD HH24:MI:SS')");
                }
                if (!StringUtils.isInvalid(dynamicTimeEnd[i].trim())) {
                    dynamicWhere.append(" AND endtime <= to_date('").append(
                            TimeUtil.formatDateTime(TimeUtil.parseTime(dynamicTimeEnd[i].trim())))
                            .append("','YYYY-MM-DD HH24:MI:SS')");
                }
                // The step code is optional and is bound after the id, which matches the order of
                // the two ? marks in this subquery.
                if (!StringUtils.isInvalid(dynamicTacheCodes[i].trim())) {
                    dynamicWhere.append(" AND tachecode = ?");
                    parameList.add(dynamicTacheCodes[i].trim());
                }

                if (joinCount > 0) {
                    // Two kept rows give SELECT d0.EVTID FROM ( ... ) d0 INNER JOIN ( ... ) d1 ON
                    // d0.evtid = d1.evtid.
                    dynamicWhere.append(" ) d" + joinCount).append(" ON d" + (joinCount - 1) + ".evtid = d" + joinCount + ".evtid");
                } else {
                    dynamicWhere.append(" ) d" + joinCount);
                }
                joinCount++;

            }
        }

        // Nothing is added when no row was kept.
        if (dynamicWhere.length() > 0) {
            where.append(" AND v_query.eventid IN(");
            where.append(dynamicFrom).append(dynamicWhere);
            where.append(" )");
        }
    }

	
	/**
	 * 数据库记录转换为object
	 * @param obj
	 * @return
	 */
	private Event objArrayToEntity(Object[] obj){
		// Reads columns at the positions fixed in getColumns. Id, accept code, source, level,
		// register time and the three step fields are dereferenced directly, so they must be
		// non-null, and source and level must be integer text.
		Event event = new Event();
		event.setId(obj[0].toString()); //事件编号
		event.setAccept_code(obj[1].toString()); //办件编号
		event.setEvent_resource(Integer.parseInt(obj[2].toString())); //来源
		event.setLocation(obj[3] != null ? obj[3].toString() : null); //地址location
		event.setContent(obj[4] != null ? obj[4].toString() : null);//内容
		event.setEventclassname(obj[5] != null ? obj[5].toString() : null);//事物类型
		event.setStreetname(obj[6] != null ? obj[6].toString() : null); //街道名称
		event.setAbs_x(obj[7] != null ? obj[7].toString() : null);
		event.setAbs_y(obj[8] != null ? obj[8].toString() : null);
		event.setEvent_level(Integer.parseInt(obj[9].toString()));
		// This parses because to_char produced the yyyy-mm-dd hh:mm:ss layout that
		// Timestamp.valueOf expects.
		event.setRegister_time(Timestamp.valueOf(obj[10].toString())); //登记时间
		WorkTache ctache = new WorkTache(); //当前环节
		ctache.setId(obj[11].toString());
		ctache.setWt_code(obj[12].toString());
		ctache.setDef_name(obj[13].toString());
		event.setCworktache(ctache);
		// Makes one workflow-service call per row, passing the step id and a fixed state code, and
		// stores the result in is_need_replay.
		event.setIs_need_replay(eventWorkFlowService.isTacheCanUrgency(ctache.getId(), "SuperviseState"));
		return event;
	}

	@Override
	public List<WorkTache> getTachesForQuery() {
		// Lists the steps that appear as the current step of some accept-flow record, with their
		// definitions. The WHERE conditions on tache and flow columns drop rows where a LEFT JOIN
		// found nothing, so those joins act as inner joins.
		String columns = "tache.id,tache.markid,tache.def_name,tache.wt_code";
		StringBuffer from = new StringBuffer();
		from.append("(");
		from.append("\tSELECT DISTINCT cworkFlow_id FROM evt_t_event_accept_flow accept_flow");
		from.append(")accept_flow");
		from.append(" LEFT JOIN wf_t_work_tache tache ON tache.id = accept_flow.cworkFlow_id");
		from.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		from.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		String where = " WHERE flow.markid = ? AND (wt_type = ? OR wt_type = ?) AND tache.db_status = ?";
		String order = " ORDER BY tache.order_num ";
		
		List<Object> parameList = new ArrayList<Object>();
		// Bound in order to flow.markid, the two wt_type values and tache.db_status.
		parameList.add("kdum");
		parameList.add(1);
		parameList.add(5);
		parameList.add(10);
		
		List<Object[]> objs = this.findBySQLAll(columns, from.toString(), where, order, parameList.toArray());
		if(objs != null && objs.size() > 0){
			List<WorkTache> taches = new ArrayList<WorkTache>();
			WorkTache tache = null;
			for(Object[] obj : objs){
				tache = new WorkTache();
				tache.setId(obj[0].toString());
				tache.setMarkid(obj[1].toString());
				tache.setDef_name(obj[2].toString());
				tache.setWt_code(obj[3].toString());
				// Steps are deduplicated by wt_code, keeping the first one, which comes lowest in
				// order_num. Scanning the kept steps for each row makes this quadratic in the
				// number of rows.
				if(taches.size() < 1){
					taches.add(tache);
				}else{
					boolean isRepeat = false;
					for(WorkTache tmpTache : taches){
						if(tmpTache.getWt_code().equals(tache.getWt_code())){
							isRepeat = true;
							break;
						}
					}
					if(!isRepeat)
						taches.add(tache);
				}
			}
			return taches;
		}
		// Returns null, not an empty list, when the query finds nothing.
		return null;
	}
	
}
