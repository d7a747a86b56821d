/*
 * Reads workflow definitions, tache links, event handling history and receivers from the database
 * through the Hibernate session inherited from DBPersistenceImpl. Most methods use native SQL
 * against views or wf_t/evt_t/pmi_t tables, and one uses HQL. Each method binds positional
 * parameters, reads result rows as Object[] by column index, and copies the values into entity
 * stubs that hold only ids, names and a few attributes. The methods share no state except that
 * session. isTacheCanRollBack is the only method that calls another one here: it checks
 * getPreviousFlowByTache before it queries the capability view.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * @fileName : EventWorkFlowImpl.java
 * @type : class
 * @description: 事件工作流信息相关实现类
 */
@Controller("eventWorkFlowService")
@Transactional(readOnly = true)
public class EventWorkFlowImpl extends DBPersistenceImpl implements IEventWorkFlow {

	/**
	 * Lists the taches linked to a flow tache through V_TACHE_DFS_TACHES, one WorkTacheInfo per
	 * row, with the values stored in its End* fields. Every row must have non-null values in all
	 * five columns, because each value is read with toString.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTacheInfo> getDfsTaches(final String tacheId) {
		// An argument rejected by StringUtils.isInvalid yields null, while a valid id with no
		// matches yields an empty list, so callers must handle both results.
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final StringBuffer strDfs = new StringBuffer();
		strDfs.append(" select dfstache_id,def_name,wt_code,markid,wt_type ");
		strDfs.append(" FROM V_TACHE_DFS_TACHES ");
		strDfs.append(" where flowtache_id = ?");
		final List<WorkTacheInfo> tachedfsList = new ArrayList<WorkTacheInfo>();
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(strDfs.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> tacheDfs = query.list();
		if (tacheDfs != null && tacheDfs.size() > 0) {
			for (int i = 0; i < tacheDfs.size(); i++) {
				final Object[] obj = tacheDfs.get(i);
				final WorkTacheInfo tache = new WorkTacheInfo();
				// Column positions follow the SELECT list: 0 tache id, 1 def_name, 2 wt_code, 3
				// markid, 4 wt_type.
				tache.setEndTacheId(obj[0].toString());
				tache.setEndTacheName(obj[1].toString());
				tache.setEndTacheCode(obj[2].toString());
				tache.setEndTacheMark(obj[3].toString());
				// wt_type comes back as a driver value whose text must parse as an int, or
				// parseInt throws NumberFormatException.
				tache.setEndTacheType(Integer.parseInt(obj[4].toString()));
				tachedfsList.add(tache);
			}
			// Both return paths hand back the same list, and it is empty when the view has no row
			// for the tache.
			return tachedfsList;
		}
		return tachedfsList;
	}

	/**
	 * Same mapping as getDfsTaches, but reads V_TACHE_DPS_TACHES and takes its id from
	 * dpstache_id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTacheInfo> getDpsTaches(final String tacheId) {
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final StringBuffer strDps = new StringBuffer();
		strDps.append(" select dpstache_id,def_name,wt_code,markid,wt_type ");
		strDps.append(" from V_TACHE_DPS_TACHES ");
		strDps.append(" where flowtache_id = ?");
		final List<WorkTacheInfo> tachedpsList = new ArrayList<WorkTacheInfo>();
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(strDps.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> tacheDps = query.list();
		if (tacheDps != null && tacheDps.size() > 0) {
			for (int i = 0; i < tacheDps.size(); i++) {
				final Object[] obj = tacheDps.get(i);
				final WorkTacheInfo tache = new WorkTacheInfo();
				tache.setEndTacheId(obj[0].toString());
				tache.setEndTacheName(obj[1].toString());
				tache.setEndTacheCode(obj[2].toString());
				tache.setEndTacheMark(obj[3].toString());
				tache.setEndTacheType(Integer.parseInt(obj[4].toString()));
				tachedpsList.add(tache);
			}
			return tachedpsList;
		}
		return tachedpsList;
	}

	/**
	 * Same mapping as getDfsTaches, but reads V_TACHE_SYS_TACHES and takes its id from
	 * systache_id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTacheInfo> getSysTaches(final String tacheId) {
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final StringBuffer strSys = new StringBuffer();
		strSys.append(" select systache_id,def_name,wt_code,markid,wt_type ");
		// The view name has no trailing space, so the leading space of the next fragment is what
		// keeps it separate from WHERE.
		strSys.append(" from V_TACHE_SYS_TACHES");
		strSys.append(" where flowtache_id = ?");
		final List<WorkTacheInfo> tacheSysList = new ArrayList<WorkTacheInfo>();
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(strSys.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> tacheSys = query.list();
		if (tacheSys != null && tacheSys.size() > 0) {
			for (int i = 0; i < tacheSys.size(); i++) {
				final Object[] obj = tacheSys.get(i);
				final WorkTacheInfo tache = new WorkTacheInfo();
				tache.setEndTacheId(obj[0].toString());
				tache.setEndTacheName(obj[1].toString());
				tache.setEndTacheCode(obj[2].toString());
				tache.setEndTacheMark(obj[3].toString());
				tache.setEndTacheType(Integer.parseInt(obj[4].toString()));
				tacheSysList.add(tache);
			}
			return tacheSysList;
		}
		return tacheSysList;
	}

	/**
	 * Finds the accept-flow record of an event whose nextflow_id is empty and returns a stub that
	 * carries only its id. No other field is filled, so callers that need more must load the
	 * record again.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public EventAcceptFlow getCurrentFlowByEventId(final String eventId) {
		if (StringUtils.isInvalid(eventId)) {
			return null;
		}
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT id from evt_t_event_accept_flow");
		// 查询当前最后一条流水信息
		sql.append(" WHERE event_id = ?").append(" AND nextflow_id is null ");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		// 0-id
		final List<Object> objList = query.list();
		if (objList != null && objList.size() > 0) {
			final EventAcceptFlow eventAcceptFlow = new EventAcceptFlow();
			// No ORDER BY is given, so if several records of the event have a null nextflow_id,
			// the database's first row is the one returned.
			final Object obj = objList.get(0);
			eventAcceptFlow.setId(obj.toString());
			return eventAcceptFlow;
		}
		return null;
	}

	/**
	 * tacheId is matched against nextflow_id, so this returns the newest flow record that moved
	 * the event into the given tache. It maps the first row into a full EventAcceptFlow with stub
	 * tache, user, department, observer and role objects, and returns null if there is no such
	 * record.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EventAcceptFlow getPreviousFlowByTache(final String eventId, final String tacheId) {
		if (StringUtils.isInvalid(eventId) || StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final StringBuffer sql = new StringBuffer();
		// 0-id 1-cworkFlow_id 2-ctname 3-lasteflow_id 4-ltname 5-nextflow_id
		// 6-ntname
		// 7-send_man_id 8-tache_start_time 9-tache_end_time 10-receive_department_id
		// 11 disposeType 12-observer_id 13-recieve_role_id 14-receive_time
		// 15-handlidea 16-event_id
		// 17-ccode 18-lcode 19-ncode 20-规定时限
		sql.append(" SELECT acceptid,cworkFlow_id,ctname,lasteflow_id,ltname,nextflow_id,ntname,");
		sql.append(" send_man_id,tache_start_time,tache_end_time,receive_department_id,disposeType,");
		sql.append(" observer_id,recieve_role_id,receive_time,handlidea,event_id,");
		sql.append(" ccode,lcode,ncode,tache_limit_time");
		sql.append(" FROM V_PREVIOUS_FLOW_BY_TACHE");
		sql.append(" WHERE event_id = ?").append(" AND nextflow_id = ?");
		// Descending start time makes objList.get(0) the latest record when the event passed into
		// the tache more than once.
		sql.append(" ORDER BY tache_start_time DESC");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		query.setParameter(1, tacheId);
		final List<Object[]> objList = query.list();
		EventAcceptFlow eventAcceptFlow = null;
		if (objList != null && objList.size() > 0) {
			eventAcceptFlow = new EventAcceptFlow();
			final Object[] obj = objList.get(0);
			eventAcceptFlow.setId(obj[0].toString());
			// The Event stub gets the id that was passed in, not the event_id column.
			final Event event = new Event();
			event.setId(eventId);
			eventAcceptFlow.setEvent(event);
			// There are three WorkTache stubs: current from columns 1, 2 and 17; last from columns
			// 3, 4 and 18; next from columns 5, 6 and 19. All nine columns must be non-null.
			final WorkTache cTache = new WorkTache();
			cTache.setId(obj[1].toString());
			cTache.setDef_name(obj[2].toString());
			cTache.setWt_code(obj[17].toString());
			eventAcceptFlow.setCworkFlow(cTache);
			final WorkTache lasteTache = new WorkTache();
			lasteTache.setId(obj[3].toString());
			lasteTache.setDef_name(obj[4].toString());
			lasteTache.setWt_code(obj[18].toString());
			eventAcceptFlow.setLasteflow(lasteTache);
			final WorkTache nextTache = new WorkTache();
			nextTache.setId(obj[5].toString());
			nextTache.setDef_name(obj[6].toString());
			nextTache.setWt_code(obj[19].toString());
			eventAcceptFlow.setNextflow(nextTache);
			// Sender, department, observer and role are optional. Each is attached only when its
			// id column is non-null, and otherwise stays unset.
			if (obj[7] != null) {
				final PmiUser sendman = new PmiUser();
				sendman.setId(obj[7].toString());
				eventAcceptFlow.setSend_man(sendman);
			}
			// Timestamp.valueOf needs the text form yyyy-mm-dd hh:mm:ss[.f]. The start, end and
			// receive times must be non-null and print in that form.
			eventAcceptFlow.setTache_start_time(Timestamp.valueOf(obj[8].toString()));
			eventAcceptFlow.setTache_end_time(Timestamp.valueOf(obj[9].toString()));
			if (obj[10] != null) {
				final PmiDepartment receive_department = new PmiDepartment();
				receive_department.setId(obj[10].toString());
				eventAcceptFlow.setReceive_department(receive_department);
				// disposeType is read only when a receiving department is present, so it stays at
				// its default for flows sent to a role or an observer.
				eventAcceptFlow.setDisposeType(Integer.parseInt(obj[11].toString()));
			}
			if (obj[12] != null) {
				final Observer observer = new Observer();
				observer.setId(obj[12].toString());
				eventAcceptFlow.setObserver(observer);
			}
			if (obj[13] != null) {
				final PmiRole recieve_role = new PmiRole();
				recieve_role.setId(obj[13].toString());
				eventAcceptFlow.setRecieve_role(recieve_role);
			}
			eventAcceptFlow.setReceive_time(Timestamp.valueOf(obj[14].toString()));
			eventAcceptFlow.setHandlidea(obj[15].toString());
			// Column 20 is the time limit. It must be non-null integer text.
			eventAcceptFlow.setTache_limit_time(Integer.parseInt(obj[20].toString()));
			return eventAcceptFlow;
		}
		return null;
	}

	/**
	 * Narrows getPreviousFlowByTache by one more column and maps the first row the same way.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EventAcceptFlow getPreviousFlowByTacheNew(final String eventId, final String cTacheId, final String lTacheId) {
		if (StringUtils.isInvalid(eventId) || StringUtils.isInvalid(cTacheId) || StringUtils.isInvalid(lTacheId)) {
			return null;
		}
		final StringBuffer sql = new StringBuffer();
		// 0-id 1-cworkFlow_id 2-ctname 3-lasteflow_id 4-ltname 5-nextflow_id
		// 6-ntname
		// 7-send_man_id 8-tache_start_time 9-tache_end_time 10-receive_department_id
		// 11 disposeType 12-observer_id 13-recieve_role_id 14-receive_time
		// 15-handlidea 16-event_id
		// 17-ccode 18-lcode 19-ncode 20-规定时限
		sql.append(" SELECT acceptid,cworkFlow_id,ctname,lasteflow_id,ltname,nextflow_id,ntname,");
		sql.append(" send_man_id,tache_start_time,tache_end_time,receive_department_id,disposeType,");
		sql.append(" observer_id,recieve_role_id,receive_time,handlidea,event_id,");
		sql.append(" ccode,lcode,ncode,tache_limit_time");
		sql.append(" FROM V_PREVIOUS_FLOW_BY_TACHE");
		sql.append(" WHERE event_id = ?").append(" AND nextflow_id = ?").append(" AND cworkFlow_id = ?");
		sql.append(" ORDER BY tache_start_time DESC");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		// Positions decide the binding: cTacheId filters nextflow_id and lTacheId filters
		// cworkFlow_id. Callers must therefore pass the tache that was entered second and the
		// tache where the record was made third.
		query.setParameter(1, cTacheId);
		query.setParameter(2, lTacheId);
		final List<Object[]> objList = query.list();
		EventAcceptFlow eventAcceptFlow = null;
		if (objList != null && objList.size() > 0) {
			eventAcceptFlow = new EventAcceptFlow();
			final Object[] obj = objList.get(0);
			eventAcceptFlow.setId(obj[0].toString());
			final Event event = new Event();
			event.setId(eventId);
			eventAcceptFlow.setEvent(event);
			final WorkTache cTache = new WorkTache();
			cTache.setId(obj[1].toString());
			cTache.setDef_name(obj[2].toString());
			cTache.setWt_code(obj[17].toString());
			eventAcceptFlow.setCworkFlow(cTache);
			final WorkTache lasteTache = new WorkTache();
			lasteTache.setId(obj[3].toString());
			lasteTache.setDef_name(obj[4].toString());
			lasteTache.setWt_code(obj[18].toString());
			eventAcceptFlow.setLasteflow(lasteTache);
			final WorkTache nextTache = new WorkTache();
			nextTache.setId(obj[5].toString());
			nextTache.setDef_name(obj[6].toString());
			nextTache.setWt_code(obj[19].toString());
			eventAcceptFlow.setNextflow(nextTache);
			if (obj[7] != null) {
				final PmiUser sendman = new PmiUser();
				sendman.setId(obj[7].toString());
				eventAcceptFlow.setSend_man(sendman);
			}
			eventAcceptFlow.setTache_start_time(Timestamp.valueOf(obj[8].toString()));
			eventAcceptFlow.setTache_end_time(Timestamp.valueOf(obj[9].toString()));
			if (obj[10] != null) {
				final PmiDepartment receive_department = new PmiDepartment();
				receive_department.setId(obj[10].toString());
				eventAcceptFlow.setReceive_department(receive_department);
				eventAcceptFlow.setDisposeType(Integer.parseInt(obj[11].toString()));
			}
			if (obj[12] != null) {
				final Observer observer = new Observer();
				observer.setId(obj[12].toString());
				eventAcceptFlow.setObserver(observer);
			}
			if (obj[13] != null) {
				final PmiRole recieve_role = new PmiRole();
				recieve_role.setId(obj[13].toString());
				eventAcceptFlow.setRecieve_role(recieve_role);
			}
			eventAcceptFlow.setReceive_time(Timestamp.valueOf(obj[14].toString()));
			eventAcceptFlow.setHandlidea(obj[15].toString());
			eventAcceptFlow.setTache_limit_time(Integer.parseInt(obj[20].toString()));
			return eventAcceptFlow;
		}
		return null;
	}

	/**
	 * Uses HQL on the WorkFlow entity rather than native SQL, and returns an id-and-name stub for
	 * the first flow with db_status 10 and the given markid. There is no argument check, so markid
	 * is bound exactly as given.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public WorkFlow getWorkFlowByMarkid(final String markid) {
		// 0-id,1-wf_name
		final String hql = " SELECT id,wf_name FROM WorkFlow WHERE db_status = ? AND markid = ? ";
		final Session session = this.getSession();
		final Query query = session.createQuery(hql);
		// The status value 10 matches the filter used by the other flow lookups in this class.
		query.setParameter(0, 10);
		query.setParameter(1, markid);
		List<Object[]> objs = query.list();
		if (objs != null && objs.size() > 0) {
			Object[] obj = objs.get(0);
			WorkFlow flow = new WorkFlow();
			flow.setId(obj[0].toString());
			flow.setWf_name(obj[1].toString());
			return flow;
		}
		return null;
	}

	/**
	 * Joins each tache to its flow through wf_t_work_flow_tache, and keeps the tache with wt_type
	 * 1 in the flow that has the given markid and db_status 10. The WHERE conditions on flow
	 * columns drop rows the LEFT JOINs leave unmatched, so in effect these act as inner joins.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public WorkTache getInitialTacheByMarkid(final String markid) {
		final StringBuffer sql = new StringBuffer();
		// 0-id,1-def_name,2-wt_code,3-限定时限
		sql.append(" SELECT tache.id,tache.def_name,tache.wt_code,tache.limit_time");
		sql.append(" FROM wf_t_work_tache tache");
		sql.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		sql.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		sql.append(" WHERE flow.db_status = ? AND flow.markid = ? AND tache.wt_type = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, 10);
		query.setParameter(1, markid);
		query.setParameter(2, 1);
		List<Object[]> objs = query.list();
		// Without an ORDER BY, a flow with several wt_type 1 taches gives an arbitrary one of
		// them.
		if (objs != null && objs.size() > 0) {
			Object[] obj = objs.get(0);
			if (obj[0] == null) {
				return null;
			}
			WorkTache tache = new WorkTache();
			tache.setId(obj[0].toString());
			tache.setDef_name(obj[1].toString());
			tache.setWt_code(obj[2].toString());
			// limit_time must be non-null integer text, or parseInt fails.
			tache.setLimit_time(Integer.parseInt(obj[3].toString()));
			return tache;
		}
		return null;
	}

	/**
	 * Extends the initial-tache query with the tache's role links. Because of the LEFT JOIN to the
	 * roles, an initial tache with no roles still produces one row, with null role columns.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PmiRole> getInitialReceiveRolesByMarkid(final String markid) {
		final StringBuffer sql = new StringBuffer();
		// 0-id,1-role_name
		sql.append(" SELECT role.id,role.role_name");
		sql.append(" FROM wf_t_work_tache tache");
		sql.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		sql.append(" LEFT JOIN wf_t_work_flow flow ON flow.id = flow_tache.workflow_id");
		sql.append(" left join pmi_t_tache_roles tr on tache.id = tr.flowtache_id");
		sql.append(" left join pmi_t_role role on tr.role_id = role.id");
		sql.append(" WHERE flow.db_status = ? AND flow.markid = ? AND tache.wt_type = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, 10);
		query.setParameter(1, markid);
		query.setParameter(2, 1);
		List<Object[]> objs = query.list();
		// The result is null when the flow or its initial tache is not found, and an empty list
		// when the tache exists but has no roles.
		if (objs != null && objs.size() > 0) {
			final List<PmiRole> roles = new ArrayList<PmiRole>();
			for (Object[] obj : objs) {
				// The loop uses break, not continue, so the first row with a null role id ends
				// collection and any later rows are dropped.
				if (obj[0] == null) {
					break;
				}
				final PmiRole role = new PmiRole();
				role.setId(obj[0].toString());
				role.setRole_name(obj[1].toString());
				roles.add(role);
			}
			return roles;
		}
		return null;
	}

	/**
	 * Finds the tache with the given code inside the workflow that the event references through
	 * evt_t_event.workflow_id. The first row is returned with its markid and its time limit.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public WorkTache getWorkTacheByEventIdAndTacheCode(final String eventId, final String tacheCode) {
		final StringBuffer sql = new StringBuffer();
		// 0-id,1-def_name,2-wt_code,3-限定时限,4-markid
		sql.append(" SELECT tache.id,tache.def_name,tache.wt_code,tache.limit_time,tache.markid");
		sql.append(" FROM wf_t_work_tache tache");
		sql.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		sql.append(" LEFT JOIN evt_t_event event ON event.workflow_id = flow_tache.workflow_id");
		sql.append(" WHERE event.id = ? AND tache.wt_code = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		query.setParameter(1, tacheCode);
		List<Object[]> objs = query.list();
		if (objs != null && objs.size() > 0) {
			Object[] obj = objs.get(0);
			WorkTache tache = new WorkTache();
			tache.setId(obj[0].toString());
			tache.setDef_name(obj[1].toString());
			tache.setWt_code(obj[2].toString());
			tache.setLimit_time(Integer.parseInt(obj[3].toString()));
			tache.setMarkid(obj[4].toString());
			return tache;
		}
		return null;
	}

	/**
	 * Like getWorkTacheByEventIdAndTacheCode, but starts from a workflow id and also fills
	 * wt_type. markid must be non-null and wt_type must be integer text.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public WorkTache getWorkTacheByWorkFlowIdAndTacheCode(final String workFlowId, final String tacheCode) {
		final StringBuffer sql = new StringBuffer();
		// 0-id,1-def_name,2-wt_code,3-限定时限,4-markid,5-wt_type
		sql.append(" SELECT tache.id,tache.def_name,tache.wt_code,tache.limit_time,tache.markid,tache.wt_type");
		sql.append(" FROM wf_t_work_tache tache");
		sql.append(" LEFT JOIN wf_t_work_flow_tache flow_tache ON flow_tache.worktache_id = tache.id");
		sql.append(" WHERE flow_tache.workflow_id = ? AND tache.wt_code = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, workFlowId);
		query.setParameter(1, tacheCode);
		List<Object[]> objs = query.list();
		if (objs != null && objs.size() > 0) {
			Object[] obj = objs.get(0);
			WorkTache tache = new WorkTache();
			tache.setId(obj[0].toString());
			tache.setDef_name(obj[1].toString());
			tache.setWt_code(obj[2].toString());
			tache.setLimit_time(Integer.parseInt(obj[3].toString()));
			tache.setMarkid(obj[4].toString());
			tache.setWt_type(Integer.parseInt(obj[5].toString()));
			return tache;
		}
		return null;
	}

	/**
	 * Lists the roles that may receive from a tache, taken from V_GET_RECEIVE_ROLES_BY_TACHE.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PmiRole> getReceiveRolesByTacheId(final String tacheId) {
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final List<PmiRole> roleList = new ArrayList<PmiRole>();
		final StringBuffer sql = new StringBuffer();
		// 0-roleid,1-role_name
		sql.append(" select roleid,role_name FROM V_GET_RECEIVE_ROLES_BY_TACHE");
		sql.append(" where tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			for (Object[] obj : list) {
				// A null role id ends the scan and returns the roles collected so far, so an
				// unassigned row never becomes an empty PmiRole.
				if (obj[0] == null) {
					return roleList;
				}
				final PmiRole role = new PmiRole();
				role.setId(obj[0].toString());
				role.setRole_name(obj[1].toString());
				roleList.add(role);
			}
			return roleList;
		}
		return roleList;
	}

	/**
	 * Returns the distinct roles for a tache whose area matches areaId or has no area at all. A
	 * role whose area matches exactly is then moved to the front.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PmiRole> getReceiveRolesByTacheAndArea(final String tacheId, final String areaId) {
		if (StringUtils.isInvalid(tacheId) || StringUtils.isInvalid(areaId)) {
			return null;
		}
		final List<PmiRole> roleList = new ArrayList<PmiRole>();
		final StringBuffer sql = new StringBuffer();
		// 0-roleid,1-role_name,2-areaId
		sql.append(" select DISTINCT roleid,role_name,areaId FROM V_GET_RECEIVE_ROLES_TACHEAREA");
		sql.append(" where tacheid = ? and (areaId = ? OR areaId is null )");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, tacheId);
		query.setParameter(1, areaId);
		final List<Object[]> list = query.list();
		PmiRole role = null;
		if (list != null && list.size() > 0) {
			for (Object[] obj : list) {
				if (obj[0] == null) {
					break;
				}
				role = new PmiRole();
				role.setId(obj[0].toString());
				role.setRole_name(obj[1].toString());
				// A null area becomes an empty string, so getAreaId() is never null in the
				// reordering loop below.
				role.setAreaId(obj[2] != null ? obj[2].toString() : "");
				roleList.add(role);
			}
			// Example with areaId x and roles [A(no area), B(x), C(x)]. At i=0, A does not match.
			// At i=1, B matches and swaps with A, giving [B, A, C]. Only the first match moves,
			// and C keeps its place.
			if (!StringUtils.isInvalid(areaId) && roleList.size() > 0) {
				// 把找到的第一个匹配区域的角色放到第一个
				PmiRole firstRoleObj = roleList.get(0);
				PmiRole roleObj = null;
				for (int i = 0; i < roleList.size(); i++) {
					roleObj = roleList.get(i);
					if (roleObj.getAreaId().equals(areaId)) {
						roleList.set(0, roleObj);
						roleList.set(i, firstRoleObj);
						break;
					}
				}
			}
			return roleList;
		}
		return roleList;
	}

	/**
	 * Rollback is refused when the flow that led into this tache was recorded at a He_Shi or
	 * He_Cha tache. Otherwise it is allowed only if the capability view pairs the tache with
	 * UntreadState.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean isTacheCanRollBack(final String eventId, final String tacheId) {
		// 上一流水的当前环节为 He_Shi 或 He_Cha 时不允许回退
		EventAcceptFlow lastFlow = this.getPreviousFlowByTache(eventId, tacheId);
		// When getPreviousFlowByTache finds no flow, or an argument is invalid, it returns null.
		// That skips this refusal, and the answer then depends only on the view.
		if (lastFlow != null && lastFlow.getCworkFlow() != null && (lastFlow.getCworkFlow().getWt_code().equals("He_Shi") || lastFlow.getCworkFlow().getWt_code().equals("He_Cha"))) {
			return false;
		}
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT wt_code FROM V_IS_TACHE_CAN_DOSOMETHING");
		sql.append(" WHERE wt_code = ? AND tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		// A tache supports an action when V_IS_TACHE_CAN_DOSOMETHING holds a row that pairs its id
		// with the action's code.
		query.setParameter(0, "UntreadState");
		query.setParameter(1, tacheId);
		final List<Object> list = query.list();
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True when the capability view pairs the tache with the Suspend code. No argument check is
	 * done here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean isTacheCanSuspend(final String tacheId) {
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tacheid FROM V_IS_TACHE_CAN_DOSOMETHING");
		sql.append(" WHERE wt_code = ? AND tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, "Suspend");
		query.setParameter(1, tacheId);
		final List<Object> list = query.list();
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same check as the other capability methods, but the caller supplies the code, so one query
	 * serves any urge action.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean isTacheCanUrgency(final String tacheId, final String urgeTacheCode) {
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tacheid FROM V_IS_TACHE_CAN_DOSOMETHING");
		sql.append(" WHERE wt_code = ? AND tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, urgeTacheCode);
		query.setParameter(1, tacheId);
		final List<Object> list = query.list();
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True when the capability view pairs the tache with RecallState.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean isTacheCanRecall(final String tacheId) {
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tacheid FROM V_IS_TACHE_CAN_DOSOMETHING");
		sql.append(" WHERE wt_code = ? AND tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, "RecallState");
		query.setParameter(1, tacheId);
		final List<Object> list = query.list();
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Lists, in order_num order, the taches of the active flow with this markid whose
	 * evt_t_tache_sys link points to a tache coded RecallState. Unlike the other queries here, it
	 * reaches the taches through tache.workFlow_id rather than the wf_t_work_flow_tache table.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTache> getNextTacheIsRecall(final String flowMarkId) {
		final List<WorkTache> tacheList = new ArrayList<WorkTache>();
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tache.id,tache.wt_code,tache.def_name FROM wf_t_work_flow flow");
		sql.append(" LEFT JOIN wf_t_work_tache tache ON flow.id = tache.workFlow_id");
		sql.append(" LEFT JOIN evt_t_tache_sys tache_sys ON tache_sys.flowtache_id = tache.id");
		sql.append(" LEFT JOIN wf_t_work_tache recall_tache ON recall_tache.id = tache_sys.systache_id");
		sql.append(" WHERE flow.markid = ? AND flow.db_status=? AND recall_tache.wt_code = ?");
		sql.append(" ORDER BY tache.order_num");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, flowMarkId);
		query.setParameter(1, 10);
		query.setParameter(2, "RecallState");
		final List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			WorkTache tache = null;
			for (Object[] obj : list) {
				// Rows without a code or a name are skipped with continue, so one incomplete row
				// does not end the scan.
				if (obj[1] == null || obj[2] == null) {
					continue;
				}
				tache = new WorkTache();
				tache.setId(obj[0].toString());
				tache.setWt_code(obj[1].toString());
				tache.setDef_name(obj[2].toString());
				tacheList.add(tache);
			}
			return tacheList;
		}
		return tacheList;
	}

	/**
	 * Same as getNextTacheIsRecall, but the linked tache must be coded UntreadState. The
	 * recall_tache alias is kept only as a join name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkTache> getNextTacheIsUntread(final String flowMarkId) {
		final List<WorkTache> tacheList = new ArrayList<WorkTache>();
		final StringBuffer sql = new StringBuffer();
		sql.append(" SELECT tache.id,tache.wt_code,tache.def_name FROM wf_t_work_flow flow");
		sql.append(" LEFT JOIN wf_t_work_tache tache ON flow.id = tache.workFlow_id");
		sql.append(" LEFT JOIN evt_t_tache_sys tache_sys ON tache_sys.flowtache_id = tache.id");
		sql.append(" LEFT JOIN wf_t_work_tache recall_tache ON recall_tache.id = tache_sys.systache_id");
		sql.append(" WHERE flow.markid = ? AND flow.db_status=? AND recall_tache.wt_code = ?");
		sql.append(" ORDER BY tache.order_num");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, flowMarkId);
		query.setParameter(1, 10);
		query.setParameter(2, "UntreadState");
		final List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			WorkTache tache = null;
			for (Object[] obj : list) {
				if (obj[1] == null || obj[2] == null) {
					continue;
				}
				tache = new WorkTache();
				tache.setId(obj[0].toString());
				tache.setWt_code(obj[1].toString());
				tache.setDef_name(obj[2].toString());
				tacheList.add(tache);
			}
			return tacheList;
		}
		return tacheList;
	}

	/**
	 * Lists the departments that may receive from a tache. A row with a null department id ends
	 * the list early, as it does for roles.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PmiDepartment> getReceiveDeptsByTacheId(final String tacheId) {
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final List<PmiDepartment> deptList = new ArrayList<PmiDepartment>();
		final StringBuffer sql = new StringBuffer();
		// 0-deptid,1-department_name
		sql.append(" select deptid,department_name FROM V_GET_RECEIVE_DEPTS_BY_TACHE");
		sql.append(" where tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			for (Object[] obj : list) {
				if (obj[0] == null) {
					return deptList;
				}
				final PmiDepartment dept = new PmiDepartment();
				dept.setId(obj[0].toString());
				dept.setDepartment_name(obj[1].toString());
				deptList.add(dept);
			}
			return deptList;
		}
		return deptList;
	}

	/**
	 * Lists the users that may receive from a tache. A row with a null user id ends the list
	 * early. The result is null only for an invalid tacheId.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PmiUser> getReceiveUsersByTacheId(final String tacheId) {
		if (StringUtils.isInvalid(tacheId)) {
			return null;
		}
		final List<PmiUser> userList = new ArrayList<PmiUser>();
		final StringBuffer sql = new StringBuffer();
		// 0-userid,1-user_name
		sql.append(" select userid,user_name FROM V_GET_RECEIVE_USERS_BY_TACHE");
		sql.append(" where tacheid = ?");
		final Session session = this.getSession();
		final Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, tacheId);
		final List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			for (Object[] obj : list) {
				if (obj[0] == null) {
					return userList;
				}
				final PmiUser user = new PmiUser();
				user.setId(obj[0].toString());
				user.setUser_name(obj[1].toString());
				userList.add(user);
			}
			return userList;
		}
		return userList;
	}

	/**
	 * Reads the role id from the exchange.event.receiverole configuration key and checks that
	 * pmi_t_role has that id with db_status 10. It returns a stub with only that id, or null when
	 * the key is invalid or no such role exists.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PmiRole getExchangeEventReceivRole() {
		String receiveRoleId = SysConfigUtil.readPoperties("exchange.event.receiverole");
		if (!StringUtils.isInvalid(receiveRoleId)) {
			List<Object> objs = this.getSession().createSQLQuery(" SELECT id FROM pmi_t_role WHERE id = ? and db_status = 10").setParameter(0, receiveRoleId).list();
			if (objs != null && objs.size() > 0) {
				PmiRole role = new PmiRole();
				role.setId(receiveRoleId);
				return role;
			}
		}
		return null;
	}


}
