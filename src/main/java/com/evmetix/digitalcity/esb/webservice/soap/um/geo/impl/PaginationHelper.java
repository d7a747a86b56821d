/*
 * Runs paged queries in three ways: HQL through a HibernateTemplate, native SQL through a caller's
 * Session, and plain SQL through a JdbcTemplate with a row mapper. Each method first counts the
 * matching rows and then fetches rows. The two findBySQLPage methods build both queries from the
 * same fromAndWhere and positional params. They write the total and a clamped page number back
 * into the PageInfo, and page in the database with setFirstResult and setMaxResults. fetchPage
 * reads the result set itself and keeps only the requested page, returning it in a PageVO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Class PaginationHelper
 * 
 * @describle 分页出力
 */
public class PaginationHelper<E>{	
	
	
	/**
	 * Builds the count and fetch queries as HQL; params bind positionally from index 0 in both.
	 * With a PageInfo it returns one page, and without one it returns every matching row.
	 */
	public List<?> findBySQLPage(final HibernateTemplate template, final Object[] params, String columns, String fromAndWhere, String orderby, PageInfo pageInfo) {
			final StringBuilder sb = new StringBuilder();
			sb.append(fromAndWhere);
			
			List<?> objectList = null;
			StringBuffer sql = new StringBuffer();
			try {			
				// The count uses fromAndWhere without the orderby, so any ordering belongs in
				// orderby and not in fromAndWhere.
				sql.append(new StringBuilder("select count(*) from ").append(fromAndWhere).toString());
				//数据库SQL查询总记录数
				List<?> cnts = template.find(sql.toString(), ((params==null) ? new Object[0] : params));
				Number count = (Number) cnts.get(0);
				if(pageInfo!=null){
					pageInfo.setTotalRow( (count!=null) ? count.intValue() : 0 );
					final int page = pageInfo.getPage();
					//如果超过总页数，则设置当前页为尾页
		            if(page > pageInfo.getTotalPage()) {
		                pageInfo.setPage(pageInfo.getTotalPage());
		            }
		            //如果小于1，则设置当前页为首页
		            if(pageInfo.getPage() < 1) {
		                pageInfo.setPage(1);
		            }
		            //没有查询到结果，则直接返回一个空List
					if (count == null) {
						return Collections.EMPTY_LIST;
					}
					
					if (!StringUtils.isInvalid(orderby)) {
						sb.append(new StringBuilder(" ").append(orderby).toString());
					}
					
					sql.delete(0, sql.length());
					sql.append(new StringBuilder("select ").append(columns).append(" from ").append(sb.toString()).toString());
					return template.executeFind(new HibernateCallback() {
						public Object doInHibernate(Session session) throws HibernateException, SQLException {
							Query query = session.createQuery(sql.toString());
							// The offset is (page - 1) * pageSize, so page 3 of size 10 skips 20
							// rows and returns at most 10.
							query.setFirstResult((pageInfo.getPage()-1) * pageInfo.getPageSize());
							query.setMaxResults(pageInfo.getPageSize());
			                if(params != null) {
			                    for(int i = 0; i < params.length; i++) {
			                    	query.setParameter(i, params[i]);
			                    }
			                }
							return query.list();
						}
					});
				}else{
					if (!StringUtils.isInvalid(orderby)) {
						sb.append(new StringBuilder(" ").append(orderby).toString());
					}
					sql.delete(0, sql.length());
					sql.append(new StringBuilder("select ").append(columns).append(" from ").append(sb.toString()).toString());
					return template.executeFind(new HibernateCallback() {
						public Object doInHibernate(Session session) throws HibernateException, SQLException {
							Query query = session.createQuery(sql.toString());
							 if(params != null) {
				                    for(int i = 0; i < params.length; i++) {
				                    	query.setParameter(i, params[i]);
				                    }
				                }
							return query.list();
						}
					});
				}
				
			} catch (Exception e) {
				// Any failure, including an empty count result at cnts.get(0), is printed and then
				// rethrown as an unchecked RuntimeException wrapping the cause.
				e.printStackTrace();
				throw new RuntimeException(e);
			}
	}
	
