/*
 * Implements the assessment-user service over Hibernate, mixing HQL and native SQL against
 * assessment, PMI user, department, group and task tables. Query methods build rows as positional
 * Object arrays and copy them into AssUserInfo or AssTask objects by column index, so the select
 * lists and the index mapping must change together. doLogin chains three count queries before
 * fetching the user's id and name. The two task lookups by login name select tasks whose type is
 * among the group types of the groups the user belongs to.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssUserService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssUser;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method uses the session from getSession, inherited from AssServiceTools along with save,
 * delete and findBySQLPage. Failures either propagate as RuntimeException or are printed and turn
 * into a null or empty result, depending on the method.
 */
@Transactional(readOnly = true)
@Controller("assUserService")
public class AssUserServiceImpl extends AssServiceTools implements IAssUserService{
	@Override
	public boolean saveAssUser(AssUser assUser){
		return this.save(assUser);
	}
	
	@Override
	public boolean updAssUser(AssUser assUser) {
		boolean fail = false;
		Session session = this.getSession();
		Query query = null;
		if (null != assUser && 0 != assUser.getUser_type()) {
			query = session
					.createQuery("update AssUser set user_type = ? where id = ?");
			query.setParameter(0, assUser.getUser_type());
			query.setParameter(1, assUser.getId());
			query.executeUpdate();
			fail = true;
		}
		return fail;
	}
	
	@Override
	public boolean delAssUser(String id) {
		AssUser assUser = new AssUser();
		assUser.setId(id);
		return this.delete(assUser, false);
	}
	
