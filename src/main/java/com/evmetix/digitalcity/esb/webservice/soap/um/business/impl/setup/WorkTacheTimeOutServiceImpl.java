/*
 * Lists the active workflow steps with their time limits and updates one step's limit. Reads go
 * through the inherited findBySQLAll and writes through a JDBC statement on the Hibernate
 * session's connection, so the query's column order and objArrayToEntity's indexes must stay in
 * step.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheTimeoutInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IWorkTacheTimeOutService;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作环节时限管理
 */
@Transactional(readOnly=true)
@Controller("workTacheTimeOutService")
public class WorkTacheTimeOutServiceImpl extends KDUMCommonServiceImpl implements IWorkTacheTimeOutService{

	/**
	 * 获取所有有效的环节
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IWorkTacheTimeOutService#findAllWorkTache()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WorkTacheTimeoutInfo> findAllWorkTache(){
		String columns = " flow.wf_name,tache.id,tache.def_name,tache.limit_time";
		String from = " wf_t_work_flow flow LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.workflow_id = " 
				+ "flow.id LEFT JOIN wf_t_work_tache tache ON tache.id = flow_tache.worktache_id";
		// Four positional parameters fill these in order: flow status, step status, and two
		// excluded step types; because the tests on tache columns come after the LEFT JOINs, flows
		// without steps are dropped.
		String where = " WHERE flow.db_status = ? AND tache.db_status = ? AND tache.wt_type <> ? AND tache.wt_type <> ?";
		String order = " ORDER BY tache.create_time ";
		//流程与环节状态为10，排除类型为2和4的环节
		List<Object[]> list = findBySQLAll(columns, from, where, order, 
				new Object[]{Integer.valueOf(10),Integer.valueOf(10),Integer.valueOf(2),Integer.valueOf(4)});
		if(list != null && list.size() > 0){
			List<WorkTacheTimeoutInfo> infoList = new ArrayList<WorkTacheTimeoutInfo>();
			for(Object[] objs : list){
				infoList.add(objArrayToEntity(objs));
			}
			
			return infoList;
		}
		// No rows gives null, not an empty list, so callers must check for null.
		return null;
	}
	
	/**数组转实体类*/
	private WorkTacheTimeoutInfo objArrayToEntity(Object[] obj){
		WorkTacheTimeoutInfo info = new WorkTacheTimeoutInfo();
		info.setWfname(obj[0].toString());
		info.setTacheId(obj[1].toString());
		info.setTacheName(obj[2].toString());
		// limit_time must be non-null integer text, since toString and parseInt are applied to it.
		info.setLimitTime(Integer.parseInt(obj[3].toString()));
		return info;
	}
	
	/**
	 * 更新环节时限
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IWorkTacheTimeOutService#update(WorkTache)
	 */
	@Override
	@Transactional(readOnly=false)
	public boolean update(WorkTache tache){
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update wf_t_work_tache set limit_time = ? where id = ?";
		try{
			pstmt = con.prepareStatement(sql);
			// The limit goes to the first placeholder and the step id to the WHERE placeholder.
			pstmt.setInt(1, tache.getLimit_time());
			pstmt.setString(2, tache.getId());
			pstmt.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
			// Failures are printed and reported as false, and the finally block still closes the
			// statement and connection, ignoring errors while closing.
			return false;
		}finally{
			try {
				if(pstmt != null){
					pstmt.close();
				}
				con.close();
			} catch (SQLException e) {
			}
		}
		// True only means no exception was thrown, because the row count is not checked.
		return true;
	}
}
