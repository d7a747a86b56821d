/*
 * Read-only transactional service that runs native SQL and HQL queries on the current Hibernate
 * session: paged, unique, full and top-N. It uses them to build lookup lists: companies with their
 * streets, streets, event classes, districts with streets and communities, work groups and alarm
 * settings. Each paging method first runs a count with the same positional parameters and stores
 * the total on the page object. It then clamps the requested page and fetches only that slice.
 * Attachment loading and the city name use a separately opened session and raw JDBC. Online time
 * and track length walk day by day from the start date, summing per-day figures.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.CompanyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.EventType;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StreetVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.observer.ObsAlarmSetting;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGroup;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**观察员公共接口实现
 */
@Transactional(readOnly = true)
@Controller("observerCommonService")
public class ObsCommonServiceImpl extends AssServiceTools implements IObsCommonService {
	
	/**
	 * Columns, fromAndWhere and orderby are spliced into the SQL text, while params are bound by
	 * zero-based position in both queries, so the placeholders in fromAndWhere must line up with
	 * the array. The count runs before orderby is appended, so it never carries an order by.
	 */
	@SuppressWarnings("unchecked")
	public List findBySQLPage(String columns, String fromAndWhere, String orderby,
			Object[] params, PageInfo pageInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select count(*) from "
				+ fromAndWhere);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		// A null count gives a total of 0. The page is still corrected and stored on pageInfo
		// before the empty list is returned, so callers always see a valid page number.
		Number p = ((Number) query.uniqueResult());
		pageInfo.setTotalRow(p != null ? p.intValue() : 0);
		int page = pageInfo.getPage();
		// Clamping example: page 7 with 3 total pages becomes 3. If the total page count is below
		// 1, the second check lifts the page to 1.
		if (page > pageInfo.getTotalPage()) { // 如果当前页大于最大页，则以最大页为当前页
			page = pageInfo.getTotalPage();
		}
		if (page < 1) { // 如果当前页数小于1，则当前页数为1
			page = 1;
		}
		pageInfo.setPage(page);// 设置当前页数，矫正页数
		if (p == null) {
			return Collections.EMPTY_LIST;
		}
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		// The offset is (page - 1) * pageSize. With page 3 and size 20, rows 40 to 59 are fetched.
		return query.setFirstResult((page - 1) * pageInfo.getPageSize())
				.setMaxResults(pageInfo.getPageSize()).list();
	}
	
	/**
	 * @param dist 根据该字段去重，不能为空。
	 */
	@SuppressWarnings("unchecked")
	public List findBySQLDistPage(String columns, String fromAndWhere, String orderby,
			Object[] params, PageInfo pageInfo, String dist) {
		// The total row count counts distinct values of the dist expression, which is spliced into
		// the SQL text. The data query selects the given columns as written, and every other step
		// matches findBySQLPage.
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select count(distinct("+dist+")) from "
				+ fromAndWhere);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		Number p = ((Number) query.uniqueResult());
		pageInfo.setTotalRow(p != null ? p.intValue() : 0);
		int page = pageInfo.getPage();
		if (page > pageInfo.getTotalPage()) { // 如果当前页大于最大页，则以最大页为当前页
			page = pageInfo.getTotalPage();
		}
		if (page < 1) { // 如果当前页数小于1，则当前页数为1
			page = 1;
		}
		pageInfo.setPage(page);// 设置当前页数，矫正页数
		if (p == null) {
			return Collections.EMPTY_LIST;
		}
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.setFirstResult((page - 1) * pageInfo.getPageSize())
				.setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * hql 分页
	 */
	public List findByHQLPage(Class<?> clazz, String where,
			Object[] parames, String orderBy,
			StdPageInfo pageInfo) {
		// The entity is named by clazz.getName(). A non-empty where is prefixed with " where ",
		// and orderBy is appended as given, so it must carry its own "order by".
		Session session = getSession();
		String hql = "select count(*) from " + clazz.getName();
		if (where != null && !StringUtils.isInvalid(where)) {
			hql += " where " + where;
		}
		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		// The count result is cast and unboxed directly here, with no null check as the SQL
		// variants have.
		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());
		int page = pageInfo.getPage();
		if (page > pageInfo.getTotalPage()) { // 如果当前页大于最大页，则以最大页为当前页
			page = pageInfo.getTotalPage();
		}
		if (page < 1) { // 如果当前页数小于1，则当前页数为1
			page = 1;
		}
		pageInfo.setPage(page);// 设置当前页数，矫正页数
		// The alias "entity" exists only in this data query, not in the count query above.
		hql = "FROM " + clazz.getName() + " AS entity " ;
		if (where != null && !StringUtils.isInvalid(where)) {
			hql += " where " + where;
		}
		if (orderBy != null && !StringUtils.isInvalid(orderBy)) {
			hql += " " + orderBy;
		}
		query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		return query.setFirstResult((page - 1) * pageInfo.getPageSize())
				.setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * 查找唯一的记录
	 */
	public Object findUnique(String str, Object[] parames) {
		// str is a complete HQL statement. Hibernate's uniqueResult gives null when nothing
		// matches and throws when more than one row comes back.
		Query query = getSession().createQuery(str);
		if (parames != null) {
                    for (int i = 0; i < parames.length; i++) {
                        query.setParameter(i, parames[i]);
                    }
		}
		return query.uniqueResult();
	}

	/**
	 * Same text building as the other SQL helpers, with no order by or paging; uniqueResult
	 * expects at most one row.
	 */
	public Object findBySQLUnique(String columns, String fromAndWhere,
			Object[] params) {
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public List findBySQLAll(String columns, String fromAndWhere,
			String orderby, Object[] params) {
		// Returns every matching row with no count and no paging. The orderby text is appended
		// only when StringUtils.isInvalid rejects it as invalid.
		Session session = getSession();
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		Query query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List findBySQLTop(String columns, String fromAndWhere,
			String orderby, Object[] params, int top) {
		// A non-positive top returns the shared empty list without touching the database.
		if (top <= 0) {
			return Collections.EMPTY_LIST;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select count(*) from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		Number p = ((Number) query.uniqueResult());
		if (p == null) {
			return Collections.EMPTY_LIST;
		}
		// top is capped by the row count: top 10 with 4 matching rows fetches at most 4.
		if (top > p.intValue()) {
			top = p.intValue();
		}
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.setFirstResult(0).setMaxResults(top).list();
	}
	
	
	/**
	 * Returns null, not an empty list, when no company matches. One extra street query runs per
	 * company, and a company with no streets keeps its street list unset.
	 */
	public List<CompanyVO> findAllCompany(){
		List<CompanyVO> list = null;
		List<Object[]> objects = findBySQLAll("id,name", "OBS_T_OBSERVER_COMPANY where db_status>=0", null, null);
		if(objects != null && objects.size()>0){
			list = new ArrayList<CompanyVO>();
			for (Object[] o : objects) {
				CompanyVO companyVO = new CompanyVO(String.valueOf(o[0]), String.valueOf(o[1]));
				// String.valueOf turns a null id into the text "null", and that text is what gets
				// bound here.
				List<Object[]> streetObj = findBySQLAll("sid,sname", "V_COMPANY_STREET where company_id=?", null, new Object[]{companyVO.getId()});
				if (streetObj != null && streetObj.size()>0) {
					List<StreetVo> streetList = new ArrayList<StreetVo>();
					for (Object[] so : streetObj) {
						streetList.add(new StreetVo(String.valueOf(so[0]), String.valueOf(so[1])));
					}
					companyVO.setStreet(streetList);
				}
				list.add(companyVO);
			}
		}
		return list;
	}
	/**
	 * Reads every street row with no db_status filter. Returns null when the table is empty.
	 */
	public List<StreetVo> findAllStreet(){
		List<StreetVo> list = null;
		List<Object[]> objects = findBySQLAll("id,name", "geo_t_street", null, null);
		if(objects != null && objects.size()>0){
			list = new ArrayList<StreetVo>();
			for (Object[] o : objects) {
				list.add(new StreetVo(String.valueOf(o[0]), String.valueOf(o[1])));
			}
		}
		return list;
	}
	/**
	 * hql 分页 返回vo
	 */
	public VO<Object> findByHQLPage(Class<?> clazz, String where,
			Object[] parames, String orderby, int page, int pageSize) {
		// vo is handed over as the page object, so after the call it also carries the total row
		// count and the corrected page.
		VO<Object> vo = new VO<Object>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List l = findByHQLPage(clazz, where, parames, orderby, vo);
		vo.setList(l);
		return vo;
	}

	/**
	 * sql 分页 返回vo
	 */
	public VO<Object> findBySQLPage(String columns, String fromAndWhere,
			String orderby, Object[] params, int page, int pageSize) {
		// Same wrapping as the HQL variant: vo receives the total and the corrected page from
		// findBySQLPage.
		VO<Object> vo = new VO<Object>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List l = findBySQLPage(columns, fromAndWhere, orderby, params, vo);
		vo.setList(l);
		return vo;
	}
	
	/**
	 * The id and name columns are cast straight to String. Returns null when no row exists.
	 */
	public List<EventType> findAllEventType(){
		List<EventType> list = null;
		List<Object[]> objects = findBySQLAll("id,name", "EVT_T_EVENT_BIG_CLASS", null, null);
		if(objects != null && objects.size()>0){
			list = new ArrayList<EventType>();
			EventType type = null;
			for (Object[] o : objects) {
				type = new EventType();
				type.setId((String)o[0]);
				type.setName((String)o[1]);
				list.add(type);
			}
		}
		return list;
	}
	
	/**
	 * An id rejected by StringUtils.isInvalid returns null without any lookup.
	 */
	public Street getStreetByID(String id){
		if (!StringUtils.isInvalid(id)) {
			return (Street)get(Street.class, id);
		}
		return null;
	}
	
	public UMSystemAnnexe getAnnexeById(String id){
		UMSystemAnnexe annexe = (UMSystemAnnexe) get(UMSystemAnnexe.class, id);
		return annexe;
	}
	
	/**
	 * Null ids return null. Otherwise the result is a list that skips invalid ids and ids with no
	 * row. The work runs on a session newly opened from the factory, whose JDBC connection is
	 * closed here in finally.
	 */
	public List<UMSystemAnnexe> getAnnexes(String[] ids){
		List<UMSystemAnnexe> annexes = null;
		if (ids != null) {
			Session session = getSession().getSessionFactory().openSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection.prepareStatement("select ANNEX_CONTEXT,FILETYPE,FILENAME,UPLOADTIME,id from COM_T_UM_ANNEXE where id=?");
				UMSystemAnnexe annexe = null;
				Blob fileBlob = null;
				byte[] b = null;
				annexes = new ArrayList<UMSystemAnnexe>();
				for (String id : ids) {
					if (!StringUtils.isInvalid(id)) {
						// The one prepared statement is reused for every id, with only its
						// parameter rebound.
						ps.setString(1, id);
						rs = ps.executeQuery();
						annexe = new UMSystemAnnexe();
						// Only the first row per id is used because of the break. Column positions
						// are 1 content, 2 file type, 3 file name, 4 upload time and 5 id.
						while (rs.next()) {
							fileBlob = rs.getBlob(1);
							// The whole blob is read into memory, with its length cast to int.
							b = fileBlob.getBytes(1, (int) fileBlob.length());
							annexe.setAnnex_context(b);// 设置文件数据
							annexe.setFilename(rs.getString(3));// 设置文件名
							annexe.setFiletype(rs.getString(2));// 设置文件类型
							annexe.setUploadtime(rs.getTimestamp(4));// 设置文件上传时间
							annexe.setId(rs.getString(5));
							annexes.add(annexe);
							break;
						}
						// Each result set is closed before the next execute. The finally block
						// closes whichever one was opened last.
						rs.close();
					}
				}
			} catch (SQLException e) {
				// On a database error the error is logged and rethrown, so no partial list is returned.
				logger.error(e.toString());
				throw new RuntimeException(e);
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null) {
						ps.close();
					}
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					// The JDBC connection is closed before the session that supplied it.
					connection.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				if (session != null) {
					session.close();
				}
			}
		}
		return annexes;
	}
	
	/**
	 * Returns an empty list rather than null. Runs one district query, one street query per
	 * district and one community query per street. A district is added only when it has at least
	 * one street, while a street is added even with no communities.
	 */
	public List<District> getDistricts(){
		List<District> dList = new ArrayList<District>();
		
		List<Object[]> dObjects = findBySQLAll("id,name,code,dis_level,order_num", "GEO_T_DISTRICT where db_status>=0", null, null);
		if(dObjects != null && dObjects.size()>0){
			District district = null;
			
			for (Object[] o : dObjects) {
				district = new District();
				district.setId((String)o[0]);
				district.setName((String)o[1]);
				district.setCode((String)o[2]);
				// Numeric columns arrive as BigDecimal; a null level or order number becomes 0.
				district.setDis_level(o[3]==null?0:((BigDecimal)o[3]).intValue());
				district.setOrder_num(o[4]==null?0:((BigDecimal)o[4]).intValue());
				
				// The db_status bound here is the Integer 0, so rows with db_status of 0 or more
				// are kept.
				List<Object[]> sObjects = findBySQLAll("id,name,code", "geo_t_street where db_status>=? and district_id=?", null, new Object[]{0,district.getId()});
				if (sObjects != null && sObjects.size()>0) {
					List<Street> sList = new ArrayList<Street>();
					Street s = null;
					for (Object[] so : sObjects) {
						s = new Street();
						s.setId((String)so[0]);
						s.setName((String)so[1]);
						s.setCode((String)so[2]);
						
						List<Object[]> cObjects = findBySQLAll("id,name,code", "geo_t_community where db_status>=? and street_id=?", null, new Object[]{0,s.getId()});
						if (cObjects != null && cObjects.size()>0) {
							List<Community> cList = new ArrayList<Community>();
							Community c = null;
							for (Object[] co : cObjects) {
								c = new Community();
								c.setId((String)co[0]);
								c.setName((String)co[1]);
								c.setCode((String)co[2]);
								cList.add(c);
							}
							s.setCommunity_list(cList);
						}
						
						sList.add(s);
					}
					district.setStreets_list(sList);
					dList.add(district);
				}
			}
		}
		return dList;
	}
	
	/**获取分组列表
	 * @return
	 */
	public List<ObserverWorkGroup> getGroups(){
		// Groups come back in descending order_num. Returns null when none exist.
		List<ObserverWorkGroup> list = null;
		List<Object[]> objects = findBySQLAll("id,groupname", "obs_t_observer_work_group where db_status>=0", "order by order_num desc", null);
		if(objects != null && objects.size()>0){
			ObserverWorkGroup group = null;
			list = new ArrayList<ObserverWorkGroup>();
			for (Object[] o: objects) {
				group = new ObserverWorkGroup();
				group.setId((String)o[0]);
				group.setGroupname((String)o[1]);
				list.add(group);
			}
		}
		return list;
	}
	
	/**
	 * 警报类型列表
	 * @return
	 */
	public List<ObsAlarmSetting> getAlarmSettings(){
		List<ObsAlarmSetting> list = null;
		// The TYPECODE column is cast to BigDecimal and converted with SQLUtils.toInt. Returns
		// null when no setting exists.
		List<Object[]> objects = findBySQLAll("ID,TYPE_NAME,TYPECODE", "OBS_T_ALARM_SETTING where DB_STATUS>=0", null, null);
		if(objects != null && objects.size()>0){
			list = new ArrayList<ObsAlarmSetting>();
			ObsAlarmSetting setting = null;
			for (Object[] o: objects) {
				setting = new ObsAlarmSetting();
				setting.setId((String)o[0]);
				setting.setType_name((String)o[1]);
				setting.setTypeCode(SQLUtils.toInt((BigDecimal)o[2]));
				list.add(setting);
			}
		}
		return list;
	}
	
	/**获取城市名称
	 * @return
	 */
	public String getCityName(){
		// Uses a plain Statement on a separately opened session. The loop keeps the last row read,
		// and the query has no order by, so with several rows the name returned depends on row
		// order. Errors are printed, not rethrown, and give null.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		Statement st = null;
		ResultSet rs = null;
		String result = null;
		
		String sql = "select name from geo_t_city ";
		try {
			st = connection.createStatement();
			rs = st.executeQuery(sql);
			while (rs.next()) {
				result = rs.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (session != null) {
				session.close();
			}
		}
		return result;
	}
	
	/**保存附件
	 */
	public String saveAnnexes(UMSystemAnnexe annexe){
		// Returns the id of the entity that saveUMSystemAnnexe hands back.
		return saveUMSystemAnnexe(annexe).getId();
	}
	
	public boolean delAnnexes(UMSystemAnnexe annexe){
		return delete(annexe, true);
	}
	

	
	/**根据观察员统计在线时间
	 * 要求：观察员在任务时间内，必须在任务开始时签到，否则会影响统计结果
	 * @param obsId   观察员id
	 * @param sDate   开始日期
	 * @param eDate   结束日期
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public String getOnlineTime(String obsId,Date sDate,Date eDate){
		// Works one day per pass while sDate is before eDate. For each day it fetches that
		// observer's message types 4 and 5 in time order. A null sDate throws inside the try, and
		// like any other exception this yields "".
		Session session = getSession();
		Date date = null;
		long l = 0;
		Object[] o = null;
		Object[] olast = null;
		String result = "";
		List<Object[]> list = null;
		String hql = "select to_char(create_time,'yyyy-mm-dd hh24:mi:ss'),msgType,msgResults from ObserverBusinessMsg where db_status >? and observer.id=? and (msgType = ? or msgType = ?) and to_char(create_time,'yyyy-mm-dd') = ? order by create_time";
		try {
			while (sDate.before(eDate)) {
				date = sDate;
				Query query = session.createQuery(hql);
				// Binds db_status > 0, the observer id and the two message types.
				query.setParameter(0, 0);
				query.setParameter(1, obsId);
				query.setParameter(2, 4); //签退信息
				query.setParameter(3, 5); //签到信息
				// The first ten characters of the formatted date are compared with the
				// 'yyyy-mm-dd' text from to_char, so only records from that calendar day match.
				query.setParameter(4, TimeUtil.formatDate(date).substring(0,10));
				list = query.list();
				if(list != null && list.size()>0){
					for (int i=0;i <list.size();i++) {
						o = list.get(i);
						// msgType is cast to Integer. Trace for a day with 08:00 type 5 then 12:00
						// type 4: at i = 0 the code adds from the day start to 08:00, and at the
						// last index it adds from 12:00 to the day end. A 5 followed by a 4
						// matches no pair rule.
						if (i == 0 && 5==((Integer)o[1]).intValue()) { //如果第一条记录是签到，则计算从开始时间到签到时间段的在线时间
							l += TimeUtil.parseTime((String)o[0]).getTime() - TimeUtil.getDayStart(date).getTime();
						}
						if (i == list.size()-1 && 4==((Integer)o[1]).intValue()) { //如果最后一条记录是签退，则计算从签退时间到结束时间段的在线时间
							l += TimeUtil.getDayEnd(date).getTime() - TimeUtil.parseTime((String)o[0]).getTime(); 
						}
						// Neighbouring records are compared from the second record on, each
						// with the one before it.
						if (i > 0) {
							olast = list.get(i-1);
							if (4==((Integer)olast[1]).intValue() && 5==((Integer)o[1]).intValue()) {
								//上一条签退后，到这次签到，在线时间加上这段时间
								l += TimeUtil.parseTime((String)o[0]).getTime() - TimeUtil.parseTime((String)olast[0]).getTime();
							}
							// Two type-4 records in a row subtract their gap, so the running total
							// can shrink and may end up negative.
							if (4==((Integer)olast[1]).intValue() && 4==((Integer)o[1]).intValue()) {
								//上一条和这一条均为签退，离线时间加上这段时间，在线时间减去这段时间
								l -= TimeUtil.parseTime((String)o[0]).getTime() - TimeUtil.parseTime((String)olast[0]).getTime();
							}
							if (5==((Integer)olast[1]).intValue() && 5==((Integer)o[1]).intValue()) {
								//上一条和这一条均为签到，在线时间加上这段时间
								l += TimeUtil.parseTime((String)o[0]).getTime() - TimeUtil.parseTime((String)olast[0]).getTime();
							}
						}
					}
				}
				//天数+1
				sDate = TimeUtil.getDateOption(sDate, Calendar.DAY_OF_MONTH, 1);
			}
			// A total of zero or less, or any exception, returns the empty string. Otherwise
			// getTimeStrByLong formats the milliseconds.
			if (l>0) {
				result = TimeUtil.getTimeStrByLong(l);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**根据观察员ID，以及时间段，统计走过的里程
	 * @param observer_id 观察员ID
	 * @param sDate       开始日期
	 * @param eDate       结束日期
	 * @return double
	 */
	public double getObtracklen(String observer_id,Date sDate,Date eDate){
		// An invalid observer id or a null date returns 0 without querying. Each day's points are
		// ordered by shift and then by PDA time descending, so neighbouring rows are successive
		// points of one shift.
		double trackln = 0;
		List<Object[]> list = new ArrayList<Object[]>();
		if (StringUtils.isInvalid(observer_id) || sDate == null || eDate == null) {
			return trackln;
		}
		while (sDate.before(eDate)) {
			list = findBySQLAll("LATITUDE,LONGITUDE,SHIFID","TEMP_OBS_STAT_TRACKLN where obsid=? and to_char(PDA_TIME,'yyyy-mm-dd') = ? "," order by shifid,PDA_TIME desc",new Object[]{observer_id,TimeUtil.formatDate(sDate).substring(0,10)});
			// Starting at 1 pairs each row with the one before it. A day with zero or one point
			// adds nothing.
			for (int i=1;i<list.size();i++) {
				Object[] o1 = list.get(i);
				Object[] o2 = list.get(i-1);
				trackln = Arith.add(trackln, statTrackln(o1, o2));
			}
			//天数+1
			sDate = TimeUtil.getDateOption(sDate, Calendar.DAY_OF_MONTH, 1);
		}
		return trackln;
	}
	
	/**
	 * Gives a straight-line distance on raw latitude and longitude differences, divided by 1000,
	 * and 0 when the two points belong to different shifts. Example: deltas of 3 and 4 give sqrt(9
	 * + 16) = 5, then Arith.div(5, 1000).
	 */
	private double statTrackln(Object[] o1,Object[] o2){
		double latiDute_s = 0.0, longiDute_s = 0.0, latiDute_e = 0.0, longiDute_e = 0.0;
		double trackln = 0.0;
		// Shift ids are compared as text, so two null shift ids both become "null" and count as
		// the same shift.
		if (String.valueOf(o1[2]).equals(String.valueOf(o2[2]))) {// 判断是否同一班次
			latiDute_s = ((BigDecimal)o1[0]).doubleValue();
			latiDute_e = ((BigDecimal)o2[0]).doubleValue();
			longiDute_s = ((BigDecimal)o1[1]).doubleValue();
			longiDute_e = ((BigDecimal)o2[1]).doubleValue();
			trackln = Arith.add(trackln, Math.sqrt(Arith.add(Arith.mul(Arith.sub(latiDute_s, latiDute_e), Arith.sub(latiDute_s, latiDute_e)), Arith.mul(Arith.sub(longiDute_s, longiDute_e), Arith.sub(longiDute_s, longiDute_e)))));
		}
		return Arith.div(trackln, 1000);
	}
	
}
