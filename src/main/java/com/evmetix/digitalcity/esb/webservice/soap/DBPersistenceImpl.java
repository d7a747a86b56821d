package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.kdum2.server.entities.Entity;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.ReflectionUtils;

/**
 * 数据持久化公共实现：会话、增删改、分页查询与查询结果的类型转换。
 * 会话为 Spring 绑定的 Hibernate 会话（getSession()），日志为继承的 logger。
 */
@Transactional
public class DBPersistenceImpl extends HibernateDaoSupport implements IDBPersistence {

	/**
	 * Autowiring this method hands the container's SessionFactory to HibernateDaoSupport, and
	 * every getSession() call below depends on it.
	 */
	@Autowired
	protected void doSetSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	public boolean saveObject(Object object) {
		try {
			// The flush right after save forces the insert now, so a database error is thrown
			// inside this try and becomes false instead of surfacing later at commit.
			getSession().save(object);
			// 立即执行insert
			getSession().flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean updateObject(Object object) {
		try {
			// update is flushed straight away for the same reason as save, so failures are caught
			// here.
			getSession().update(object);
			// 立即执行update
			getSession().flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 物理删除或者逻辑删除
	 * 
	 * @param isdel
	 *            是否物理删除,true物理删除,false则将db_status置为-1
	 */
	@Override
	public boolean deleteObject(Object object, boolean isdel) {
		try {
			if (isdel) {
				getSession().delete(object);
				getSession().flush();
			} else {
				// findField also searches superclasses, so an id inherited from a base entity is
				// found. A class with no id field ends in the catch and returns false.
				Field fd = ReflectionUtils.findField(object.getClass(), "id");
				fd.setAccessible(true);
				// The logical delete writes db_status = -1, the same marker deleteBySql uses, and
				// binds the id as its toString() text.
				Query query = getSession().createQuery(
						"update " + object.getClass().getName() + " t set db_status = -1 where t.id = ?");
				query.setParameter(0, fd.get(object).toString());
				query.executeUpdate();
				getSession().flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 执行hql查询, object 的属性绑定 hql 中的同名命名参数
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> findObjectByHQL(Object object, String hql) {
		Query query = getSession().createQuery(hql);
		if (object != null) {
			// Binds the object's properties to named parameters of the same name in the HQL. With
			// a null object, the query must have no parameters.
			query.setProperties(object);
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Entity> T get(Class<? extends Entity> clazz, String id) {
		// The unchecked cast returns whatever Session.get loads, which is null when no row has
		// that id.
		return (T) getSession().get(clazz, id);
	}

	/**
	 * 根据sql语句分页查询：先统计总行数, 再把页码矫正到 1..总页数 之间; pageInfo为null时不分页, 出错返回null
	 */
	@SuppressWarnings("rawtypes")
	public List findBySQLPage(Object[] params, String columns, String fromAndWhere, String orderby, PageInfo pageInfo) {
		try {
			if (pageInfo == null) {
				// Without a PageInfo no count query runs and every matching row is returned.
				return sqlQuery(columns, fromAndWhere, orderby, params).list();
			}
			// The count query reuses fromAndWhere and the same params, so both queries see the
			// same rows.
			Number count = (Number) findBySQLUnique("count(*)", fromAndWhere, params);// 获取总行数
			// totalRow is stored before clampPage reads getTotalPage(). A null count is recorded
			// as 0 rows.
			pageInfo.setTotalRow(count != null ? count.intValue() : 0);
			int page = clampPage(pageInfo);
			if (count == null) {
				return Collections.EMPTY_LIST;
			}
			// Example: page 3 with pageSize 20 starts at row offset 40 and reads at most 20 rows,
			// so it returns rows 41 to 60.
			return sqlQuery(columns, fromAndWhere, orderby, params).setFirstResult((page - 1) * pageInfo.getPageSize())
					.setMaxResults(pageInfo.getPageSize()).list();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * hql 分页, where 不含 "where" 关键字, 数据查询的别名为 entity
	 */
	@SuppressWarnings("rawtypes")
	public List findByHQLPage(Class<?> clazz, String where, Object[] parames, String orderBy, StdPageInfo pageInfo) {
		// A null or invalid where becomes an empty clause, and any other where gets " where " put
		// in front, so callers pass the condition alone, aliased as entity.
		return hqlPage(clazz.getName(), where == null || StringUtils.isInvalid(where) ? "" : " where " + where, "",
				parames, orderBy, pageInfo);
	}

	/**
	 * hql 分页, 查询 column 列, where 以 and 开头
	 */
	@SuppressWarnings("rawtypes")
	public List findByHQLPage(Class<?> clazz, String where, String column, Object[] parames, String orderBy,
			PageInfo pageInfo) {
		// The fixed "1=1" lets a caller's condition start with "and". Example: " and entity.state
		// = ?" yields " where 1=1  and entity.state = ?".
		return hqlPage(clazz.getName(), " where 1=1 " + (where == null || StringUtils.isInvalid(where) ? "" : where),
				"select " + column + " ", parames, orderBy, pageInfo);
	}

	/**
	 * hql 分页, 查询 columns 列, where 含 "where" 关键字
	 */
	@SuppressWarnings("rawtypes")
	public List findColByHQLPage(Class<?> clazz, String where, String columns, Object[] parames, String orderBy,
			PageInfo pageInfo) {
		// The where text is used as given, so the caller must supply the where keyword.
		return hqlPage(clazz.getName(), where == null || StringUtils.isInvalid(where) ? "" : where,
				"select " + columns + " ", parames, orderBy, pageInfo);
	}

	@SuppressWarnings("rawtypes")
	private List hqlPage(String entityName, String where, String select, Object[] parames, String orderBy,
			PageInfo pageInfo) {
		Session session = getSession();
		// The count ignores the select part but uses the same where, and params are bound again to
		// the second query below.
		Query query = session.createQuery("select count(*) from " + entityName + " AS entity " + where);
		setParams(query, parames);
		// Storing the total here lets clampPage bound the page before the data query is built.
		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());
		int page = clampPage(pageInfo);
		String hql = select + "FROM " + entityName + " AS entity " + where;
		// orderBy is appended raw after a space, so it must carry its own "order by" keyword.
		if (orderBy != null && !StringUtils.isInvalid(orderBy)) {
			hql += " " + orderBy;
		}
		query = session.createQuery(hql);
		setParams(query, parames);
		return query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * 矫正页数：大于总页数取总页数, 小于1取1
	 */
	private static int clampPage(PageInfo pageInfo) {
		// Example: page 5 when getTotalPage() is 3 becomes 3. With 0 total pages the page first
		// drops to 0, then rises to 1, so the offset is 0.
		int page = pageInfo.getPage();
		if (page > pageInfo.getTotalPage()) {
			page = pageInfo.getTotalPage();
		}
		if (page < 1) {
			page = 1;
		}
		pageInfo.setPage(page);
		return page;
	}

	public Object findBySQLUnique(String columns, String fromAndWhere, Object[] params) {
		// The caller supplies the text after "from", including any where clause. This method
		// builds the count queries used by the paged and top reads.
		Query query = getSession().createSQLQuery("select " + columns + " from " + fromAndWhere);
		setParams(query, params);
		return query.uniqueResult();
	}

	@SuppressWarnings("rawtypes")
	public List findBySQLAll(String columns, String fromAndWhere, String orderby, Object[] params) {
		return sqlQuery(columns, fromAndWhere, orderby, params).list();
	}

	/**
	 * select columns from fromAndWhere orderby, 参数已绑定
	 */
	private Query sqlQuery(String columns, String fromAndWhere, String orderby, Object[] params) {
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" " + orderby);
		}
		// The order clause is added to fromAndWhere only when orderby passes isInvalid, then the
		// query is built with "select" and "from" around it.
		Query query = getSession().createSQLQuery("select " + columns + " from " + sb.toString());
		setParams(query, params);
		return query;
	}

	public Object findByHQLUnique(String hql, Object[] parames) {
		Query query = getSession().createQuery(hql);
		setParams(query, parames);
		return query.uniqueResult();
	}

	@SuppressWarnings("rawtypes")
	public List findByHQLAll(String hql, Object[] parames) {
		Query query = getSession().createQuery(hql);
		setParams(query, parames);
		return query.list();
	}

	/**
	 * 根据sql语句获取前 top 条数据, top 不大于总行数
	 */
	@SuppressWarnings("rawtypes")
	public List findBySQLTop(String columns, String fromAndWhere, String orderby, Object[] params, int top) {
		// A non-positive top returns an empty list without querying.
		if (top <= 0) {
			return Collections.EMPTY_LIST;
		}
		Number count = (Number) findBySQLUnique("count(*)", fromAndWhere, params);
		if (count == null) {
			return Collections.EMPTY_LIST;
		}
		// Example: with 7 matching rows and top 10, top becomes 7, and the query reads rows 1 to
		// 7.
		if (top > count.intValue()) {
			top = count.intValue();
		}
		return sqlQuery(columns, fromAndWhere, orderby, params).setFirstResult(0).setMaxResults(top).list();
	}

	/**
	 * 按id批量删除
	 * 
	 * @param isdel
	 *            是否物理删除,true物理删除,false则将db_status置为-1
	 */
	public boolean deleteBySql(String tableName, String[] objectIds, boolean isdel) {
		try {
			// Only names of word characters, optionally prefixed by one dotted qualifier such as
			// "schema.table", are accepted. Anything else returns false before any SQL is built.
			if (!tableName.matches("\\w+(\\.\\w+)?")) {
				return false;
			}
			Query query = getSession().createSQLQuery(
					isdel ? "DELETE FROM " + tableName + " WHERE id = ?" : "UPDATE " + tableName
							+ " SET db_status = -1 WHERE id = ?");
			// One statement is reused, run once per trimmed id. An empty array runs nothing and
			// returns true.
			for (String id : objectIds) {
				query.setParameter(0, id.trim());
				query.executeUpdate();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Marks the surrounding transaction rollback-only, so rows already deleted or flagged
			// earlier in this batch are undone along with the failed one.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	private static void setParams(Query query, Object[] params) {
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				// Positions start at 0, matching the order of ? markers. A null array binds
				// nothing.
				query.setParameter(i, params[i]);
			}
		}
	}

	/**
	 * 数值列转换, null 为 0
	 */
	protected int toint(Object obj) {
		// Accepts any Number column type. Example: a BigDecimal of 12.7 gives 12, because intValue
		// truncates, and null gives 0.
		return obj == null ? 0 : ((Number) obj).intValue();
	}

	protected double todouble(Object obj) {
		return obj == null ? 0d : ((Number) obj).doubleValue();
	}

	protected float tofloat(Object obj) {
		return obj == null ? 0f : ((Number) obj).floatValue();
	}

	/**
	 * 时间列转换：日期原样转换, 文本(to_char 的结果)由 TimeUtil 解析, null 为 null
	 */
	protected Timestamp toTimestamp(Object obj) {
		if (obj == null) {
			return null;
		}
		// Any Date, including java.sql.Timestamp, is copied by its millisecond value.
		if (obj instanceof Date) {
			return new Timestamp(((Date) obj).getTime());
		}
		// Every other type is converted through its text, so the column must produce a string that
		// TimeUtil.parseTime can read.
		return TimeUtil.parseTime(obj.toString());
	}
}
