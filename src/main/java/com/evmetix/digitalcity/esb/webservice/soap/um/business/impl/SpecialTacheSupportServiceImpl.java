/*
 * Supplies read-only lookups that feed event dispatching: receiving departments under a parent,
 * users of a department, candidate disposal departments with task counts, default observers, a
 * short event summary and the three disposal time options of an event's small class. Most methods
 * run native SQL on the inherited Hibernate session and map result columns by position into entity
 * objects. The two disposal-target methods share one pattern: rows from TEMP_DEPT_DISPOSE_SUMMARY
 * are grouped per department and small class, folded into one ChuLiInfo per department through
 * objToChuLinInfo, and stamped with the total task count for the small class.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.ISpecialTacheSupportService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ChuLiInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("specialTacheSupportService")
@Transactional(readOnly = true)
public class SpecialTacheSupportServiceImpl extends KDUMCommonServiceImpl
		implements ISpecialTacheSupportService {

	/**
	 * Observer lookups are delegated to this injected service; with required set, the Spring
	 * context cannot create this bean when no such service exists.
	 */
	@Autowired(required = true)
	private IObsBusinessService observerBusiness;

	@SuppressWarnings("unchecked")
	@Override
	public List<PmiDepartment> getAllDeptByParentId(String parentDeptId) {
		// Only departments with isreceivecase 1 and db_status 10 are returned. The method returns
		// null, not an empty list, when nothing matches, so callers must check for null.
		String sql = "select id,department_name from pmi_t_department where isreceivecase = "
				+ "? and db_status = ? and parent_id = ?";
		Session session = getSession();
		Query query = session.createSQLQuery(sql);
		query.setParameter(0, 1);
		query.setParameter(1, 10);
		query.setParameter(2, parentDeptId);
		PmiDepartment dept = null;
		Object[] obj = null;
		List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			List<PmiDepartment> deptList = new ArrayList<PmiDepartment>();
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				obj = it.next();
				dept = new PmiDepartment();
				dept.setId(obj[0].toString());
				dept.setDepartment_name(obj[1].toString());
				deptList.add(dept);
			}
			return deptList;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PmiUser> getAllUserByDeptID(String deptId) {
		StringBuffer sql = new StringBuffer();
		// A user belongs to the department through either its own department_id or a row in the
		// user-department link table; distinct removes duplicates when both hold.
		sql.append(" select distinct puser.id,puser.mobile_alias,puser.user_name from pmi_t_user puser");
		sql.append(" left join pmi_t_user_department user_dept on user_dept.user_id = puser.id ");
		sql.append(" where puser.db_status = ?");
		sql.append(" and (puser.department_id = ?");
		sql.append(" or user_dept.department_id = ?)");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, 10);
		query.setParameter(1, deptId);
		query.setParameter(2, deptId);
		List<Object[]> list = query.list();
		if (list != null && list.size() > 0) {
			List<PmiUser> userList = new ArrayList<PmiUser>();
			PmiUser puser = null;
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] obj = it.next();
				// Users without mobile_alias are skipped, so the result can be an empty list,
				// while null is returned only when the query finds no rows.
				if (obj[1] == null)
					continue;
				puser = new PmiUser();
				puser.setId(obj[0].toString());
				puser.setMobile_alias(obj[1].toString());
				puser.setUser_name(obj[2].toString());
				userList.add(puser);
			}
			return userList;
		}
		return null;
	}

	/**
	 * 获取事件处置对象
	 * 
	 * @param eventId
	 *            主事件ID
	 * @param eventSmallClassId
	 *            事件小类ID
	 * @param queryType
	 *            all 或 default
	 * @param deptName
	 *            按单位名称模糊查询
	 * @param areaId
	 *            区域ID
	 * @return List<ChuLiInfo> 对象列表-封装ID、对象名称、处置任务数量、总任务数量
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ChuLiInfo> getChuLiTacheList(String eventId,
			String eventSmallClassId, String queryType, String deptName,
			String areaId) {
		List<ChuLiInfo> list = new ArrayList<ChuLiInfo>();
		ChuLiInfo chuliInfo = null;
		String deptNameLike = null;
		StringBuffer str = new StringBuffer();
		// Rows with a null SCLASSID are kept so departments without a task of this small class
		// still appear, with a count of zero.
		str.append(" select deptid,deptname,SCLASSID from TEMP_DEPT_DISPOSE_SUMMARY where 1= 1");
		str.append(" AND (SCLASSID IS NULL OR SCLASSID = ?)");
		if (queryType == null)
			queryType = "default";
		Session session = getSession();
		// totalCount is the number of summary rows for this small class, and every returned
		// ChuLiInfo receives this same value as its overall task count.
		Object object = findBySQLUnique("count(deptid)",
				" TEMP_DEPT_DISPOSE_SUMMARY", " WHERE SCLASSID = ?",
				new Object[] { eventSmallClassId });
		int totalCount = Integer.parseInt(object.toString());
		// queryType "all" adds no filter. "default", also used when the argument is null,
		// restricts the rows to departments mapped to the event's small class, but only when
		// eventId is valid. Any other value filters by a partial department name match.
		if (!queryType.equals("all")) {
			if (queryType.equals("default")) {
				if (!StringUtils.isInvalid(eventId)) {
					// 根据小类获取默认派遣处置对象信息
					StringBuffer defaultDeptSql = new StringBuffer();
					defaultDeptSql
							.append(" SELECT dept.id FROM pmi_t_department dept");
					defaultDeptSql
							.append(" LEFT JOIN pmi_t_class_deparment class_dept ON class_dept.deparment_id = dept.id");
					defaultDeptSql
							.append(" LEFT JOIN evt_t_event event ON event.eventSmallClass_id = class_dept.class_id");
					defaultDeptSql.append(" WHERE event.id = ?");
					Set<PmiDepartment> depts = new HashSet<PmiDepartment>();
					SQLQuery temSql = session
							.createSQLQuery(defaultDeptSql.toString());
					temSql.setParameter(0, eventId);
					List<Object> deptObjList = temSql.list();
					if (deptObjList != null && deptObjList.size() > 0) {
						for (Object deptIdObj : deptObjList) {
							PmiDepartment dept = new PmiDepartment();
							dept.setId(deptIdObj.toString());
							depts.add(dept);
						}
					}
					// The ids are quoted and joined. For example, ids A and B make deptStr
					// 'A','B', and substring drops the last comma to leave 'A','B'. An empty set
					// appends 1 = 2 instead, so the query returns no rows.
					if (depts != null && depts.size() > 0) {
						List<PmiDepartment> deptList = new ArrayList<PmiDepartment>(
								depts);
						StringBuffer deptStr = new StringBuffer();
						for (Iterator<PmiDepartment> it = deptList.iterator(); it
								.hasNext();) {
							PmiDepartment dept = it.next();
							deptStr.append("'").append(dept.getId())
									.append("',");
						}
						str.append(" and deptid in(")
								.append(deptStr
										.toString()
										.substring(
												0,
												deptStr.toString().length() - 1))
								.append(")");
					} else
						str.append(" AND 1 = 2");// 没有对应默认处置对象
				}
			} else {
				if (deptName != null && !deptName.trim().equals("")) {
					// This parameter sits at index 1, after the small class id bound at index 0,
					// and is bound below only when a name was given.
					str.append(" and deptname like ?");
					deptNameLike = "%" + deptName + "%";
				}
			}
		}

		str.append(" group by deptid,deptname,SCLASSID");
		Query chuliQuery = session.createSQLQuery(str.toString());
		chuliQuery.setParameter(0, eventSmallClassId);
		if (deptNameLike != null)
			chuliQuery.setParameter(1, deptNameLike);
		List<Object[]> chuliList = chuliQuery.list();
		if (chuliList != null && chuliList.size() > 0) {
			Map<String, ChuLiInfo> map = new HashMap<String, ChuLiInfo>();
			// Folds the grouped rows into one ChuLiInfo per deptid: a later row with a set
			// SCLASSID for a department already in the map adds one to its count. Example: rows
			// (D, null) then (D, S) yield D with count 1.
			for (Iterator<Object[]> it = chuliList.iterator(); it.hasNext();) {
				Object[] obj = it.next();
				if (map.containsKey(obj[0].toString())) {
					if (obj[2] != null) {
						chuliInfo = map.get(obj[0].toString());
						chuliInfo.setDeptTacheCount(chuliInfo
								.getDeptTacheCount() + 1);
					}
				} else
					chuliInfo = objToChuLinInfo(obj);
				chuliInfo.setAllTacheCount(totalCount);
				map.put(chuliInfo.getDeptId(), chuliInfo);
			}
			list = new ArrayList<ChuLiInfo>(map.values());
		}
		// Departments with the most tasks of this small class come first.
		sortList(list);
		return list;
	}

	/**
	 * Builds a ChuLiInfo from a summary row of deptid, deptname and SCLASSID; a non-null SCLASSID
	 * counts as one task, and a null one sets the count to zero.
	 */
	private ChuLiInfo objToChuLinInfo(Object[] obj) {
		ChuLiInfo chuliInfo = new ChuLiInfo();
		chuliInfo.setDeptId(obj[0].toString());
		chuliInfo.setDeptName(obj[1].toString());
		if (obj[2] != null)
			chuliInfo.setDeptTacheCount(chuliInfo.getDeptTacheCount() + 1);
		else
			chuliInfo.setDeptTacheCount(0);
		return chuliInfo;
	}

	// 按处置任务数量从多到少排序
	private void sortList(List<ChuLiInfo> list) {
		@SuppressWarnings("rawtypes")
		Comparator comp = new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				ChuLiInfo c1 = (ChuLiInfo) o1;
				ChuLiInfo c2 = (ChuLiInfo) o2;
				// The arguments are swapped for descending order; Collections.sort is stable, so
				// departments with equal counts keep the HashMap's iteration order.
				return Integer.compare(c2.getDeptTacheCount(), c1.getDeptTacheCount());
			}
		};
		Collections.sort(list, comp);
	}

	/**
	 * 获取派遣或下属事件处置对象
	 * 
	 * @param eventId
	 *            主事件ID
	 * @param eventSmallClassId
	 *            事件小类ID
	 * @param parentDeptId
	 *            上级单位ID
	 * @return List<ChuLiInfo> 对象列表-封装ID、对象名称、处置任务数量、总任务数量
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ChuLiInfo> getPaiQianXiaShuTacheList(String eventId,
			String eventSmallClassId, String parentDeptId) {
		List<ChuLiInfo> chuliInfoList = new ArrayList<ChuLiInfo>();
		StringBuffer str = new StringBuffer();
		str.append("select deptid,deptname,SCLASSID from TEMP_DEPT_DISPOSE_SUMMARY where 1= 1 and (SCLASSID IS NULL OR SCLASSID = ?)");
		// Without a valid eventId the method returns an empty list without querying.
		if (!StringUtils.isInvalid(eventId)) {
			Object object = findBySQLUnique("count(deptid)",
					" TEMP_DEPT_DISPOSE_SUMMARY", " WHERE SCLASSID = ?",
					new Object[] { eventSmallClassId });
			int totalCount = Integer.parseInt(object.toString());
			Session session = getSession();
			// Takes the receiving department of the most recent flow step by tache_start_time,
			// then lists summary rows whose parentid is that department.
			String sql = " select receive_department_id from evt_t_event_accept_flow where event_id = ? order by tache_start_time desc";
			Query flowQuery = session.createSQLQuery(sql);
			flowQuery.setParameter(0, eventId);
			List<Object> list = flowQuery.list();
			if (list != null && list.size() > 0) {
				String deptId = list.get(0).toString();
				if (!StringUtils.isInvalid(deptId)) {
					list.clear();
					str.append(" and parentid = '").append(deptId).append("'");
					str.append(" group by deptid,deptname,SCLASSID");
					Query chuliQuery = session.createSQLQuery(str.toString());
					chuliQuery.setParameter(0, eventSmallClassId);
					List<Object[]> chuliList = chuliQuery.list();
					// Same folding as in getChuLiTacheList, but the result is not sorted; if no
					// rows match, the empty list is returned.
					if (chuliList != null && chuliList.size() > 0) {
						Map<String, ChuLiInfo> map = new HashMap<String, ChuLiInfo>();
						for (Iterator<Object[]> it = chuliList.iterator(); it
								.hasNext();) {
							Object[] obj = it.next();
							ChuLiInfo chuliInfo = null;
							if (map.containsKey(obj[0].toString())) {
								chuliInfo = map.get(obj[0].toString());
								if (obj[2] != null)
									chuliInfo.setDeptTacheCount(chuliInfo
											.getDeptTacheCount() + 1);
							} else
								chuliInfo = objToChuLinInfo(obj);
							chuliInfo.setAllTacheCount(totalCount);
							map.put(chuliInfo.getDeptId(), chuliInfo);
						}
						chuliInfoList = new ArrayList<ChuLiInfo>(map.values());
						return chuliInfoList;
					}
				}
			}
		}
		return chuliInfoList;
	}

	@Override
	public List<ObserverBean> getDefaultObserverForVerifyOrCheck(String eventId) {
		// Returns the observer service's list for the event unchanged, passing the fixed arguments
		// 5, true and null.
		List<ObserverBean> list = this.observerBusiness.getObsListByEvent(
				eventId, 5, true, null);
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Event getSimpleEventInfoById(String eventId) {
		// to_char formats register_time as YYYY-MM-DD HH24:MI:SS, the layout Timestamp.valueOf
		// parses below.
		StringBuffer sql = new StringBuffer(
				" select accept_code,location,content,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),reporter_name,replay_id,is_need_replay from evt_t_event where id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		List<Object[]> objList = query.list();
		if (objList != null && objList.size() > 0) {
			Object[] obj = objList.get(0);
			Event event = new Event();
			event.setId(eventId);
			// accept_code, register_time and is_need_replay must be non-null. Missing location and
			// content become null, missing reporter_name and replay_id become empty strings, and
			// any non-zero is_need_replay means true.
			event.setAccept_code(obj[0].toString());
			event.setLocation(obj[1] != null ? obj[1].toString() : null);
			event.setContent(obj[2] != null ? obj[2].toString() : null);
			event.setRegister_time(Timestamp.valueOf(obj[3].toString()));
			event.setReporter_name(obj[4] == null ? "" : obj[4].toString());
			event.setReplay_id(obj[5] == null ? "" : obj[5].toString());
			event.setIs_need_replay(Integer.parseInt(obj[6].toString()) != 0);
			return event;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EventChgTime> getAllDisposeTypeByEventId(String eventId) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT small_class.disposeTimeA,small_class.disposeTimeB,small_class.disposeTimeC");
		sql.append(" FROM evt_t_event event");
		// The left join still returns a row when the event has no small class, but the three times
		// must be non-null integers for parseInt to succeed.
		sql.append(" LEFT JOIN evt_t_event_small_class small_class ON small_class.id = event.eventSmallClass_id");
		sql.append(" WHERE event.id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, eventId);
		List<Object[]> objList = query.list();
		if (objList != null && objList.size() > 0) {
			Object[] obj = objList.get(0);
			int disposeTimeA = Integer.parseInt(obj[0].toString());
			int disposeTimeB = Integer.parseInt(obj[1].toString());
			int disposeTimeC = Integer.parseInt(obj[2].toString());
			// Builds three options in fixed order, with applytype 1, 2 and 3 for times A, B and C.
			// A time of 0 switches its label to the 视情况而定 wording; otherwise the hours are shown,
			// e.g. disposeTimeA 24 gives 一般性处置时限(24时).
			List<EventChgTime> disposeTypeList = new ArrayList<EventChgTime>();
			// 一般性处置时限
			String disposeTimeAStr = disposeTimeA != 0 ? "一般性处置时限("
					+ disposeTimeA + "时)" : "一般性处置时限(视情况而定)";
			EventChgTime elmProcesstime = new EventChgTime();
			elmProcesstime.setApplytype(1);
			elmProcesstime.setApplytypeStr(disposeTimeAStr);
			disposeTypeList.add(elmProcesstime);
			// 工程性处置时限
			String disposeTimeBStr = disposeTimeB != 0 ? "工程性处置时限("
					+ disposeTimeB + "时)" : "工程性处置时限(视情况而定)";
			EventChgTime elmprojectDis = new EventChgTime();
			elmprojectDis.setApplytype(2);
			elmprojectDis.setApplytypeStr(disposeTimeBStr);
			disposeTypeList.add(elmprojectDis);
			// 特殊性处置时限
			String disposeTimeCStr = disposeTimeC != 0 ? "特殊性处置时限("
					+ disposeTimeC + "时)" : "特殊性处置时限(视情况而定)";
			EventChgTime elmespeciallyDis = new EventChgTime();
			elmespeciallyDis.setApplytype(3);
			elmespeciallyDis.setApplytypeStr(disposeTimeCStr);
			disposeTypeList.add(elmespeciallyDis);
			return disposeTypeList;
		}
		// Returns null when no event has this id.
		return null;
	}
}
