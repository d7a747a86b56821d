package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.EventTimeUtilWithWorkDay;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventCode;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.ToDoEventLog;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 事件办理<br>
 */
@Controller("toDoEventService")
@Transactional(readOnly = true)
public class ToDoEventServiceImpl extends KDUMCommonServiceImpl implements IToDoEventService {
	
	/**
	 * Injected service used only by addNewEvent, which asks it for a new accept code for each
	 * created event.
	 */
	@Autowired(required = true)
	private IEventCode eventCodeService;
	
	/**
	 * Injected workflow service that addNewEvent uses to look up the initial step and the workflow
	 * for the markid "kdum".
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	
	/**
	 * The column order fixes the indexes that objArrayToEntity reads, from 0 for EVENTID to 22 for
	 * EVT_STATUS_STR, so inserting or reordering a column shifts every later index there. The two
	 * time columns are rendered as YYYY-MM-DD HH24:MI:SS text so that Timestamp.valueOf can parse
	 * them back.
	 */
	private String getColumns() {
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,ACCEPT_CODE,TACHEID,WT_CODE,DEF_NAME,LIMIT_TIME,to_char(RECEIVETIME,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" to_char(REG_TIME,'YYYY-MM-DD HH24:MI:SS'),EVENT_RESOURCE,EVTLEVEL,LOCATION,CONTENT,ISLOCK,");
		columns.append(" SMALLCLASSID,EVENTCLASSNAME,COMMUNITYID,EVENTSTREETNAME,TACHE_LIMIT_TIME,NOWORKTIME1,NOWORKTIME2,");
		columns.append(" isSaturdayWork,isSundayWork,EVT_STATUS_STR");
		
		return columns.toString();
	}
	
	/**
	 * Every list and export query in this class reads from this single view.
	 */
	private String getFrom() {
		String from = " V_TODOEVENT_LIST";
		return from;
	}
	
