/*
 * Provides generic HQL and native-SQL query, paging, save, update and delete helpers over the
 * Hibernate session from DBPersistenceImpl, plus lookup lists for districts, monitor units, sites,
 * enterprises, RFID codes, cars, routes and emissions. Queries are built by concatenating
 * caller-supplied fragments, with params bound to positional placeholders in array order. Paged
 * lookups first run a count query, clamp the requested page into range on the page-info object,
 * and then fetch that window using the same parameters. Every lookup list returns null when no
 * rows match; all except the car lookup put a placeholder entry carrying only the 全部 label first.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYnCommonService;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;
import com.evmetix.kdum2.server.entities.ynzt.YNPerson;
import com.evmetix.kdum2.server.entities.ynzt.YNRFid;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jws.WebService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *运政药监公共接口
 */
@Controller("YnCommonServiceImpl")
@Transactional(readOnly = true)
@WebService(endpointInterface = "com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYnCommonService")
public class YnCommonServiceImpl extends DBPersistenceImpl implements IYnCommonService {
	
	/**
	 * Copies the requested page and size into a new VO and passes it as the page info, so the
	 * clamped page and total row count come back to the caller together with the list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public VO<Object> findByHQLPage(Class<?> clazz, String where ,Object[] parames,String orderby, int page, int pageSize) {
		VO<Object> vo = new VO<Object>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List l = findByHQLPage(clazz, where, parames, orderby, vo);
		vo.setList(l);
		return vo;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public VO<Object> findBySQLPage(String columns, String fromAndWhere, String orderby, Object[] params, int page, int pageSize){
		VO<Object> vo = new VO<Object>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List l = findBySQLPage(columns, fromAndWhere, orderby, params, vo);
		vo.setList(l);
		return vo;
		
	}

	/**
	 * fromAndWhere follows "from" in both the count and the data query, so it must start with a
	 * table name and must use the same placeholders as params in both.
	 */
	@SuppressWarnings({ "rawtypes" })
	public List findBySQLPage(String columns, String fromAndWhere, String orderby, Object[] params, PageInfo pageInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select count(*) from " + fromAndWhere);
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		Number count = (Number) query.uniqueResult();
		pageInfo.setTotalRow(count != null ? count.intValue() : 0);
		
		int page = pageInfo.getPage();
		// Clamps the page into range: a request for page 5 when there are 3 pages becomes page 3,
		// and anything below 1, including a total of zero pages, becomes page 1.
		if(page > pageInfo.getTotalPage()){
			page = pageInfo.getTotalPage();
		}
		if (page < 1)
			page = 1;
		pageInfo.setPage(page);
				
		// A null count still leaves the page info set to zero rows and page 1 before the empty
		// list is returned.
		if(count == null){
			return Collections.EMPTY_LIST;
		}
		
		// The order clause goes only on the data query, since the count needs none; orderby must
		// carry its own "order by" keywords.
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		// The offset is derived from the clamped page: page 3 with page size 20 skips 40 rows and
		// returns at most 20.
		return query.setFirstResult((page - 1) * pageInfo.getPageSize())
				.setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * Same flow as the SQL version, but over an entity class. The where text is placed after
	 * "where" and may refer to the alias entity, and orderBy must include "order by".
	 */
	@SuppressWarnings({ "rawtypes" })
	public List findByHQLPage(Class<?> clazz, String where, Object[] parames,String orderBy,
			StdPageInfo pageInfo) {
		Session session = getSession();
		String hql = "select count(*) from " + clazz.getName() + " as entity ";
		if (where != null && !StringUtils.isInvalid(where)) {
			hql += " where " + where;
		}
		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		// The clamping that follows reads its total page count from this row total.
		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());

		int page = pageInfo.getPage();
		if (page > pageInfo.getTotalPage()) {
			page = pageInfo.getTotalPage();
		}
		if (page < 1)
			page = 1;
		pageInfo.setPage(page);
		
		hql = "FROM " + clazz.getName() + " AS entity ";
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
	 * Hibernate returns null when nothing matches and throws when more than one row does.
	 */
	@Override
	public Object findByHQLUnique(String hql, Object[] parames) {
		Query query = getSession().createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		return query.uniqueResult();
	}

	
	@SuppressWarnings("rawtypes")
	@Override
	public List findByHQLAll(String hql, Object[] parames) {
		Query query = getSession().createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}

		return query.list();
	}
	
