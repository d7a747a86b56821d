/*
 * Maintains a five-level assessment hierarchy of types, contents, big classes, small classes and
 * points using Hibernate HQL and native SQL on the session supplied by the AssServiceTools parent.
 * Each level has paged reads limited to db_status >= 0, saves passed to the inherited save,
 * partial updates that write only non-empty or non-zero fields, name-uniqueness checks, and soft
 * deletes. A soft delete sets db_status to -1 and cascades from the deepest children up to the
 * target row. getAssType builds the whole tree with nested queries, and two validators check
 * points through a stored procedure and check content weights against a total of 100. Many methods
 * catch exceptions, print the stack trace and return false, null or an initial default instead of
 * throwing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssContentInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventBClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventSClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTypeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssType;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("assCommService")
@Transactional
public class AssCommServiceImpl  extends AssServiceTools implements IAssCommService {

	/**
	 * 获取分页评估类型信息
	 */
	public PageVO<AssType> getAssTypeOnPage(AssType assType, int page,int pageSize) {
		
		List<Object> params= new ArrayList<Object>();
		// The page and page size travel in the PageVO, which is also handed to findByHQLPage
		// together with the filter and ordering.
		PageVO<AssType> vo = new PageVO<AssType>(page, pageSize);
		try {
			// The only filter is db_status >= 0, so rows soft-deleted to -1 are left out, and the
			// newest create_time comes first.
			List<AssType> list = super.findByHQLPage(AssType.class, "db_status >=?", new Object[]{0},
					" order by create_time desc", vo);
			vo.setList(list);
		} catch (Exception e) {
			// On failure the PageVO is still returned, but its list was never set.
			e.printStackTrace();
		}
		return vo;
	}

	
	/**
	 * 保存评估类型信息
	 */
	public boolean saveAssType(AssType assType) {
		
		// Returns whatever the inherited save reports, with no duplicate check; callers are
		// expected to run judgeAssTypeDouble first.
		return save(assType);
	}

	
	/**
	 * 类型名称未被其他有效记录占用时返回true
	 */
	@Override
	public boolean judgeAssTypeDouble(String name, String id) {

		// true means the name is free; it becomes false as soon as one live row already uses the
		// name.
		boolean fail=true;
		Session session=getSession();
		String hql="select count(*) from AssType where type_name = ? and db_status>=?";
		// When an id is given, as when editing, the record itself is excluded. Renaming type "A"
		// to "A" then counts 0 matches and passes, while another live "A" still counts 1 and
		// fails.
		if(!StringUtils.isInvalid(id)){
			hql+=" and id!=?";
		}
		Query query = session.createQuery(hql);
		query.setParameter(0, name);
		// Positional parameter 1 is the status threshold 0, which matches only live rows.
		query.setParameter(1, 0);
		if(!StringUtils.isInvalid(id)){
			query.setParameter(2, id);
		}
		// The count arrives as a Number, so intValue is used. There is no try block here, so query
		// errors reach the caller.
		Number n=(Number)query.uniqueResult();
		if(n.intValue()>0){
			fail=false;
		}
		return fail;
	}

	@Override
	public boolean updateAssType(AssType assType) {
		
		// Builds the SET clause from only the fields that carry a value. Empty strings and zeros
		// mean "leave unchanged", so this method cannot clear a text field or store 0 in
		// pointUpper or type_type.
		boolean fail=false;
		List<Object> params= new ArrayList<Object>();
		Session session = getSession();
		Query query =null;
		StringBuffer hql = new StringBuffer(" update AssType set ");
		try {
			if (assType != null) {
				if (!StringUtils.isInvalid(assType.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assType.getDescript());
				}
				if (!StringUtils.isInvalid(assType.getType_name())) {
					hql.append(" type_name = ?,");
					params.add(assType.getType_name());
				}
				if (assType.getPointUpper() != 0) {
					hql.append(" pointUpper = ?,");
					params.add(assType.getPointUpper());
				}
				if (assType.getType_type() != 0) {
					hql.append(" type_type = ?,");
					params.add(assType.getType_type());
				}
				// Drops the trailing comma. Example: with descript and type_name set, the
				// statement becomes " update AssType set  descript = ?, type_name = ? where id =
				// ?" with parameters [descript, type_name, id]. If no field qualifies, this
				// removes the space after "set" instead, the statement fails to parse and the
				// catch returns false.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assType.getId());
				query = session.createQuery(hql.toString());
				// Parameters are bound in the order they were appended, which keeps each position
				// aligned with its placeholder.
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				// Becomes true once the statement runs, even if no row has this id.
				fail = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	
	
	
	public AssType getAssTypeById(String assTypeId){
		// Loads by primary key through the inherited get and casts the result.
		return (AssType) get(AssType.class, assTypeId);
	}

	/**
	 * 逻辑删除评估类型及其下属的内容、大类、小类和得分项
	 */
	public boolean delateAssTypeById(String assTypeId) {
		
		// Counts run top-down so that each deeper update runs only when the level above it has
		// rows. The updates then run bottom-up: points, small classes, big classes, contents, and
		// finally the type. The counts do not filter on db_status, so rows that are already
		// deleted still open the next level.
		Session session=this.getSession();
		Query query =null;
		boolean fail=false;
		Number n = null;

		try{
			query = session.createQuery("select count(*)  from AssContent where assType.id = ?");
			query.setParameter(0, assTypeId);
			n = (Number) query.uniqueResult();
			if(n.intValue()>0){
				query = session.createQuery("select count(*)  from AssEventBigClass where assContent.assType.id = ?");
				query.setParameter(0, assTypeId);
				 n = (Number) query.uniqueResult();
				 if(n.intValue()>0){
					 query = session.createQuery("select count(*) from AssEventSmallClass  where assEventBigClass.assContent.assType.id = ?");
					 query.setParameter(0, assTypeId);
					 n = (Number) query.uniqueResult();
					 if(n.intValue()>0){
						 query = session.createQuery("select count(*) from AssPoints  where assEventSClass.assEventBigClass.assContent.assType.id = ?");
						 query.setParameter(0, assTypeId);
						 n = (Number) query.uniqueResult();
						 if(n.intValue()>0){
							 // Points have no direct link to a type, so native SQL walks from the
							 // point to its small class, big class, content and type. The EXISTS
							 // subquery ties each ASS_EVENT_POINTS row to the given type id.
							 query = session.createSQLQuery("update ASS_EVENT_POINTS  po set po.db_status = ? where exists( select  1 from ASS_EVENT_SMALLCLASS s left join ASS_EVENT_BIGCLASS b on b.id = s.ASSEVENTBIGCLASS_ID left join ASS_T_CONTENT c on c.id = b.ASSCONTENT_ID left join ass_t_type t on t.id=c.asstype_id where s.id = po.ASSEVENTSCLASS_ID and t.id =?)");
							 // -1 is the soft-delete marker that every db_status >= 0 filter in
							 // this class excludes.
							 query.setParameter(0, -1);
							 query.setParameter(1, assTypeId);
							 query.executeUpdate();
						 }
						 query = session.createSQLQuery("update ASS_EVENT_SMALLCLASS  s set s.db_status = ? where exists( select  1 from  ASS_EVENT_BIGCLASS b  left join ASS_T_CONTENT c on c.id = b.ASSCONTENT_ID left join ass_t_type t on t.id=c.asstype_id where b.id = s.ASSEVENTBIGCLASS_ID and t.id =?)");
						 query.setParameter(0, -1);
						 query.setParameter(1, assTypeId);
						 query.executeUpdate();
					 }
					 query = session.createSQLQuery("update ASS_EVENT_BIGCLASS  b set b.db_status = ? where exists( select  1 from   ASS_T_CONTENT c  left join ass_t_type t on t.id=c.asstype_id where  c.id = b.ASSCONTENT_ID and t.id =?)");
					 query.setParameter(0, -1);
					 query.setParameter(1, assTypeId);
					 query.executeUpdate();
				 }
				 query = session.createQuery("update AssContent set db_status = ? where assType.id = ?");
				 query.setParameter(0, -1);
				 query.setParameter(1, assTypeId);
				 query.executeUpdate();
			}
			// The type row itself is marked on every successful path, even when it has no
			// contents.
			query = session.createQuery("update AssType set db_status = ? where id = ?");
			query.setParameter(0, -1);
			query.setParameter(1, assTypeId);
			query.executeUpdate();
			
			// false is returned only when one of the statements throws. Updates that ran before
			// the failure have already been issued inside the same transaction.
			fail= true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return fail;
	}
	
	public String getTypeIdByName(String name) {
		
		Session session = getSession();
		Query query =null;
		String id="";
		try{
			// There is no db_status filter, so deleted types are searched too. With no match
			// uniqueResult gives null and null is returned. With several matches it throws, and
			// the initial "" is returned.
			query = session.createQuery("select id from AssType where type_name = ?");
			query.setParameter(0, name);
			id = (String) query.uniqueResult();
		}catch(Exception e){
			e.printStackTrace();
		}
		return id;
	}
	
	
	
	
	
	
	
	/**
	 * 保存评估内容
	 */
	public boolean saveAssContent(AssContent assContent) {
		
		// Passes the entity to the inherited save and returns its result.
		return save(assContent);
	}

	@Override
	public boolean updAssContent(AssContent assContent) {
		
		boolean fail=false;
		List<Object> params= new ArrayList<Object>();
		Session session = getSession();
		Query query =null;
		StringBuffer hql = new StringBuffer(" update AssContent set ");
		Number n = null;
		try {
			if (assContent != null) {
				if (!StringUtils.isInvalid(assContent.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assContent.getDescript());
				}
				if (!StringUtils.isInvalid(assContent.getContent_name())) {
					hql.append(" content_name = ?,");
					params.add(assContent.getContent_name());
				}
				if (assContent.getPointUpper() != 0) {
					hql.append(" pointUpper = ?,");
					params.add(assContent.getPointUpper());
				}
				// The whole AssType object is bound to the association, and only its id has to be
				// set.
				if (assContent.getAssType() != null && !StringUtils.isInvalid(assContent.getAssType().getId())) {
					hql.append(" assType = ?,");
					params.add(assContent.getAssType());
				}
				// weigth is written on every update, unlike the other fields, so a weight of 0 is
				// stored when the caller leaves it unset. This also means the SET clause is never
				// empty in this method.
				hql.append("weigth = ?,");
				params.add(assContent.getWeigth());
				// A non-zero business value is pushed down the tree before the content row is
				// updated. Small classes are updated first through native SQL, because their path
				// to the content runs through big classes, and then the content's big classes are
				// updated.
				if(assContent.getBusiness()!=0){
					hql.append(" business = ?,");
					params.add(assContent.getBusiness());
					// Each count gates the update below it. With no big classes, neither child
					// update runs.
					query= session.createQuery("select count(*) from AssEventBigClass where assContent.id = ?");
					query.setParameter(0, assContent.getId());
					n=(Number)query.uniqueResult();
					if(n.intValue()>0){
						query = session.createQuery("select count(*) from AssEventSmallClass where assEventBigClass.assContent.id = ?");
						query.setParameter(0, assContent.getId());
						n=(Number) query.uniqueResult();
						if(n.intValue()>0){
							query = session.createSQLQuery("update ASS_EVENT_SMALLCLASS  s set s.BUSINESS = ? where exists( select  1 from  ASS_EVENT_BIGCLASS b  left join ASS_T_CONTENT c on c.id = b.ASSCONTENT_ID where  b.id = s.ASSEVENTBIGCLASS_ID and c.id =?)");
							query.setParameter(0, assContent.getBusiness());
							query.setParameter(1,assContent.getId());
							query.executeUpdate();
						}
						query = session.createQuery("update AssEventBigClass set business = ? where assContent.id = ?");
						query.setParameter(0, assContent.getBusiness());
						query.setParameter(1, assContent.getId());
						query.executeUpdate();	
					}
				}
				// Removes the comma left after the last assignment. Parameters were collected in
				// clause order, and the content id is added last for the WHERE clause.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assContent.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	public boolean delAssContent(String id) {
		// Follows the same pattern as delateAssTypeById one level lower. Counts go down through
		// big classes, small classes and points, updates go back up, and the content row is always
		// marked -1.
		Session session=this.getSession();
		Query query =null;
		boolean fail=false;
		Number n = null;

		try{
			query = session.createQuery("select count(*)  from AssEventBigClass where assContent.id = ?");
			query.setParameter(0, id);
			n = (Number) query.uniqueResult();
			if(n.intValue()>0){
				query = session.createQuery("select count(*) from AssEventSmallClass  where assEventBigClass.assContent.id = ?");
				query.setParameter(0, id);
				 n = (Number) query.uniqueResult();
				 if(n.intValue()>0){
					 query = session.createQuery("select count(*) from AssPoints  where assEventSClass.assEventBigClass.assContent.id = ?");
					 query.setParameter(0, id);
					 n = (Number) query.uniqueResult();
					 if(n.intValue()>0){
						 // Native SQL joins from the point through its small class and big class
						 // to the given content id, because points reach contents only through two
						 // intermediate levels.
						 query = session.createSQLQuery("update ASS_EVENT_POINTS  po set po.db_status = ? where exists( select  1 from ASS_EVENT_SMALLCLASS s left join ASS_EVENT_BIGCLASS b on b.id = s.ASSEVENTBIGCLASS_ID left join ASS_T_CONTENT c on c.id = b.ASSCONTENT_ID where s.id = po.ASSEVENTSCLASS_ID and c.id =?)");
						 query.setParameter(0, -1);
						 query.setParameter(1, id);
						 query.executeUpdate();
					 }
					 query = session.createSQLQuery("update ASS_EVENT_SMALLCLASS  s set s.db_status = ? where exists( select  1 from  ASS_EVENT_BIGCLASS b  left join ASS_T_CONTENT c on c.id = b.ASSCONTENT_ID where  b.id = s.ASSEVENTBIGCLASS_ID and c.id =?)");
					 query.setParameter(0, -1);
					 query.setParameter(1, id);
					 query.executeUpdate();
				 }
				 query = session.createQuery("update AssEventBigClass set db_status = ? where assContent.id = ?");
				 query.setParameter(0, -1);
				 query.setParameter(1, id);
				 query.executeUpdate();
			}
			query = session.createQuery("update AssContent set db_status = ? where id = ?");
			query.setParameter(0, -1);
			query.setParameter(1, id);
			query.executeUpdate();
			
			fail= true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return fail;
	
	}

	
	
	
	/**
	 * 获取评估内容信息
	 */
	public PageVO<AssContent> getAssContentOnPage(AssContent assContent,int page, int pageSize) {
		
		List<Object> params= new ArrayList<Object>();
		PageVO<AssContent> vo = new PageVO<AssContent>(page, pageSize);
		// Position 0 is always the live-row threshold 0. The optional filters below add parameters
		// in the same order as their placeholders.
		StringBuffer where=new StringBuffer(" db_status >=?");
		params.add(0);
		
		// Example: a type id "T1" with type_type 2 gives " db_status >=? and assType.id = ? and
		// assType.type_type = ?" with parameters [0, "T1", 2].
		if (assContent != null && assContent.getAssType() != null
				&& !StringUtils.isInvalid(assContent.getAssType().getId())) {
			where.append(" and assType.id = ?");
			params.add(assContent.getAssType().getId());
		}
		
		if (assContent != null && assContent.getAssType() != null
				&& assContent.getAssType().getType_type() != 0) {
			where.append(" and assType.type_type = ?");
			params.add(assContent.getAssType().getType_type());
		}
		// No try block here, so an error from findByHQLPage reaches the caller.
		List<AssContent> list = super.findByHQLPage(AssContent.class, where.toString(), params.toArray(),
				" order by create_time desc", vo);
		vo.setList(list);
		
		
		return vo;
	}

	/**
	 * 通过编号获取评估内容
	 */
	public AssContent getAssContentById(String id) {
		
		return (AssContent) get(AssContent.class, id);
	}

	@Override
	public boolean judgeAssConDouble(String name,String id,String oId) {
		
		Session session=getSession();
		boolean fail = true;
		Query query = null;
		// Checks that a content name is unique within its parent type. id is the type id and oId
		// is the content being edited, which is excluded when present.
		String hql = "select count(*) from AssContent where content_name = ? and assType.id = ? and db_status>=? ";
		if (!StringUtils.isInvalid(oId)){
			hql+=" and id!=?";
		}
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			query.setParameter(1, id);
			// The status threshold is always parameter 2. The optional exclusion id then takes
			// parameter 3.
			query.setParameter(2, 0);
			if (!StringUtils.isInvalid(oId)) {
				query.setParameter(3, oId);
			}
			Number n = (Number) query.uniqueResult();
			if (n.intValue() > 0) {
				fail = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	public String getContentIdByName(String name) {
		
		String id="";
		Session session=getSession();
		Query query=null;
		// Searches content names across all types and statuses. It returns null when nothing
		// matches and "" when uniqueResult throws because several rows share the name.
		String hql="select id from AssContent where content_name = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			 id = (String) query.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 保存评估大类
	 */
	@Override
	public boolean saveAssBClass(AssEventBigClass assEventBigClass) {
		
		// Passes the entity to the inherited save and returns its result.
		return save(assEventBigClass);
	}

	@Override
	public boolean delAssBClass(String id) {
		Session session=this.getSession();
		Query query =null;
		boolean fail=false;
		Number n = null;
		try{
			
			// Counts gate the cascade: points, then small classes, then the big class itself,
			// which is marked -1 even when it has no children.
			query = session.createQuery("select count(*) from AssEventSmallClass  where assEventBigClass.id = ?");
			query.setParameter(0, id);
			 n = (Number) query.uniqueResult();
			 if(n.intValue()>0){
				 query = session.createQuery("select count(*) from AssPoints  where assEventSClass.assEventBigClass.id = ?");
				 query.setParameter(0, id);
				 n = (Number) query.uniqueResult();
				 if(n.intValue()>0){
					 // Native SQL links each point to the big class through its small class. Small
					 // classes hold a direct association to big classes, so the next update can
					 // use HQL.
					 query = session.createSQLQuery("update ASS_EVENT_POINTS  po set po.db_status = ? where exists( select  1 from ASS_EVENT_SMALLCLASS s left join ASS_EVENT_BIGCLASS b on b.id = s.ASSEVENTBIGCLASS_ID  where s.id = po.ASSEVENTSCLASS_ID and b.id =?)");
					 query.setParameter(0, -1);
					 query.setParameter(1, id);
					 query.executeUpdate();
				 }
				 query = session.createQuery("update AssEventSmallClass set db_status = ? where assEventBigClass.id = ?");
				 query.setParameter(0, -1);
				 query.setParameter(1, id);
				 query.executeUpdate();
			 }
			 query = session.createQuery("update AssEventBigClass set db_status = ? where id = ?");
			 query.setParameter(0, -1);
			 query.setParameter(1, id);
			 query.executeUpdate();
			 
			 fail=true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return fail;
	}
	
	
	
	@Override
	public boolean judgeAssEventBClassDouble(String name, String id,String oId) {
		
		Session session=getSession();
		boolean fail=true;
		Query query = null;
		// Requires the big-class name to be unique among live rows of the same content. oId
		// excludes the record being edited.
		String hql = "select count(*) from AssEventBigClass where bigClass_name = ? and assContent.id = ? and db_status>=?";
		if (!StringUtils.isInvalid(oId)) {
			hql+=" and id!=?";
		}
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			query.setParameter(1, id);
			query.setParameter(2, 0);
			if (!StringUtils.isInvalid(oId)) {
				query.setParameter(3, oId);
			}
			Number n=(Number)query.uniqueResult();
			if(n.intValue()>0){
				fail=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	@Override
	public PageVO<AssEventBigClass> getAssBClassOnPage(AssEventBigClass assBClass,int page, int pageSize) {
		
		List<Object> params= new ArrayList<Object>();
		PageVO<AssEventBigClass> vo = new PageVO<AssEventBigClass>(page, pageSize);
		// Filters live rows and, when the sample carries a content id, limits them to that
		// content. The results are newest first.
		StringBuffer where=new StringBuffer(" db_status >=?");
		params.add(0);
		
		
		if (assBClass != null && assBClass.getAssContent() != null
				&& !StringUtils.isInvalid(assBClass.getAssContent().getId())) {
			where.append(" and assContent.id = ?");
			params.add(assBClass.getAssContent().getId());
		}
		List<AssEventBigClass> list = super.findByHQLPage(AssEventBigClass.class, where.toString(), params.toArray(),
				" order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	
	@Override
	public boolean updAssBClass(AssEventBigClass assBClass) {
		
		boolean fail=false;
		List<Object> params= new ArrayList<Object>();
		Session session = getSession();
		Query query =null;
		StringBuffer hql = new StringBuffer(" update AssEventBigClass set ");
		Number n = null;
		try {
			if (assBClass != null) {
				if (!StringUtils.isInvalid(assBClass.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assBClass.getDescript());
				}
				if (!StringUtils.isInvalid(assBClass.getBigClass_name())) {
					hql.append(" bigClass_name = ?,");
					params.add(assBClass.getBigClass_name());
				}
				if (assBClass.getPointUpper() != 0) {
					hql.append(" pointUpper = ?,");
					params.add(assBClass.getPointUpper());
				}
				if (assBClass.getAssContent() != null && !StringUtils.isInvalid(assBClass.getAssContent().getId())) {
					hql.append(" assContent = ?,");
					params.add(assBClass.getAssContent());
				}
				// A non-zero business value is copied to every small class of this big class
				// before the big class itself is updated. The count only decides whether that
				// extra update runs.
				if(assBClass.getBusiness()!=0){
					hql.append(" business = ?,");
					params.add(assBClass.getBusiness());
					query = session.createQuery("select count(*) from AssEventSmallClass where assEventBigClass.id = ?");
					query.setParameter(0, assBClass.getId());
					n=(Number)query.uniqueResult();
					if(n.intValue()>0){
						query = session.createQuery("update AssEventSmallClass set business = ? where assEventBigClass.id = ?");
						query.setParameter(0, assBClass.getBusiness());
						query.setParameter(1, assBClass.getId());
						query.executeUpdate();
					}
				}
				// When no field qualifies, removing the last character strips the space after
				// "set". The statement then fails to parse and false is returned.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assBClass.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	
	
	public AssEventBigClass getBClassInfoById(String id){
		// Loads by primary key through the inherited get.
		return  (AssEventBigClass) get(AssEventBigClass.class, id);
	}
	
	
	public String getBClassIdByName(String name) {
		
		String id="";
		Session session = getSession();
		Query query = null;
		// Searches across all contents and statuses. It returns null on no match and "" when
		// several rows share the name and uniqueResult throws.
		String hql="select id from AssEventBigClass where bigClass_name = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			id =(String) query.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	

	/**
	 * 分页获取评估小类
	 */
	@Override
	public PageVO<AssEventSmallClass> getAssSClassOnPage(AssEventSmallClass assSClass,int page, int pageSize) {
		
		List<Object> params= new ArrayList<Object>();
		PageVO<AssEventSmallClass> vo = new PageVO<AssEventSmallClass>(page, pageSize);
		// Filters live rows and, when the sample carries a big-class id, narrows them to that big
		// class. The results are newest first.
		StringBuffer where=new StringBuffer(" db_status >=?");
		params.add(0);
		
		if (assSClass != null && assSClass.getAssEventBigClass() != null
				&& !StringUtils.isInvalid(assSClass.getAssEventBigClass().getId())) {
			where.append(" and assEventBigClass.id = ?");
			params.add(assSClass.getAssEventBigClass().getId());
		}
		List<AssEventSmallClass> list = super.findByHQLPage(AssEventSmallClass.class, where.toString(), params.toArray(),
				" order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 保存评估小类别
	 */
	@Override
	public boolean saveAssSClass(AssEventSmallClass assEventSmallClass) {
		
		// Passes the entity to the inherited save and returns its result.
		return save(assEventSmallClass);
	}

	
	@Override
	public boolean delAssSclass(String id) {
		Session session=getSession();
		
		Query query =null;
		boolean fail=false;
		Number n = null;
		try{
			// Points hold a direct association to small classes, so the cascade needs only HQL.
			// The points of the small class are marked first, then the small class.
			query = session.createQuery("select count(*) from AssPoints  where assEventSClass.id = ?");
			query.setParameter(0, id);
			 n = (Number) query.uniqueResult();
			 if(n.intValue()>0){
				 query = session.createQuery("update AssPoints set db_status = ? where assEventSClass.id = ?");
				 query.setParameter(0, -1);
				 query.setParameter(1, id);
				 query.executeUpdate();
			 }
			 query = session.createQuery("update AssEventSmallClass set db_status = ? where id = ?");
			 query.setParameter(0, -1);
			 query.setParameter(1, id);
			 query.executeUpdate();
			 
			 fail=true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return fail;
	}
	
	

	
	@Override
	public String getSClassIdByName(String name) {
		
		String id="";
		Session session = getSession();
		Query query = null;
		// Same lookup as getAssEventSClassIdByName: null when nothing matches, "" when several
		// rows share the name.
		String hql = "select id from AssEventSmallClass where smallClass_name = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			id = (String) query.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	
	
	
	@Override
	public List<AssPoints> getAssPointBySId(String id) {
		
		List<AssPoints> list = null;
		Session session = getSession();
		Query query = null;
		// There is no db_status filter, so soft-deleted points are returned too. The list is null
		// if the query throws.
		String hql=" from AssPoints where assEventSClass.id = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			list =  query.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	
	public AssEventSmallClass getAssSClassById(String id){
		// Loads by primary key through the inherited get.
		return (AssEventSmallClass) get(AssEventSmallClass.class,id);
	}
	
	
	@Override
	public boolean judgeAssEventSClassDouble(String name, String id,String oId) {
		
		Session session =getSession();
		boolean fail= true;
		Query query =null;
		// Requires the small-class name to be unique among live rows of the same big class. oId
		// excludes the record being edited.
		String hql = "select count(*) from AssEventSmallClass where smallClass_name = ? and assEventBigClass.id = ? and db_status>=?";
		if(!StringUtils.isInvalid(oId)){
			hql+=" and id !=?";
		}
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			query.setParameter(1, id);
			query.setParameter(2, 0);
			if(!StringUtils.isInvalid(oId)){
				query.setParameter(3, oId);
			}
			Number n = (Number) query.uniqueResult();
			if(n.intValue()>0){
				fail=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
		return fail;
	}

	@Override
	public String getAssEventSClassIdByName(String name) {
		
		String id="";
		Session session =getSession();
		Query query=null;
		// Runs the same query as getSClassIdByName and behaves the same way on no match and on
		// several matches.
		String hql = "select id from AssEventSmallClass where smallClass_name = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			id = (String) query.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public boolean updAssSClass(AssEventSmallClass assSClass) {
		
		boolean fail=false;
		List<Object> params= new ArrayList<Object>();
		Session session = getSession();
		Query query =null;
		StringBuffer hql = new StringBuffer(" update AssEventSmallClass set ");
		try {
			if (assSClass != null) {
				if (!StringUtils.isInvalid(assSClass.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assSClass.getDescript());
				}
				if (!StringUtils.isInvalid(assSClass.getSmallClass_name())) {
					hql.append(" smallClass_name = ?,");
					params.add(assSClass.getSmallClass_name());
				}
				if (assSClass.getPointUpper() != 0) {
					hql.append(" pointUpper = ?,");
					params.add(assSClass.getPointUpper());
				}
				// Unlike the parent levels, business is written only on this row. Points are not
				// touched.
				if (assSClass.getBusiness()!=0) {
					hql.append(" business = ?,");
					params.add(assSClass.getBusiness());
				}
				if (assSClass.getAssEventBigClass() != null && !StringUtils.isInvalid(assSClass.getAssEventBigClass().getId())) {
					hql.append(" assEventBigClass = ?,");
					params.add(assSClass.getAssEventBigClass());
				}
				// With no qualifying field, the space after "set" is removed instead of a comma,
				// and the catch returns false.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assSClass.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fail;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 分页获取评估得分项
	 */
	@Override
	public PageVO<AssPoints> getAssPointOnPage(AssPoints assPoint,int page, int pageSize) {
		
		List<Object> params= new ArrayList<Object>();
		PageVO<AssPoints> vo = new PageVO<AssPoints>(page, pageSize);
		// Filters live points and, when the sample carries a small-class id, narrows them to that
		// small class.
		StringBuffer where=new StringBuffer(" db_status >=?");
		params.add(0);
		
		if (assPoint != null && assPoint.getAssEventSClass() != null
				&& !StringUtils.isInvalid(assPoint.getAssEventSClass().getId())) {
			where.append(" and assEventSClass.id = ?");
			params.add(assPoint.getAssEventSClass().getId());
		}
		List<AssPoints> list = super.findByHQLPage(AssPoints.class, where.toString(), params.toArray(),
				" order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	
	
	@Override
	public boolean updAssPoint(AssPoints assPoint) {
		
		boolean fail=false;
		List<Object> params= new ArrayList<Object>();
		Session session = getSession();
		Query query =null;
		StringBuffer hql = new StringBuffer(" update AssPoints set ");
		try {
			if (assPoint != null) {
				if (!StringUtils.isInvalid(assPoint.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assPoint.getDescript());
				}
				if (!StringUtils.isInvalid(assPoint.getPoint_name())) {
					hql.append(" point_name = ?,");
					params.add(assPoint.getPoint_name());
				}
				// A points value of 0 counts as "not supplied", so this method cannot set a score
				// to zero.
				if (assPoint.getPoints() != 0) {
					hql.append(" points = ?,");
					params.add(assPoint.getPoints());
				}
				if (assPoint.getAssEventSClass() != null && !StringUtils.isInvalid(assPoint.getAssEventSClass().getId())) {
					hql.append(" assEventSClass = ?,");
					params.add(assPoint.getAssEventSClass());
				}
				// Trims the trailing comma and appends the id condition as the last parameter. An
				// update with no qualifying field fails to parse and returns false.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assPoint.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fail;
	}


	@Override
	public boolean delateAssPoint(String id) {
		Session session = getSession();
		Query query =null;
		boolean fail=false;
		try{
			// Points are the bottom level, so only this row is marked -1.
			query = session.createQuery("update AssPoints set db_status = ? where id = ?");
			query.setParameter(0, -1);
			query.setParameter(1, id);
			query.executeUpdate();
			
			fail= true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return fail;
	}


	@Override
	public AssPoints getAssPointbyId(String id) {
		
		// Loads by primary key through the inherited get.
		return (AssPoints) get(AssPoints.class, id);
	}


	@Override
	public boolean saveAssPoints(AssPoints assPoint) {
		
		// Passes the entity to the inherited save and returns its result.
		return save(assPoint);
	}


	@Override
	public boolean judgeAssPointDouble(String name, String id,String oId) {
		
		Session session= getSession();
		boolean fail = true;
		Query query = null;
		// Requires the point name to be unique among live points of the same small class. oId
		// excludes the record being edited.
		String hql = "select count(*) from AssPoints where point_name = ? and assEventSClass.id = ? and db_status>=? ";
		if (!StringUtils.isInvalid(oId)) {
			hql+=" and id !=?";
		}
		try {
			query = session.createQuery(hql);
			query.setParameter(0, name);
			query.setParameter(1, id);
			query.setParameter(2, 0);
			if (!StringUtils.isInvalid(oId)) {
				query.setParameter(3, oId);
			}
			Number n = (Number) query.uniqueResult();
			if (n.intValue() > 0) {
				fail = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}


	/**
	 * 获取类型-内容-大类-小类-得分项的完整树
	 */
	@Override
	public List<AssTypeInfo> getAssType() {
		
		// Builds the tree level by level: one query for types, then one query per type for its
		// contents, one per content for big classes, and one per big class for small classes.
		// Points are then loaded per small class. The total number of queries is therefore 1 plus
		// the number of types, contents, big classes and small classes.
		Session session = getSession();
		Query query = null;
		List<AssTypeInfo> assTypeList = null;
		AssTypeInfo assType=null;
		List<AssContentInfo> assConList=null;
		AssContentInfo assCon=null;
		List<AssEventBClassInfo> assBClassList = null;
		AssEventBClassInfo assBClass=null;
		List<AssEventSClassInfo> assSClassList=null;
		AssEventSClassInfo assSClass = null;
		List<AssPoints> assPointList=null;
		AssPoints assPoint= null;
		
		
		List<Object[]> objList = null;
		
		String hql="";
		// Each projection returns Object[] rows in select-list order. The casts below expect
		// String ids, Double for pointUpper and points, and Integer for type_type and business.
		String conhql="select id,content_name,pointUpper,business from AssContent where  assType.id = ? and db_status >= ? order by create_time desc ";
		String bChql= "select id,bigClass_name,pointUpper,business from AssEventBigClass where assContent.id = ? and db_status >= ? order by create_time desc ";
		String sChql = "select id,smallClass_name,pointUpper from AssEventSmallClass where  assEventBigClass.id = ? and db_status >= ? order by create_time desc ";
		String phql = "select id,point_name,points from AssPoints where  assEventSClass.id = ? and db_status >= ? order by create_time desc ";
		Object[] o =null;
		Object[] con=null;
		Object[] b=null;
		Object[] s=null;
		Object[] p=null;
		try{
			hql="select id,type_name,pointUpper,type_type from AssType where db_status >= ? order by create_time desc ";
			query=session.createQuery(hql);
			query.setParameter(0, 0);
			objList = query.list();
			// When no live type exists, the method returns null rather than an empty list.
			if(objList!=null && objList.size()>0){
				assTypeList=new ArrayList<AssTypeInfo>();
				for (Iterator iterator = objList.iterator(); iterator.hasNext();) {
					o = (Object[]) iterator.next();
					
					assType = new AssTypeInfo();
					assType.setId ((o[0]==null?null:(String)o[0]));
					assType.setType_name ((o[1]==null?null:(String)o[1]));
					// A null column becomes null for strings and 0 for numbers, so a missing
					// pointUpper shows as 0.0.
					assType.setPointUpper ((o[2]==null?0:(Double)o[2]));
					assType.setType_type((o[3]==null?0:(Integer)o[3]));
					
					query = session.createQuery(conhql);
					query.setParameter(0, assType.getId());
					query.setParameter(1, 0);
					List<Object[]> conList = query.list();
					// A new child list is created for each parent with rows. A parent without rows
					// never has its setter called and keeps whatever its Info class holds by
					// default.
					if(conList!=null && conList.size()>0){
						assConList = new ArrayList<AssContentInfo>();
						for (Iterator iterator1 = conList.iterator(); iterator1
								.hasNext();) {
							con = (Object[]) iterator1.next();
							
							assCon = new AssContentInfo();
							assCon.setId ((con[0]==null?null:(String)con[0]));
							assCon.setContent_name ((con[1]==null?null:(String)con[1]));
							assCon.setPointUpper ((con[2]==null?0:(Double)con[2]));
							assCon.setBusiness ((con[3]==null?0:(Integer)con[3]));
							
							query = session.createQuery(bChql);
							query.setParameter(0, assCon.getId());
							query.setParameter(1, 0);
							List<Object[]> bClass = query.list();
							if(bClass!=null && bClass.size()>0){
								 assBClassList = new ArrayList<AssEventBClassInfo>();
								for (Iterator iterator2 = bClass.iterator(); iterator2
										.hasNext();) {
									b = (Object[]) iterator2.next();
									
									assBClass = new AssEventBClassInfo();
									assBClass.setId ((b[0]==null?null:(String)b[0]));
									assBClass.setBigClass_name ((b[1]==null?null:(String)b[1]));
									assBClass.setPointUpper ((b[2]==null?0:(Double)b[2]));
									assBClass.setBusiness ((b[3]==null?0:(Integer)b[3]));
									
									query = session.createQuery(sChql);
									query.setParameter(0, assBClass.getId());
									query.setParameter(1, 0);
									List<Object[]> sClass = query.list();
									if(sClass!=null && sClass.size()>0){
										assSClassList=new ArrayList<AssEventSClassInfo>();
										for (Iterator iterator3 = sClass.iterator(); iterator3
												.hasNext();) {
											s= (Object[]) iterator3.next();
											
											assSClass = new AssEventSClassInfo();
											assSClass.setId ((s[0]==null?null:(String)s[0]));
											assSClass.setSmallClass_name ((s[1]==null?null:(String)s[1]));
											assSClass.setPointUpper ((s[2]==null?0:(Double)s[2]));
											
											query = session.createQuery(phql);
											query.setParameter(0, assSClass.getId());
											query.setParameter(1, 0);
											List<Object[]> point = query.list();
											if(point!=null && point.size()>0){
												assPointList = new ArrayList<AssPoints>();
												for (Iterator iterator4 = point.iterator(); iterator4
														.hasNext();) {
													p = (Object[]) iterator4.next();
													
													assPoint = new AssPoints();
													assPoint.setId ((p[0]==null?null:(String)p[0]));
													assPoint.setPoint_name((p[1]==null?null:(String)p[1]));
													// Only id, name and score are copied, so these
													// AssPoints objects are detached value holders and
													// not loaded entities.
													assPoint.setPoints((p[2]==null?0:(Double)p[2]));
													assPointList.add(assPoint);
												}
												assSClass.setAssPointList(assPointList);
											}
											assSClassList.add(assSClass);
										}
										assBClass.setAssEventSClass(assSClassList);
									}
									assBClassList.add(assBClass);
								}
								assCon.setAssBList(assBClassList);
							}
							assConList.add(assCon);
						}
						assType.setAssConList(assConList);
					}
					assTypeList.add(assType);
				}
				return assTypeList;
			}
		}catch(Exception e){
			// Types are added to assTypeList as they are finished, so an exception returns the
			// types completed so far. If the failure happens during the first query, null is
			// returned.
			e.printStackTrace();
		}
		return assTypeList;
	}


	/**
	 * 调用存储过程ASS_VALI_POINTS校验得分，返回{是否通过, 提示信息}
	 */
	@Override
	public Object[] valiAssPoint(String id, String taskId, int n, double point,
			String disId) {
		
		Session session = getSession();
		// The JDBC connection is taken from the Hibernate session so that the stored procedure can
		// be called directly.
		Connection connection = session.connection();
		boolean fail=false;
		String msg="";
		Object[] obj = new Object[2];
		CallableStatement callableStatement=null;
		try{
			// Positions 1 to 5 are inputs: id, n, point, then taskId and disId in that order,
			// which differs from the parameter order of this method. Positions 6 and 7 are
			// outputs.
			callableStatement=connection.prepareCall("{call ASS_VALI_POINTS(?,?,?,?,?,?,?)}");
			callableStatement.setString(1, id);
			callableStatement.setInt(2, n);
			callableStatement.setDouble(3, point);
			callableStatement.setString(4, taskId);
			callableStatement.setString(5, disId);
			callableStatement.registerOutParameter(6, Types.NUMERIC);
			callableStatement.registerOutParameter(7, Types.VARCHAR);
			callableStatement.execute();
			// The check passes only when output 6 equals exactly 1. Output 7 supplies the message
			// for either result.
			fail=(callableStatement.getInt(6)==1);
			msg= callableStatement.getString(7);
			obj=new Object[]{fail,msg};
		}catch (Exception e) {
			// On an exception obj stays a two-element array of nulls, so callers must handle a
			// null flag.
			e.printStackTrace();
		}finally{
			// The statement and the connection are closed in finally on both paths. Each close has
			// its own try, so a failure closing one does not skip the other.
			if(callableStatement!=null){
				try {
					callableStatement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(connection!=null){
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}


	/**
	 * 校验同一类型下内容权重之和不超过100，返回{是否通过, 提示信息}
	 */
	@Override
	public Object[] valiAssConWeigth(String id, int weigth) {

		Session session = getSession();
		Query query=null;
		// This is HQL despite the variable name. nvl turns the sum of a type with no live contents
		// into 0. The sum covers every live content of the type, so when a content is edited its
		// stored weight is also counted.
		String sql="select nvl(sum(weigth),0) from AssContent where assType.id = ?  and db_status >=?";
		boolean fail=false;
		String msg="";
		Object[] obj =new Object[2];
		
		try {
			query = session.createQuery(sql);
			query.setParameter(0, id);
			query.setParameter(1, 0);
			Number n=(Number) query.uniqueResult();
			// The check passes when the requested weigth fits within Arith.sub(100, total).
			// Otherwise the message reports that remaining amount.
			if(Arith.sub(100, n.intValue())>=weigth){
				fail = true;
			}else{
				msg= "设置权限值超标，剩余权限："+Arith.sub(100, n.intValue());
			}
			obj=new Object[]{fail,msg};
		} catch (Exception e) {
			// On an exception the returned array holds two nulls.
			e.printStackTrace();
		}
		
		return obj;
	}

	

	@Override
	public List<AssContent> getAssContentByType(String id, String gId) {
		
		Session session = getSession();
		Query query = null;
		// Native SQL against the table names. There is no db_status filter, so deleted contents
		// are included.
		String hql="select  id,content_name from ASS_T_CONTENT where ASSTYPE_ID = ?";
		AssContent assCon = null;
		List<AssContent> conList = null;
		// A non-empty group id adds a subquery that keeps only the contents linked to that group
		// in ASS_T_GROUP_CONTENT, and binds it as parameter 1.
		if(!StringUtils.isInvalid(gId)){
			hql+=" and id in (select ASSCONTENT_ID from  ASS_T_GROUP_CONTENT where ASS_T_GROUP_ID = ? )";
		}
		try {
			query = session.createSQLQuery(hql);
			query.setParameter(0, id);
			if(!StringUtils.isInvalid(gId)){
				query.setParameter(1, gId);
			}
			List<Object[]> list = query.list();
			if(list!=null && list.size()>0){
				// Builds stub AssContent objects that carry only id and name. The method returns
				// null, not an empty list, when nothing matches.
				conList = new ArrayList<AssContent>();
				for (Object[] o : list) {
					assCon = new AssContent();
					assCon.setId((o[0]==null?null:(String)o[0]));
					assCon.setContent_name((o[1]==null?null:(String)o[1]));
					conList.add(assCon);
				}
				return conList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conList;
	}


	@Override
	public List<AssEventBigClass> getAssBClassByCon(String id, String gId) {
		
		Session session = getSession();
		Query query=null;
		String hql="select  id,bigClass_name from ASS_EVENT_BIGCLASS where ASSCONTENT_ID= ?";
		AssEventBigClass ass=null;
		List<AssEventBigClass> assList = null;
		// A non-empty group id limits the result to the big classes listed for that group in
		// ASS_T_GROUP_BCLASS.
		if(!StringUtils.isInvalid(gId)){
			hql+=" and id in (select  ASSBCLASS_ID  from ASS_T_GROUP_BCLASS where ASS_T_GROUP_ID = ?  )";
		}
		try {
			query = session.createSQLQuery(hql);
			query.setParameter(0, id);
			if(!StringUtils.isInvalid(gId)){
				query.setParameter(1, gId);
			}
			List<Object[]> list = query.list();
			if(list!=null && list.size()>0){
				// Builds stub entities that carry only id and name, and returns null when the
				// content has no big classes.
				assList = new ArrayList<AssEventBigClass>();
				for (Object[] o : list) {
					ass = new AssEventBigClass();
					ass.setId((o[0]==null?null:(String)o[0]));
					ass.setBigClass_name((o[1]==null?null:(String)o[1]));
					assList.add(ass);
				}
				return assList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assList;
	}


	@Override
	public List<AssEventSmallClass> getAssSClassByBClass(String id) {
		
		Session session = getSession();
		Query query = null;
		// HQL projection with no group or status filter, so every small class of the big class is
		// listed. The method returns null when there are none.
		String hql="select  id,smallClass_name from AssEventSmallClass where assEventBigClass.id = ?";
		AssEventSmallClass ass= null;
		List<AssEventSmallClass> assList = null;
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			if(list!=null && list.size()>0){
				assList = new ArrayList<AssEventSmallClass>();
				for (Object[] o : list) {
					ass = new AssEventSmallClass();
					ass.setId((o[0]==null?null:(String)o[0]));
					ass.setSmallClass_name((o[1]==null?null:(String)o[1]));
					assList.add(ass);
				}
				return assList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assList;
	}


	@Override
	public boolean judgeAssType_type(@WebParam(name = "type") int type) {
		
		Session session=getSession();
		Query query = null;
		boolean fail=true;
		// Returns true only when no AssType with this type_type has status >= 0. Query errors
		// leave the initial true in place.
		String hql="select count(*) from AssType where type_type = ? and status >= ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, type);
			query.setParameter(1, 0);
			Number n = (Number) query.uniqueResult();
			if(n.intValue()>0){
				fail=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	
	
}
