/*
 * Wraps Hibernate data access on the session from getSession() for the assessment services. The
 * paging finders run a count query first, store the total in the PageInfo, clamp the requested
 * page to at least 1 and at most the total page count, and then run the data query with the same
 * positional parameters at offset (page - 1) * pageSize. Writes flush the session at once so that
 * database errors surface inside the call. The other methods store attachment files and relink
 * join-table rows, read the city name, and build a district, street and community tree from nested
 * queries.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.StreetInfo;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Overrides three paging finders of DBPersistenceImpl and adds write, attachment and lookup
 * helpers that share the inherited session.
 */
public class AssServiceTools extends DBPersistenceImpl  {

	/**
	 * Native SQL version: fromAndWhere is the text after "from", including any where clause, and
	 * params bind to positions 0..n-1 in both the count and the data query, so both must use the
	 * same placeholders; orderby is added only to the data query.
	 */
	@Override
	public List findBySQLPage(Object[] params, String columns,
			String fromAndWhere, String orderby, PageInfo pageInfo) {

		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);//from 之后包含where部分
		List objectList = null;
		Query query = null;
		Session session = this.getSession();
		
		try {
			
			// The count query also runs when pageInfo is null, but its result is then ignored.
			query = session.createSQLQuery("select count(*) from "
					+ fromAndWhere);// 获取总行数

			if(params != null){
				for (int i = 0; i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
			}
			
			//依据data获取总行数
			Number p = (Number)query.uniqueResult();//获取总行数

			if (pageInfo != null) {
				// A null count is stored as zero rows.
				pageInfo.setTotalRow(p != null ? p.intValue() : 0);// 设置总行数

				int page = pageInfo.getPage();// 获取页面指定的页数

				if (page > pageInfo.getTotalPage()) {
					page = pageInfo.getTotalPage();// 如果指定的页数大于总页数 则设置总页数
				}

				if (page < 1) {
					page = 1;// 小于1 则页数设置为1
				}
				pageInfo.setPage(page);

				// 设置当前页数

				if (p == null) {
					// The page info already holds the zero row count here, so callers can tell an
					// empty result from a failure.
					return Collections.EMPTY_LIST;
				}

				if (!StringUtils.isInvalid(orderby)) {
					// 结尾追加排序
					sb.append(" " + orderby);
				}
				query = session.createSQLQuery("select " + columns + " from "
						+ sb.toString());

				if(params != null){
					for (int i = 0; i < params.length; i++) {
						query.setParameter(i, params[i]);
					}
				}
				
				// Example: page 3 with pageSize 10 skips 20 rows and returns at most 10; if page 7
				// was asked for but totalPage is 3, page was clamped to 3 before this offset.
				objectList = query.setFirstResult(
						(page - 1) * pageInfo.getPageSize()).setMaxResults(
						pageInfo.getPageSize()).list();
			} else {

				if (!StringUtils.isInvalid(orderby)) {
					// 结尾追加排序
					sb.append(" " + orderby);
				}

				query = session.createSQLQuery("select " + columns + " from "
						+ sb.toString());

				if(params != null){
					for (int i = 0; i < params.length; i++) {
						query.setParameter(i, params[i]);
					}
				}
				
				objectList = query.list();
			}
		} catch (Exception e) {
			// Any error is only printed, and objectList stays null, so the caller gets null rather
			// than an empty list.
			e.printStackTrace();
		}
		return objectList;
	}
	
	
	/**
	 * HQL over the entity named by clazz; the where text is appended right after the entity name
	 * with no space or keyword, so it must start with " where". pageInfo must not be null, and
	 * errors propagate to the caller.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List findColByHQLPage(Class<?> clazz, String where,
			String columns,Object[] parames, String orderBy,PageInfo pageInfo){
		
		Session session = this.getSession();
		
		String hql = "select count(*) from " + clazz.getName();

		if (where != null && !StringUtils.isInvalid(where)) {
			hql += where;
		}

		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		// A count that returns null would fail on this unboxing.
		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());
		int page = pageInfo.getPage();	

		if (page > pageInfo.getTotalPage())
			page = pageInfo.getTotalPage();

		if (page < 1) {
			page = 1;
		}
		pageInfo.setPage(page);

		hql = "select " + columns + " FROM " + clazz.getName();
		if (where != null && !StringUtils.isInvalid(where)) {
			hql += where;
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

		return query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();

	}
	
	/**
	 * Both queries put where after "where 1=1", so where should be empty or begin with " and". The
	 * data query aliases the entity as "entity" for column, where and orderBy expressions.
	 */
	@Override
	public List findByHQLPage(Class<?> clazz, String where,String column,Object[] parames,String orderBy,PageInfo pageInfo){

		Session session = this.getSession();

		//计算总行数
		String hql = "select count(*) from " + clazz.getName()+" where 1=1 ";

		if (where != null && !StringUtils.isInvalid(where)) {
			hql += where;
		}
		
		Query query = session.createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}

		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());

		int page = pageInfo.getPage();

		if (page > pageInfo.getTotalPage())
			page = pageInfo.getTotalPage();

		if (page < 1) {
			page = 1;
		}
		pageInfo.setPage(page);
		//数据查询
		hql = "select "+column +" FROM " + clazz.getName() + " AS entity ";

		if (where != null && !StringUtils.isInvalid(where)) {
			hql += " where 1=1 " + where;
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
		return query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();
	}
	
	
	/**
	 * 物理删除或者逻辑删除
	 */
	public boolean delete(Object object, boolean isdelete) {
		// With isdelete true the row is removed; otherwise it is soft-deleted by setting db_status
		// to -1. Any exception yields false.
		try {
			if (isdelete) {
				this.getSession().delete(object);

				// 立即执行update
				this.getSession().flush();
			} else {
				// Spring's findField also searches superclasses for a field named "id", which must
				// hold a String or the cast throws.
				Field f = org.springframework.util.ReflectionUtils.findField(object.getClass(), "id");
				String id = null;
				if (f != null) {
					f.setAccessible(true);
					id = (String) f.get(object);
				}
				String hql = "update " + object.getClass().getName()
						+ " t set db_status = -1 where t.id = ?";
				Query query = this.getSession().createQuery(hql);
				query.setParameter(0, id);
				query.executeUpdate();
				// 立即执行update
				this.getSession().flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean save(Object object) {
		// The flush forces the insert now, so constraint failures become a false result here
		// instead of at a later flush.
		try {
			this.getSession().save(object);
			// 立即执行update
			this.getSession().flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean update(Object object) {
		// Same as save, but the exception is not printed.
		try {
			this.getSession().update(object);
			// 立即执行update
			this.getSession().flush();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public UMSystemAnnexe getUMSystemAnnexe(String annexeId){
		
		// A blank id returns null without touching the database.
		if(StringUtils.isInvalid(annexeId)) return null;
		
		return (UMSystemAnnexe)this.get(UMSystemAnnexe.class, annexeId);
		
	}
	
	/**
	 * 保存附件使用
	 * @param annexe
	 * @return
	 */
	public UMSystemAnnexe saveUMSystemAnnexe(UMSystemAnnexe annexe){
		
		// The file is stored before the row. The row is saved only if a path comes back, with the
		// content cleared so it is not persisted with the entity; otherwise null is returned and
		// nothing is saved.
		String filePath = UploadFileUtil.saveFile(annexe.getAnnex_context(),annexe.getFilename());
		if(!StringUtils.isInvalid(filePath)){
			annexe.setRealFilePath(filePath); //设置实际存储路径
			annexe.setAnnex_context(null);
			this.getSession().save(annexe);
			this.getSession().flush();
			
			return annexe;
		}
		return null;
	}
	/**
	 * 修改单据单据上对应的附件
	 * @param id			对应单据id
	 * @param objArr		附件数据对象
	 * @param conTableName	中间表表名称
	 * @param colName1		中间表此单据id列的列名
	 * @param colName2		中间表附件id列名
	 */
	public void updAttaChment(String id,Object[] objArr,String conTableName,String colName1,String colName2){
		// Replaces every join-table row for this document id: it first deletes them all, then
		// inserts one (id, attachment id) row per object. A null or empty objArr leaves the
		// document with no links. Table and column names are joined straight into the SQL.
		try{
			Session session = this.getSession();
			Query query = null;
			String sql = "";
			
			String fid="";
			//删除原有关系
			sql = "delete from "+conTableName+" where "+colName1+" =? ";
			
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			query.executeUpdate();
			
			if(objArr!=null&&objArr.length>0){
				for(Object obj:objArr){
					// getDeclaredField looks only at the object's own class and throws when the
					// field is absent; that error is rethrown below as a RuntimeException.
					Field fId = obj.getClass().getDeclaredField("id");
					if(fId!=null){
						fId.setAccessible(true);
						fid = (String) fId.get(obj);
						//ID重新关联
						sql = "insert into "+conTableName+" ("+colName1+","+colName2+")values(?,?)";
						query = session.createSQLQuery(sql);
						query.setParameter(0, id);
						query.setParameter(1, fid);
						query.executeUpdate();	
					}
				}
			}
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike the other HQL finders, this one inserts " where " itself, so where must be a bare
	 * condition. It returns whole entities and uses a StdPageInfo.
	 */
	public List findByHQLPage(Class<?> clazz, String where, Object[] parames, String orderBy, StdPageInfo pageInfo) {
		Session session = this.getSession();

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

		pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());

		int page = pageInfo.getPage();

		if (page > pageInfo.getTotalPage())
			page = pageInfo.getTotalPage();

		if (page < 1) {
			page = 1;
		}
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
		return query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * Returns the first name in geo_t_city. An empty table makes get(0) throw, and the catch then
	 * leaves the result as "".
	 */
	public String getCityName(){
		Session session = this.getSession();
		String sql = "select name from geo_t_city ";
		String cityName = "";
		try{
			Query query = session.createSQLQuery(sql);
			
			List list = query.list();
			
			cityName = String.valueOf(list.get(0));
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return cityName;
	}
	
	/**
	 * Builds the tree with one street query per district and one community query per street. A
	 * null stat means no filter. An id filter matches exactly, and a code filter matches as a
	 * substring through LIKE '%code%'. Only districts are limited to db_status >= 0. Returns null
	 * when no district matches, and a district or street with no children keeps its child list
	 * unset.
	 */
	public List<DistrictInfo> getStatTree(Statistical stat){
		List<Object> params = new ArrayList<Object>();
		Session session = this.getSession();
		Query query = null;
		List<DistrictInfo> disList = null;
		DistrictInfo dis = null;
		StringBuffer disSql = new StringBuffer("select id,name from District where 1=1 and db_status>=0");
		List<StreetInfo> strList = null;
		StreetInfo str = null;
		List<CommunityInfo> comList = null;
		CommunityInfo com = null;
		try{
			if(stat == null){
				stat = new Statistical();
			}
			if(stat.getDistrict() != null&&!StringUtils.isInvalid(stat.getDistrict().getId())){
				disSql.append(" and id = ?");
				params.add(stat.getDistrict().getId());
			} 								
			if(stat.getDistrict() != null&&!StringUtils.isInvalid(stat.getDistrict().getCode())){
				disSql.append(" and code like ?");
				params.add("%"+stat.getDistrict().getCode()+"%");
			} 
			query = session.createQuery(disSql.toString());
			if(params != null && params.size() >0){
				for (int i = 0;i<params.size();i++) {
					query.setParameter(i, params.get(i));
				}		
			}

			// Each row is {id, name}, and both columns are cast to String.
			List<Object[]> dList = query.list();
			if(dList != null && dList.size()>0){
				disList = new ArrayList<DistrictInfo>();
				for(Object[] d:dList){
					dis = new DistrictInfo();
					dis.setId(d[0]==null?null:(String)d[0]);
					dis.setName(d[1]==null?null:(String)d[1]);
					// A new params list is made for each district, so the district id is always
					// bound at index 0 of the street query before the optional filters.
					params = new ArrayList<Object>();
					StringBuffer strSql = new StringBuffer("select id,name from Street  where district.id = ? ");
					params.add(dis.getId());
					if(stat.getStreet()!=null){

						if(!StringUtils.isInvalid(stat.getStreet().getId())){
							strSql.append(" and id = ? ");
							params.add(stat.getStreet().getId());
						} 								

						if(!StringUtils.isInvalid(stat.getStreet().getCode())){
							strSql.append(" and code like ? ");
							params.add("%"+stat.getStreet().getCode()+"%");
						} 
					}

					query = session.createQuery(strSql.toString());
					if(params != null && params.size() >0){
						for (int i = 0;i<params.size();i++) {
							query.setParameter(i, params.get(i));
						}		
					}

					List<Object[]> sList = query.list();
					if(sList != null && sList.size()>0){
						strList = new ArrayList<StreetInfo>();
						for(Object[] s:sList){
							str = new StreetInfo();
							str.setId(s[0]==null?null:(String)s[0]);
							str.setName(s[1]==null?null:(String)s[1]);

							// The list is rebuilt for each street so the community query binds its
							// street id first and nothing from the district level is left over.
							params = new ArrayList<Object>();
							StringBuffer comSql = new StringBuffer("select id,name from Community  where street.id = ? ");
							params.add(str.getId());
							if(stat.getCommunity()!=null){
								if(!StringUtils.isInvalid(stat.getCommunity().getId())){
									comSql.append(" and id = ? ");
									params.add(stat.getCommunity().getId());
								} 								

								if(!StringUtils.isInvalid(stat.getCommunity().getCode())){
									comSql.append(" and code like ? ");
									params.add("%"+stat.getCommunity().getCode()+"%");
								} 
							}

							query = session.createQuery(comSql.toString());
							if(params != null && params.size() >0){
								for (int i = 0;i<params.size();i++) {
									query.setParameter(i, params.get(i));
								}		
							}
							List<Object[]> cList = query.list();
							if(cList != null && cList.size()>0){
								comList = new ArrayList<CommunityInfo>();
								for(Object[] c:cList){
									com = new CommunityInfo();
									com.setId(c[0]==null?null:(String)c[0]);
									com.setName(c[1]==null?null:(String)c[1]);
									comList.add(com);
								}
								str.setCommunity(comList);
							}
							strList.add(str);
						}
						dis.setStreet(strList);
					}
					disList.add(dis);
				}
				// A non-empty tree returns here; the final return is reached only when no district
				// row matched.
				return disList;
			}
		}catch(Exception e){
			throw new RuntimeException(e);
		}	
		return disList;
	}
}
