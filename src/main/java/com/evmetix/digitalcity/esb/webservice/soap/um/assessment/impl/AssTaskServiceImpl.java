/*
 * Reads and writes assessment tasks through Hibernate sessions inherited from AssServiceTools,
 * using HQL for entity work and native Oracle-style SQL for joins across the task, type, group and
 * user tables. Creating a task stamps it with a code from loadCode, saves it, then records an
 * approval row, while updates build HQL assignments only for fields that carry values. Tasks move
 * from status 2 to 3 to 4: generationTaskOnMouth creates a monthly task in state 2 with appStatus
 * 3, and generationStartOrEndTask later moves due tasks forward. Each such move goes through
 * updAssTaskStatus, which also queues an AssMessage for every group member, responsible person and
 * approver of the task's type. Read methods map raw column arrays by position into AssTaskInfo,
 * AssUserInfo or AssTask, and errors inside the try blocks are printed and turned into false, null
 * or a partly filled result.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssApproval;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssMessage;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssType;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 考评业务接口实现
 */
@Transactional(readOnly = true)
@Controller("assTaskService")
public class AssTaskServiceImpl extends AssServiceTools implements
		IAssTaskService {
	
	/**
	 * Loads a complete AssGroup by id; getAssGroupByTaskId uses it to replace the id-and-name
	 * shells it builds from its own query.
	 */
	@Autowired
	private IAssTaskCommService  assTaskCommService;

    /**
     * 新增考评任务时，保存任务
     * @param assTask
     * @return boolean
     */
	public boolean savaAssTask(AssTask assTask) {
		// Ends up holding the result of saving the approval, so it stays false when the task got
		// no id, and the caller sees false for a failed task save as well as a failed approval
		// save.
		boolean fail = false;
		Session session = null;
		try {
			// Overwrites taskCode with a code derived from the type's type_type, so any code
			// supplied by the caller is replaced; a null AssType throws here and the save is
			// skipped.
			assTask = loadCode(assTask,assTask.getAssType().getType_type()); /*自动加载*/
			session = getSession();
			session.save(assTask);
			// Flushing forces the insert now so the generated id is available to the check below
			// and to the approval's task reference.
			session.flush();
		} catch (Exception e) {
			// The error is only printed; execution continues to the id check, which then finds no
			// id.
			e.printStackTrace();
		}
		// The approval is written only when the save produced an id; otherwise the method returns
		// false.
		if(!StringUtils.isInvalid(assTask.getId())){
			/**保存申请信息**/
			AssApproval  assApp = new AssApproval();
			assApp.setAppLink(1); /*设置申请环节*/
			assApp.setAppStatus(2); /*设置审核通过状态*/
			// The creator id is copied into both the creator and the operating user, so the record
			// shows the creator approving their own task at the application step.
			assApp.setCreate_man(new PmiUser());
			assApp.getCreate_man().setId(assTask.getCreate_man()); 
			assApp.setPmiUser(new PmiUser());
			assApp.getPmiUser().setId(assTask.getCreate_man()); /*操作用户id*/
			assApp.setAssTask(assTask);
			assApp.setCreate_time(TimeUtil.now());
			assApp.setDb_status(1);
			assApp.setAppType(2);
			assApp.setAppOpinion("经确认建立此考评任务");
			fail = save(assApp);
		}
		
		return fail;
	}

    /**
     * 更新考评任务，保存成功返回true，否则为false
     * @param assTask
     * @return boolean
     */
	public boolean updateAssTask(AssTask assTask) {
		// Becomes true once executeUpdate runs, whatever number of rows matched, and stays false
		// on a null task or any exception.
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		Session session = getSession();
		Query query = null;
		// Each field with a value adds one ' name = ?,' assignment and pushes its value onto
		// params in the same order, because parameters are bound by position below. Example: with
		// only title and status set, the statement is 'update AssTask set  taskTitle = ?, status =
		// ? where id = ?' bound to title, status, id.
		StringBuffer hql = new StringBuffer("update AssTask set ");
		try {
			if (assTask != null) {
				if(!StringUtils.isInvalid(assTask.getDiscript())){
					hql.append(" discript = ?,");
					params.add(assTask.getDiscript());
				}
				if(!StringUtils.isInvalid(assTask.getTaskTitle())){
					hql.append(" taskTitle = ?,");
					params.add(assTask.getTaskTitle());
				}
				// Status 0 counts as unset, so this method never writes status 0.
				if(assTask.getStatus() != 0 ){
					hql.append(" status = ?,");
					params.add(assTask.getStatus());
				}
				// Location is hierarchical: a street is written only together with a district, and
				// a community only together with a street, so a community given alone changes
				// nothing.
				if(assTask.getDistrict() != null && !StringUtils.isInvalid(assTask.getDistrict().getId())){
					hql.append(" district = ?,");
					params.add(assTask.getDistrict());
					if(assTask.getStreet() != null && !StringUtils.isInvalid(assTask.getStreet().getId())){
						hql.append(" street = ?,");
						params.add(assTask.getStreet());
						if(assTask.getCommunity() != null && !StringUtils.isInvalid(assTask.getCommunity().getId())){
							hql.append(" community = ?,");
							params.add(assTask.getCommunity());
						}
					}
				}
				if(assTask.getEndTime() != null ){
					hql.append(" endTime = ?,");
					params.add(assTask.getEndTime());
				}
				if(assTask.getStartTime() != null){
					hql.append(" startTime = ?,");
					params.add(assTask.getStartTime());
				}
				// Removes the comma after the last assignment so the where clause can follow.
				hql.deleteCharAt(hql.length()-1);
				hql.append(" where id = ?");
				params.add(assTask.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
     * 根据考核任务id删除考核任务
     * @param id
     * @return boolean
     */
	public boolean delAssTask(String id) {
		// Only the id is filled in; the bare entity is handed to the inherited delete with false
		// as its second argument.
		AssTask assTask = new AssTask();
		assTask.setId(id);
		return delete(assTask,false);
	}
    /**
     * 根据条件，分页查询考评任务列表
     * @param assTaskInfo 查询条件：起始时间、结束时间、所属区、街道、社区、考评类型
     * @param	page 第几页
     * @param 	pageSize 一页显示的个数
     * @return PageVO<AssTaskInfo>
     */
	@SuppressWarnings("unchecked")
	public PageVO<AssTaskInfo> findAssTaskOnPage(AssTaskInfo assTaskInfo,
			int page, int pageSize) {
		List<Object> params = new ArrayList<Object>();
		// db_status >= 0 is always the first condition and the first parameter, so every later
		// condition can begin with ' and'.
		StringBuffer where = new StringBuffer(" and db_status >=?");
		params.add(0);
		// vo is built before querying so it can be returned with its paging data even when nothing
		// matches or an error occurs.
		PageVO<AssTaskInfo> vo = new PageVO<AssTaskInfo>(page, pageSize);
		List<AssTaskInfo> assTaskList = null;
		AssTaskInfo assTask = null;
		// Projected columns in the order the mapping loop reads them: indexes 0 to 8 are id,
		// taskCode, taskTitle, create_time, endDate, type name, status, appStatus and type_type.
		String colunm = "id,taskCode,taskTitle,create_time,endDate,assType.type_name" +
				",status,appStatus,assType.type_type";
		try {
			if (assTaskInfo != null) {
				// As in updateAssTask, street and community filters apply only beneath a selected
				// district and street, and they compare ids.
				if(assTaskInfo.getDistrict() != null && !StringUtils.isInvalid(assTaskInfo.getDistrict().getId())){
					where.append(" and district.id = ?");
					params.add(assTaskInfo.getDistrict().getId());
					if(assTaskInfo.getStreet() != null && !StringUtils.isInvalid(assTaskInfo.getStreet().getId())){
						where.append(" and street.id = ?");
						params.add(assTaskInfo.getStreet().getId());
						if(assTaskInfo.getCommunity() != null && !StringUtils.isInvalid(assTaskInfo.getCommunity().getId())){
							where.append(" and community.id = ?");
							params.add(assTaskInfo.getCommunity().getId());
						}
					}
				}
				if(assTaskInfo.getStartDate() != null){
					where.append(" and create_time>= ?");
					params.add(assTaskInfo.getStartDate());
				}
				if(assTaskInfo.getEndDate() != null){
					where.append(" and create_time<= ?");
					params.add(assTaskInfo.getEndDate());
				}
				// Code and title filters are substring matches: a title of 'abc' becomes the
				// pattern '%abc%'.
				if(!StringUtils.isInvalid(assTaskInfo.getTaskCode())){
					where.append(" and taskCode like ?");
					params.add("%"+assTaskInfo.getTaskCode()+"%");
				}
				if(!StringUtils.isInvalid(assTaskInfo.getTaskTitle())){
					where.append(" and taskTitle like ?");
					params.add("%"+assTaskInfo.getTaskTitle()+"%");
				}
				if(assTaskInfo.getAssType() != null && assTaskInfo.getAssType().getType_type() != 0){
					where.append(" and assType.type_type = ?");
					params.add(assTaskInfo.getAssType().getType_type());
				}
				// A year or month of 0 means no filter, as do type_type 0 above and status 0
				// below.
				if(assTaskInfo.getTaskYear() != 0){
					where.append(" and taskYear = ?");
					params.add(assTaskInfo.getTaskYear());
				}
				if(assTaskInfo.getTaskMouth() != 0){
					where.append(" and taskMouth = ?");
					params.add(assTaskInfo.getTaskMouth());
				}
			}
			// With no status given, status < 4 is applied, so tasks in state 4 are left out unless
			// asked for explicitly.
			if(assTaskInfo != null && assTaskInfo.getStatus()!=0){
				where.append(" and status= ?");
				params.add(assTaskInfo.getStatus());
			}else{
				where.append(" and status<?");
				params.add(4);
			}
			// findByHQLPage fills the paging information into vo and returns the projected rows as
			// Object arrays.
			List<Object[]> list = (List<Object[]>) findByHQLPage(
					AssTask.class, where.toString(), colunm,
					params.toArray(), "order by create_time desc ", vo);
			if (list != null && list.size()>0) {	
				assTaskList = new ArrayList<AssTaskInfo>();
				for (Object[] o : list) {
					assTask = new AssTaskInfo();
					assTask.setId(o[0] == null ? null : (String)o[0]);
					assTask.setTaskCode(o[1] == null ? null : (String)o[1]);
					assTask.setTaskTitle(o[2] == null ? null : (String)o[2]);
					assTask.setCreate_time(o[3] == null ? null : (Timestamp)o[3]);
					assTask.setEndDate(o[4] == null ? null : (Date)o[4]);
					assTask.setAssType(new AssType());
					assTask.getAssType().setType_name(o[5] == null ? null : (String)o[5]);
					// HQL projections are cast to Integer here, whereas the native SQL in
					// getAssTaskInfoById yields BigDecimal for the same kinds of columns.
					assTask.setStatus(o[6] == null ? 0 : (Integer)o[6]);
					assTask.setAppStatus(o[7] == null ? 0 : (Integer)o[7]);
					assTask.getAssType().setType_type(o[8] == null ? 0 : (Integer)o[8]);
					// Only rows in state 3 get is_regit computed, costing two extra queries per
					// such row; without a query object the flag is false.
					if(assTask.getStatus() == 3){
						assTask.setIs_regit(assTaskInfo != null && getIfRegis(assTask.getId(),assTaskInfo.getPmiUser())); /*判断当前用户是否参与考评，参与的才能上报*/
					}
					assTaskList.add(assTask);
				}	
				vo.setList(assTaskList);
				return vo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
	
	/**
	 * Builds the next code as city + '城管考评' + year + '字第' + number + '号', reading the newest
	 * taskCode through Oracle rownum and incrementing its number.
	 */
	public String getCode(){ 
		String sql = null;
		sql = "select * from (select taskCode from Ass_t_Task order by create_time desc) where rownum = 1";
		StringBuffer code = new StringBuffer();
		String code_year = String.valueOf(TimeUtil.getCurrentYear());
		Session session = getSession();
		String oldCode = null;
		
		try {
			Query query = session.createSQLQuery(sql);
			List list = query.list();
			String city = getCityName();
			if(list != null && list.size()>0 && list.get(0) != null){
				oldCode =  (String)list.get(0);
			}
			code.append(city);
			code.append("城管考评");
			code.append(code_year);
			code.append("字第");
			// Strips the city and fixed words from the last code, leaving the year followed by the
			// sequence. Example: if the remainder is the current year followed by 12, the new code
			// ends in 13号; if the year differs, numbering restarts at 1.
			if(!StringUtils.isInvalid(oldCode)){
				oldCode = oldCode.replaceAll(city, "");
				oldCode = oldCode.replaceAll("城管考评", "");
				oldCode = oldCode.replaceAll("字第", "");
				oldCode = oldCode.replaceAll("号", "");
				oldCode = oldCode.trim();
				// A remainder shorter than four characters or a non-numeric sequence throws, and
				// the catch returns the code built so far, without a number or '号'.
				if(oldCode.substring(0, 4).equals(code_year)){
					int number = Integer.parseInt(oldCode.trim().substring(4))+1;
					code.append(number);
				}else{
					code.append(1);
				}
			}else{
				code.append(1);
			}
			code.append("号");
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return code.toString();
	}

	public List<String> getEndDateBeforNow() {
		return null;
	}
	
	public List<AssTask> findAssTasksByUser(String login_name) {
		return null;
	}
	
	/**
	 * 根据任务id加载考评任务信息
	 */
	@SuppressWarnings("unchecked")
	public AssTaskInfo getAssTaskInfoById(String taskId){
		// Native SQL joins the task with its type and responsible user; dates are turned into text
		// with to_char and parsed back by TimeUtil, and numeric columns arrive as BigDecimal.
		Session session = getSession();
		Query query = null;
		String sql = "select att.taskCode,att.taskTitle,to_char(att.create_time,'yyyy-mm-dd hh24:mi:ss')," +
				"att.discript,to_char(att.StartDate,'yyyy-mm-dd hh24:mi:ss')," +
				"to_char(att.endDate,'yyyy-mm-dd hh24:mi:ss'),to_char(att.starttime,'yyyy-mm-dd hh24:mi:ss')," +
				"to_char(att.endtime,'yyyy-mm-dd hh24:mi:ss'),aTy.type_name,att.status,att.district_id,taskYear," +
				"att.taskMouth,att.community_id,att.street_id,att.appStatus,att.assType_id,ptu.user_name,att.resp_man_id,aty.type_type," +
				"halfYear  from ass_t_task att left join ass_t_type aty on aty.id = att.asstype_id left join pmi_t_user ptu on ptu.id = att.resp_man_id where att.id = ?";
		AssTaskInfo assTask = null;
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, taskId);
			List<Object[]> list = query.list();
			if(list != null && list.size()>0){
				Object[] o = list.get(0);
				assTask = new AssTaskInfo();
				assTask.setId(taskId);
				// Indexes follow the select list, from 0 for taskCode to 20 for halfYear; start
				// and end dates go through TimeUtil.parse, while the create, start and end times
				// use parseTime.
				assTask.setTaskCode(o[0] == null ? null : (String)o[0]);
				assTask.setTaskTitle(o[1] == null ? null : (String)o[1]);
				assTask.setCreate_time(o[2] == null ? null : TimeUtil.parseTime((String)o[2]));
				assTask.setDiscript(o[3] == null ? null : (String)o[3]);
				assTask.setStartDate(o[4] == null ? null : TimeUtil.parse((String)o[4]));
				assTask.setEndDate(o[5] == null ? null : TimeUtil.parse((String)o[5]));
				assTask.setStartTime(o[6] == null ? null : TimeUtil.parseTime((String)o[6]));
				assTask.setEndTime(o[7] == null ? null : TimeUtil.parseTime((String)o[7]));
				assTask.setAssType(new AssType());
				assTask.getAssType().setType_name(o[8] == null ? null : (String)o[8]);
				assTask.setStatus(o[9] == null ? 0 : ((BigDecimal)o[9]).intValue());
				assTask.setDistrict(new District());
				assTask.getDistrict().setId(o[10] == null ?  null : (String)o[10]);
				assTask.setTaskYear(o[11] == null ? 0 :((BigDecimal)o[11]).intValue());
				assTask.setTaskMouth(o[12] == null ? 0 : ((BigDecimal)o[12]).intValue());
				assTask.setCommunity(new Community());
				assTask.getCommunity().setId(o[13] == null ? null : (String)o[13]);
				assTask.setStreet(new Street());
				assTask.getStreet().setId(o[14] == null ? null : (String)o[14]);
				assTask.setAppStatus(o[15] == null ? 0 : ((BigDecimal)o[15]).intValue());
				assTask.getAssType().setId(o[16] == null ? null : (String)o[16]);
				assTask.setResp_man(new PmiUser());
				// A missing responsible user yields an empty-string name and id instead of null.
				assTask.getResp_man().setUser_name(o[17]==null?"":(String)o[17]);
				assTask.getResp_man().setId(o[18]==null?"":(String)o[18]);
				assTask.getAssType().setType_type(o[19] == null ? 0 : ((BigDecimal)o[19]).intValue());
				assTask.setHalfYear(o[20] == null ? 0 : ((BigDecimal)o[20]).intValue());
				// Groups are found by the task's type_type, so index 19 must be mapped before this
				// call.
				assTask.setAssGroup(getAssGroupByTaskId(assTask));
				// The event count includes only events with db_status >= 0; an error here leaves
				// the already-filled object to be returned.
				query = session.createQuery("select count(*) from AssEvent where assTask.id = ? and db_status>=?");
				query.setParameter(0, assTask.getId());
				query.setParameter(1, 0);
				Number n = (Number)query.uniqueResult();
				assTask.setEventNum(n.intValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return assTask;
	}
	
	

	public boolean automaticStratTask() {
		return false;
	}

	public boolean startOrEndTask(String id, int type) {
		return false;
	}

    /**
     * 保存或修改任务下的对应的用户
     * @param assTask
     * @return boolean
     */
	public boolean saveOrUpdUser(AssTask assTask) {
		boolean fail = false;
		try {
			// Links the task to its users through updAttaChment on the ASS_T_TASK_ASS_T_USER
			// table, passing null when the task has no user set; the returned value then comes
			// from updateAssTask alone.
			updAttaChment(assTask.getId(), assTask.getAssUser() == null ? null
					: assTask.getAssUser().toArray(), "ASS_T_TASK_ASS_T_USER",
					"ASS_T_TASK_ID", "ASSUSER_ID");
			fail = updateAssTask(assTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 判断用户是否是此任务的考评人员
	 * @param taskId 任务id
	 * @param userId	用户id
	 * @return boolean
	 */
	public boolean testingUserIsReg(String taskId, String userId) {
		// There is no try block here, so query failures reach the caller; blank ids return false
		// without querying.
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		if(!StringUtils.isInvalid(taskId) && !StringUtils.isInvalid(userId)){
			// Matches on the PMI user id behind each ASS_T_USER linked to the task, not on the
			// ASS_T_USER id itself.
			String sql = "select count(*) from ASS_T_TASK_ASS_T_USER at left join ASS_T_USER au on at.ASSUSER_ID = au.id" +
					" left join PMI_T_USER pu on pu.id = au.PMIUSERID where at.ASS_T_TASK_ID = ? and pu.id = ?";
			query = session.createSQLQuery(sql);
			query.setParameter(0, taskId);
			query.setParameter(1, userId);
			Number n = (Number)query.uniqueResult();
			if(n.intValue()>0)
				fail = true;
		}
		return fail;
	}

    /**
     * 获取某任务的考评人员列表
     * @param id 任务ID
     * @return List<AssUserInfo>
     */
	public List<AssUserInfo> getAssUserByTask(String id) {
		// Returns null instead of an empty list when the task has no linked users with db_status
		// >= 0.
		Session session = getSession();
		Query query = null;
		List<AssUserInfo> userList = null;
		AssUserInfo assUser = null;
		String sql = "select au.id,au.USER_TYPE,pu.id,pu.USER_NAME,pu.LOGIN_NAME " +
				"  from ASS_T_TASK_ASS_T_USER atu left join ASS_T_USER au on au.id = atu.ASSUSER_ID" +
				" left join PMI_T_USER pu on pu.id = au.PMIUSERID where atu.ASS_T_TASK_ID = ? and au.db_status>=?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			query.setParameter(1, 0);
			List<Object[]> list = query.list();
			if(list != null && list.size()>0){
				userList = new ArrayList<AssUserInfo>();
				for(Object[] o : list){
					assUser = new AssUserInfo();
					assUser.setId(o[0] == null ?  null : (String)o[0]);
					assUser.setUser_type(o[1] == null ? 0 :((BigDecimal)o[1]).intValue());
					assUser.setPmiUser(new PmiUser());
					assUser.getPmiUser().setId(o[2] == null ? null : (String)o[2]);
					assUser.getPmiUser().setUser_name(o[3] == null ? null : (String)o[3]);
					assUser.getPmiUser().setLogin_name(o[4] == null ? null : (String)o[4]);
					userList.add(assUser);
				}
				return userList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userList;
	}
	
	/**
	 * Groups belong to an assessment type: every active group whose groupType equals the task's
	 * type_type is included. Each row's id is used to load the full group through
	 * assTaskCommService, which replaces the shell built from the row. Returns null when no group
	 * matches.
	 */
	private Set<AssGroup> getAssGroupByTaskId(AssTask assTask){
		Session session = getSession();
		Query query = null;
		Set<AssGroup> groupSet = null;
		AssGroup group = null;
		String groupSql = "select id,groupName from AssGroup  where groupType = ? and db_status>=?";
		try {
			query = session.createQuery(groupSql);
			query.setParameter(0, assTask.getAssType().getType_type());
			query.setParameter(1, 0);
			List<Object[]> gList = query.list();
			if(gList != null && gList.size() > 0){
				groupSet = new HashSet<AssGroup>();
				for(Object[] o : gList){
					group = new AssGroup();
					group.setId(o[0] == null ? null : (String)o[0]);
					group.setGroupName(o[1] == null ? null : (String)o[1]);
					group = assTaskCommService.getAssGroupById(group.getId());
					groupSet.add(group);
				}
				return groupSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupSet;
	}
	
	/**
	 * 修改任务状态，开始/结束
	 * @param assTask
	 * @return
	 */
	public boolean updAssTaskStatus(AssTask assTask){
		// Becomes true after the update and the notifications; an exception at any point returns
		// false, even when the update has already run.
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		Session session = getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update AssTask set ");
		try {
			if (assTask != null) {
				// As in updateAssTask, zero for status or appStatus means unchanged, and
				// parameters are bound in append order.
				if(assTask.getStatus() != 0){
					hql.append(" status = ?,");
					params.add(assTask.getStatus());
				}
				if(assTask.getAppStatus() != 0){
					hql.append(" appStatus = ?,");
					params.add(assTask.getAppStatus());
				}
				if(assTask.getEndTime() != null ){
					hql.append(" endTime = ?,");
					params.add(assTask.getEndTime());
				}
				if(assTask.getStartTime() != null){
					hql.append(" startTime = ?,");
					params.add(assTask.getStartTime());
				}
				hql.deleteCharAt(hql.length()-1);
				hql.append(" where id = ?");
				params.add(assTask.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				AssMessage message = null;
				String startOrEnd = "";
				// Notifications go out only when the status changed: 3 appends ' 已开始' to the task
				// code, 4 appends ' 已结束', and any other status sends the bare code.
				if(assTask.getStatus()!=0){
					if(assTask.getStatus() == 3){
						startOrEnd = " 已开始";
					}else if(assTask.getStatus() == 4){
						startOrEnd = " 已结束";
					}
					// The task is reloaded for its code and type_type, since the caller's object
					// may hold only id, status and a time, as in generationStartOrEndTask.
					AssTask assT = getAssTaskInfoById(assTask.getId());
					// First pass: one message for each distinct user in the groups of the task's
					// type.
					String sql = "select distinct ptu.id,ptu.mobile_alias  from ASS_T_GROUP atg left join ASS_T_GROUP_PMI_T_USER atp on" +
							" atg.id = atp.ASS_T_GROUP_ID left join PMI_T_USER ptu on ptu.id = atp.ASSUSER_ID " +
							" where atg.GROUPTYPE = ?";
					query = session.createSQLQuery(sql);
					query.setParameter(0, assT.getAssType().getType_type());
					List<Object[]>  list = query.list();
					if(list != null && list.size()>0){
						for(int i=0;i<list.size();i++){
							Object[]  o = list.get(i);
							// A new AssMessage is built for each recipient because every saved
							// object becomes its own row; rows with no user id are not saved.
							message = newMessage(assTask, assT.getTaskCode()+startOrEnd);
							message.setPmiUser(new PmiUser());
							message.getPmiUser().setId(o[0] == null ? null : (String)o[0]);
							message.setSmsreceiveid(o[1] == null ? null : (String)o[1]);
							if(o[0] != null)
								session.save(message);
							// Flushing and clearing every 20 rows keeps the session's cache small;
							// with 45 rows this happens after rows 0, 20 and 40, then once more
							// after the loop.
							if(i % 20 == 0){
								session.flush();
								session.clear();
							}
						}
						session.flush();
						session.clear();
					}
					// Second pass: for each group of this type, one message to its responsible
					// person (columns 0 and 1) and one to its approver (columns 2 and 3).
					sql = "select  ptu.id,ptu.mobile_alias,aptu.id,aptu.mobile_alias  from ASS_T_GROUP atg left join PMI_T_USER ptu on ptu.id = atg.RESP_MAN_ID left join PMI_T_USER aptu on aptu.id = atg.APP_MAN_ID where atg.GROUPTYPE=?";
					query = session.createSQLQuery(sql);
					query.setParameter(0, assT.getAssType().getType_type());
					list = query.list();
					if(list != null && list.size()>0){
						for(int i=0;i<list.size();i++){
							Object[] o = list.get(i);
							message = newMessage(assTask, assT.getTaskCode()+startOrEnd);
							message.setPmiUser(new PmiUser());
							message.getPmiUser().setId(o[0] == null ? null : (String)o[0]);
							message.setSmsreceiveid(o[1] == null ? null : (String)o[1]);
							if(o[0] != null)
								session.save(message);
							message = newMessage(assTask, assT.getTaskCode()+startOrEnd);
							message.setPmiUser(new PmiUser());
							message.getPmiUser().setId(o[2] == null ? null : (String)o[2]);
							message.setSmsreceiveid(o[3] == null ? null : (String)o[3]);
							if(o[2] != null)
								session.save(message);
							if(i % 20 == 0){
								session.flush();
								session.clear();
							}
						}
						session.flush();
						session.clear();
					}
				}
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * Shared template for notifications: links the task, stamps the current time, sets is_send and
	 * message_type to 1, and carries the given text.
	 */
	private AssMessage newMessage(AssTask assTask, String noticeContent){
		AssMessage m = new AssMessage();
		m.setAssTask(assTask);
		m.setCreate_time(TimeUtil.now());
		m.setIs_send(1);/*是否发送短信*/
		m.setDb_status(1);
		m.setMessage_type(1);
		m.setNoticeContent(noticeContent);
		return m;
	}
	
	/**
	 * Counts ASS_T_APPROVAL rows of this task by this user with APPSTATUS 1 and DB_STATUS >= 0; a
	 * null pmiUser throws and is reported as false.
	 */
	private boolean getIfApp(String id,PmiUser pmiUser){
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		String sql = "select nvl(count(*),0) from ASS_T_APPROVAL where ASSTASK_ID = ? and PMIUSER_ID = ? " +
				"and APPSTATUS = ? and DB_STATUS >=?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			query.setParameter(1, pmiUser.getId());
			query.setParameter(2, 1);
			query.setParameter(3, 0);
			Number n = (Number) query.uniqueResult();
			if(n.intValue()>0)
				fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 判断当前用户是否参与当前考评，根据考评任务的ID和当前用户判断。
	 * 根据考评任务id获取考评任务的类型，有考评类型
	 * 然后再根据当前用户和考评小组中的人员，判断当前用户是否参与考评
	 * @param id	任务ID
	 * @param pmiUser
	 * @return boolean
	 */
	private boolean getIfRegis(String id,PmiUser pmiUser){
		// Two steps: HQL reads the task's type_type, then native SQL counts the user's memberships
		// in active groups of that type. A missing task makes uniqueResult null, the Integer
		// unboxing throws, and the result is false.
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		String tHql = "select assType.type_type from AssTask where id = ?";
		String sql = "select nvl(count(*),0) from ASS_T_GROUP_PMI_T_USER atu left join" +
				" ASS_T_GROUP  atg on atg.id = atu.ASS_T_GROUP_ID where atg.grouptype = ? " +
				"and atu.ASSUSER_ID = ? and atg.db_status>=?";
		try {
			query = session.createQuery(tHql);
			query.setParameter(0, id);
			int type_type = (Integer) query.uniqueResult();
			query = session.createSQLQuery(sql);
			query.setParameter(0, type_type);
			query.setParameter(1, pmiUser.getId());
			query.setParameter(2, 0);
			Number n = (Number) query.uniqueResult();
			if(n.intValue()>0)
				fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * Checks two routes for a user with IS_BMLD = 1: through a department of a group linked to the
	 * task, then, only if that finds nothing, through a department linked to the task directly.
	 */
	private boolean getIfDist(String id,PmiUser pmiUser){
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		String sql = "select count(*)  from ASS_T_TASK_ASS_T_GROUP atg left join ASS_T_GROUP_PMI_T_DEPARTMENT atp" +
				" on atg.ASSGROUP_ID = atp.ASS_T_GROUP_ID left join PMI_T_USER ptu on atp.ASSDEPT_ID = ptu.DEPARTMENT_ID " +
				" where ptu.id = ? and atg.ASS_T_TASK_ID = ? and ptu.IS_BMLD = ?";
		String psql = "select count(*) from ASS_T_TASK_PMI_T_DEPARTMENT atp left join " +
				"PMI_T_USER ptu on atp.ASSDEPT_ID = ptu.DEPARTMENT_ID" +
				" where ptu.id = ? and atp.ASS_T_TASK_ID = ? and ptu.IS_BMLD = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, pmiUser.getId());
			query.setParameter(1, id);
			query.setParameter(2, 1);
			Number n = (Number)query.uniqueResult();
			if(n.intValue()>0)
				fail = true;
			if(!fail){
				query = session.createSQLQuery(psql);
				query.setParameter(0, pmiUser.getId());
				query.setParameter(1, id);
				query.setParameter(2, 1);
				n = (Number)query.uniqueResult();
				if(n.intValue()>0)
					fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * True when the user is the task's responsible person or its creator.
	 */
	private boolean getIfStartOrEnd(String id,PmiUser pmiUser){
		Session session = getSession();
		Query query = null;
		String sql = "select count(*) from ass_t_task where  id = ? and (RESP_MAN_ID = ? or CREATE_MAN = ?)";
		boolean fail = false;
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			query.setParameter(1, pmiUser.getId());
			query.setParameter(2, pmiUser.getId());
			Number n = (Number)query.uniqueResult();
			if(n.intValue()>0)
				fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 生成月度暗访任务
	 * @return
	 */
	public boolean generationTaskOnMouth(){
		// Creates at most one type-2 task per year and month: if one with db_status >= 0 already
		// exists, the method returns true without saving.
		Session session = getSession();
		Query query = null;
		AssTask assTask = null;
		boolean fail = false;
		String qHql = "select count(*) from AssTask where db_status >=? and assType.type_type = ? and taskYear = ? and taskMouth = ? ";
		try {
			query = session.createQuery(qHql);
			query.setParameter(0, 0);
			query.setParameter(1, 2);
			query.setParameter(2, TimeUtil.getCurrentYear());
			query.setParameter(3, TimeUtil.getCurrentMonth());
			Number n = (Number)query.uniqueResult();
			if(n.intValue()==0){
				assTask  = new AssTask();
				assTask.setTaskMouth(TimeUtil.getCurrentMonth());
				assTask.setTaskYear(TimeUtil.getCurrentYear());
				assTask = loadCode(assTask,2);
				assTask.setTaskTitle(assTask.getTaskCode());
				/*起始时间*/
				assTask.setStartDate(TimeUtil.getMouthStart());
				/*结束时间*/
				assTask.setEndDate(TimeUtil.getMouthEnd());
				query = session.createQuery("select id from AssType where type_type=? and db_status>=?");
				query.setParameter(0, 2);
				query.setParameter(1, 0);
				// The type id is looked up by type_type 2; more than one active type of that kind
				// makes uniqueResult throw, and nothing is saved.
				String id = (String)query.uniqueResult();
				assTask.setAssType(new AssType());
				assTask.getAssType().setId(id);
				assTask.setDiscript(assTask.getTaskCode());
				assTask.setCreate_time(TimeUtil.now());
				// Status 2 with appStatus 3 is the state generationStartOrEndTask looks for, so
				// the task starts on the first sweep after its startDate, the start of the month,
				// has passed.
				assTask.setStatus(2);
				assTask.setAppStatus(3);
				session.save(assTask);
				session.flush();
			}
			fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 自动生成考核任务的任务名称。自动生成名称有根据类型和时间确定
	 * @param assTask, type
	 * @return AssTask
	 */
	public AssTask loadCode(AssTask assTask,int type){
		getSession();
		Query query = null;
		StringBuffer code = new StringBuffer();
		try {
			// The code is the fixed prefix, the current year in brackets, and a part chosen by
			// type. The year always comes from the clock, not from taskYear.
			code.append("穗城管办[");
			code.append(TimeUtil.getCurrentYear());
			code.append("]");
			// Example: type 2 with taskMouth 0 appends the current month and '月份暗检'. Types 1 and 3
			// append a half-year label only for halfYear 1 or 2, and any other type or halfYear
			// leaves just the prefix and year.
			if(type==1){
				if(assTask.getHalfYear() == 1)
					code.append("上半年明检");
				else if(assTask.getHalfYear() == 2)
					code.append("下半年明检");
			}else if(type == 2){
				if(assTask.getTaskMouth() != 0){
					code.append(assTask.getTaskMouth());
				}else{
					code.append(TimeUtil.getCurrentMonth());
				}
				code.append("月份暗检");
			}else if(type == 3){
				if(assTask.getHalfYear() == 1)
					code.append("上半年民意调查");
				else if(assTask.getHalfYear() == 2)
					code.append("下半年民意调查");
			}
			assTask.setTaskCode(code.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assTask;
	}
	
	/**
	 * 根据时间生成开始/结束考核任务的信息。
	 * @return Boolean
	 */
	public boolean generationStartOrEndTask(){
		Session session = getSession();
		Query query = null;
		boolean fail = false;
		AssTask assTask = null;
		// Two sweeps by the clock: approved tasks (appStatus 3) still in state 2 whose startDate
		// has passed move to state 3 with startTime now, and tasks in state 3 whose endDate has
		// passed move to state 4 with endTime now.
		String start = "select id from AssTask where appStatus = ? and status = ? and startDate <=?";
		String end = "select  id from AssTask where  status = ? and endDate <=?";
		try {
			query = session.createQuery(start);
			query.setParameter(0, 3);
			query.setParameter(1, 2);
			query.setParameter(2, TimeUtil.now());
			List<Object[]> list = query.list();
			if(list != null && list.size() > 0){
				// Each id is wrapped in a minimal AssTask, so updAssTaskStatus writes only the
				// status and time and sends the start notices.
				for(Object o : list){
					assTask = new AssTask();
					assTask.setId((String)o);
					assTask.setStartTime(TimeUtil.now());
					assTask.setStatus(3);
					updAssTaskStatus(assTask);
				}
			}
			// The end query runs after the start updates, so a task whose start and end dates have
			// both passed is started and ended in the same run, and it gets both notices.
			query = session.createQuery(end);
			query.setParameter(0, 3);
			query.setParameter(1, TimeUtil.now());
			list = query.list();
			if(list != null && list.size() > 0){
				for(Object o : list){
					assTask = new AssTask();
					assTask.setId((String)o);
					assTask.setEndTime(TimeUtil.now());
					assTask.setStatus(4);
					updAssTaskStatus(assTask);
				}
			}
			fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 根据条件查询考核任务
	 * @param assTaskInfo
	 * @return
	 */
	public List<AssTask> getAssTaskList(@WebParam(name = "assTaskInfo") AssTaskInfo assTaskInfo) {
		List<Object> params = new ArrayList<Object>();
		Session session = getSession();
		Query query = null;
		// The filter is fixed to tasks in state 3 or 4, newest first; the assTaskInfo argument
		// does not enter the query.
		StringBuffer sb = new StringBuffer("select id,taskCode from AssTask where (status = ? or status =?)");
		params.add(3);
		params.add(4);
		
		List<AssTask> aList  = null;
		AssTask assTask = null;
		try {
			query = session.createQuery(sb.toString()+" order by create_time desc");
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if(list != null && list.size() > 0){
				aList = new ArrayList<AssTask>();
				for(Object[] o : list){
					assTask = new AssTask();
					assTask.setId(o[0] == null ? null : (String)o[0]);
					assTask.setTaskCode(o[1] == null ? null : (String)o[1]);
					aList.add(assTask);
				}
				return aList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when no task matches or the query fails.
		return aList;
	}
	
}
