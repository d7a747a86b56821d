/*
 * Shared HQL helpers for the web services, built on the inherited session access. Each helper
 * binds positional parameters by array index starting at 0, so the order of the "?" marks must
 * match the order of the array. The where and orderby fragments are appended after an "entity"
 * alias, and empty or null fragments are skipped.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebDBPersistence;
import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
public class WebDBPersistenceImpl extends ObsCommonServiceImpl implements IWebDBPersistence {

	/**
	 * Parameters are bound in index order. uniqueResult returns null when no row matches, and
	 * Hibernate throws if more than one row does.
	 */
	public Object findUnique(String hql, Object[] parames) {
		Query query = getSession().createQuery(hql);
		if(parames != null){
			for(int i=0;i<parames.length;i++){
				query.setParameter(i, parames[i]);
			}
		}
		return query.uniqueResult();
	}

	/**
	 * Hibernate.initialize loads a lazy proxy or collection while the session is still open.
	 */
	public void initialize(Object obj) {
		Hibernate.initialize(obj);
	}
	
	/**
	 * Two queries run on the same session. A count with the same where and parameters runs first,
	 * then the real select with the limit applied.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> findByTop(Class<? extends Entity> clazz,
			String where, Object[] parames, String orderby, int top) {
		Session session = getSession();
		String hql = new StringBuilder("select count(*) from ").append(clazz.getName()).append(" AS entity ").toString();
		if(!(where==null || StringUtils.isInvalid(where))){
			hql += " where " + where;
		}
		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		// The count clamps top. For example, a top of 10 with 3 matching rows becomes 3, and a top
		// of 2 with 3 rows stays 2.
		int total = ((Number)query.uniqueResult()).intValue();
		if(top > total){
			top = total;
		}
		hql = new StringBuilder("FROM ")
				.append(clazz.getName()).append(" AS entity ").toString();
		if (!(where == null || StringUtils.isInvalid(where))) {
			hql += " where " + where;
		}
		if (!(orderby == null || StringUtils.isInvalid(orderby))) {
			hql += " " + orderby;
		}
		query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		// Results start at row 0 and stop after top rows, in the given order.
		return query.setFirstResult(0).setMaxResults(top).list();
	}

	/**
	 * Same query building as findByTop, but without a count or limit, so every matching row is
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> find(Class<? extends Entity> clazz,
			String where, Object[] parames, String orderby) {
		Session session = getSession();
		String hql = new StringBuilder("FROM ")
				.append(clazz.getName()).append(" AS entity ").toString();
		if (!(where == null || StringUtils.isInvalid(where))) {
			hql += " where " + where;
		}
		if (!(orderby == null || StringUtils.isInvalid(orderby))) {
			hql += " " + orderby;
		}
		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		return query.list();
	}
}