	/**
	 * The always-true "1 = 1" lets every helper append its conditions starting with " AND" without
	 * checking whether it is the first one. A new buffer is returned on each call because the
	 * helpers mutate it.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	
	/*
	 * 查询待办案件
	 */
	@Override
	public PageVO<ToDoEventInfo> findByPage(EventQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		// The requested page and page size are stored on vo before the query, and vo is then
		// handed to findBySQLPage together with the SQL pieces.
		PageVO<ToDoEventInfo> vo = new PageVO<ToDoEventInfo>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// A null queryInfo skips only the user-entered filters. The privilege filter still
		// applies, and formatProfessionSysWhere checks for null on its own.
		if(queryInfo != null) {
			formatQueryWhere(queryInfo, where, parameList);
		}
		
		// Each helper appends its SQL and its parameters in the same step, so the call order here
		// decides the positions of the values passed to findBySQLPage.
		formatPrivilegeWhere(queryInfo, curUser, where, parameList);
		formatProfessionSysWhere(queryInfo, where, parameList);
		
		// Rows come back ordered by case level, highest first, and then by receive time, newest
		// first.
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where.toString(), " ORDER BY EVTLEVEL DESC,RECEIVETIME DESC", parameList.toArray(), vo);
		// When the query yields no rows, setList is never called and vo keeps its default list.
		if(list != null && list.size() > 0){
			List<ToDoEventInfo> eventList = new ArrayList<ToDoEventInfo>();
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
	 * 拼装参数查询条件
	 */
	private void formatQueryWhere(EventQueryInfo queryInfo, StringBuffer where, List<Object> parameList) {
		//受理编码
		String evtCodeStr = "";
		// The accept-code LIKE pattern is built for three cases, and a year of "-1" counts as no
		// year. With year 18 and number 5 the pattern is the fixed prefix, then "18字第%5%号". With
		// only the year it ends after "字第%". With only the number it becomes "%字第%5%号".
		if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = new StringBuilder("示例市执法").append(queryInfo.getEventCodeYear()).append("字第").append("%").append(queryInfo.getEventCodeNum()).append("%").append("号").toString();
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")){
			evtCodeStr = new StringBuilder("示例市执法").append(queryInfo.getEventCodeYear()).append("字第").append("%").toString();
		}else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())){
			evtCodeStr = new StringBuilder("%").append("字第").append("%").append(queryInfo.getEventCodeNum()).append("%").append("号").toString();
		}
		// The LIKE condition is added only when one of the three cases above produced a pattern.
		if(!StringUtils.isInvalid(evtCodeStr)){
			where.append(" AND accept_code like ?");
			parameList.add(evtCodeStr);
		}
		//采集案件
		if(queryInfo.getQueryType() == 1){//采集案件查询
			where.append(" AND event_resource = ?");
			parameList.add(100);
		}else if(queryInfo.getEvent_resource() != 0){
			where.append(" AND event_resource = ?");
			parameList.add(queryInfo.getEvent_resource());
		}
		//行业案件
		if(queryInfo.getBigtype() > 0){
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		//大类
		if(queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) && !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())){
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		
		if(queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()) && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())){
			where.append(" AND smallclassId = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
		
		if(queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getName()) && !StringUtils.isInvalid(queryInfo.getDistrict().getId())) {
			where.append(" AND districtId = ?");
			parameList.add(queryInfo.getDistrict().getId());
		}
		
		if(queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getName()) && !StringUtils.isInvalid(queryInfo.getStreet().getId())) {
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		
		if(queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName()) && !StringUtils.isInvalid(queryInfo.getCommunity().getId())){
			where.append(" AND communityId = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		// Each bound is formatted to text by TimeUtil and parsed back with to_date. Both bounds
		// are inclusive, and either one may be given alone.
		if(queryInfo.getReceiveTimeStart() != null){
			where.append(" AND receivetime >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart()));
		}
		if(queryInfo.getReceiveTimeEnd() != null){
			where.append(" AND receivetime <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd()));
		}
		// The observer filter needs both a name and an id, and only the id is bound.
		if(!StringUtils.isInvalid(queryInfo.getObserverName()) && !StringUtils.isInvalid(queryInfo.getObserverId())){
			where.append(" AND OBSERVERID = ?");
			parameList.add(queryInfo.getObserverId());
		}
		// Reporter name, reporter phone, location and content are substring matches, with % added
		// on both sides of the entered text.
		if(!StringUtils.isInvalid(queryInfo.getReporter_name())){
			where.append(" AND reporter_name like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getReporter_name()).append("%").toString());
		}
		if(!StringUtils.isInvalid(queryInfo.getReporter_tel())){
			where.append(" AND reporter_tel like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getReporter_tel()).append("%").toString());
		}
		// The current step code is matched exactly, not with LIKE.
		if(!StringUtils.isInvalid(queryInfo.getCurTacheCode())){
			where.append(" AND wt_code = ?");
			parameList.add(queryInfo.getCurTacheCode());
		}
		if(!StringUtils.isInvalid(queryInfo.getLocation())){
			where.append(" AND location like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getLocation()).append("%").toString());
		}
		if(!StringUtils.isInvalid(queryInfo.getContent())){
			where.append(" AND content like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getContent()).append("%").toString());
		}
	}
	
	/**
	 * 根据权限查询待办案件
	 */
	private void formatPrivilegeWhere(EventQueryInfo queryInfo, PmiUser curUser, StringBuffer where, List<Object> parameList) {
		where.append(" AND wt_code != 'He_Shi'");				//核实环节
		where.append(" AND wt_code != 'He_Cha'");				//核查环节
		where.append(" AND wt_code != 'Zuo_Fei'");				//作废环节
		where.append(" AND wt_code != 'StopState'");			//中止状态
		
		//系统管理员不需要级联查询待办案件
		if(!curUser.getIs_admin()){
			//获取用户所有角色
			Set<PmiRole> rec_roles = curUser.getRole_list();
			// A non-admin user whose role set and department list are both absent or empty gets "1
			// = 2", which matches no rows. The single department from getDepartment is not checked
			// here, so such a user sees nothing even if that department is set.
			if((rec_roles == null && curUser.getDepartment_list() == null) || (rec_roles == null ? 0 : rec_roles.size()) < 1 && (curUser.getDepartment_list() == null ? 0 : curUser.getDepartment_list().size()) < 1){
				where.append(" AND 1 = 2");
			}else{
				// Each role adds one "?," placeholder and one id in the same loop, so positions
				// stay aligned. The trailing comma is then removed, so two roles give "?,?".
				StringBuffer roleIds = new StringBuffer();
				if(rec_roles != null && rec_roles.size() > 0){
					for(PmiRole role : rec_roles){
						roleIds.append("?,");
						parameList.add(role.getId());
					}
					roleIds.deleteCharAt(roleIds.length() - 1);
				}
				
				//获取用户部门
				StringBuffer deptIds = new StringBuffer();
				// Department placeholders come from the department list and then from the user's
				// own department when it is set. The trailing comma is cut only when at least one
				// was added.
				if(curUser.getDepartment_list() != null && curUser.getDepartment_list().size() > 0){
					for(PmiDepartment dept : curUser.getDepartment_list()){
						deptIds.append("?,");
						parameList.add(dept.getId());
					}
				}
				if(curUser.getDepartment() != null) {
					deptIds.append("?,");
					parameList.add(curUser.getDepartment().getId());
				}
				if(deptIds.length() > 0){
					deptIds.deleteCharAt(deptIds.length() - 1);
				}
				
				// Three cases are handled: roles only matches the receiving role, departments only
				// matches the receiving department or the user id, and both matches any of the
				// three. For 2 roles and 1 department this yields "in (?,?)" and "in (?)" plus the
				// LIKE, binding 4 values in that order.
				if(roleIds.length() > 0 && deptIds.length() < 1){
					where.append(" AND (flow_recieve_role_id in (").append(roleIds).append("))");
				}else if(roleIds.length() < 1 && deptIds.length() > 0){
					where.append(" AND (flow_receive_department_id in (").append(deptIds).append(")");
					where.append(" OR FLOW_RECIEVE_USER_ID like ?)");
					// The user id is matched as a substring of the receiving-user column, with %
					// on both sides.
					parameList.add(new StringBuilder("%").append(curUser.getId()).append("%").toString());
				}else{
					where.append(" AND (");
					where.append(" flow_recieve_role_id in (").append(roleIds).append(")");
					where.append(" OR flow_receive_department_id in (").append(deptIds).append(")");
					where.append(" OR FLOW_RECIEVE_USER_ID like ?");
					parameList.add(new StringBuilder("%").append(curUser.getId()).append("%").toString());
					where.append(" )");
				}
			}
		}
		where.append(" AND (clockman_id = ? OR clockman_id is null)");
		// This lock condition is added for admins too, so any row locked by another user is
		// hidden. curUser must be non-null, because its id and flags are read without a check.
		parameList.add(curUser.getId());
	}
	
	/**
	 * 拼装专业系统查询条件
	 */
	private void formatProfessionSysWhere(EventQueryInfo queryInfo, StringBuffer where, List<Object> parameList) {
		// Adds nothing when queryInfo is null or when it has no small class ids.
		if(queryInfo == null || StringUtils.isInvalid(queryInfo.getSmallClassIds())) {
			return;
		}
		
		// The ids are split on commas and each piece is bound as it is, without trimming. For
		// "a,b" the loop writes " SMALLCLASSID = ? OR SMALLCLASSID = ? OR". The delete below
		// removes the final "OR", and " )" then closes the group.
		String[] smallClassIdArr = queryInfo.getSmallClassIds().split(",");
		
		where.append(" AND (");
		for(String sClassId : smallClassIdArr) {
			where.append(" SMALLCLASSID = ? OR");
			parameList.add(sClassId);
		}
		//去掉末尾多余的 OR
		where.delete(where.length() - 2, where.length());
		where.append(" )");
	}
	
	/**
	 * 根据查询出的结果数组转换为 ToDoEventInfo
	 */
	private ToDoEventInfo objArrayToEntity(Object[] obj){
		// The step, small class and community objects are built fresh for display only and carry
		// just the fields read from the row.
		ToDoEventInfo evtInfo = new ToDoEventInfo();
		WorkTache curTache = new WorkTache();
		EventSmallClass smallClass = new EventSmallClass();
		Community community = new Community();
		
		/*保存案件信息*/
		evtInfo.setId(obj[0] == null ? "" : obj[0].toString());
		// Null text columns become an empty string, and null numeric columns are parsed from "0".
		evtInfo.setAccept_code(obj[1] == null ? "" : obj[1].toString());
		/*保存案件当前环节信息*/
		curTache.setId(obj[2] == null ? "" : obj[2].toString());
		curTache.setWt_code(obj[3] == null ? "" : obj[3].toString());
		curTache.setDef_name(obj[4] == null ? "" : obj[4].toString());
		curTache.setLimit_time(Integer.parseInt(obj[5] == null ? "0" : obj[5].toString()));
		evtInfo.setCworkTache(curTache);
		/*案件受理信息*/
		evtInfo.setReceive_time(obj[6] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[6].toString()));
		evtInfo.setRegister_time(obj[7] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[7].toString()));
		
		evtInfo.setResource(Integer.parseInt(obj[8] == null ? "0" : obj[8].toString()));
		evtInfo.setLevel(Integer.parseInt(obj[9] == null ? "0" : obj[9].toString()));
		evtInfo.setLocation(obj[10] == null ? "" : obj[10].toString());
		evtInfo.setContent(obj[11] == null ? "" : obj[11].toString());
		evtInfo.setIslock(Integer.parseInt(obj[12] == null ? "0" : obj[12].toString()));
		
		smallClass.setId(obj[13] == null ? "" : obj[13].toString());
		// Only the text after the last "/" is kept, so "A/B/C" becomes "C". With no slash,
		// lastIndexOf returns -1 and the whole string is kept.
		smallClass.setName(obj[14] == null ? "" : obj[14].toString().substring((obj[14].toString().lastIndexOf("/") + 1)));
		evtInfo.setEventSmallClass(smallClass);
		community.setId(obj[15] == null ? "" : obj[15].toString());
		community.setName(obj[16] == null ? "" : obj[16].toString().substring((obj[16].toString().lastIndexOf("/") + 1)));
		evtInfo.setCommunity(community);
		
		// A step limit of -1 or 0 is handled as a special case below, and any other value drives
		// the deadline calculation.
		int tacheLimitTime = Integer.parseInt(obj[17] == null ? "0" : obj[17].toString());
		/*剩余时限*/
		String overTimePoint = "";
		// For the steps "chu_li" and "pai_qian_xia_shu", compared without regard to case, the
		// deadline takes the small class's non-working times and weekend flags into account.
		// Columns 20 and 21 are parsed without a null check on this path, and 0 means the day is
		// not worked.
		if(curTache.getWt_code().toLowerCase().equals("chu_li") || curTache.getWt_code().toLowerCase().equals("pai_qian_xia_shu")){
			// Two zeros are appended to each non-working time, so "1200" becomes "120000", and a
			// null time becomes "000000".
			smallClass.setNoworktime1(obj[18] == null ? "000000" : new StringBuilder(obj[18].toString()).append("00").toString());
			smallClass.setNoworktime2(obj[19] == null ? "000000" : new StringBuilder(obj[19].toString()).append("00").toString());
			boolean isSaturdayWork = Integer.parseInt(obj[20].toString()) == 0 ? false : true;
			boolean isSundayWork = Integer.parseInt(obj[21].toString()) == 0 ? false : true;
			overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(evtInfo.getReceive_time(), tacheLimitTime, smallClass.getNoworktime1(), 
					smallClass.getNoworktime2(), isSaturdayWork, isSundayWork);
		}else{
			// All other steps use the overload that takes only the receive time and the limit.
			overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(evtInfo.getReceive_time(), tacheLimitTime);
		}
		// A limit of -1 gives level 1 with the no-time-limit text, and 0 gives level 1 with the
		// case-by-case text. Only other limits take the level and the remaining-time text from the
		// computed overtime point.
		if(tacheLimitTime == -1){
			evtInfo.setRemainTimeLevel(1);
			evtInfo.setRemainTimeStr("申请不设时限");
		}else if(tacheLimitTime == 0){
			evtInfo.setRemainTimeLevel(1);
			evtInfo.setRemainTimeStr("视情况而定");
		}else{
			evtInfo.setRemainTimeLevel(EventTimeUtilWithWorkDay.getRemainTimeLevel(evtInfo.getReceive_time(), overTimePoint, tacheLimitTime));
			evtInfo.setRemainTimeStr(EventTimeUtilWithWorkDay.getRemainingTime(evtInfo.getReceive_time(), overTimePoint, tacheLimitTime));
		}
		// The status text is copied straight from the view, or set to an empty string when it is
		// null.
		evtInfo.setEvt_status_str(obj[22] != null ? obj[22].toString() : "");
		return evtInfo;
	}
	
	/**
	 * 添加新的案件信息并启动环节
	 * 编码为自动赋值
	 */
	@Override
	public Event addNewEvent(Event event, String receiveRoleId, PmiUser curUser) {
		// When the exchange id is non-blank and a stored event already has that id, the method
		// returns null and saves nothing.
		if(!StringUtils.isInvalid(event.getExchangeid())){
			List<Object> exchangeList = findBySQLAll("id", "evt_t_event", " WHERE exchangeid = ? ", "", new Object[]{event.getExchangeid()});
			if(exchangeList != null && exchangeList.size() > 0){
				return null;
			}
		}
		WorkTache initialTache = new WorkTache();
		// The WorkTache created on the line above is replaced right away by the initial step of
		// the "kdum" workflow.
		initialTache = this.eventWorkFlowService.getInitialTacheByMarkid("kdum");
		event.setCworktache(initialTache);
		event.setWorkflow(this.eventWorkFlowService.getWorkFlowByMarkid("kdum"));
		// The register, receive and create times are each taken from separate calls to
		// currentTimeMillis.
		event.setRegister_time(new Timestamp(System.currentTimeMillis()));
		event.setReceive_time(new Timestamp(System.currentTimeMillis()));
		event.setCreate_time(new Timestamp(System.currentTimeMillis()));
		event.setAccept_code(eventCodeService.getNewAcceptCode());
		
		// A work grid is resolved only when the incoming object has no id. Its code is looked up
		// among rows with db_status 0, and the first match's id replaces the object. When the code
		// is blank or not found, the grid is cleared to null.
		if(event.getWorkGrid() != null && StringUtils.isInvalid(event.getWorkGrid().getId())) {
			//保存工作网格信息
			if(!StringUtils.isInvalid(event.getWorkGrid().getCode())){
				List<Object> workGridList = findBySQLAll("id", "geo_t_workgrid", " WHERE code = ? and db_status = 0", "", new Object[]{event.getWorkGrid().getCode()});
				if(workGridList != null && workGridList.size() > 0){
					WorkGrid workgrid = new WorkGrid();
					Object objId = workGridList.get(0);
					workgrid.setId(objId.toString());
					event.setWorkGrid(workgrid);
				}else{
					event.setWorkGrid(null);
				}
			}else{
				event.setWorkGrid(null);
			}
		}
		
		//保存单元网格信息
		if(event.getCellGrid() != null && StringUtils.isInvalid(event.getCellGrid().getId())) {
			if(!StringUtils.isInvalid(event.getCellGrid().getCode())){
				// Unlike the work-grid lookup, the cell-grid lookup requires db_status 10.
				List<Object> cellGridList = findBySQLAll("id", "geo_t_cellgrid", " WHERE code = ? and db_status = 10", "", new Object[]{event.getCellGrid().getCode()});
				if(cellGridList != null && cellGridList.size() > 0){
					CellGrid cellGrid = new CellGrid();
					Object objId = cellGridList.get(0);
					cellGrid.setId(objId.toString());
					event.setCellGrid(cellGrid);
				}else{
					event.setCellGrid(null);
				}
			}else{
				event.setCellGrid(null);
			}
		}
		//保存创建人
		event.setCreate_man(curUser);

		// The accept flow below is saved whether or not this save reports success. Only the
		// method's return value depends on result.
		boolean result = save(event);
		
		// The accept-flow record links the new event to its first workflow step.
		EventAcceptFlow acceptFlow = new EventAcceptFlow();
		acceptFlow.setEvent(event);
		
		// A receiving role and its receive time are set only when receiveRoleId is non-empty.
		if(receiveRoleId != null && !receiveRoleId.equals("")){
			PmiRole recieveRole = new PmiRole();
			recieveRole.setId(receiveRoleId);
			acceptFlow.setRecieve_role(recieveRole);
			acceptFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));
		}
		
		// Both the current step and the last step start as the initial step, and the step's own
		// limit time is copied into the flow.
		acceptFlow.setCworkFlow(initialTache);
		acceptFlow.setLasteflow(initialTache);
		acceptFlow.setTache_start_time(new Timestamp(System.currentTimeMillis()));
		acceptFlow.setTache_limit_time(initialTache.getLimit_time());
		save(acceptFlow);
		
		// A true result returns the saved event, and false returns null after the accept flow has
		// already been saved.
		if(result){
			return event;
		}else{
			return null;
		}
	}
	
	/**
	 * 修改案件基本信息
	 */
	@Override
	public boolean editEvent(Event event, PmiUser curUser) {
		// The session provides both the Hibernate query for the old values and the JDBC connection
		// used for the update below.
		Session session = getSession();
		
		//保存原案件信息
		Event oldEvent = new Event();
		// The snapshot reads the grid and cell codes through left joins, so each one is null when
		// the case has none. The index order of this select is what the loop below reads.
		StringBuffer oldEventSql = new StringBuffer();
		oldEventSql.append(" select evt.event_resource,to_char(evt.report_time,'YYYY-MM-DD HH24:MI:SS'),evt.abs_x,evt.abs_y,grid.code gcode,");
		oldEventSql.append(" cell.code ccode,evt.location,evt.content,evt.note,evt.keyword,evt.eventclassname,evt.streetname,evt.event_level");
		oldEventSql.append(" from evt_t_event evt");
		oldEventSql.append(" left join geo_t_workgrid grid on grid.id = evt.workGrid_id");
		oldEventSql.append(" left join geo_t_cellgrid cell on cell.id = evt.cellGrid_id");
		oldEventSql.append(" where evt.id = ?");
		
		Query query = session.createSQLQuery(oldEventSql.toString());
		query.setString(0, event.getId());
		// The query looks up a single id. If it returns no row, oldEvent keeps its default field
		// values.
		for(Iterator iterator = query.list().iterator(); iterator.hasNext();){
	    	Object[] obj = (Object[])iterator.next();
	    	// event_resource and event_level are parsed without a null check, so those columns
	    	// must hold numbers.
	    	oldEvent.setEvent_resource(Integer.parseInt(obj[0].toString()));
	    	oldEvent.setReport_time(obj[1] != null ? Timestamp.valueOf(obj[1].toString()) : null);
	    	oldEvent.setAbs_x(obj[2] != null ? obj[2].toString() : null);
	    	oldEvent.setAbs_y(obj[3] != null ? obj[3].toString() : null);
	    	if(obj[4] != null){
		    	WorkGrid workgrid = new WorkGrid();
		    	workgrid.setCode(obj[4].toString());
		    	oldEvent.setWorkGrid(workgrid);
	    	}
	    	if(obj[5] != null){
		    	CellGrid cellGrid = new CellGrid();
		    	cellGrid.setCode(obj[5].toString());
		    	oldEvent.setCellGrid(cellGrid);
	    	}
	    	// Null text columns become an empty string. This lets the later comparisons call
	    	// equals on the old value without a null check.
	    	oldEvent.setLocation(obj[6] != null ? obj[6].toString() : "");
	    	oldEvent.setContent(obj[7] != null ? obj[7].toString() : "");
	    	oldEvent.setNote(obj[8] != null ? obj[8].toString() : "");
	    	oldEvent.setKeyword(obj[9] != null ? obj[9].toString() : "");
	    	oldEvent.setEventclassname(obj[10] != null ? obj[10].toString() : "");
	    	oldEvent.setStreetname(obj[11] != null ? obj[11].toString() : "");
	    	oldEvent.setEvent_level(Integer.parseInt(obj[12].toString()));
	    }
	    
		//保存工作网格信息
		if(event.getWorkGrid() != null && !StringUtils.isInvalid(event.getWorkGrid().getCode())){
			// The grid and cell codes are resolved without any db_status filter, unlike
			// addNewEvent. When no row matches, the object keeps whatever id it already had.
			List<Object> workGridList = findBySQLAll("id", "geo_t_workgrid", " WHERE code = ?", "", new Object[]{event.getWorkGrid().getCode()});
			if(workGridList != null && workGridList.size() > 0){
				Object objId = workGridList.get(0);
				event.getWorkGrid().setId(objId.toString());
			}
		}
		
		//保存单元网格信息
		if(event.getCellGrid() != null && !StringUtils.isInvalid(event.getCellGrid().getCode())){
			List<Object> cellGridList = findBySQLAll("id", "geo_t_cellgrid", " WHERE code = ?", "", new Object[]{event.getCellGrid().getCode()});
			if(cellGridList != null && cellGridList.size() > 0){
				Object objId = cellGridList.get(0);
				event.getCellGrid().setId(objId.toString());
			}
		}
		
		// The update runs on the session's JDBC connection, and parameters 1 to 20 follow the
		// placeholders in sql in order, with the id last. Small class, community, big class,
		// district and street are dereferenced, so they must be non-null. Any exception is printed
		// and the method returns false without writing change logs.
		Connection con = session.connection();
	    PreparedStatement pstmt = null;
	    String sql = "update evt_t_event set event_resource = ?,report_time = ?,abs_x = ?,abs_y = ?,workGrid_id = ?,cellGrid_id = ?,location = ?,content = ?,note = ?,keyword = ?," +
	    		"eventclassname = ?,eventSmallClass_id =?,streetname = ?,community_id = ?, bigtype = ?, eventBigClass_id = ?, district_id = ?, street_id = ?, event_level = ? where id = ?";
	    try {
		        pstmt = con.prepareStatement(sql);
		        pstmt.setInt(1, event.getEvent_resource());
		        pstmt.setTimestamp(2, event.getReport_time());
		        pstmt.setString(3, event.getAbs_x());
		        pstmt.setString(4, event.getAbs_y());
		        // An absent work grid or cell grid binds SQL null for its foreign key.
		        pstmt.setString(5, event.getWorkGrid() != null ? event.getWorkGrid().getId() : null);
		        pstmt.setString(6, event.getCellGrid() != null ? event.getCellGrid().getId() : null);
		        pstmt.setString(7, event.getLocation());
		        pstmt.setString(8, event.getContent());
		        pstmt.setString(9, event.getNote());
		        pstmt.setString(10, event.getKeyword());
		        pstmt.setString(11, event.getEventclassname());
		        pstmt.setString(12, event.getEventSmallClass().getId());
		        pstmt.setString(13, event.getStreetname());
		        pstmt.setString(14, event.getCommunity().getId());
		        pstmt.setInt(15, event.getBigtype());
		        pstmt.setString(16, event.getEventBigClass().getId());
		        pstmt.setString(17, event.getDistrict().getId());
		        pstmt.setString(18, event.getStreet().getId());
		        pstmt.setInt(19, event.getEvent_level());
		        
		        pstmt.setString(20, event.getId());
		        pstmt.executeUpdate();
	    } catch (Exception e) {
	        e.printStackTrace();
	        return false;
	    } finally {
	        try {
	            if (pstmt != null) {
	                pstmt.close();
	            }
	            if (con!=null){
	                con.close();
	            }
	        } catch (SQLException e1) {
	        }
	    }
	    
	    // One timestamp is shared by every change log written in this edit.
	    Timestamp currTime = new Timestamp(System.currentTimeMillis());
	    List<ToDoEventLog> evtlogs = new ArrayList<ToDoEventLog>();
	    ToDoEventLog evtlog = null;
	    
	    // The resource names are looked up by key in the BusinessConstants list. A key not present
	    // in the list leaves that side of the log content unset.
	    if(oldEvent.getEvent_resource() != event.getEvent_resource()){
    	    evtlog = new ToDoEventLog();
	    	evtlog.setAlterColumn("问题来源");
	    	List<Element> resourceList = BusinessConstants.getEventResource();
	    	for(Element elm : resourceList){
	    		if(Integer.parseInt(elm.getKey().toString()) == oldEvent.getEvent_resource()){
	    			evtlog.setOldContent(elm.getValue().toString());
    	    	}
    	    	if(Integer.parseInt(elm.getKey().toString()) == event.getEvent_resource()){
    	    		evtlog.setNewContent(elm.getValue().toString());
        	    }
    	    }
    	    evtlog.setOperator(curUser);
    	    evtlog.setOperateTime(currTime);
    	    evtlog.setEvent(event);
    	    
    	    evtlogs.add(evtlog);
    	    evtlog = null;
    	 }
	    
	    // The report time is logged when exactly one side is null or when both are present and
	    // differ. Both sides are formatted as yyyy-MM-dd HH:mm:ss.
	    if((oldEvent.getReport_time() == null && event.getReport_time() != null) || 
	    		(oldEvent.getReport_time() != null && event.getReport_time() == null) || ((oldEvent.getReport_time() != null && event.getReport_time() != null) && oldEvent.getReport_time().compareTo(event.getReport_time())!= 0 )){
    	    evtlog = new ToDoEventLog();
    	    evtlog.setAlterColumn("举报时间");
    	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	    evtlog.setOldContent(oldEvent.getReport_time() != null ? sdf.format(oldEvent.getReport_time()) : null);
    	    evtlog.setNewContent(event.getReport_time() != null ? sdf.format(event.getReport_time()) : null);
    	    evtlog.setOperator(curUser);
    	    evtlog.setOperateTime(currTime);
    	    evtlog.setEvent(event);
    	    
    	    evtlogs.add(evtlog);
    	    evtlog = null;
    	 }
	    // The coordinates are logged only when both the old and new values are non-blank and
	    // differ. Setting a coordinate for the first time or clearing it writes no log.
	    if(!StringUtils.isInvalid(oldEvent.getAbs_x()) && !StringUtils.isInvalid(event.getAbs_x()) && !oldEvent.getAbs_x().equals(event.getAbs_x())){
    	    evtlog = new ToDoEventLog();
    	    evtlog.setAlterColumn("X坐标");
    	    evtlog.setOldContent(String.valueOf(oldEvent.getAbs_x()));
    	    evtlog.setNewContent(String.valueOf(event.getAbs_x()));
    	    evtlog.setOperator(curUser);
    	    evtlog.setOperateTime(currTime);
    	    evtlog.setEvent(event);
    	    
    	    evtlogs.add(evtlog);
    	    evtlog = null;
    	 }
    	if(!StringUtils.isInvalid(oldEvent.getAbs_y()) && !StringUtils.isInvalid(event.getAbs_y()) && !oldEvent.getAbs_y().equals(event.getAbs_y())){
    	    evtlog = new ToDoEventLog();
    	    evtlog.setAlterColumn("Y坐标");
    	    evtlog.setOldContent(String.valueOf(oldEvent.getAbs_y()));
    	    evtlog.setNewContent(String.valueOf(event.getAbs_y()));
    	    evtlog.setOperator(curUser);
    	    evtlog.setOperateTime(currTime);
    	    evtlog.setEvent(event);
    	    
    	    evtlogs.add(evtlog);
    	    evtlog = null;
    	 }
    	// An absent grid is compared as an empty string, so adding or removing a grid is logged as
    	// a change from or to "".
    	if(oldEvent.getWorkGrid() != null || event.getWorkGrid() != null){
	    	String oldGridCode = oldEvent.getWorkGrid() != null ? oldEvent.getWorkGrid().getCode() : "";
	    	String newGridCode = event.getWorkGrid() != null ? event.getWorkGrid().getCode() : "";
    	    if(!oldGridCode.equals(newGridCode)){
	    	    evtlog = new ToDoEventLog();
	    	    evtlog.setAlterColumn("工作网格");
	    	    evtlog.setOldContent(oldGridCode);
	    	    evtlog.setNewContent(newGridCode);
	    	    evtlog.setOperator(curUser);
	    	    evtlog.setOperateTime(currTime);
	    	    evtlog.setEvent(event);
	    	    
	    	    evtlogs.add(evtlog);
	    	    evtlog = null;
    	    }
	    }
    	if(oldEvent.getCellGrid() != null || event.getCellGrid() != null){
	    	String oldCellCode = oldEvent.getCellGrid() != null ? oldEvent.getCellGrid().getCode() : "";
	    	String newCellCode = event.getCellGrid() != null ? event.getCellGrid().getCode() : "";
    	    if(!oldCellCode.equals(newCellCode)){
	    	    evtlog = new ToDoEventLog();
	    	    evtlog.setAlterColumn("单元网格");
	    	    evtlog.setOldContent(oldCellCode);
	    	    evtlog.setNewContent(newCellCode);
	    	    evtlog.setOperator(curUser);
	    	    evtlog.setOperateTime(currTime);
	    	    evtlog.setEvent(event);
	    	    
	    	    evtlogs.add(evtlog);
	    	    evtlog = null;
    	    }
	    }
    	// Location, content, class name and street name are compared with equals on the old value.
    	// Because the old value is never null, a null new value counts as a change.
    	if(!oldEvent.getLocation().equals(event.getLocation())){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("事发位置");
   	    	evtlog.setOldContent(oldEvent.getLocation());
   	    	evtlog.setNewContent(event.getLocation());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	if(!oldEvent.getContent().equals(event.getContent())){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("问题描述");
   	    	evtlog.setOldContent(oldEvent.getContent());
   	    	evtlog.setNewContent(event.getContent());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	// The note and keyword comparisons are null-aware on both sides, so null to null is not a
    	// change but null to "" is.
    	if((oldEvent.getNote() == null && event.getNote() != null) || (oldEvent.getNote() != null && event.getNote() == null) 
    			|| (oldEvent.getNote() != null && event.getNote() != null && !oldEvent.getNote().equals(event.getNote()))){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("备注");
   	    	evtlog.setOldContent(oldEvent.getNote());
   	    	evtlog.setNewContent(event.getNote());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	if((oldEvent.getKeyword() == null && event.getKeyword() != null) || (oldEvent.getKeyword() != null && event.getKeyword() == null) 
    			|| (oldEvent.getKeyword() != null && event.getKeyword() != null && !oldEvent.getKeyword().equals(event.getKeyword()))){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("关键字");
   	    	evtlog.setOldContent(oldEvent.getKeyword());
   	    	evtlog.setNewContent(event.getKeyword());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	if(!oldEvent.getEventclassname().equals(event.getEventclassname())){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("案件类别");
   	    	evtlog.setOldContent(oldEvent.getEventclassname());
   	    	evtlog.setNewContent(event.getEventclassname());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	if(!oldEvent.getStreetname().equals(event.getStreetname())){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("所属区域");
   	    	evtlog.setOldContent(oldEvent.getStreetname());
   	    	evtlog.setNewContent(event.getStreetname());
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
    	// The numeric levels are logged through their display strings from BusinessConstants.
    	if(oldEvent.getEvent_level() != event.getEvent_level()){
   	    	evtlog = new ToDoEventLog();
   	    	evtlog.setAlterColumn("案件等级");
   	    	evtlog.setOldContent(BusinessConstants.getEventLevelStr(oldEvent.getEvent_level()));
   	    	evtlog.setNewContent(BusinessConstants.getEventLevelStr(event.getEvent_level()));
   	    	evtlog.setOperator(curUser);
   	    	evtlog.setOperateTime(currTime);
   	    	evtlog.setEvent(event);
   	    
   	    	evtlogs.add(evtlog);
   	    	evtlog = null;
   	    }
	    
		// Each change log is saved separately. The method returns true once the update has run.
		if(evtlogs != null && evtlogs.size() > 0){
			// Each log is saved in the order its field was checked above.
			for(ToDoEventLog evtlog1 : evtlogs){
				save(evtlog1);
	    	}
			return true;
		}
		return true;
	}
	
	@Override
	public ToDoEventInfo getToDoEventInfo() {
		return null;
	}

	/**
	 * 根据案件ID查询案件基本信息
	 */
	@Override
	public Event getEventById(String eventId) {
		// A blank id returns null without running a query.
		if(StringUtils.isInvalid(eventId)){
			return null;
		}
		Object[] info = null;
		// The query selects every column, so the indexes below follow the view's column order.
		// Indexes 22 to 24 are not read.
		List<Object[]> objects = findBySQLAll(" * ", " V_EVENT_DETAIL_INFO", " WHERE eventid = ?", "", new Object[]{eventId});
		if(objects != null && objects.size() > 0){
			Event event = new Event();
			info = objects.get(0);
			event.setId(info[0].toString());
			event.setReporter_name(info[1] != null ? info[1].toString() : null);
			event.setReporter_tel(info[2] != null ? info[2].toString() : null);
			event.setEvent_resource(Integer.parseInt(info[3].toString()));
			event.setReport_time(info[4] != null ? Timestamp.valueOf(info[4].toString()) : null);
			// The class name is set only when a small class id is present, and the street name
			// only when a community id is present.
			if(info[6] != null) {
				event.setEventclassname(info[5] != null ? info[5].toString() : null);
				EventSmallClass smallclass = new EventSmallClass();
				smallclass.setId(info[6].toString());
				event.setEventSmallClass(smallclass);
			}
			if(info[8] != null) {
				event.setStreetname(info[7] != null ? info[7].toString() : null);
				Community community = new Community();
				community.setId(info[8].toString());
				event.setCommunity(community);
			}
			event.setAbs_x(info[9] != null ? info[9].toString() : null);
			event.setAbs_y(info[10] != null ? info[10].toString() : null);
			// Resource, level, replay mode and bigtype are parsed without null checks, so these
			// view columns must hold integers.
			event.setEvent_level(Integer.parseInt(info[11].toString()));
			if(info[12] != null) {
				WorkGrid grid = new WorkGrid();
				grid.setCode(info[12].toString());
				event.setWorkGrid(grid);
			}
			if(info[13] != null) {
				CellGrid cell = new CellGrid();
				cell.setCode(info[13].toString());
				event.setCellGrid(cell);
			}
			event.setLocation(info[14] != null ? info[14].toString() : null);
			event.setContent(info[15] != null ? info[15].toString() : null);
			event.setNote(info[16] != null ? info[16].toString() : null);
			event.setKeyword(info[17] != null ? info[17].toString() : null);
			// Boolean.valueOf returns true only for "true", ignoring case, so a stored "1" becomes
			// false.
			event.setIs_need_replay(Boolean.valueOf(info[18].toString()));
			event.setReplay_mode(Integer.parseInt(info[19].toString()));
			event.setReplay_id(info[20] != null ? info[20].toString() : null);
			if(info[21] != null) {
				EventBigClass bigClass = new EventBigClass();
				bigClass.setId(info[21].toString());
				event.setEventBigClass(bigClass);
			}
			event.setBigtype(Integer.parseInt(info[25].toString()));
			if(info[26] != null) {
				District district = new District();
				district.setId(info[26].toString());
				event.setDistrict(district);
			}
			if(info[27] != null) {
				Street street = new Street();
				street.setId(info[27].toString());
				event.setStreet(street);
			}
			
			return event;
		}
		return null;
	}
	
	/**
	 * 查询环节信息
	 */
	@Override
	public List<WorkTache> getTachesForQuery() {
		// The steps listed are only those that appear as the current step of at least one accept
		// flow, taken from the distinct subquery below.
		String columns = "tache.id,tache.markid,tache.def_name,tache.wt_code";
		StringBuffer from = new StringBuffer();
		
		from.append("(");
		from.append("\tSELECT DISTINCT cworkFlow_id FROM evt_t_event_accept_flow accept_flow");
		from.append(")accept_flow");
		from.append(" LEFT JOIN wf_t_work_tache tache ON tache.id = accept_flow.cworkFlow_id");
		from.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		from.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		
		// The parameters are bound in this order: the markid, two step types, three excluded step
		// codes and the db_status value.
		String where = " WHERE flow.markid = ? AND (wt_type = ? OR wt_type = ?) AND wt_code <> ? AND wt_code <> ? AND wt_code <> ? AND tache.db_status = ?";
		String order = " ORDER BY tache.order_num ";
		
		List<Object> parameList = new ArrayList<Object>();
		parameList.add("kdum");
		parameList.add(1);
		parameList.add(5);
		parameList.add("He_Shi");
		parameList.add("He_Cha");
		parameList.add("Zuo_Fei");
		parameList.add(10);
		
		List<Object[]> objs = findBySQLAll(columns, from.toString(), where, order, parameList.toArray());
		if(objs != null && objs.size() > 0){
			List<WorkTache> taches = new ArrayList<WorkTache>();
			WorkTache tache = null;
			for(Object[] obj : objs){
				tache = new WorkTache();
				tache.setId(obj[0].toString());
				tache.setMarkid(obj[1].toString());
				tache.setDef_name(obj[2].toString());
				tache.setWt_code(obj[3].toString());
				
				//按环节编码去重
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
					if(!isRepeat){
						taches.add(tache);
					}
				}
			}
			return taches;
		}
		// The method returns null rather than an empty list when no step matches.
		return null;
	}

	/**
	 * 导出案件
	 */
	@Override
	public List<ToDoEventInfo> exportEvent(String[] eventIds, EventQueryInfo queryInfo, PmiUser curUser) {
		List<Object[]> list = null;
		// When ids are given, the export selects exactly those cases, with no privilege filter and
		// no ordering. Each id is trimmed, so ["a"," b"] gives "eventid = ? OR eventid = ?" bound
		// to "a" and "b".
		if(eventIds != null) {
			StringBuffer evtsWhere = new StringBuffer();
			List<Object> parameList = new ArrayList<Object>();
			for(int i = 0; i < eventIds.length; i++) {
				evtsWhere.append("eventid = ?");
				parameList.add(eventIds[i].trim());
				if(i < eventIds.length - 1) {
					evtsWhere.append(" OR ");
				}
			}
		
			StringBuffer where = getWhere();
			where.append(" AND (").append(evtsWhere).append(")");
			list = findBySQLAll(getColumns(), getFrom().toString(), where.toString(), "", parameList.toArray());
		}else {
			// Without ids, the export uses the same user and privilege filters as findByPage, but
			// it skips the small-class filter and returns every row instead of one page.
			StringBuffer from = new StringBuffer();
			from.append(getFrom());
			
			StringBuffer where = getWhere();
			List<Object> parameList = new ArrayList<Object>();
			if(queryInfo != null) {
				formatQueryWhere(queryInfo, where, parameList);
			}
			
			formatPrivilegeWhere(queryInfo, curUser, where, parameList);
			list = findBySQLAll(getColumns(), from.toString(), where.toString(), " ORDER BY EVTLEVEL DESC,RECEIVETIME DESC", parameList.toArray());
		}
		
		// Unlike findByPage, which always returns its page object, the export returns null when no
		// row matches.
		if(list != null && list.size() > 0){
			List<ToDoEventInfo> eventList = new ArrayList<ToDoEventInfo>();
			for(Object[] objs : list){
				eventList.add(objArrayToEntity(objs));
			}
			return eventList;
		}
		return null;
	}
	
}
