/*
 * Spring controller that implements the workflow service interface with read-only Hibernate
 * queries through the session inherited from VendorCommonServiceImpl. Only getInitialTacheByMarkid
 * and getWorkFlowByMarkid touch the database. Each keeps rows with db_status 10 for the given
 * markid and maps the first row by column position into a new entity.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl.VendorCommonServiceImpl;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("WorkFlowService")
public class WorkFlowService extends VendorCommonServiceImpl implements IWorkFlowService{

	@Override
	public List<WorkTache> getDfsTaches(String tacheId) {
		return null;
	}

	@Override
	public List<PmiRole> getInitialReceiveRolesByMarkid(String markid) {
		return null;
	}

	/**
	 * The joins run from tache through the link table to flow. Because the WHERE clause tests flow
	 * columns, taches with no linked flow drop out. There is no ORDER BY, so when several initial
	 * taches match, the database decides which row comes first.
	 */
	@Override
	public WorkTache getInitialTacheByMarkid(String markid) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tache.id,tache.def_name,tache.wt_code,tache.limit_time");
		sql.append(" FROM wf_t_work_tache tache");
		sql.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		sql.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		sql.append(" WHERE flow.db_status = ? AND flow.markid = ? AND tache.wt_type = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		// db_status 10：正常数据；wt_type 1：初始环节
		query.setParameter(0, 10);
		query.setParameter(1, markid);
		query.setParameter(2, 1);
		List<Object[]> objs = query.list();
		if(objs != null && objs.size() > 0){
			Object[] obj = objs.get(0);
			// A null id yields null. The other three columns are read without null checks, and
			// limit_time must be integer text or parseInt throws.
			if(obj[0] == null){
				return null;
			}
			WorkTache tache = new WorkTache();
			tache.setId(obj[0].toString());
			tache.setDef_name(obj[1].toString());
			tache.setWt_code(obj[2].toString());
			tache.setLimit_time(Integer.parseInt(obj[3].toString()));
			return tache;
		}
		return null;
	}

	@Override
	public VdAcceptFlow getPreviousFlowByTache(String object, String objectId, String tacheId) {
		return null;
	}

	@Override
	public List<PmiRole> getReceiveRolesByTacheId(String tacheId) {
		return null;
	}

	@Override
	public WorkFlow getWorkFlowByMarkid(String markid) {
		// HQL over the mapped WorkFlow entity; selecting two properties makes each row an Object[]
		// of id and name, read by position below.
		String hql = " SELECT id,wf_name FROM WorkFlow WHERE db_status = ? AND markid = ? ";
		Session session = getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, 10);
		query.setParameter(1, markid);
		List<Object[]> objs = query.list();
		if(objs != null && objs.size() > 0){
			Object[] obj = objs.get(0);
			WorkFlow flow = new WorkFlow();
			flow.setId(obj[0].toString());
			flow.setWf_name(obj[1].toString());
			return flow;
		}
		return null;
	}

}
