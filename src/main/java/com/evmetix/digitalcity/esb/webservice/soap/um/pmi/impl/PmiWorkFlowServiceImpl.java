/*
 * Reads, copies, soft-deletes and purges workflow definitions and their tasks ("taches") in
 * relational tables and views, and is exposed as a Spring bean whose methods default to read-only
 * transactions. Reads go through the inherited findBySQLPage, findBySQLUnique and findBySQLAll
 * helpers. Each takes a column list, a from-and-where fragment, an optional order clause and
 * positional parameters, and returns rows as Object arrays that toWrokFlowEntity and
 * toWorkTacheEntity map by index. Multi-statement writes open a separate Hibernate session, take
 * its JDBC connection, turn off auto-commit, and commit or roll back themselves. copyWorkFlowById
 * stores flows with db_status -10, the value cleanCopyWorkFlow later selects to delete them with
 * all rows tied to their tasks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiWorkFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level readOnly=true applies to every public method without its own annotation. Methods
 * marked SUPPORTS join a caller's transaction if one exists and otherwise run without one.
 */
@Controller("pmiWorkFlow")
@Transactional(readOnly=true)
public class PmiWorkFlowServiceImpl extends PmicommonService implements IPmiWorkFlow {
	

	/**
	 * Marks each given flow with db_status -20 instead of deleting its row, in one batch, and
	 * returns true only when the batch commits. A null array or null element throws inside the
	 * try, so the batch is rolled back and false is returned. An empty array commits an empty
	 * batch and returns true.
	 */
	public boolean deleteWorkFlowByIds(String[] ids) {
		boolean flag = true;
		// A freshly opened session supplies a connection of its own, so the manual commit below is
		// what makes the updates persist.
		Session session =this.getSession().getSessionFactory().openSession();   
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With auto-commit off all ids form one unit: either every row is marked or, on any
			// failure, the rollback leaves all rows unchanged.
			con.setAutoCommit(false);
			String sql="update wf_t_work_flow set  db_status=-20 where id=?";
			cstmt =con.prepareStatement(sql);
			for(String id:ids){
				// Ids are trimmed before binding, so " abc " updates the row whose id is "abc".
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			con.commit();
		} catch (Exception ex) {
			flag = false;
			try {
				// A failing rollback is only logged; the method still returns false.
				con.rollback();
			} catch (Exception e) {
				this.logger.error(e.toString());
			}
			this.logger.error(ex.toString());
		}finally {
			try {
				if(cstmt!=null)cstmt.close();
				if(con!=null)con.close();
				if (session != null) {
		            session.close();
		        }
			} catch (SQLException e) {
				this.logger.error(e.toString());
			}
		}
		return flag;
	}