	@Override
	public Object findBySQLUnique(String columns, String fromAndWhere,Object[] params) {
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

	/**
	 * Unlike the paged and top queries, this one runs without a count and returns every matching
	 * row in the given order.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List findBySQLAll(String columns, String fromAndWhere, String orderby,Object[] params) {
		Session session = getSession();
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		Query query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.list();
	}
	
	/**
	 * Works on the session's JDBC connection with its own commit. Depending on isdelete it either
	 * deletes the rows or marks each one with db_status -1, batching one statement per id with the
	 * id trimmed.
	 */
	@Override
	public boolean deleteBySql(String tableName,String[] objectIds,boolean isdelete) {
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		String sql = "";
		try {
			// Only a word-character name with an optional single dotted prefix (schema.table) is
			// accepted, because the name is concatenated into the statement; any other name
			// returns false before anything runs.
			if (!tableName.matches("\\w+(\\.\\w+)?")) {
				return false;
			}
			con.setAutoCommit(false);
			if (isdelete) {
				sql = "DELETE FROM "+tableName+" where id = ?";
				cstmt = con.prepareStatement(sql);
				for(String id : objectIds){

					cstmt.setString(1, id.trim());
					cstmt.addBatch();
	
				}
				cstmt.executeBatch();
				con.commit();
			} else {
				sql = "UPDATE "+tableName+" SET db_status = ? WHERE id = ?";
				cstmt = con.prepareStatement(sql);
				for(String id : objectIds){

					cstmt.setInt(1, -1);
					cstmt.setString(2, id.trim());
					cstmt.addBatch();
	
				}
				cstmt.executeBatch();
				con.commit();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				return false;
			}
			return false;
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException e) {
			}
		}
	}
	
