/*
 * Serves the assessment (考核) web service: it reads and writes approvals (AssApproval), assessment
 * groups (AssGroup), group and task link tables, and score totals of assessment events rolled up
 * by task, group, district, street and community. Writes either delegate to the inherited
 * save/delete helpers or build HQL update statements from only the fields a caller filled in.
 * Reads run HQL or native SQL through the inherited getSession(), then copy each Object[] row
 * column by column into new, partly filled entity or *Info objects rather than returning managed
 * entities. Most methods catch every exception, print it, and return null or false, so callers
 * must handle those results. Some writing methods also mark the current Spring transaction
 * rollback-only when they fail.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssGroupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.StreetInfo;
import com.evmetix.kdum2.server.entities.ass.AssApproval;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 考核通用接口
 */
@Transactional(readOnly = true)
@Controller("assTaskCommService")
public class AssTaskCommServiceImpl extends AssServiceTools implements IAssTaskCommService{

	/**
	 * Passes the approval straight to the inherited save helper and returns its boolean result
	 * unchanged.
	 */
	@Override
	public boolean  saveAssApp(AssApproval assApp) {	
		return save(assApp);
	}
	
	/**
	 * Updates only the approval fields the caller set, matching the row by assApp.getId(). Returns
	 * true once executeUpdate has run; a null argument or any exception returns false. Here `fail`
	 * works as a success flag.
	 */
	@Override
	public boolean  updAssApp(AssApproval assApp) {	
		boolean  fail=false;
		List<Object> params=new ArrayList<Object>();
		Session session = getSession();
		Query query=null;
		StringBuffer hql=new StringBuffer("update AssApproval set ");
		try {
			if(assApp!=null){
				// A zero status or type counts as "not given", so this method cannot write 0 into
				// appStatus or appType.
				if(assApp.getAppStatus()!=0){
					hql.append(" appStatus = ?,");
					params.add(assApp.getAppStatus());
				}
				if(assApp.getAppType()!=0){
					hql.append(" appType = ?,");
					params.add(assApp.getAppType());
				}	
				if(!StringUtils.isInvalid(assApp.getAppOpinion())){
					hql.append(" appOpinion = ?,");
					params.add(assApp.getAppOpinion());
				}
				// Each assignment is appended with a trailing comma, so the last character is
				// removed before the where clause. For example, with status and opinion set the
				// text becomes "update AssApproval set  appStatus = ?, appOpinion = ? where id =
				// ?".
				hql.deleteCharAt(hql.length()-1);
				hql.append(" where id = ?");
				params.add(assApp.getId());
				query=session.createQuery(hql.toString());
				// Positional parameters are bound in the order they were added to params, which
				// matches the order of their ? marks in the statement.
				if(params!=null&&params.size()>0){
					for(int i=0;i<params.size();i++){
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				// Set only after executeUpdate returns without throwing.
				fail=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * Builds a throwaway AssApproval holding only the id and hands it to the inherited delete
	 * helper with false as its second argument.
	 */
	@Override
	public boolean delAssApp(String id) {
		AssApproval assApp=new AssApproval();
		assApp.setId(id);
		return delete(assApp,false);
	}

	/**
	 * Finds the newest approval with appStatus 1 for the given user and task. Only id, appLink,
	 * the user's name and the opinion are copied into a new object. Returns null when nothing
	 * matches or the query fails. A null user or task in the argument throws inside the try and
	 * also yields null.
	 */
	@Override
	public AssApproval getNowAssApp(AssApproval assApp) {
		AssApproval assApproval=null;
		Session session = getSession();
		Query query=null;
		String hql="select id,appLink,pmiUser.user_name,appOpinion from AssApproval where appStatus = ? and pmiUser.id = ? and assTask.id = ? order by create_time desc";
		try {
			query=session.createQuery(hql);
			// The status filter is fixed at 1 here; getOldAssApp uses 2 and does not filter by
			// user.
			query.setParameter(0, 1);		
			query.setParameter(1, assApp.getPmiUser().getId());
			query.setParameter(2, assApp.getAssTask().getId());
			List<Object[]> list= query.list();
			if(list!=null&&list.size()>0){
				// The rows are ordered by create_time descending, so index 0 is the most recent
				// approval. Any further rows are ignored.
				Object[] o=list.get(0);
				assApproval=new AssApproval();				
				assApproval.setId(o[0]==null?null:(String)o[0]);				
				assApproval.setAppLink(o[1]==null?0:(Integer)o[1]);				
				assApproval.setPmiUser(new PmiUser());
				assApproval.getPmiUser().setUser_name(o[2]==null?null:(String)o[2]);
				assApproval.setAppOpinion(o[3]==null?null:(String)o[3]);			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assApproval;
	}

	/**
	 * Saves and then flushes at once, so the insert reaches the database before this returns. The
	 * same instance is returned, now carrying whatever id the session assigned. Exceptions are not
	 * caught here.
	 */
	@Override
	public AssGroup saveAssGroup(AssGroup assGroup) {		
		Session session = getSession();	        
        session.save(assGroup);
        session.flush();
        return assGroup;
	}
	
	/**
	 * Updates the group's scalar fields that are set, then rewrites its four link tables
	 * (districts, members, contents, big classes) through the inherited updAttaChment. On any
	 * exception it prints the error, marks the transaction rollback-only, and returns false. In
	 * that case the scalar update and any link changes already made are undone together when the
	 * transaction ends.
	 */
	@Override
	public boolean updAssGroup(AssGroup assGroup) {
		boolean  fail=false;
		Session session = getSession();		
		Query query=null;
		List<Object> params=new ArrayList<Object>();
		StringBuffer hql=new StringBuffer("update AssGroup set ");	
		try {			
			if(assGroup!=null){
				if(!StringUtils.isInvalid(assGroup.getGroupName())){
					hql.append("groupName = ?,");
					params.add(assGroup.getGroupName());
				}
				if(!StringUtils.isInvalid(assGroup.getDescript())){
					hql.append("descript = ?,");
					params.add(assGroup.getDescript());
				}
				if(assGroup.getResp_man()!=null){
					hql.append("resp_man = ?,");
					params.add(assGroup.getResp_man());
				}
				if(assGroup.getApp_man()!=null){
					hql.append("app_man = ?,");
					params.add(assGroup.getApp_man());
				}
				// A groupType of 0 is treated as unset and is left untouched, as with the null
				// checks on resp_man and app_man above.
				if(assGroup.getGroupType()!=0){
					hql.append("groupType = ?,");
					params.add(assGroup.getGroupType());
				}
				// Removes the comma left after the last appended assignment before the where
				// clause is added.
				hql.deleteCharAt(hql.length()-1);
				hql.append(" where id = ?");
				params.add(assGroup.getId());
				query=session.createQuery(hql.toString());
				if(params!=null&&params.size()>0){
					for(int i=0;i<params.size();i++){
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();				
				// Each call passes the group id, the linked objects as an array (null when the set
				// is null), the link table name, the column holding the group id and the column
				// holding the linked id. The four calls differ only in those names.
				updAttaChment(assGroup.getId(), assGroup.getDistrict()==null?null:assGroup.getDistrict().toArray(), 
						"ASS_T_GROUP_GEO_T_DISTRICT", "ASS_T_GROUP_ID", "DISTRICT_ID");
				updAttaChment(assGroup.getId(), assGroup.getAssUser()==null?null:assGroup.getAssUser().toArray(),
						"ASS_T_GROUP_PMI_T_USER", "ASS_T_GROUP_ID", "ASSUSER_ID");
				updAttaChment(assGroup.getId(), assGroup.getAssContent()==null?null:assGroup.getAssContent().toArray(),
						"ASS_T_GROUP_CONTENT", "ASS_T_GROUP_ID", "ASSCONTENT_ID");
				updAttaChment(assGroup.getId(), assGroup.getAssBClass()==null?null:assGroup.getAssBClass().toArray(), 
						"ASS_T_GROUP_BCLASS", "ASS_T_GROUP_ID", "ASSBCLASS_ID");					
				fail=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Without this the caught exception would leave the transaction committable, and a
			// half-applied update could be committed.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return fail;
	}
	
	/**
	 * Like delAssApp, it deletes by a bare object that carries only the id.
	 */
	@Override
	public boolean delAssGroup(String id) {
		AssGroup assGroup =new AssGroup();
		assGroup.setId(id);
		return delete(assGroup, false);
	}

	/**
	 * 客户端分页查询考核组信息列表
	 * @param assGroup 考核组对象
	 * @param page 页码
	 * @param pageSize 页容量
	 * @return
	 */
	@Override
	public PageVO<AssGroup> getAssGroupOnPage(AssGroup assGroup,
			int page, int pageSize) {
		// The PageVO is built from page and pageSize before querying, and findByHQLPage receives
		// it. Callers therefore always get this object back, with its list set only when rows were
		// found.
		PageVO<AssGroup> vo=new PageVO<AssGroup>(page,pageSize);
		List<AssGroup> assGroupList=null;
		AssGroup ass=null;	
		List<Object> params=new ArrayList<Object>();
		String columns = "id,groupName,create_time,create_man.user_name,resp_man.user_name";
		// Every filter starts with " and", so this base condition (db_status >= 0) lets optional
		// filters be appended freely; its 0 is the first parameter.
		StringBuffer where=new StringBuffer(" and db_status>=? ");						
		params.add(0);			
		try {
			if(assGroup!=null){
				if(!StringUtils.isInvalid(assGroup.getGroupName())){
					where.append(" and groupName like ?");
					params.add(new StringBuilder("%").append(assGroup
							.getGroupName()).append("%").toString());
				}
				if(assGroup.getResp_man()!=null&&!StringUtils.isInvalid(assGroup.getResp_man().getUser_name())){
					where.append(" and resp_man.user_name like ?");
					params.add(new StringBuilder("%").append(assGroup
							.getResp_man().getUser_name()).append("%").toString());
				}
				
			}
			// Columns are listed in the order read back below: o[0] id, o[1] groupName, o[2]
			// create_time, o[3] creator name, o[4] responsible person's name. Name filters are
			// substring matches, e.g. "组" becomes "%组%".
			List<Object[]> list = findByHQLPage(AssGroup.class,
					where.toString(), columns, params.toArray(), " order by  create_time desc", vo);
			if(list!=null&&list.size()>0){
				assGroupList=new ArrayList<AssGroup>();
				for(Object[] o:list){
					ass=new AssGroup();					
					ass.setId(o[0]==null?null:(String)o[0]);					
					ass.setGroupName(o[1]==null?null:(String)o[1]);					
					ass.setCreate_time(o[2]==null?null:(Timestamp)o[2]);					
					ass.setCreate_man(new PmiUser());
					ass.getCreate_man().setUser_name(o[3]==null?null:(String)o[3]);						
					ass.setResp_man(new PmiUser());			
					ass.getResp_man().setUser_name(o[4]==null?null:(String)o[4]);
					assGroupList.add(ass);
				}
				// When no rows match, the list is never set on vo and the same vo is returned by
				// the final statement.
				vo.setList(assGroupList);
				return vo;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;				
	}	

	/**
	 * 通过id查询考核组信息
	 * @param id 考核组id
	 * @return
	 */
	@Override
	public AssGroup getAssGroupById(String id) {		
		// Loads one group's scalar columns with HQL, then fills its member, district, big-class
		// and content sets through separate native queries keyed by the same id. Returns null when
		// no row has that id or when any query throws.
		Session session = getSession();		
		Query query=null;		
		AssGroup assGroup=null;
		// The ten selected columns map to o[0]..o[9] in this order; resp_man.id (o[6]) and
		// app_man.id/user_name (o[8], o[9]) are read further down than their position in the
		// select list suggests.
		String hql="select id,groupName,create_time,create_man.user_name,resp_man.user_name" +
				",descript,resp_man.id,groupType,app_man.id,app_man.user_name" +
				" from AssGroup where id = ?";
		try {			
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				assGroup=new AssGroup();
				Object[] o=list.get(0);				
				assGroup.setId(o[0]==null?null:(String)o[0]);
				
				assGroup.setGroupName(o[1]==null?null:(String)o[1]);
				
				assGroup.setCreate_time(o[2]==null?null:(Timestamp)o[2]);
				
				assGroup.setCreate_man(new PmiUser());
				assGroup.getCreate_man().setUser_name(o[3]==null?null:(String)o[3]);
					
				assGroup.setResp_man(new PmiUser());			
				assGroup.getResp_man().setUser_name(o[4]==null?null:(String)o[4]);
				
				assGroup.setDescript(o[5]==null?null:(String)o[5]);
				
				assGroup.getResp_man().setId(o[6]==null?null:(String)o[6]);
				
				// A null groupType maps to 0, the same value updAssGroup treats as unset.
				assGroup.setGroupType(o[7]==null?0:(Integer)o[7]);					
				// 审批人信息
				assGroup.setApp_man(new PmiUser());
				assGroup.getApp_man().setId(o[8]==null?null:(String)o[8]);
				assGroup.getApp_man().setUser_name(o[9]==null?null:(String)o[9]);
				// 考核组成员
				assGroup.setAssUser(getAssUserByGroupid(id));
				// 区域
				assGroup.setDistrict(getDisSetByGroup(id));
				// 考核事件大分类
				assGroup.setAssBClass(getAssBCLassByGroupid(id));
				// 考核内容
				assGroup.setAssContent(getAssContentByGroupid(id));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}						
		return assGroup;	
	}

	/**
	 * 通过考核组id，查询考核组部门信息
	 * @param id （考核组id）
	 * @return
	 */
	private Set<PmiDepartment> getAssDeptByGroupid(String id){
		// Reads the departments linked to a group from ASS_T_GROUP_PMI_T_DEPARTMENT. Each row
		// becomes a PmiDepartment holding only id and name. Returns null when there are no links
		// or the query fails, never an empty set.
		Set<PmiDepartment> assDept=null;
		PmiDepartment pmi=null;
		Session session = getSession();
		Query query=null;
		// A left join keeps link rows whose department is missing; such rows produce a
		// PmiDepartment with null id and name.
		String sql="select ptd.id,ptd.DEPARTMENT_NAME from ASS_T_GROUP_PMI_T_DEPARTMENT atd left join PMI_T_DEPARTMENT ptd on ptd.id = atd.ASSDEPT_ID where atd.ASS_T_GROUP_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				assDept=new HashSet<PmiDepartment>();
				for(Object[] o : list){
					pmi=new PmiDepartment();					
					pmi.setId(o[0]==null?null:(String)o[0]);
					
					pmi.setDepartment_name(o[1]==null?null:(String)o[1]);
					assDept.add(pmi);
				}
				return assDept;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return assDept;
	}
	
	/**
	 * 通过考核组字符串id查询所有考核组列表
	 * @param ids （多个考核组id字符串，“,”分隔）
	 * @return
	 */
	@Override
	public List<AssGroup> getAssGroupListByIds(String ids) {
		// Splits the comma-separated ids and loads each group fully through getAssGroupById, one
		// lookup per id in input order. For example, "a,b" runs two full lookups, each with five
		// queries. A null result for an unknown id is added to the list as it is.
		List<AssGroup> groupList=null;
		AssGroup group=null;
		String[] idArr=ids.split(",");
		if(idArr!=null&&idArr.length>0){
			groupList=new ArrayList<AssGroup>();
			for (String id : idArr) {
				// Each call issues its own set of queries; nothing is batched across ids.
				group=getAssGroupById(id);
				groupList.add(group);
			}
			return groupList;
		}
		return groupList;
		
	}
	
	/**
	 * 保存考核任务成员
	 * @param id (考核任务id)
	 * @param pmiId (成员id集合)
	 * @return
	 */
	@Override
	public boolean saveAssUser(String id, List<String> pmiId) {
		// Links each non-blank user id in pmiId to task id in ASS_T_TASK_PMI_T_USER, inserting
		// only pairs not already present. Returns true even when id is blank or the list is empty
		// and nothing is written. Any exception rolls back the whole transaction and returns
		// false.
		boolean fail=false;
		Session session = getSession();
		Query query=null;
		String sql="insert into ASS_T_TASK_PMI_T_USER(ASS_T_TASK_ID,ASSMAN_ID)values(?,?)";
		// nvl keeps the count non-null, so n.intValue() below can be called on the result.
		String selNum="select nvl(count(*),0) from ASS_T_TASK_PMI_T_USER where ASS_T_TASK_ID= ? and ASSMAN_ID = ?";
		try {
			if(!StringUtils.isInvalid(id)&&pmiId!=null&&pmiId.size()>0){
				// 关联记录不存在时才插入
				for(String s: pmiId){
					if(!StringUtils.isInvalid(s)){
						query=session.createSQLQuery(selNum);
						query.setParameter(0, id);
						query.setParameter(1, s);
						Number n=(Number)query.uniqueResult();
						// The pair is inserted only when the count is 0. For example, calling
						// twice with ["u1","u1"] writes a single row, because the second check
						// already sees the first insert in the same session.
						if(n.intValue()==0){
							query=session.createSQLQuery(sql);
							query.setParameter(0, id);
							query.setParameter(1, s);						
							query.executeUpdate();
						}
					}					
				}
			}
			// Reached when the loop ends or when the guard skips it, so success means "no
			// exception", not "rows inserted".
			fail=true;
		} catch (Exception e) {
				e.printStackTrace();
				// Rolls back the inserts already made for earlier ids in the list together with
				// anything else in the transaction.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return fail;
	}
	
	/**
	 * 保存考核任务部门
	 * @param id (考核任务id)
	 * @param pmiId (部门id集合)
	 * @return
	 */
	@Override
	public boolean saveAssPmiDept(String id, List<String> pmiId) {
		// Same check-then-insert loop as saveAssUser, for ASS_T_TASK_PMI_T_DEPARTMENT. On an
		// exception it only prints the error and returns false; it does not call setRollbackOnly.
		boolean fail=false;
		Session session = getSession();
		Query query=null;
		String sql="insert into ASS_T_TASK_PMI_T_DEPARTMENT(ASS_T_TASK_ID,ASSDEPT_ID)values(?,?)";
		String selNum="select nvl(count(*),0) from ASS_T_TASK_PMI_T_DEPARTMENT where ASS_T_TASK_ID= ? and ASSDEPT_ID = ?";
		try {
			if(!StringUtils.isInvalid(id)&&pmiId!=null&&pmiId.size()>0){
				// 关联记录不存在时才插入
				for(String s: pmiId){
					if(!StringUtils.isInvalid(s)){
						query=session.createSQLQuery(selNum);
						query.setParameter(0, id);
						query.setParameter(1, s);
						Number n=(Number)query.uniqueResult();
						if(n.intValue()==0){
							query=session.createSQLQuery(sql);
							query.setParameter(0, id);
							query.setParameter(1, s);						
							query.executeUpdate();
						}
					}					
				}
			}
			// True when no exception occurred, including when nothing was inserted.
			fail=true;
		} catch (Exception e) {
				e.printStackTrace();
		}
		return fail;
	}
	
	/**
	 * 通过id 查询管辖区域的列表
	 * @param id (考核组id)
	 * @return
	 */
	@Override
	public Set<District> getDisSetByGroup(String id) {
		// Returns the districts linked to group id as District objects carrying only id and name.
		// Returns null when there are none or the query fails.
		Session session = getSession();
		Query query=null;	
		Set<District> disSet=null;
		District dis=null;
		String disSql="select ptd.id,ptd.name from ASS_T_GROUP_GEO_T_DISTRICT atp left join GEO_T_DISTRICT ptd on ptd.id = atp.DISTRICT_ID where atp.ASS_T_GROUP_ID = ? order by ptd.ORDER_NUM";
		try {
			query = session.createSQLQuery(disSql);
			query.setParameter(0, id);
			List<Object[]> dList=query.list();
			if(dList!=null&&dList.size()>0){
				disSet=new HashSet<District>();
				for(Object[] p:dList){
					dis=new District();	
					dis.setId(p[0]==null?null:(String)p[0]);					
					dis.setName(p[1]==null?null:(String)p[1]);
					disSet.add(dis);
				}
				return disSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return disSet;		
	}
	
	/**
	 * 查询所有区域
	 */
	@Override
	public List<District> getDisList() {
		Session session = getSession();
		Query query=null;	
		List<District> list=null;
		District dis=null;
		// Lists every district with db_status >= 0 as id, code and name, in no specified order.
		// Returns null instead of an empty list when there are none.
		String hql="select id,code,name from District where db_status>=0 ";
		try {
			query = session.createQuery(hql);
			List<Object[]> objs=query.list();
			if(objs!=null&&objs.size()>0){
				list=new ArrayList<District>();
				for(Object[] o:objs){
					dis=new District();
					dis.setId(o[0]==null?null:(String)o[0]);	
					
					dis.setCode(o[1]==null?null:(String)o[1]);
					
					dis.setName(o[2]==null?null:(String)o[2]);
					list.add(dis);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 按考核组、区域、街道、社区、考核任务条件查询考核事件
	 */
	@Override
	public List<AssEvent> getAssEventList(AssEventInfo assEventInfo) {
		// Lists assessment events that belong to some task, narrowed by whichever of group,
		// district, street, community and task ids are set in assEventInfo. Each event carries
		// only id, task code, uploader name, upload time, points and small-class name. Returns
		// null when nothing matches.
		List<Object> params=new ArrayList<Object>();
		List<AssEvent> eventList=null;
		AssEvent assEvent=null;
		Session session = getSession();
		Query query=null;
		StringBuffer hql=new StringBuffer("select id,assTask.taskCode" +
				",up_man.user_name,uptime,points,assEventSClass.smallClass_name " +
				" from AssEvent where assTask is not null and db_status>=? ");
		// This 0 binds the db_status >= ? in the base query, so it must stay the first parameter.
		params.add(0);
		try {	
			if(assEventInfo!=null){
				// 考核组信息
				if(assEventInfo.getAssGroup()!=null&&!StringUtils
						.isInvalid(assEventInfo.getAssGroup().getId())){
					hql.append(" and assGroup.id = ?");
					params.add(assEventInfo.getAssGroup().getId());
				}
				// 区域信息
				if(assEventInfo.getDistrict()!=null&&!StringUtils
						.isInvalid(assEventInfo.getDistrict().getId())){
					hql.append(" and district.id = ?");
					params.add(assEventInfo.getDistrict().getId());
				}
				// 街道信息
				if(assEventInfo.getStreet()!=null&&!StringUtils
						.isInvalid(assEventInfo.getStreet().getId())){
					hql.append(" and street.id = ?");
					params.add(assEventInfo.getStreet().getId());
				}
				// 社区信息
				if(assEventInfo.getCommunity()!=null&&!StringUtils
						.isInvalid(assEventInfo.getCommunity().getId())){
					hql.append(" and community.id = ?");
					params.add(assEventInfo.getCommunity().getId());
				}
				// 考核任务
				if(assEventInfo.getAssTask()!=null&&!StringUtils
						.isInvalid(assEventInfo.getAssTask().getId())){
					hql.append(" and assTask.id = ?");
					params.add(assEventInfo.getAssTask().getId());
				}
			}
			// Filters are appended and their values added in the same sequence, so index i of
			// params always lines up with the i-th ? in the HQL.
			query=session.createQuery(hql.toString());
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list= query.list();
			if(list!=null&&list.size()>0){
				eventList=new ArrayList<AssEvent>();
				for(Object[] o : list){
					assEvent=new AssEvent();					
					assEvent.setId(o[0]==null?null:(String)o[0]);					
					assEvent.setAssTask(new AssTask());
					assEvent.getAssTask().setTaskCode(o[1]==null?null:(String)o[1]);						
					assEvent.setUp_man(new PmiUser());
					assEvent.getUp_man().setUser_name(o[2]==null?null:(String)o[2]);
					assEvent.setUptime(o[3]==null?null:(Timestamp)o[3]);					
					// The HQL result for points is cast to Double; a null becomes 0.0.
					assEvent.setPoints(o[4]==null?0.0:(Double)o[4]);					
					assEvent.setAssEventSClass(new AssEventSmallClass());
					assEvent.getAssEventSClass().setSmallClass_name(o[5]==null?null:(String)o[5]);					
					eventList.add(assEvent);
				}
				return eventList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventList;
	}
	
	/**
	 * 通过区域，获取当前考核任务下的街道列表信息
	 * @param assEventInfo （考核任务id、区域id）
	 * @return
	 */
	@Override
	public List<StreetInfo> getStrListByDis(AssEventInfo assEventInfo) {
		// For every street in the given district, returns its id, name and the total points of
		// events in that street belonging to the given task. Both assTask and district must be
		// non-null in the argument; otherwise the call fails inside the try and returns null.
		Session session = getSession();
		Query query=null;
		List<StreetInfo> strList=null;	
		StreetInfo street=null;
		// The left join keeps streets without events, and the CASE turns events of other tasks,
		// and the null rows of streets with no events, into 0. For example, a street with events
		// of 2.0 and 3.5 for this task and 1.0 for another task totals 5.5.
		String sql="select gts.id,gts.name,sum(case when ate.ASSTASK_ID = ? then ate.points else 0 end) "+
				" from GEO_T_STREET gts left join ASS_T_EVENT ate on ate.STREET = gts.id "+
				"where gts.DISTRICT_ID = ? "+
				" group by gts.id,gts.name";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, assEventInfo.getAssTask().getId());
			query.setParameter(1, assEventInfo.getDistrict().getId());
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				strList=new ArrayList<StreetInfo>();
				for(Object[] o : list){
					street=new StreetInfo();
					street.setId(o[0]==null?null:(String)o[0]);				
					street.setName(o[1]==null?null:(String)o[1]);
					// Native SQL sums may come back as any Number subtype, so the value is read
					// through Number.doubleValue().
					street.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					strList.add(street);
				}
				return strList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return strList;	
	}	
	
	/**
	 * 通过街道，获取当前考核任务下社区列表信息
	 * @param assEventInfo （考核任务id、街道id）
	 * @return
	 */
	@Override
	public List<CommunityInfo> getComListByStr(AssEventInfo assEventInfo) {
		// Same roll-up as getStrListByDis one level down: every community in the given street,
		// with the points of its events for the given task. Both assTask and street must be set in
		// the argument.
		Session session = getSession();
		Query query=null;
		List<CommunityInfo> comList=null;	
		CommunityInfo community=null;
		String sql="select gts.id,gts.name,sum(case when ate.ASSTASK_ID = ? then ate.points else 0 end ) " +
				" from GEO_T_COMMUNITY gts left join ASS_T_EVENT ate on ate.COMMUNITY = gts.id " +
				"where gts.STREET_ID = ? " +
				" group by gts.id,gts.name";
		try {
			query = session.createSQLQuery(sql);	
			query.setParameter(0, assEventInfo.getAssTask().getId());
			query.setParameter(1, assEventInfo.getStreet().getId());
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				comList=new ArrayList<CommunityInfo>();
				for(Object[] o : list){
					community=new CommunityInfo();
					community.setId(o[0]==null?null:(String)o[0]);				
					community.setName(o[1]==null?null:(String)o[1]);
					community.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					comList.add(community);
				}
				return comList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return comList;	
	}

	/**
	 * 通过任务id,查询当前任务绑定的考核组id及分数
	 * @param id 考核任务id
	 * @return
	 */
	@Override
	public List<AssGroupInfo> getAssGroupByTask(String id) {
		List<AssGroupInfo> groupList=null;
		AssGroupInfo group=null;
		Session session = getSession();
		Query query=null;
		// The inner query lists the groups bound to the task through ASS_T_TASK_ASS_T_GROUP; the
		// outer left join sums those groups' event points for the same task. Groups with no
		// matching events get 0.
		String hql="select attt.id,attt.GROUPNAME,sum(case when ate.ASSTASK_ID = ?  then ate.points else 0 end) " +
				"from (select  atg.id,atg.GROUPNAME  from ASS_T_TASK_ASS_T_GROUP attg " +
				"left join ASS_T_GROUP atg on attg.ASSGROUP_ID= atg.id where attg.ASS_T_TASK_ID = ?) attt  left join ASS_T_EVENT ate on ate.ASSGROUP_ID = attt.id group by attt.id,attt.GROUPNAME";
		try {
			query = session.createSQLQuery(hql);
			query.setParameter(0, id);
			// Both placeholders take the same task id: the first filters events in the CASE, the
			// second selects the task's groups.
			query.setParameter(1, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				groupList=new ArrayList<AssGroupInfo>();
				for(Object[] o : list){
					group=new AssGroupInfo();
					group.setId(o[0]==null?null:(String)o[0]);
					group.setGroupName(o[1]==null?null:(String)o[1]);
					group.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					groupList.add(group);
				}
				return groupList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupList;
	}

	/**
	 * 根据考核组id，返回考核组对应的区域，及考核分数
	 * @param assEventInfo
	 * @return
	 */
	@Override
	public List<DistrictInfo> getDistrictByGroup(AssEventInfo assEventInfo) {
		Session session = getSession();
		Query query=null;
		List<DistrictInfo> disList=null;	
		DistrictInfo district=null;
		// The inner query groups the group's districts and sums event points per district for the
		// given task. Events are matched only by district and task, not by assessment group. The
		// outer join adds the district name, which is null when the district row is missing.
		String sql="select  attt.DISTRICT_ID,atd.name,attt.points from (select atgt.DISTRICT_ID," +
				"sum(case when ate.ASSTASK_ID = ? then ate.points else 0 end) as points " +
				"from ASS_T_GROUP_GEO_T_DISTRICT atgt left join ASS_T_EVENT ate on ate.DISTRICT = atgt.DISTRICT_ID " +
				"where atgt.ASS_T_GROUP_ID = ?  group by atgt.DISTRICT_ID) attt left join GEO_T_DISTRICT atd on " +
				"atd.id = attt.DISTRICT_ID";
		try {
			query = session.createSQLQuery(sql);	
			query.setParameter(0, assEventInfo.getAssTask().getId());
			query.setParameter(1, assEventInfo.getAssGroup().getId());
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				disList=new ArrayList<DistrictInfo>();
				for(Object[] o : list){
					district=new DistrictInfo();
					district.setId(o[0]==null?null:(String)o[0]);				
					district.setName(o[1]==null?null:(String)o[1]);
					district.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					disList.add(district);
				}
				return disList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return disList;	
	}

	/**
	 * 根据考核事件小分类的业务类型、事件状态及创建时间，查询考核任务，并计算总分,points为总分，eventNum为总事件数
	 * @param assEventInfo 查询条件
	 * @return
	 */
	@Override
	public List<AssTaskInfo> getAssTaskAndPoint(AssEventInfo assEventInfo) {
		// Lists all tasks with db_status >= 0, newest first. Each carries the summed points and
		// count of its events, optionally narrowed by business types, event status and a task
		// creation-date range. Tasks with no qualifying events still appear, with points 0.0 and
		// eventNum 0.
		List<Object> params=new ArrayList<Object>();	
		List<AssTaskInfo> taskList=null;	
		StringBuffer sb=new StringBuffer();
		AssTaskInfo assTask=null;
		Session session = getSession();
		Query query=null;
		try {	
			StringBuffer business=new StringBuffer();
			if(assEventInfo!=null&&assEventInfo.getBusinessList()!=null
					&&assEventInfo.getBusinessList().size()>0){
				business.append(" and aes.business in(");
				// Zero entries in the business list are skipped, so they add no ? and no
				// parameter.
				for(int i:assEventInfo.getBusinessList()){
					if(i!=0){
						business.append("?,");
						params.add(i);
					}
				}
				// If every entry was 0, the clause still ends with "in(" and is cleared rather
				// than closed. For example, [3,0,5] gives " and aes.business in(?,?)", while [0]
				// gives "".
				if(business.charAt(business.length()-1)==','){
					business.deleteCharAt(business.length()-1);
					business.append(")");
				}else{
					business.setLength(0);
				}
			}
			// The status condition is appended to the same buffer, so it lands inside the event
			// subquery, right after the business filter.
			if(assEventInfo.getStatus()!=0){
				business.append(" and ate.status = ?");
				params.add(assEventInfo.getStatus());
			}
			// These two zeros bind ate.db_status >= ? in the subquery and att.db_status >= ? in
			// the outer query. They must come after the business and status values and before the
			// dates. For example, business [3,5], status 2 and a start date give params
			// [3,5,2,0,0,start].
			params.add(0);
			params.add(0);
			if(assEventInfo.getStartDate()!=null){
				sb.append(" and att.create_time >=?");
				params.add(assEventInfo.getStartDate());
			}
			if(assEventInfo.getEndDate()!=null){
				sb.append(" and att.create_time <=?");
				params.add(assEventInfo.getEndDate());
			}
			// The subquery groups qualifying events by task; the left join keeps tasks whose
			// events all fail the filters, and their attt columns come back null.
			String sql="select att.id,att.taskcode,attt.points,attt.eventnum from ass_t_task att "
					+ "left join (select ate.assTask_id,nvl(sum(ate.points),0.0)as points,nvl(count(*),0) as eventNum  from ass_T_event ate "
					+ "left join ASS_EVENT_SMALLCLASS aes on aes.id = ate.ASSEVENTSCLASS_ID "
					+ "where 1=1 "+business.toString()+" and ate.db_status>=?"
					+ " group by ate.assTask_id ) attt"
					+ " on att.id=attt.assTask_id "
					+ "where att.db_status>=? "+sb.toString()
					+ " order by att.create_time desc";
			query = session.createSQLQuery(sql);					
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				taskList=new ArrayList<AssTaskInfo>();
				for(Object[] o : list){
					assTask=new AssTaskInfo();
					assTask.setId(o[0]==null?null:(String)o[0]);				
					assTask.setTaskCode(o[1]==null?null:(String)o[1]);
					// Null points and counts from the left join are mapped to 0.0 and 0.
					assTask.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					assTask.setEventNum(o[3]==null?0:((Number)o[3]).intValue());
					taskList.add(assTask);
				}
				return taskList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taskList;
	}

	/**
	 * 根据任务id，检索所有对应区域及积分情况
	 * @param assEventInfo 查询条件（含任务id）
	 * @return
	 */
	@Override
	public List<DistrictInfo> getDisAndPointByTask(AssEventInfo assEventInfo) {
		// Lists every district with db_status >= 0, with the points and number of events for the
		// given task, optionally narrowed by business types and event status. Districts without
		// matching events get 0.0 and 0.
		List<Object> params=new ArrayList<Object>();
		Session session = getSession();
		Query query=null;	
		List<DistrictInfo> list=null;	
		DistrictInfo enti=null;
		StringBuffer business=new StringBuffer();
		try{
			// The task id goes first because its ? (ate.asstask_id) comes first in the SQL, ahead
			// of the business and status placeholders.
			params.add(assEventInfo.getAssTask().getId());
			if(assEventInfo!=null&&assEventInfo.getBusinessList()!=null
					&&assEventInfo.getBusinessList().size()>0){
				business.append(" and aes.business in(");
				for(int i:assEventInfo.getBusinessList()){
					if(i!=0){
						business.append("?,");
						params.add(i);
					}
				}
				// Same closing step as getAssTaskAndPoint: closes the "in(" list when at least one
				// nonzero type was added, otherwise clears the clause.
				if(business.charAt(business.length()-1)==','){
					business.deleteCharAt(business.length()-1);
					business.append(")");
				}else{
					business.setLength(0);
				}
			}
			if(assEventInfo.getStatus()!=0){
				business.append(" and ate.status = ?");
				params.add(assEventInfo.getStatus());
			}
			String sql=new StringBuilder("select atd.id,atd.name,attt.points,attt.eventnum from GEO_T_DISTRICT atd " +
					"left join (select ate.DISTRICT,nvl(sum(ate.points),0.0)as points,nvl(count(*),0) as eventNum " +
					"from ass_t_event ate " +
					"left join ASS_EVENT_SMALLCLASS aes on aes.id = ate.ASSEVENTSCLASS_ID " +
					"where ate.asstask_id = ? ")
					.append(business.toString()).append(" and ate.db_status>=? " +
							" group by ate.DISTRICT) attt " +
							"on attt.DISTRICT = atd.id " +
							"where atd.db_status>=?").toString();
			// The zeros are added after the business and status values because their placeholders
			// (ate.db_status and atd.db_status) follow the business clause in the SQL.
			params.add(0);
			params.add(0);
			query = session.createSQLQuery(sql);
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> objList=query.list();
			if(objList!=null&&objList.size()>0){
				list=new ArrayList<DistrictInfo>();
				for(Object[] o :objList){
					enti=new DistrictInfo();
					enti.setId(o[0]==null?null:(String)o[0]);					
					enti.setName(o[1]==null?null:(String)o[1]);
					enti.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					enti.setEventNum(o[3]==null?0:((Number)o[3]).intValue());
					list.add(enti);
				}
				return list;
			}							
		}catch(Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

	/**
	 * 根据任务，区县id，检索所有对应街道信息及积分情况
	 * @param assEventInfo 查询条件（含任务id、区县id）
	 * @return
	 */
	@Override
	public List<StreetInfo> getStrAndPointByTask(AssEventInfo assEventInfo) {
		List<Object> params=new ArrayList<Object>();
		Session session = getSession();
		Query query=null;	
		List<StreetInfo> list=null;	
		StreetInfo enti=null;
		try{
			StringBuffer business=new StringBuffer();
		
			// The task and district ids bind the first two placeholders of the event subquery; the
			// district id is added again at the end for atd.DISTRICT_ID. Both assTask and district
			// must be non-null in the argument.
			params.add(assEventInfo.getAssTask().getId());
			params.add(assEventInfo.getDistrict().getId());
			if(assEventInfo!=null&&assEventInfo.getBusinessList()!=null
					&&assEventInfo.getBusinessList().size()>0){
				business.append(" and aes.business in(");
				for(int i:assEventInfo.getBusinessList()){
					if(i!=0){
						business.append("?,");
						params.add(i);
					}
				}
				if(business.charAt(business.length()-1)==','){
					business.deleteCharAt(business.length()-1);
					business.append(")");
				}else{
					business.setLength(0);
				}
			}
			if(assEventInfo.getStatus()!=0){
				business.append(" and ate.status = ?");
				params.add(assEventInfo.getStatus());
			}
			String sql=new StringBuilder("select atd.id,atd.name,attt.points,attt.eventnum from GEO_T_STREET atd " +
					"left join (select ate.STREET,nvl(sum(ate.points),0.0)as points,nvl(count(*),0) as eventNum " +
					"from ass_t_event ate " +
					"left join ASS_EVENT_SMALLCLASS aes on aes.id = ate.ASSEVENTSCLASS_ID " +
					"where ate.asstask_id = ? and ate.DISTRICT=? ")
					.append(business.toString()).append(" and ate.db_status >= ? " +
							" group by ate.STREET) attt " +
							"on attt.STREET = atd.id " +
							"where atd.db_status>=? and atd.DISTRICT_ID = ?").toString();
			// Order of the trailing values: ate.db_status, atd.db_status, then the street's
			// DISTRICT_ID. The result lists every street of the district, with 0.0 and 0 where no
			// events match.
			params.add(0);
			params.add(0);
			params.add(assEventInfo.getDistrict().getId());
			query = session.createSQLQuery(sql);
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> objList=query.list();
			if(objList!=null&&objList.size()>0){
				list=new ArrayList<StreetInfo>();
				for(Object[] o :objList){
					enti=new StreetInfo();
					enti.setId(o[0]==null?null:(String)o[0]);					
					enti.setName(o[1]==null?null:(String)o[1]);
					enti.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					enti.setEventNum(o[3]==null?0:((Number)o[3]).intValue());
					list.add(enti);
				}
				return list;
			}							
		}catch(Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 根据任务，街道id，检索所有对应社区信息及积分情况
	 * @param assEventInfo 查询条件（含任务id、街道id）
	 * @return
	 */
	@Override
	public List<CommunityInfo> getComAndPointByTask(AssEventInfo assEventInfo) {
		List<Object> params=new ArrayList<Object>();
		Session session = getSession();
		Query query=null;	
		List<CommunityInfo> list=null;	
		CommunityInfo enti=null;
		try{
			StringBuffer business=new StringBuffer();	
			// Task and street ids fill the subquery's first two placeholders; the street id is
			// bound again last for atd.STREET_ID.
			params.add(assEventInfo.getAssTask().getId());
			params.add(assEventInfo.getStreet().getId());
			if(assEventInfo!=null&&assEventInfo.getBusinessList()!=null
					&&assEventInfo.getBusinessList().size()>0){
				business.append(" and aes.business in(");
				for(int i:assEventInfo.getBusinessList()){
					if(i!=0){
						business.append("?,");
						params.add(i);
					}
				}
				if(business.charAt(business.length()-1)==','){
					business.deleteCharAt(business.length()-1);
					business.append(")");
				}else{
					business.setLength(0);
				}
			}
			if(assEventInfo.getStatus()!=0){
				business.append(" and ate.status = ?");
				params.add(assEventInfo.getStatus());
			}
			String sql=new StringBuilder("select atd.id,atd.name,attt.points,attt.eventnum from GEO_T_COMMUNITY atd " +
					"left join (select ate.COMMUNITY,nvl(sum(ate.points),0.0)as points,nvl(count(*),0) as eventNum " +
					"from ass_t_event ate " +
					"left join ASS_EVENT_SMALLCLASS aes on aes.id = ate.ASSEVENTSCLASS_ID " +
					"where ate.asstask_id = ? and ate.STREET=? ")
					.append(business.toString()).append(" and ate.db_status>=? " +
							" group by ate.COMMUNITY) attt " +
							"on attt.COMMUNITY = atd.id " +
							"where atd.db_status>=? and atd.STREET_ID = ?").toString();
			// The trailing values follow the SQL's order: event db_status, community db_status,
			// then the street filter on the outer community table.
			params.add(0);
			params.add(0);	
			params.add(assEventInfo.getStreet().getId());
			query = session.createSQLQuery(sql);					
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> objList=query.list();
			if(objList!=null&&objList.size()>0){
				list=new ArrayList<CommunityInfo>();
				for(Object[] o :objList){
					enti=new CommunityInfo();
					enti.setId(o[0]==null?null:(String)o[0]);					
					enti.setName(o[1]==null?null:(String)o[1]);
					enti.setPoints(o[2]==null?0.0:((Number)o[2]).doubleValue());
					enti.setEventNum(o[3]==null?0:((Number)o[3]).intValue());
					list.add(enti);
				}
				return list;
			}							
		}catch(Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 通过任务，检索所有审批
	 * @param assApp 审批对象（含任务id）
	 * @return
	 */
	@Override
	public List<AssApproval> getAssAppList(AssApproval assApp) {
		// Lists all approvals of the task given in assApp, oldest first, with the approver's and
		// the creator's names taken from PMI_T_USER. Returns null when there are none or the query
		// fails.
		Session session = getSession();
		Query query=null;
		List<AssApproval> appList=null;	
		AssApproval app=null;
		// The raw ata.create_time is selected as a ninth column so the ORDER BY works together
		// with SELECT DISTINCT. Its value is never read; the timestamp used is the formatted
		// string in o[5].
		String sql ="select distinct ata.id,ata.APPLINK,ata.APPOPINION,ata.APPSTATUS,ata.APPTYPE," +
				"to_char(ata.CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),ptu.user_name,pp.user_name as pusername,ata.create_time from ASS_T_APPROVAL ata "+
				"left join PMI_T_USER ptu on ata.PMIUSER_ID = ptu.id "+
				"left join PMI_T_USER pp on pp.id = ata.CREATE_MAN_ID "+
				"where ata.ASSTASK_ID = ? order by ata.create_time";
		try {
			query = session.createSQLQuery(sql);					
			query.setParameter(0, assApp.getAssTask().getId());
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				appList=new ArrayList<AssApproval>();
				for(Object[] o :list){
					app=new AssApproval();
					app.setId(o[0]==null?null:(String)o[0]);					
					// Numeric columns from this native query are cast to BigDecimal before
					// intValue(); a null becomes 0.
					app.setAppLink(o[1]==null?0:((BigDecimal)o[1]).intValue());
					app.setAppOpinion(o[2]==null?null:(String)o[2]);
					app.setAppStatus(o[3]==null?0:((BigDecimal)o[3]).intValue());				
					app.setAppType(o[4]==null?0:((BigDecimal)o[4]).intValue());
					// The creation time is formatted to text in SQL and then parsed back with
					// TimeUtil.parseTime.
					app.setCreate_time(o[5]==null?null:TimeUtil.parseTime((String)o[5]));
					app.setPmiUser(new PmiUser());
					app.getPmiUser().setUser_name(o[6]==null?null:(String)o[6]);
					app.setCreate_man(new PmiUser());
					app.getCreate_man().setUser_name(o[7]==null?null:(String)o[7]);
					appList.add(app);
				}
				return appList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appList;
	}

	@Override
	public AssApproval getOldAssApp(AssApproval assApp) {
		AssApproval assApproval=null;
		Session session = getSession();
		Query query=null;
		String hql="select id,appLink,pmiUser.user_name,appOpinion from AssApproval where appStatus = ?  and assTask.id = ? order by create_time desc";
		try {
			query=session.createQuery(hql);
			// Unlike getNowAssApp, this takes the newest approval with status 2 for the task
			// regardless of user. Again only the first, most recent row is used.
			query.setParameter(0, 2);		
			query.setParameter(1, assApp.getAssTask().getId());
			List<Object[]> list= query.list();
			if(list!=null&&list.size()>0){
				Object[] o=list.get(0);
				assApproval=new AssApproval();
				assApproval.setId(o[0]==null?null:(String)o[0]);
				assApproval.setAppLink(o[1]==null?0:(Integer)o[1]);
				assApproval.setPmiUser(new PmiUser());
				assApproval.getPmiUser().setUser_name(o[2]==null?null:(String)o[2]);
				assApproval.setAppOpinion(o[3]==null?null:(String)o[3]);			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assApproval;
	}

	/**
	 * 按任务类型及考核组成员查询考核组
	 * @param assGroupInfo
	 * @return
	 */
	@Override
	@WebMethod
	public List<AssGroup> getAssGroupList(@WebParam(name="assGroupInfo") AssGroupInfo assGroupInfo) {
		// Finds distinct groups that have at least one member row. They can be narrowed to groups
		// whose groupType equals the type of the given task, and to groups that include the user
		// whose id is in assGroupInfo.getResp_man(). Each result carries only id, name and the
		// responsible person's name.
		List<Object> params=new ArrayList<Object>();
		Session session = getSession();
		Query query=null;	
		List<AssGroup> groupList=null;	
		AssGroup group=null;
		// Resolves the task's type first; that value then becomes the groupType filter of the
		// native query.
		String hql="select assType.type_type from AssTask where id = ?";
		StringBuffer sql=new StringBuffer("select distinct atg.id,atg.GROUPNAME,ptu.user_name " +
				" from ASS_T_GROUP_PMI_T_USER atu " +
				"left join  ASS_T_GROUP atg on  atu.ASS_T_GROUP_ID = atg.id " +
				"left join PMI_T_USER ptu on ptu.id =atg.RESP_MAN_ID " +
				" where atg.db_status >= ? ");
		int type=0;
		params.add(0);
		try {
			// 任务类型
			if(assGroupInfo!=null&&assGroupInfo.getAssTask()!=null
					&&!StringUtils.isInvalid(assGroupInfo.getAssTask().getId())){
				// hql查询
				query = session.createQuery(hql);					
				query.setParameter(0, assGroupInfo.getAssTask().getId());
				// A missing task or a null type leaves type at 0, and then no groupType filter is
				// added.
				Integer taskType=(Integer)query.uniqueResult();
				type=taskType==null?0:taskType;
			}
			if(type!=0){
				sql.append(" and atg.groupType = ?");
				params.add(type);
			}
			if(assGroupInfo!=null&&assGroupInfo.getResp_man()!=null&&
					!StringUtils.isInvalid(assGroupInfo.getResp_man().getId())){
				// The id is compared with member ids (ASSUSER_ID) in the link table, not with the
				// group's RESP_MAN_ID column.
				sql.append(" and atu.ASSUSER_ID= ?");
				params.add(assGroupInfo.getResp_man().getId());
			}
			// sql查询
			query = session.createSQLQuery(sql.toString());					
			if(params!=null&&params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				groupList=new ArrayList<AssGroup>();
				for(Object[] o : list){
					group=new AssGroup();
					group.setId(o[0]==null?null:(String)o[0]);				
					group.setGroupName(o[1]==null?null:(String)o[1]);
					group.setResp_man(new PmiUser());
					group.getResp_man().setUser_name(o[2]==null?null:(String)o[2]);
					groupList.add(group);
				}
				return groupList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupList;
	}

	/**
	 * 查询所有考核组
	 * @return
	 */
	@Override
	public List<AssGroup> getGroupList() {
		Session session = getSession();
		Query query=null;	
		List<AssGroup> gList=null;	
		AssGroup group=null;
		String hql="select id,groupName  from AssGroup where db_status >=?";
		try {
			query = session.createQuery(hql);					
			query.setParameter(0, 0);
			query.list();				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gList;
	}

	/**
	 * 通过考核组id，查询考核组成员
	 * @param id （考核组id）
	 * @return
	 */
	private Set<PmiUser> getAssUserByGroupid(String id){
		// Returns a group's members as PmiUser objects holding only id and user name. Returns null
		// when the group has no member links or the query fails. Used by getAssGroupById to fill
		// assUser.
		Set<PmiUser> assDept=null;
		PmiUser pmi=null;
		Session session = getSession();
		Query query=null;
		String sql="select ptd.id,ptd.User_NAME from ASS_T_GROUP_PMI_T_USER atd " +
				"left join PMI_T_USER ptd on ptd.id = atd.ASSUSER_ID " +
				"where atd.ASS_T_GROUP_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				assDept=new HashSet<PmiUser>();
				for(Object[] o : list){
					pmi=new PmiUser();					
					pmi.setId(o[0]==null?null:(String)o[0]);
					
					pmi.setUser_name(o[1]==null?null:(String)o[1]);
					assDept.add(pmi);
				}
				return assDept;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return assDept;
	}
	
	/**
	 * 通过考核组id，查询考核组考核内容
	 * @param id （考核组id）
	 * @return
	 */
	private Set<AssContent> getAssContentByGroupid(String id){
		// Returns a group's linked assessment contents (id and name only) from
		// ASS_T_GROUP_CONTENT, or null when there are none. Used by getAssGroupById.
		Set<AssContent> assContent=null;
		AssContent ass=null;
		Session session = getSession();
		Query query=null;
		String sql="select ptd.id,ptd.CONTENT_NAME from ASS_T_GROUP_CONTENT atd " +
				"left join ASS_T_CONTENT ptd on ptd.id = atd.ASSCONTENT_ID " +
				"where atd.ASS_T_GROUP_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				assContent=new HashSet<AssContent>();
				for(Object[] o : list){
					ass=new AssContent();					
					ass.setId(o[0]==null?null:(String)o[0]);
					
					ass.setContent_name(o[1]==null?null:(String)o[1]);
					assContent.add(ass);
				}
				return assContent;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return assContent;
	}
	
	/**
	 * 通过考核组id，查询考核组分类
	 * @param id （考核组id）
	 * @return
	 */
	private Set<AssEventBigClass> getAssBCLassByGroupid(String id){
		// Returns a group's linked event big classes (id and name only) from ASS_T_GROUP_BCLASS,
		// or null when there are none. Used by getAssGroupById.
		Set<AssEventBigClass> assBClass=null;
		AssEventBigClass ass=null;
		Session session = getSession();
		Query query=null;
		String sql="select ptd.id,ptd.BIGCLASS_NAME from ASS_T_GROUP_BCLASS atd " +
				"left join ASS_EVENT_BIGCLASS ptd on ptd.id = atd.ASSBCLASS_ID " +
				"where atd.ASS_T_GROUP_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				assBClass=new HashSet<AssEventBigClass>();
				for(Object[] o : list){
					ass=new AssEventBigClass();					
					ass.setId(o[0]==null?null:(String)o[0]);
					
					ass.setBigClass_name(o[1]==null?null:(String)o[1]);
					assBClass.add(ass);
				}
				return assBClass;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return assBClass;
	}

	@Override
	public List<AssContent> getAssConByType(@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query=null;
		// Lists the contents of the assessment type with the given id that have db_status >= 0, as
		// id and content_name only. Returns null rather than an empty list when none match or the
		// query fails.
		String hql="select id,content_name  from AssContent where assType.id = ? and db_status>=?";
		List<AssContent> cList=null;
		AssContent assContent=null;
		try {
			query = session.createQuery(hql);					
			query.setParameter(0, id);
			query.setParameter(1, 0);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				cList=new ArrayList<AssContent>();
				for (Object[] o : list) {
					assContent=new AssContent();
					assContent.setId(o[0]==null?null:(String)o[0]);
					
					assContent.setContent_name(o[1]==null?null:(String)o[1]);
					
					cList.add(assContent);
				}
				return cList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return cList;
	}
}