	/**
	 * Applies the same soft delete to tasks: each trimmed id's row in wf_t_work_tache gets
	 * db_status -20 in one committed batch, and any exception rolls back the whole batch and
	 * yields false. The task's flow links and relation rows are left untouched.
	 */
	public boolean deleteWorkTacheByIds(String[] ids) {
		boolean flag = true;
		Session session =this.getSession().getSessionFactory().openSession();   
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		try {
			con.setAutoCommit(false);
			String sql="update wf_t_work_tache set  db_status=-20 where id=?";
			cstmt =con.prepareStatement(sql);
			for(String id:ids){
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			con.commit();
		} catch (Exception ex) {
			flag = false;
			try {
				con.rollback();
			} catch (Exception e) {
				this.logger.error(e.toString());
			}
			this.logger.error(ex.toString());
		}finally {
			try {
				if(cstmt!=null)cstmt.close();
				if(con!=null)con.close();
				if (session != null) {
		            session.close();
		        }
			} catch (SQLException e) {
				this.logger.error(e.toString());
			}
		}
		return flag;
	}


	/**
	 * Pages through the V_WORKFLOW view with optional filters and maps each row with
	 * toWrokFlowEntity. An invalid depId, or the value "root", skips the department filter, and
	 * status 0 skips the status filter. workName is wrapped for a substring match, so "pay" binds
	 * "%pay%". Parameters are added to l in the same order their placeholders are appended.
	 */
	@SuppressWarnings("unchecked")
	public VO<WorkFlow> findWorkFlowList(String depId, String workName,
			int status, int pageno, int pagesize) {
		VO<WorkFlow> vo = new VO<WorkFlow>(pageno,pagesize);
		// "where 1=1" lets every optional filter be appended with a leading "and", whichever of
		// them are present.
		StringBuilder sb = new StringBuilder(" V_WORKFLOW where 1=1");
		List<Object> l = new ArrayList<Object>();
		if(!StringUtils.isInvalid(depId)&&!"root".equals(depId)){
			sb.append(" and\tDEPID = ? ");
			l.add(depId);
		}
		if(!StringUtils.isInvalid(workName)){
			sb.append(" and NAME like ?");
			l.add(new StringBuilder("%").append(workName).append("%").toString());
		}
		if(status!=0){
			sb.append(" and STATUS = ?");
			l.add(status);
		}
		// The selected column order is what toWrokFlowEntity indexes into, with ID at 0 and
		// CREATETIME at 13, so a change here must be mirrored there. findBySQLPage also receives
		// vo, which carries the page number and size.
		List<Object[]> objects = this
				.findBySQLPage(
						"ID, " +
						"NAME, " +
						"DSPLAYNAME, " +
						"CODE,  " +
						"STATUS, " +
						"ORDER_NUM, " +
						"DESCRIPT," +
						"VISIABLE," +
						"VERSION," +
						"DEPID," +
						"DEPNAME," +
						"MARKID," +
						"CREATEMAN," +
						"CREATETIME",
						sb.toString(), " order by ORDER_NUM,CREATETIME,ID asc",
						l.toArray(), vo);
		List<WorkFlow> list = new ArrayList<WorkFlow>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				WorkFlow wf = this.toWrokFlowEntity(o);
				list.add(wf);
			}
		}
		// The list is set even when no rows come back, so callers get an empty list for an empty
		// page.
		vo.setList(list);
		return vo;
	}


	/**
	 * Pages through the wf_t_work_tache rows of one flow, ordered by order_num, and maps them with
	 * toWorkTacheEntity. Every other filter applies only when wfid is valid; without it no query
	 * runs and vo is returned without a list being set. Name and code match as substrings, and
	 * status or type 0 skips that filter.
	 */
	public VO<WorkTache> findWorkTacheList(String wfid, String workName,
			String code, int status, int type, int pageno,
			int pagesize) {
		VO<WorkTache> vo = new VO<WorkTache>(pageno,pagesize);
		StringBuilder sb = new StringBuilder(" wf_t_work_tache where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		if(!StringUtils.isInvalid(wfid)){
			sb.append(" and WORKFLOW_ID= ? ");
			l.add(wfid);
			if(!StringUtils.isInvalid(workName)){
				sb.append(" and def_name like ? ");
				l.add(new StringBuilder("%").append(workName).append("%").toString());
			}
			if(!StringUtils.isInvalid(code)){
				sb.append(" and wt_code like ? ");
				l.add(new StringBuilder("%").append(code).append("%").toString());
			}
			if(status!=0){
				sb.append(" and db_status = ? ");
				l.add(status);
			}
			if(type!=0){
				sb.append(" and wt_type = ? ");
				l.add(type);
			}
			// The column order must match toWorkTacheEntity's indexes. create_time is turned into
			// 'YYYY-MM-DD HH24:MI:SS' text with to_char because the mapper casts index 13 to
			// String before calling TimeUtil.parseTime.
			List<Object[]> objects = this
					.findBySQLPage(
							"ID," +
							"DEF_NAME," +
							"WT_CODE," +
							"db_status," +
							"wt_type," +
							"LIMIT_TIME," +
							"LOCALINITSERVER," +
							"LOCALENDSERVER," +
							"REMOTEINITSERVER," +
							"REMOTEENDSERVER," +
							"WORKFLOW_ID," +
							"markid," +
							"create_man_id," +
							"to_char(create_time,'YYYY-MM-DD HH24:MI:SS')," +
							"other_name," +
							"order_num," +
							"delay_time",
							sb.toString()," order by order_num", l.toArray(), vo);
			List<WorkTache> list = new ArrayList<WorkTache>();
			if (objects != null && objects.size() > 0) {
				for (Object[] o : objects) {
					WorkTache wt = this.toWorkTacheEntity(o);
					list.add(wt);
				}
			}
			vo.setList(list);
		}
		return vo;
	}


	/**
	 * Runs one lookup per id for five summary columns of a task and keeps only the rows found.
	 * Unknown ids are dropped silently, so the result can be shorter than ids. A null array yields
	 * an empty list.
	 */
	public List<Object[]> getAjaxWorkTacheByIds(String[] ids) {
		List<Object[]> objects = new ArrayList<Object[]>();
		if(ids!=null){
			for(String id:ids){
				Object[] o = (Object[]) this.findBySQLUnique("id,def_name,wt_code,db_status,wt_type", " wf_t_work_tache  where id=?",
						new Object[]{id});
				if(o!=null&&o.length>0){
					objects.add(o);
				}
			}
			return objects;
		}
		return objects;
	}


	/**
	 * Loads one flow from V_WORKFLOW and, when it exists, attaches all its tasks from
	 * wf_t_work_tache whatever their db_status. Returns null when the id matches no row.
	 */
	public WorkFlow getWorkFlowById(String id) {
		WorkFlow wrokflow = null;
		String column = "ID, " +
		"NAME, " +
		"DSPLAYNAME, " +
		"CODE,  " +
		"STATUS, " +
		"ORDER_NUM, " +
		"DESCRIPT," +
		"VISIABLE," +
		"VERSION," +
		"DEPID," +
		"DEPNAME," +
		"MARKID," +
		"CREATEMAN," +
		"CREATETIME";
		String fromWhere=" V_WORKFLOW where ID=?";
		Object[] obj = (Object[]) this.findBySQLUnique(column, fromWhere,
				new Object[]{id});
		if (obj != null) {
			wrokflow = this.toWrokFlowEntity(obj);
			// This uses the same task column list as findWorkTacheList, so toWorkTacheEntity can
			// map these rows too.
			List<Object[]> objects = this.findBySQLAll("ID," +
					"DEF_NAME," +
					"WT_CODE," +
					"db_status," +
					"wt_type," +
					"LIMIT_TIME," +
					"LOCALINITSERVER," +
					"LOCALENDSERVER," +
					"REMOTEINITSERVER," +
					"REMOTEENDSERVER," +
					"WORKFLOW_ID," +
					"markid," +
					"create_man_id," +
					"to_char(create_time,'YYYY-MM-DD HH24:MI:SS')," +
					"other_name," +
					"order_num," +
					"delay_time", "wf_t_work_tache where workFlow_id=? ", " order by order_num"	, new Object[]{id});
			// Tasks are collected in a HashSet, so the order by order_num used in the query is not
			// kept in the returned flow.
			Set<WorkTache> userSet = new HashSet<WorkTache>();
			if (objects != null && objects.size() > 0) {
				for (Object[] o : objects) {
					userSet.add(this.toWorkTacheEntity(o));
				}
			}
			wrokflow.setWorkTaches(userSet);
		}
		return wrokflow;
	}
	
	/**
	 * Copies a flow with all its tasks and task relations under fresh UUIDs and returns the copy,
	 * or null if the source id is unknown or any write fails. It first reads the source into
	 * memory: the flow row, the task rows, then each task's ids from six link tables. It then
	 * inserts everything over one manually committed connection: the flow first with db_status
	 * -10, then tasks, flow-task links and relation rows. A failure at any step rolls back the
	 * whole copy.
	 */
	@SuppressWarnings("unchecked")
	@Transactional(propagation = Propagation.SUPPORTS)
	public WorkFlow copyWorkFlowById(String id) {
		// This column order differs from the other flow queries (MARKID is second, and MODIFYMAN
		// and MODIFYTIME are included), so the row is mapped inline below rather than through
		// toWrokFlowEntity.
		String column = "ID," +
				"MARKID," +
				"NAME," +
				"DSPLAYNAME," +
				"CODE," +
				"ORDER_NUM," +
				"STATUS," +
				"DESCRIPT," +
				"VISIABLE," +
				"VERSION," +
				"CREATEMAN," +
				"CREATETIME," +
				"MODIFYMAN," +
				"MODIFYTIME," +
				"DEPID," +
				"DEPNAME  ";
		String fromWhere = " V_WORKFLOW where ID=?";
		Object[] o = (Object[]) this.findBySQLUnique(column, fromWhere,
				new Object[]{id});
		if (o == null) {
			return null;
		}
		WorkFlow workflow = new WorkFlow();
		workflow.setId((String) o[0]);
		workflow.setMarkid((String)o[1]);
		workflow.setWf_name((String) o[2]);
		workflow.setDisplay_name((String) o[3]);
		workflow
				.setWf_code((String) o[4]);
		// NUMBER columns arrive as BigDecimal and are narrowed with intValue; a null becomes 0.
		workflow.setOrder_num(o[5] != null ? ((BigDecimal) o[5]).intValue() : 0);
		workflow.setDb_status(o[6] != null ? ((BigDecimal) o[6]).intValue() : 0);
		workflow.setDescript((String)o[7]);
		workflow.setVisiable(o[8] != null ? ((BigDecimal) o[8]).intValue() : 0);
		workflow.setVersion((String)o[9]);
		// Stub users and departments hold only an id, which is all the insert step reads from
		// them.
		workflow.setCreate_man(new PmiUser());
		workflow.getCreate_man().setId((String)o[10]);
		workflow.setCreate_time(o[11] == null ? null : TimeUtil
				.parseTime((String) o[11]));
		if(o[12]!=null){
			workflow.setModify_man(new PmiUser());
			workflow.getModify_man().setId((String)o[12]);
		}
		workflow.setModify_time(o[13] == null ? null : TimeUtil
				.parseTime((String) o[13]));
		if(o[14]!=null){
			workflow.setDepartment(new PmiDepartment());
			workflow.getDepartment().setId((String)o[14]);
			workflow.getDepartment().setDepartment_name((String) o[15]);
		}
		Set<WorkTache> workFlowTaches = new HashSet<WorkTache>();
		// workFlow_id is selected at index 2 but never read; the copied tasks are tied to the new
		// flow id instead.
		column = "id," +
				"markid," +
				"workFlow_id," +
				"def_name," +
				"other_name," +
				"wt_code," +
				"limit_time," +
				"delay_time," +
				"localinitserver," +
				"localendserver," +
				"remoteinitserver," +
				"remoteendserver," +
				"db_status," +
				"wt_type," +
				"create_man_id," +
				"to_char(create_time,'YYYY-MM-DD HH24:MI:SS')," +
				"motify_man_id," +
				"to_char(motify_time,'YYYY-MM-DD HH24:MI:SS')," +
				"order_num ";
		fromWhere =" wf_t_work_tache where workFlow_id=?";
		List<Object[]> list = this.findBySQLAll(column,fromWhere, " order by order_num", new Object[]{id});
		for(Object[] row:list){
			WorkTache wt = new WorkTache();
			wt.setId((String)row[0]);
			wt.setMarkid((String)row[1]);
			wt.setWorkFlow(null);
			wt.setDef_name((String)row[3]);
			wt.setOther_name((String)row[4]);
			wt.setWt_code((String)row[5]);
			wt.setLimit_time((row[6] != null ? ((BigDecimal) row[6]).intValue() : 0));
			wt.setDelay_time((row[7] != null ? ((BigDecimal) row[7]).intValue() : 0));
			wt.setLocalinitserver((String)row[8]);
			wt.setLocalendserver((String)row[9]);
			wt.setRemoteinitserver((String)row[10]);
			wt.setRemoteendserver((String)row[11]);
			wt.setDb_status(row[12] != null ? ((BigDecimal) row[12]).intValue() : 0);
			wt.setWt_type(row[13] != null ? ((BigDecimal) row[13]).intValue() : 0);
			wt.setCreate_man(new PmiUser());
			wt.getCreate_man().setId((String)row[14]);
			wt.setCreate_time(row[15] == null ? null : TimeUtil
					.parseTime((String) row[15]));
			wt.setMotify_man(new PmiUser());
			wt.getMotify_man().setId((String)row[16]);
			wt.setMotify_time(row[17] == null ? null : TimeUtil
					.parseTime((String) row[17]));
			wt.setOrder_num(row[18] != null ? ((BigDecimal) row[18]).intValue() : 0);
			workFlowTaches.add(wt);
		}
		workflow.setWorkTaches(workFlowTaches);
		// For each task, ids from the dfs, dps and sys link tables and from the user, department
		// and role link tables are loaded into stub objects. The insert step later reads only
		// their ids.
		for(WorkTache wt:workFlowTaches){
			//查后置事件
			Set<WorkTache> dfsTache = new HashSet<WorkTache>();
			// A query with a single column returns plain values rather than arrays, so each
			// element is cast directly to String.
			List<String> dfs = this.findBySQLAll("dfstache_id", " evt_t_tache_dfs where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:dfs){
				WorkTache w = new WorkTache();
				w.setId((String)obj);
				dfsTache.add(w);
			}
			wt.setDf_worktaches(dfsTache);
			
			//查前置事件
			Set<WorkTache> dpsTache = new HashSet<WorkTache>();
			List<String> dps = this.findBySQLAll("dpstache_id", " evt_t_tache_dps where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:dps){
				WorkTache w = new WorkTache();
				w.setId((String)obj);
				dpsTache.add(w);
			}
			wt.setDp_worktaches(dpsTache);
			
			//查关联子系统
			Set<WorkTache> sysTache = new HashSet<WorkTache>();
			List<String> sys = this.findBySQLAll("systache_id", " evt_t_tache_sys where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:sys){
				WorkTache w = new WorkTache();
				w.setId((String)obj);
				sysTache.add(w);
			}
			wt.setSys_worktaches(sysTache);
			
			//查人员
			Set<PmiUser> ft_user = new HashSet<PmiUser>();
			List<String> users = this.findBySQLAll("user_id", " pmi_t_tache_users where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:users){
				PmiUser u = new PmiUser();
				u.setId((String)obj);
				ft_user.add(u);
			}
			wt.setFt_users(ft_user);
			
			//查部门
			Set<PmiDepartment> ft_dpt = new HashSet<PmiDepartment>();
			List<String> dpts = this.findBySQLAll("depatment_id", " pmi_t_tache_department where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:dpts){
				PmiDepartment d = new PmiDepartment();
				d.setId((String)obj);
				ft_dpt.add(d);
			}
			wt.setFt_depatment(ft_dpt);
			
			//查角色
			Set<PmiRole> ft_role = new HashSet<PmiRole>();
			List<String> roles = this.findBySQLAll("role_id", " pmi_t_tache_roles where flowtache_id=?", null, new Object[]{wt.getId()});
			for(Object obj:roles){
				PmiRole r = new PmiRole();
				r.setId((String)obj);
				ft_role.add(r);
			}
			wt.setFt_roles(ft_role);
		}
		//开始保存
		Map<String,String> idMap = new HashMap<String,String>();
		String workFlowId = UUID.randomUUID().toString();
		Session session = this.getSession().getSessionFactory().openSession();   
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		try {
			String sql = null;
			// All inserts share this connection with auto-commit off, so the copy becomes visible
			// only at the commit.
			con.setAutoCommit(false);
			//流程
			sql = "insert into wf_t_work_flow (" +
					"id," +
					"markid," +
					"wf_name," +
					"display_name," +
					"wf_code," +
					"department_id," +
					"order_num," +
					"db_status," +
					"descript," +
					"visiable," +
					"version," +
					"create_man_id," +
					"create_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
			cstmt = con.prepareStatement(sql);
			cstmt.setString(1, workFlowId);
			cstmt.setString(2, workflow.getMarkid());
			cstmt.setString(3, workflow.getWf_name());
			cstmt.setString(4, workflow.getDisplay_name());
			cstmt.setString(5, workflow.getWf_code());
			cstmt.setString(6, workflow.getDepartment()==null?null:workflow.getDepartment().getId());
			cstmt.setLong(7, workflow.getOrder_num());
			// The new flow is stored with db_status -10, the value cleanCopyWorkFlow selects on.
			cstmt.setInt(8, -10);
			cstmt.setString(9, workflow.getDescript());
			cstmt.setInt(10, workflow.getVisiable());
			cstmt.setString(11, workflow.getVersion());
			cstmt.setString(12, workflow.getCreate_man()==null?null:workflow.getCreate_man().getId());
			// The creation time is the moment of copying, not the source's create_time.
			cstmt.setTimestamp(13, new Timestamp(System.currentTimeMillis()));
			cstmt.execute();
			//任务
			sql = "insert into wf_t_work_tache (" +
					"id," +
					"markid," +
					"workFlow_id," +
					"def_name," +
					"other_name," +
					"wt_code," +
					"limit_time," +
					"delay_time," +
					"localinitserver," +
					"localendserver," +
					"remoteinitserver," +
					"remoteendserver," +
					"db_status," +
					"wt_type," +
					"create_man_id," +
					"create_time," +
					"order_num) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// Each table gets its own prepared statement, and the previous one is closed before
			// the variable is reused, so only one is open at a time.
			cstmt.close();
			cstmt = con.prepareStatement(sql);
			// Task db_status, type, timings and server fields are copied from the source; only id,
			// flow id and create_time are new.
			for(WorkTache wt:workFlowTaches){
				String tacheId = UUID.randomUUID().toString();
				cstmt.setString(1, tacheId);
				cstmt.setString(2, wt.getMarkid());
				cstmt.setString(3, workFlowId);
				cstmt.setString(4, wt.getDef_name());
				cstmt.setString(5, wt.getOther_name());
				cstmt.setString(6, wt.getWt_code());
				cstmt.setInt(7, wt.getLimit_time());
				cstmt.setInt(8, wt.getDelay_time());
				cstmt.setString(9, wt.getLocalinitserver());
				cstmt.setString(10, wt.getLocalendserver());
				cstmt.setString(11, wt.getRemoteinitserver());
				cstmt.setString(12, wt.getRemoteendserver());
				cstmt.setInt(13, wt.getDb_status());
				cstmt.setInt(14, wt.getWt_type());
				cstmt.setString(15, wt.getCreate_man()==null?null:wt.getCreate_man().getId());
				cstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));
				cstmt.setInt(17, wt.getOrder_num());
				cstmt.addBatch();
				idMap.put(wt.getId(), tacheId);
			}
			cstmt.executeBatch();
			//流程任务关系表
			cstmt.close();
			cstmt = con.prepareStatement("insert into  wf_t_work_flow_tache (workflow_id,worktache_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				cstmt.setString(1, workFlowId);
				cstmt.setString(2, idMap.get(wt.getId()));
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			//后置事件
			cstmt.close();
			cstmt = con.prepareStatement("insert into  evt_t_tache_dfs (flowtache_id,dfstache_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(WorkTache w:wt.getDf_worktaches()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, idMap.get(w.getId()));
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			//前置事件
			cstmt.close();
			cstmt = con.prepareStatement("insert into  evt_t_tache_dps (flowtache_id,dpstache_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(WorkTache w:wt.getDp_worktaches()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, idMap.get(w.getId()));
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			//关联子系统
			cstmt.close();
			cstmt = con.prepareStatement("insert into  evt_t_tache_sys (flowtache_id,systache_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(WorkTache w:wt.getSys_worktaches()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, idMap.get(w.getId()));
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			//人员
			cstmt.close();
			cstmt = con.prepareStatement("insert into  pmi_t_tache_users (flowtache_id,user_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(PmiUser u:wt.getFt_users()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, u.getId());
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			//部门
			cstmt.close();
			cstmt = con.prepareStatement("insert into  pmi_t_tache_department (flowtache_id,depatment_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(PmiDepartment d:wt.getFt_depatment()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, d.getId());
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			//角色
			cstmt.close();
			cstmt = con.prepareStatement("insert into  pmi_t_tache_roles (flowtache_id,role_id) values(?,?)");
			for(WorkTache wt:workFlowTaches){
				for(PmiRole r:wt.getFt_roles()){
					cstmt.setString(1, idMap.get(wt.getId()));
					cstmt.setString(2, r.getId());
					cstmt.addBatch();
				}
			}
			cstmt.executeBatch();
			
			// The commit runs only after the flow insert and all eight batches have executed.
			con.commit();
			// The returned object is switched to the new ids and its relation sets are cleared, so
			// callers get flow and task fields without the link stubs. Its db_status is set to 10,
			// while the stored row keeps -10.
			workflow.setId(workFlowId);
			workflow.setDb_status(10);
			for(WorkTache wt:workflow.getWorkTaches()){
				wt.setId(idMap.get(wt.getId()));
				wt.setWorkFlow(null);
				wt.setDf_worktaches(null);
				wt.setDp_worktaches(null);
				wt.setSys_worktaches(null);
				wt.setFt_depatment(null);
				wt.setFt_roles(null);
				wt.setFt_users(null);
			}
		} catch (Exception ex) {
			// Any failure makes the method return null; the connection and session are still
			// closed in finally.
			workflow= null;
			ex.printStackTrace();
			try {
				con.rollback();
			} catch (Exception e) {
				this.logger.error(e.toString());
			}
			this.logger.error(ex.toString());
		}finally {
			try {
				if(cstmt!=null)cstmt.close();
				if(con!=null)con.close();
				if (session != null) {
		            session.close();
		        }
			} catch (SQLException e) {
				this.logger.error(e.toString());
			}
		}
		return workflow;
	}


	/**
	 * Loads one task and fills its six relation sets from views keyed by FLOWTACHE_ID, returning
	 * null if the id is not in wf_t_work_tache. The related tasks, users, roles and departments
	 * carry only the few columns each helper selects.
	 */
	public WorkTache getWorkTacheById(String id) {
		WorkTache tache = null;
		String column = "ID," +
		"DEF_NAME," +
		"WT_CODE," +
		"db_status," +
		"wt_type," +
		"LIMIT_TIME," +
		"LOCALINITSERVER," +
		"LOCALENDSERVER," +
		"REMOTEINITSERVER," +
		"REMOTEENDSERVER," +
		"WORKFLOW_ID," +
		"markid," +
		"create_man_id," +
		"to_char(create_time,'YYYY-MM-DD HH24:MI:SS')," +
		"other_name," +
		"order_num," +
		"delay_time";
		Object[] obj = (Object[]) this.findBySQLUnique(column," wf_t_work_tache where id=?"
	, new Object[]{id});
		if (obj != null) {
			tache = this.toWorkTacheEntity(obj);
			tache.setDf_worktaches(this.findTaches("V_TACHE_DF", id));
			tache.setDp_worktaches(this.findTaches("V_TACHE_DP", id));
			tache.setSys_worktaches(this.findTaches("V_TACHE_SY", id));
			tache.setFt_depatment(this.findDepartments(id));
			tache.setFt_users(this.findUsers(id));
			tache.setFt_roles(this.findRoles(id));
		}
		return tache;
	}


	/**
	 * Passes the task's fields and the caller's relation strings to the inherited saveOrUpdate
	 * under the name INSERT_OR_UPDATE_TACHE, as 19 positional strings. A null task returns false
	 * at once. Numeric fields go in as text (limit_time 30 becomes "30"), and a task without a
	 * flow passes null for the flow id. The argument order, including local end server before
	 * local init server, is positional and must match what saveOrUpdate expects for that name.
	 */
	public boolean saveOrUpdateWorkTache(WorkTache tache,
			String operationUserId, String tDf, String tDp, String tSys,
			String tDep, String tUser, String tRole, String spitStr) {
		if(tache==null){
			return false;
		}
		return this.saveOrUpdate("INSERT_OR_UPDATE_TACHE", new String[]{tache.getId(),
				tache.getWorkFlow()==null?null:tache.getWorkFlow().getId(),
				tache.getWt_code(),
				tache.getDef_name(),
				String.valueOf(tache.getDb_status()),
				String.valueOf(tache.getLimit_time()),
				tache.getLocalendserver(),
				tache.getLocalinitserver(),
				tache.getRemoteendserver(),
				tache.getRemoteinitserver(),
				String.valueOf(tache.getWt_type()),
				operationUserId,
				tDf,
				tDp,
				tSys,
				tDep,
				tUser,
				tRole,
				spitStr});
	}


	
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveWorkFlow(WorkFlow workflow) {
		// Delegates to the inherited saveObject and returns its result.
		return this.saveObject(workflow);
	}


	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateWorkFlow(WorkFlow workflow,String oldFlowId) {
		// Updates the flow object, then soft-deletes oldFlowId through deleteWorkFlowByIds on its
		// own connection. It returns true only if both steps succeed; a failed update skips the
		// delete.
		if (updateObject(workflow)) {
			if(deleteWorkFlowByIds(new String[]{oldFlowId})){
				return true;
			}
		} 
		return false;
	}

	/**
	 * 将数据库中当前查询的对象转换为流程实体对象
	 */
	private WorkFlow toWrokFlowEntity(Object[] o){
		// Maps a row in the column order of findWorkFlowList and getWorkFlowById: 0 ID, 1 NAME, 2
		// DSPLAYNAME, 3 CODE, 4 STATUS, 5 ORDER_NUM, 6 DESCRIPT, 7 VISIABLE, 8 VERSION, 9 and 10
		// department id and name, 11 MARKID, 12 CREATEMAN, 13 CREATETIME.
		WorkFlow wf = new WorkFlow();
		wf.setId((String) o[0]);
		wf.setWf_name((String) o[1]);
		wf.setDisplay_name((String) o[2]);
		wf.setWf_code((String) o[3]);
		wf.setDb_status(o[4] != null ? ((BigDecimal) o[4]).intValue() : 0);
		wf.setOrder_num(o[5] != null ? ((BigDecimal) o[5]).intValue() : 0);
		wf.setDescript((String) o[6]);
		wf.setVisiable(o[7] != null ? ((BigDecimal) o[7]).intValue() : 0);
		wf.setVersion((String) o[8]);
		// A department is always attached, even when its id and name are both null, whereas
		// create_man is set only for a non-null id.
		PmiDepartment dpt = new PmiDepartment();
		dpt.setId((String) o[9]);
		dpt.setDepartment_name((String) o[10]);
		wf.setDepartment(dpt);
		wf.setMarkid((String) o[11]);
		if(o[12]!=null){
			wf.setCreate_man(new PmiUser());
			wf.getCreate_man().setId((String)o[12]);
		}
		// CREATETIME is cast to String, so the view must return it as text in the format
		// TimeUtil.parseTime reads.
		wf.setCreate_time(o[13] == null ? null : TimeUtil
				.parseTime((String) o[13]));
		return wf;
	}
	
	/**
	 * 将当前数据转换为任务实体对象
	 */
	private WorkTache toWorkTacheEntity(Object[] o){
		// Indexes follow the task column list used by findWorkTacheList, getWorkFlowById and
		// getWorkTacheById, where index 13 is the to_char text of create_time.
		WorkTache tache = new WorkTache();
		tache.setId((String) o[0]);
		tache.setDef_name((String) o[1]);
		tache.setWt_code((String) o[2]);
		tache.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
		tache.setWt_type(o[4] != null ? ((BigDecimal) o[4]).intValue() : 0);
		tache.setLimit_time(o[5] != null ? ((BigDecimal) o[5]).intValue() : 0);
		tache.setLocalinitserver((String) o[6]);
		tache.setLocalendserver((String) o[7]);
		tache.setRemoteinitserver((String) o[8]);
		tache.setRemoteendserver((String) o[9]);
		// The flow is a stub holding only WORKFLOW_ID.
		WorkFlow wf = new WorkFlow();
		wf.setId((String) o[10]);
		tache.setWorkFlow(wf);
		tache.setMarkid((String)o[11]);
		if(o[12]!=null){
			tache.setCreate_man(new PmiUser());
			tache.getCreate_man().setId((String)o[12]);
		}
		tache.setCreate_time(o[13] == null ? null : TimeUtil
				.parseTime((String) o[13]));
		tache.setOther_name((String) o[14]);
		tache.setOrder_num(o[15]!= null ? ((BigDecimal) o[15]).intValue() : 0);
		tache.setDelay_time(o[16]!= null ? ((BigDecimal) o[16]).intValue() : 0);
		return tache;
	}
	
	/**
	 * 根据任务id查找任务，依赖，后置，子系统
	 */
	private Set<WorkTache> findTaches(String table,String id){
		// table is concatenated into the from clause, and its callers pass one of three fixed view
		// names. The view's WT_STATUS column fills db_status.
		List<Object[]> objects = this.findBySQLAll(
				"TACHE_ID," +
				"DEF_NAME," +
				"WT_CODE," +
				"WT_STATUS," +
				"WT_TYPE",
				table+" where FLOWTACHE_ID=?", null,new Object[] { id });
		// A set is returned in every case, empty when nothing matches, so callers can store it
		// without a null check.
		Set<WorkTache> set = new HashSet<WorkTache>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o:objects){
				WorkTache tache = new WorkTache();
				tache.setId((String)o[0]);
				tache.setDef_name((String)o[1]);
				tache.setWt_code((String) o[2]);
				tache.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				tache.setWt_type(o[4] != null ? ((BigDecimal) o[4]).intValue() : 0);
				set.add(tache);
			}
			return set;
		}
		return set;
	}
	
	/**
	 * 根据任务id查找用户
	 */
	private Set<PmiUser> findUsers(String id){
		// Reads users linked to the task through V_TACHE_USER (id, name, login name, status); a
		// null USER_STATUS becomes 0.
		List<Object[]> objects = this.findBySQLAll("USER_ID,USER_NAME,LOGIN_NAME,USER_STATUS", " V_TACHE_USER where FLOWTACHE_ID=?", null,new Object[] { id });
		Set<PmiUser> set = new HashSet<PmiUser>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o:objects){
				PmiUser user = new PmiUser();
				user.setId((String)o[0]);
				user.setUser_name((String)o[1]);
				user.setLogin_name((String)o[2]);
				user.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				set.add(user);
			}
			return set;
		}
		return set;
	}
	
	/**
	 * 根据任务id查找角色
	 */
	private Set<PmiRole> findRoles(String id){
		// Role columns come in the order id, name, status, code, so status is index 2 and code is
		// index 3.
		List<Object[]> objects = this.findBySQLAll("ROLE_ID,ROLE_NAME,ROLE_STATUS,ROLE_CODE", " V_TACHE_ROLE where FLOWTACHE_ID=?", null,new Object[] { id });
		Set<PmiRole> set = new HashSet<PmiRole>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o:objects){
				PmiRole role = new PmiRole();
				role.setId((String)o[0]);
				role.setRole_name((String)o[1]);
				role.setDb_status(o[2] != null ? ((BigDecimal) o[2]).intValue() : 0);
				role.setRole_code((String)o[3]);
				set.add(role);
			}
			return set;
		}
		return set;
	}
	
	/**
	 * 根据任务id查找部门
	 */
	private Set<PmiDepartment> findDepartments(String id){
		// The department type arrives as a number, and a null becomes 0.
		List<Object[]> objects = this.findBySQLAll("DEP_ID,DEPARTMENT_NAME,DEPARTMENT_STATUS,DEPARTMENT_TYPE", " V_TACHE_DEPARTMENT where FLOWTACHE_ID=?", null,new Object[] { id });
		Set<PmiDepartment> set = new HashSet<PmiDepartment>();
		if(objects!=null&&objects.size()>0){
			for(Object[] o:objects){
				PmiDepartment dep = new PmiDepartment();
				dep.setId((String)o[0]);
				dep.setDepartment_name((String)o[1]);
				dep.setDb_status(o[2] != null ? ((BigDecimal) o[2]).intValue() : 0);
				dep.setDepartment_type_id(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				set.add(dep);
			}
			return set;
		}
		return set;
	}


	@Transactional(propagation = Propagation.SUPPORTS)
	public String saveTache(WorkTache tache) {
		// On success this returns the id read from the task after saveObject, and otherwise the
		// string "error".
		String result="error";
		if(this.saveObject(tache)){
			result = tache.getId();
		}
		return result;
	}

	
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateTache(WorkTache tache) {
		// Delegates to the inherited updateObject and returns its result.
		return this.updateObject(tache);
	}
	
	/**
	 * 清除复制的流程
	 */
	@SuppressWarnings("unchecked")
	public void cleanCopyWorkFlow() {
		// Finds every flow stored with db_status -10, as copyWorkFlowById writes it, and
		// hard-deletes it along with its tasks and all task link rows. Each flow is deleted in its
		// own batch and committed before the next. An exception stops the loop and rolls back only
		// the current flow; flows already handled stay deleted.
		List<String> wfids = this.findBySQLAll("id", " wf_t_work_flow where db_status=?", null, new Object[]{-10});
		if(wfids != null && wfids.size() > 0){
			Session session = this.getSession().getSessionFactory().openSession();   
			Connection con = session.connection();
			Statement cstmt = null;
			try {
				for(String wfid:wfids){
					// Auto-commit is switched off at the start of each flow, so each flow's batch
					// is one unit ended by its own commit.
					con.setAutoCommit(false);
					if(cstmt!=null)cstmt.close();
					// A new Statement is created per flow after the previous one is closed, so
					// each batch holds only one flow's deletes.
					cstmt = con.createStatement();
					System.out.println("流程id=============================="+wfid);
					// Task ids are read before the batch is built because the link rows are keyed
					// by task id, not flow id.
					List<String> wtids = this.findBySQLAll("id", " wf_t_work_tache where workFlow_id=?", null,new Object[] { wfid });
					if(wtids!=null&&wtids.size()>0){
						for(String wtid:wtids){
							// Link rows are queued before the flow-task, task and flow rows, so
							// children are removed before their parents within the same batch.
							cstmt.addBatch("delete from evt_t_tache_dfs where flowtache_id='"+wtid+"'");
							cstmt.addBatch("delete from evt_t_tache_dps where flowtache_id='"+wtid+"'");
							cstmt.addBatch("delete from evt_t_tache_sys where flowtache_id='"+wtid+"'");
							cstmt.addBatch("delete from pmi_t_tache_users where flowtache_id='"+wtid+"'");
							cstmt.addBatch("delete from pmi_t_tache_department where flowtache_id='"+wtid+"'");
							cstmt.addBatch("delete from pmi_t_tache_roles where flowtache_id='"+wtid+"'");
						}
					}
					cstmt.addBatch("delete from wf_t_work_flow_tache where workflow_id='"+wfid+"'");
					cstmt.addBatch("delete from wf_t_work_tache where workflow_id='"+wfid+"'");
					cstmt.addBatch("delete from wf_t_work_flow where id='"+wfid+"'");
					cstmt.executeBatch();
					con.commit();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					con.rollback();
				} catch (Exception e) {
					this.logger.error(e.toString());
				}
				this.logger.error(ex.toString());
			}finally {
				try {
					if(cstmt!=null)cstmt.close();
					if(con!=null)con.close();
					if (session != null) {
			            session.close();
			        }
				} catch (SQLException e) {
					this.logger.error(e.toString());
				}
			}
		}
	}
	
	
}