	@Override
	public PageVO<AssUserInfo> getAssUserOnPage(AssUserInfo assUserInfo, int page,
			int pageSize) {
		// The two leading zeros bind the a.db_status and p.db_status placeholders. Each optional
		// filter below appends its clause and its value in the same order, so placeholder
		// positions and list indexes stay aligned.
		List<Object> params = new ArrayList<Object>();
		params.add(0);
		params.add(0);
		PageVO<AssUserInfo> vo = new PageVO<AssUserInfo>(page, pageSize);
		AssUserInfo assUser = null;
		List<AssUserInfo> assUserList = null;
		String columns = " a.id,a.user_type,to_char(a.create_time,'yyyy-mm-dd hh24:mi:ss'),p.USER_NAME,p.LOGIN_NAME,a.pmiuserid,d.DEPARTMENT_NAME ";
		// Holds the table list and joins as well as the filters; findBySQLPage receives it
		// separately from the select columns and the ordering.
		StringBuffer where = new StringBuffer(
				"  ass_t_user a left join pmi_t_user p on p.id = a.pmiuserid left join PMI_T_DEPARTMENT d " +
				"  on d.id = p.DEPARTMENT_ID where a.db_status>=? and p.db_status>=? ");
		try {
			if (null != assUserInfo) {
				if (0 != assUserInfo.getUser_type()) {
					where.append(" and a.user_type = ?");
					params.add(assUserInfo.getUser_type());
				}
				if (null != assUserInfo.getPmiUser()) {
					if (!StringUtils.isInvalid(assUserInfo.getPmiUser()
							.getUser_name())) {
						where.append(" and p.user_name like ?");
						// Name filters are substring matches. For example, "Li" binds "%Li%".
						params.add("%"+assUserInfo.getPmiUser().getUser_name()+"%");
					}
					if(assUserInfo.getPmiUser().getDepartment()!=null){
						if(!StringUtils.isInvalid(assUserInfo.getPmiUser().getDepartment().getDepartment_name())){
							where.append(" and d.DEPARTMENT_NAME like ?");
							params.add("%"+assUserInfo.getPmiUser().getDepartment().getDepartment_name()+"%");
						}
						if(!StringUtils.isInvalid(assUserInfo.getPmiUser().getDepartment().getId())){
							where.append(" and d.id = ?");
							params.add(assUserInfo.getPmiUser().getDepartment().getId());
						}
					}
				}
				if (null != assUserInfo.getStartTime()) {
					where.append(" and a.create_time>= ?");
					// Dates are widened to whole days, so a start and end on the same date cover
					// that full day.
					params.add(TimeUtil.getDayStart(assUserInfo.getStartTime()));
				}
				if (null != assUserInfo.getEndTime()) {
					where.append(" and a.create_time<= ?");
					params.add(TimeUtil.getDayEnd(assUserInfo.getEndTime()));
				}
			}
			// Assumed to run the paged query and fill paging data on vo. The row layout matches
			// the columns string: id, user_type, formatted create_time, user name, login name, pmi
			// user id, department name.
			List<Object[]> list = this.findBySQLPage(params.toArray(), columns, where.toString(), "order by a.create_time desc",
					vo);

			if (null != list && list.size() > 0) {
				assUserList = new ArrayList<AssUserInfo>();
				for (Object[] o : list) {
					assUser = new AssUserInfo();
					assUser.setId(null == o[0] ? null : (String) o[0]);
					// Oracle NUMBER values come back as BigDecimal. A null type maps to 0, the
					// same value the filter above treats as unset.
					assUser.setUser_type(null == o[1] ? 0
							: ((BigDecimal) o[1]).intValue());
					// The to_char format in the select is what parseTime has to read here.
					assUser.setCreate_time(null == o[2] ? null : TimeUtil
							.parseTime((String)o[2]));
					
					assUser.setPmiUser(new PmiUser());
					assUser.getPmiUser().setUser_name(null == o[3] ? null : (String) o[3]);
					assUser.getPmiUser().setLogin_name(null == o[4] ? null : (String) o[4]);
					assUser.getPmiUser().setId(null == o[5] ? null : (String) o[5]);
					// Only the department name is filled in. The department id is not selected, so
					// it stays unset.
					assUser.getPmiUser().setDepartment(new PmiDepartment());
					assUser.getPmiUser().getDepartment().setDepartment_name(null == o[6] ? null : (String) o[6]);
					
					assUserList.add(assUser);
				}
				vo.setList(assUserList);
				return vo;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Reached when nothing matched, with vo carrying no list.
		return vo;
	}
	
	@Override
	public List<AssUserInfo> getAssUserByTask(String id) {
		Session session = this.getSession();
		Query query = null;
		List<AssUserInfo> assUserList = null;
		AssUserInfo assUser = null;
		String sql = " select a.id,a.user_type,to_char(a.create_time,'yyyy-mm-dd hh24:mi:ss'),p.USER_NAME,p.LOGIN_NAME,a.pmiuserid,d.DEPARTMENT_NAME from ASS_T_TASK_ASS_T_USER at left join ass_t_user a on at.ASSUSER_ID = a.id left join pmi_t_user p on p.id = a.pmiuserid left join PMI_T_DEPARTMENT d  "
				+" on d.id = p.DEPARTMENT_ID where at.ASS_T_TASK_ID = ?"; 
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			if (null != list && list.size() > 0) {
				assUserList = new ArrayList<AssUserInfo>();
				for (Object[] o : list) {
					assUser = new AssUserInfo();
					assUser.setId(null == o[0] ? null : (String) o[0]);
					assUser.setUser_type(null == o[1] ? 0
							: ((BigDecimal) o[1]).intValue());
					assUser.setCreate_time(null == o[2] ? null : TimeUtil
							.parseTime((String)o[2]));
					
					assUser.setPmiUser(new PmiUser());
					assUser.getPmiUser().setUser_name(null == o[3] ? null : (String) o[3]);
					assUser.getPmiUser().setLogin_name(null == o[4] ? null : (String) o[4]);
					assUser.getPmiUser().setId(null == o[5] ? null : (String) o[5]);
					assUser.getPmiUser().setDepartment(new PmiDepartment());
					assUser.getPmiUser().getDepartment().setDepartment_name(null == o[6] ? null : (String) o[6]);
					
					assUserList.add(assUser);
				}
				return assUserList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assUserList;
	}
	
	@Override
	public boolean judgeAssUserDouble(String id) {
		// Returns true when no user with db_status at least 0 references this PMI user id, and
		// false when one or more do.
		boolean fail = true;
		Session session = this.getSession();
		Query query = null;
		String sql = "select count(*) from AssUser where db_status>=? and pmiUserId = ?";
		try {
			query = session.createQuery(sql);
			query.setParameter(0, 0);
			query.setParameter(1, id);
			Number n = (Number) query.uniqueResult();
			if (n.intValue()>0) {
				fail = false;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return fail;
	}
	
	@Override
	public Object[] doLogin(String loginName, String passWord) {

		Session session = this.getSession();
		boolean fail = false;
		String result = "";
		Query query = null;
		String idSql = "select id,user_name from PMI_T_USER where LOGIN_NAME = ? and LOGIN_PASSWORD = ?";
		String lsql ="select count(*) from PMI_T_USER where LOGIN_NAME = ?";
		String psql ="select count(*) from PMI_T_USER where LOGIN_NAME = ? and LOGIN_PASSWORD = ?";    //身份验证
    	// Counts tasks with db_status at least 0 and status 3 whose type's type_type is one of the
    	// group types of the groups this login belongs to.
    	StringBuffer sql=new StringBuffer("select count(*) from Ass_t_Task att left join  ass_t_type typ on att.assType_id = typ.id "
    			+"  where att.db_status>=? and att.status =? and typ.type_type in (select  distinct atg.groupType from ASS_T_GROUP_PMI_T_USER atu "
    			+"left join ASS_T_GROUP atg on atg.id = atu.ASS_T_GROUP_ID left join pmi_t_user ptu on ptu.id =atu.ASSUSER_ID  "
    			+"where  ptu.LOGIN_NAME=? and atg.db_status>=?)");
    	Number n = null;
    	try {
    		query =session.createSQLQuery(lsql);
    		query.setParameter(0, loginName);
    		n = (Number) query.uniqueResult();
    		// The checks run in a fixed order: the login exists, then the password matches, then
    		// the user has tasks. Each one decides which message is returned.
    		if(n.intValue()>0){    //用户是否存在
    			query =session.createSQLQuery(psql);
        		query.setParameter(0, loginName);
        		// The password is trimmed, MD5-hashed and upper-cased before comparison, so stored
        		// passwords must be in that same form. A null password throws and is wrapped in
        		// RuntimeException.
        		query.setParameter(1, DigestUtils.md5Hex(passWord.trim()).toUpperCase());
    			n = (Number) query.uniqueResult();
    			if(n.intValue()>0){    //登陆密码是否正确
    				query =session.createSQLQuery(sql.toString());
            		query.setParameter(0, 0);
            		query.setParameter(1, 3);
            		query.setParameter(2, loginName);
            		query.setParameter(3, 0);
        			n = (Number) query.uniqueResult();
        			
        			if(n.intValue()>0){    //该用户是否有考核任务
    		        	// fail is set before the id lookup, so an empty lookup still returns
    		        	// {true, ""}.
    		        	fail = true;
    		        	query =session.createSQLQuery(idSql);
    		    		query.setParameter(0, loginName);
    		    		query.setParameter(1, DigestUtils.md5Hex(passWord.trim()).toUpperCase());
    		    		@SuppressWarnings("unchecked")
						List<Object[]> list = query.list();
    		    		if(null != list && list.size()>0){
    		    			Object[] o = list.get(0);
    		    			result= new StringBuilder().append(String.valueOf(o[0])).append("#").append(String.valueOf(o[1])).toString();
    		    		}
            		} else {
            			// Example: the login exists and the password matches, but the count is 0,
            			// giving {false, "无考评!"}.
            			result ="无考评!";
            		}
        		} else {
        			result ="密码错误!";
        		}
    		} else {
    			result ="用户名不存在!";
    		}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return new Object[]{fail,result};
	}

	@Override
	public List<AssTask> getAssTaskByLoginName(String loginName) {
		List<AssTask> taskList = null;
		AssTask assTask = null;
		Session session = this.getSession();
		Query query = null;
		String group ="select  distinct atg.groupType from ASS_T_GROUP_PMI_T_USER atu " +
				"left join ASS_T_GROUP atg on atg.id = atu.ASS_T_GROUP_ID left join pmi_t_user ptu on ptu.id =atu.ASSUSER_ID " + 
				" where  ptu.LOGIN_NAME=?  and atg.db_status>=?";    //身份类型
	StringBuffer  sql=new 	StringBuffer ("select distinct id,taskCode,taskTitle from AssTask " +
			"  where db_status>=? and status =? and assType.type_type in ") ;
		try {
			query = session.createSQLQuery(group);
			// The login name is trimmed here, unlike in the other lookups.
			query.setParameter(0, loginName.trim());
			query.setParameter(1, 0);
			@SuppressWarnings("unchecked")
			List<Object> list = query.list();
			if(null != list && list.size() >0){
				List<Object> params = new ArrayList<Object>();
				params.add(0);
				params.add(3);
				sql.append("(");
				for(Object o:list){
					// One placeholder is added per group type. Example: types 1 and 2 give "in
					// (?,?)", and the params become [0, 3, 1, 2].
					sql.append("?,");
					params.add(null == o ? 0 : ((BigDecimal)o).intValue());
				}
				// Removes the trailing comma left by the loop. The list is known to be non-empty
				// at this point, so a comma is always present.
				sql.deleteCharAt(sql.length()-1);
				sql.append(")");
				query = session.createQuery(sql.toString());
				for(int i = 0;i < params.size() ;i++){
					query.setParameter(i, params.get(i));
				}
				@SuppressWarnings("unchecked")
				List<Object[]> tlist = query.list();
				if(null != tlist && tlist.size() > 0){
					taskList = new ArrayList<AssTask>();	
					for(Object[] o : tlist){
						assTask = new AssTask();
						assTask.setId(null == o[0] ? null : (String) o[0]);
						assTask.setTaskCode(null == o[1] ? null : (String) o[1]);
						assTask.setTaskTitle(null == o[2] ? null : (String) o[2]);
						taskList.add(assTask);
					}
					return taskList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return taskList;
	}

	@Override
	public List<AssTask> getEndTaskByLoginName(String loginName) {
		
		List<AssTask> taskList = new ArrayList<AssTask>();
		AssTask assTask = null;
		Session session = this.getSession();
		Query query = null;
		String sql = "select distinct att.id,att.taskCode from ASS_T_TASK att left join ass_t_type typ on att.assType_id = typ.id where att.DB_STATUS>=? and att.STATUS=?"
				+ " and typ.type_type in (select distinct atg.groupType from ASS_T_GROUP_PMI_T_USER atu left join ASS_T_GROUP atg on atg.id = atu.ASS_T_GROUP_ID"
				+ " left join pmi_t_user ptu on ptu.id =atu.ASSUSER_ID where ptu.LOGIN_NAME=? and atg.db_status>=?)";    //考核任务
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, 0);
			// Same group-type filter as doLogin's task count, but with status 4 instead of 3.
			query.setParameter(1, 4);
			query.setParameter(2, loginName);
			query.setParameter(3, 0);
			@SuppressWarnings("unchecked")
			List<Object[]> list = query.list();
			if(null != list && list.size() > 0){
				taskList = new ArrayList<AssTask>();	
				for(Object[] o : list){
					// Rows with a null id are dropped and do not produce empty tasks.
					if(o[0]!=null){
						assTask = new AssTask();
						assTask.setId(null == o[0] ? null : (String) o[0]);
						assTask.setTaskCode(null == o[1] ? null : (String) o[1]);
						taskList.add(assTask);
					}
				}
				return taskList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return taskList;
	}
}
