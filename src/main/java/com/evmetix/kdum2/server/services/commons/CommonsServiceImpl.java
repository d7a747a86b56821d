/*
 * Gives ICommonsService callers the Hibernate session inherited from DBPersistenceImpl and a way
 * to run raw SQL, both under a class-level read-only transaction.
 */
package com.evmetix.kdum2.server.services.commons;

import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;

import java.util.List;

import org.hibernate.Session;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
public class CommonsServiceImpl extends DBPersistenceImpl implements ICommonsService {

	@Override
	public Session getHibernateSession() {
		return getSession();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> findByNativeSql(String sql) {
		// The SQL string runs exactly as passed, with no parameters bound.
		return getSession().createSQLQuery(sql).list();
	}
}