	/**
	 * SUPPORTS joins a caller's transaction when one exists. The immediate flush makes insert
	 * errors surface here, so they turn into false instead of failing later at commit.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean save(Object object){
		try {
			getSession().save(object);
			getSession().flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(e.toString());
			return false;
		}
	}
	
	/**
	 * Same pattern as save, except that failures return false without being logged.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean update(Object object){
		try {
			getSession().update(object);
			getSession().flush();
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
	
	/**
	 * Returns at most top rows starting at the first one; a top of zero or below returns an empty
	 * list without touching the database.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List findBySQLTop(String columns, String fromAndWhere, String orderby,
			Object[] params,int top) {
		if(top <= 0)return Collections.EMPTY_LIST;
		
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = getSession();
		Query query = session.createSQLQuery("select count(*) from " + sb.toString());
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		Number count = (Number) query.uniqueResult();
		if(count == null)return Collections.EMPTY_LIST;
		
		// Caps top at the row count, so asking for 50 rows when 12 match fetches 12.
		if(top > count.intValue())top = count.intValue();
		
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.setFirstResult(0).setMaxResults(top).list();
	}

	/**
	 * A hard delete flushes at once. The soft path sets db_status to -1 and only schedules an
	 * update, so it is written at the caller's flush or commit.
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean delete(Object object, boolean isdelete) {
		try {
			if(isdelete){
				getSession().delete(object);
				getSession().flush();
			} else {
				// getDeclaredField looks only at the object's own class, so a db_status inherited
				// from a superclass, or one whose type cannot take an Integer, ends in the catch
				// and returns false.
				Field fd = object.getClass().getDeclaredField("db_status");
				fd.setAccessible(true);
				fd.set(object, -1);
				getSession().update(object);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<District> getAllDistrict() {
		// District rows count as active at db_status 10, while the other lookups here use 1. The
		// columns are mapped back by position: id, name, code.
		String hql = "select id,name,code from District where db_status=10";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<District> list = new ArrayList<District>();
		// The placeholder entry has no id, so callers can tell it apart from real rows.
		District dis = new District();
		dis.setName("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new District();
			dis.setId((String) obj[0]);
			dis.setName((String) obj[1]);
			dis.setCode((String) obj[2]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNMonitorUnit> getAllMonitorUnits() {
		// This filter uses the status column rather than db_status.
		String hql = "select id,unit_id,unit_name from YNMonitorUnit where status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<YNMonitorUnit> list = new ArrayList<YNMonitorUnit>();
		YNMonitorUnit dis = new YNMonitorUnit();
		dis.setUnit_name("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNMonitorUnit();
			dis.setId((String) obj[0]);
			dis.setUnit_id((String) obj[1]);
			dis.setUnit_name((String) obj[2]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNConstructionSite> getAllConstructionSites() {
		String hql = "select id,code,name from YNConstructionSite where status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<YNConstructionSite> list = new ArrayList<YNConstructionSite>();
		YNConstructionSite dis = new YNConstructionSite();
		dis.setName("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNConstructionSite();
			dis.setId((String) obj[0]);
			dis.setCode((String) obj[1]);
			dis.setName((String) obj[2]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNEnterprise> getAllEnterprises() {
		String hql = "select id,code,enterprisemc from YNEnterprise where db_status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<YNEnterprise> list = new ArrayList<YNEnterprise>();
		YNEnterprise dis = new YNEnterprise();
		dis.setEnterprisemc("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNEnterprise();
			dis.setId((String) obj[0]);
			dis.setCode((String) obj[1]);
			dis.setEnterprisemc((String) obj[2]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNRFid> getAllYnrFids() {
		String hql = "select id,code from YNRFid where status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<YNRFid> list = new ArrayList<YNRFid>();
		YNRFid dis = new YNRFid();
		// YNRFid is read with only id and code, so the placeholder label is put in code.
		dis.setCode("全部"); 
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNRFid();
			dis.setId((String) obj[0]);
			dis.setCode((String) obj[1]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNTransPortCar> getAllCarsByEnterPeriseId(String enterpriseId) {
		// Native SQL against gps_t_car for one enterprise, ordered by licence plate descending;
		// this list has no placeholder entry.
		String column = "p.id,p.licenseplate,p.driver_id,p.sid";
        String fromWhere = "gps_t_car p where p.ENTERPRISE_ID=?";
        List<Object[]> objects = findBySQLAll(column, fromWhere, "order by p.licenseplate desc", new Object[]{enterpriseId});
        if (objects == null || objects.size() == 0) {  
            return null;
        }
        List<YNTransPortCar> list = new ArrayList<YNTransPortCar>();
		for (Object[] obj : objects) {
			YNTransPortCar ynTransPortCar = new YNTransPortCar();
			ynTransPortCar.setId((String) obj[0]);
			ynTransPortCar.setCarNo((String) obj[1]);
			// The driver id is copied only when the column is not null, leaving driver_id unset
			// for cars without one.
			if(obj[2]!=null){
				YNPerson cp = new YNPerson();
				cp.setId((String) obj[2]);
				ynTransPortCar.setDriver_id(cp.getId());
			}
			list.add(ynTransPortCar);
		}
        return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNTransProtRoute> getAllTransProtRoute() {
		// Routes are filtered on db_status 1, and the placeholder goes in the name field.
		String hql = "select id,name from YNTransProtRoute where db_status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {  
			return null;
		}
		List<YNTransProtRoute> list = new ArrayList<YNTransProtRoute>();
		YNTransProtRoute dis = new YNTransProtRoute();
		dis.setName("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNTransProtRoute();
			dis.setId((String) obj[0]);
			dis.setName((String) obj[1]);
			list.add(dis);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<YNEmission> getAllEmissions() {
		// Emission rows use the status flag and map to id, code and name in that order.
		String hql = "select id,code,name from YNEmission where status=1";
		List<Object[]> objects = findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<YNEmission> list = new ArrayList<YNEmission>();
		YNEmission dis = new YNEmission();
		dis.setName("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new YNEmission();
			dis.setId((String) obj[0]);
			dis.setCode((String) obj[1]);
			dis.setName((String) obj[2]);
			list.add(dis);
		}
		return list;
	}
}