	//以下方法参数由session传入
	public List<?> findBySQLPage(Session session,Object[] params,
		String columns,String fromAndWhere,String orderby,PageInfo pageInfo) {
		// Follows the same flow as the HibernateTemplate variant, but both queries are native SQL
		// and params are bound to the count query too. The session is closed in finally on every
		// exit, including the empty-list return and failures.
		final StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		List<?> objectList = null;
		Query query = null;
		String sql = null;
		try {			
			sql = new StringBuilder("select count(*) from ").append(fromAndWhere).toString();
			query = session.createSQLQuery(sql);
			if(params != null) {
				for (int i = 0; i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
			}
			//数据库SQL查询总记录数
			Number count = (Number) query.uniqueResult();
			if(pageInfo!=null){
				pageInfo.setTotalRow( (count!=null) ? count.intValue() : 0 );
				// The page is clamped in a local and written back once, and this local drives the
				// offset used for the fetch.
				int page = pageInfo.getPage();
				//如果超过总页数，则设置当前页为尾页
	            if(page > pageInfo.getTotalPage()) {
	            	page = pageInfo.getTotalPage();
	            }
	            //如果小于1，则设置当前页为首页
	            if(page < 1) {
	                page = 1;
	            }
	            pageInfo.setPage(page);
				 //没有查询到结果，则直接返回一个空List
				if (count == null) {
					return Collections.EMPTY_LIST;
				}
				if (!StringUtils.isInvalid(orderby)) {
					sb.append(new StringBuilder(" ").append(orderby).toString());
				}
				sql = new StringBuilder("select ").append(columns).append(" from ").append(sb.toString()).toString();
				query = session.createSQLQuery(sql);
				//分页处理
				if(params != null) {
					for(int i = 0; i < params.length; i++) {
						query.setParameter(i, params[i]);
					}
	            }
				objectList = query.setFirstResult((page-1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();
			}else{
				if (!StringUtils.isInvalid(orderby)) {
					sb.append(new StringBuilder(" ").append(orderby).toString());
				}
				sql = new StringBuilder("select ").append(columns).append(" from ").append(sb.toString()).toString();
				query = session.createSQLQuery(sql);
				if(params != null) {
					for(int i = 0; i < params.length; i++) {
						query.setParameter(i, params[i]);
	                }
	            }
				objectList = query.list();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally{
			if(session != null){
				session.close();
			}
		}
		return objectList;
	}

	/**
	 * Counts rows with sqlCountRows, then runs sqlFetchRows with the same args and keeps only page
	 * pageNo, reading and discarding the earlier rows. pageNo is not clamped, so a page past the
	 * end yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	public PageVO<E> fetchPage(final JdbcTemplate jt,
	        final String sqlCountRows,
	        final String sqlFetchRows,
	        final Object args[],
	        final int pageNo,
	        final int pageSize,
	        final ParameterizedRowMapper<E> rowMapper) {

	    // 记录总数，利用spring的JdbcTemplate取得总数，这里用了queryForInt方法
	    final int rowCount = jt.queryForInt(sqlCountRows, args);

	    // total page
	    int pageCount = rowCount / pageSize;

	    // This is ceiling division: 91 rows at 10 per page gives 9, and since 91 > 90 the count
	    // rises to 10. A pageSize of 0 throws ArithmeticException in the division above.
	    if (rowCount > pageSize * pageCount) {
	        // 比如，假设每页是10，如果总数有91个，则可以得到10页还多1个，因此加一页（第11页）
	        pageCount++;
	    }

	    final PageVO<E> page = new PageVO<E>();

	    // 设置可获取数据，如总页数
	    page.setPage(pageNo);
	    page.setTotalRow(rowCount);
	    page.setPageSize(pageSize);

	    // 根据参数返回相应页的结果集
	    final int startRow = (pageNo - 1) * pageSize;

	    jt.query(sqlFetchRows, args, new ResultSetExtractor() {
	        public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
	            final List pageItems = new ArrayList();
	            int currentRow = 0;
	            // Reading stops once startRow + pageSize rows are consumed. For pageNo 3 and
	            // pageSize 10, startRow is 20 and rows 20 to 29 are mapped, counting from 0.
	            while (rs.next() && currentRow < startRow + pageSize) {
	                if (currentRow >= startRow) {
	                    // The mapper receives the row's absolute index in the result set, not its
	                    // position within the page.
	                    pageItems.add(rowMapper.mapRow(rs, currentRow));
	                }
	                currentRow++;
	            }
	            page.setList(pageItems);
	            return page;
	        }
	    });
	    // The extractor fills this same PageVO as a side effect, and the value returned by
	    // jt.query is ignored.
	    return page;
	}
}
