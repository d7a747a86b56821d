package com.evmetix.kdum2.server.services.commons;

import java.util.List;

import org.hibernate.Session;

/**
 * 公共数据服务：当前 Hibernate 会话与原生 sql 查询
 */
public interface ICommonsService {

	Session getHibernateSession();

	List<Object[]> findByNativeSql(String sql);
}
