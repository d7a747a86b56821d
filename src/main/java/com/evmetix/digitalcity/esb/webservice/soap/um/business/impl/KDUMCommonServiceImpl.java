/*
 * Implements the common data interface on top of DBPersistenceImpl for callers that pass the from
 * clause and the where clause (including its where keyword) separately. The SQL lookups join the
 * two with fromWhere before calling the inherited finders. HQL paging, save, update and object
 * delete pass straight through. deleteBySql wraps its single ID in an array and negates the flag
 * before delegating.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;

import java.util.List;

/**
 * 公共访问数据接口实现(trioSTD专用)：from 与 where(含 where 关键字)分开传入
 */
public class KDUMCommonServiceImpl extends DBPersistenceImpl implements IKDUMCommonService {

	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> findBySQLPage(String columns, String from, String where, String orderBy, Object[] params,
			StdPageInfo pageInfo) {
		return findBySQLPage(params, columns, fromWhere(from, where), orderBy, pageInfo);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> findByHQLPage(Class<?> clazz, String where, Object[] params, String orderBy,
			StdPageInfo pageInfo) {
		// The explicit super keeps the call on the inherited method. An unqualified call with
		// these argument types would resolve to this method itself and recurse.
		return super.findByHQLPage(clazz, where, params, orderBy, pageInfo);
	}

	@Override
	public Object findBySQLUnique(String columns, String from, String where, Object[] params) {
		return findBySQLUnique(columns, fromWhere(from, where), params);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List findBySQLAll(String columns, String from, String where, String orderBy, Object[] params) {
		return findBySQLAll(columns, fromWhere(from, where), orderBy, params);
	}

	/**
	 * 注意:不是执行delete sql语句,执行的是update sql语句
	 * 
	 * @param isDel
	 *            true 为软删除(db_status置为-1), false 物理删除
	 */
	@Override
	public boolean deleteBySql(String tableName, String objectId, boolean isDel) {
		// The flag is negated on the way through: deleteBySql(t, id, true) calls the inherited
		// deleteBySql(t, {id}, false).
		return deleteBySql(tableName, new String[] { objectId }, !isDel);
	}

	@Override
	public boolean save(Object object) {
		return saveObject(object);
	}

	@Override
	public boolean update(Object object) {
		return updateObject(object);
	}

	@Override
	public boolean delete(Object object, boolean isdel) {
		return deleteObject(object, isdel);
	}

	/**
	 * Joins the clauses with one space, and a null where returns from unchanged. For example, from
	 * "t_event" with where "where id=?" gives "t_event where id=?".
	 */
	private static String fromWhere(String from, String where) {
		return where == null ? from : from + " " + where;
	}
}
