/*
 * Reads and soft-deletes event big classes and the small classes filed under them, using HQL,
 * native SQL and raw JDBC through helpers inherited from KDUMCommonServiceImpl. Rows count as
 * active only while db_status is 0, and the two delete methods set it to -1 rather than removing
 * rows. Native queries return Object[] rows that are copied into entities by column position, so
 * each SELECT list and the index reads that follow it must stay in the same order. Every method
 * runs in a read-only transaction except the deletes, which override it with a writable one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("eventClassService")
@Transactional(readOnly = true)
public class EventClassServiceImpl extends KDUMCommonServiceImpl implements IEventClassService {

	/**
	 * Builds a PageVO carrying the requested page and size and passes it, with an HQL condition
	 * whose single placeholder is bound to bigtype, to findByHQLPage; the rows that helper returns
	 * become the page list.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public PageVO<EventBigClass> findBigClassByPage(int bigtype, int page, int pageSize) {
		PageVO vo = new PageVO();
		
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		// Only active rows qualify; classes soft-deleted by delBigClass carry db_status -1 and
		// drop out here.
		String where = " bigtype = ? and db_status = 0";
		
		String orderby = " order by order_num";
		List<Object[]> list =  this.findByHQLPage(EventBigClass.class, where, new Object[] {bigtype}, orderby, vo);
		vo.setList(list);
		return vo;
	}
	

	/**
	 * The order of these columns is what objArrayToSmallClass reads by index: id at 0, code at 1,
	 * name at 2, the three disposeTime columns at 3 to 5 and order_num at 6.
	 */
	private  String getSmallClassColumns() {
		String columns = " id,code,name,disposeTimeA,disposeTimeB,disposeTimeC,order_num";
		return columns;
	}
	private  String getSmallClassFrom() {
		String from = " evt_t_event_small_class";
		return from.toString();
	}
	/**
	 * A fresh buffer is built on each call, so a caller's appends never reach another query; "1 =
	 * 1" lets every appended clause start with " and".
	 */
	private  StringBuffer getSmallClassWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1 and db_status = 0");
		return where;
	}
	
	private  String getSmallClassOrderby() {
		String orderby = " ORDER BY order_num";
		return orderby;
	}

	/**
	 * Pages the active small classes of one big class through findBySQLPage and converts each row
	 * with objArrayToSmallClass.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public PageVO<EventSmallClass> findSmallClassByPage(String bigClassId, int page, int pageSize) {
		
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer where = getSmallClassWhere();
				
		where.append(" and eventBigClass_id = ?");
		
		List<Object[]> list = this.findBySQLPage(getSmallClassColumns(),
				getSmallClassFrom(), where.toString(), getSmallClassOrderby(),
				new Object[] {bigClassId}, vo);
				
		// When no rows come back the page is returned with page and size set but no list.
		if(list != null && list.size() > 0) {
			List<EventSmallClass> smallClassList = new ArrayList<EventSmallClass>();
			for(Object[] objs : list) {
				smallClassList.add(objArrayToSmallClass(objs));
			}
			vo.setList(smallClassList);
			return vo;
		}
		return vo;
	}
	
	

	public EventBigClass getBigClassById(String id) {
		return (EventBigClass)this.get(EventBigClass.class, id);
	}

	
	
	/**
	 * Loads one small class in full, with its big class id and type, its director department, and
	 * the departments linked to it, using two native queries on the same session; soft-deleted
	 * classes are not filtered out.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EventSmallClass getSmallClassById(String id) {

		StringBuffer sql = new StringBuffer();
		
		sql.append(" SELECT");
		sql.append(" smallClass.id smallClasid,eventBigClass_id,bigClass.bigtype,smallClass.code,smallClass.name,");
		sql.append(" smallClass.order_num,smallClass.description,dept.id deptid,dept.department_name,verifytime,");
		sql.append(" isverify,isverifytime,checktime,ischeck,ischecktime,disposeTimeA,disposeTimeB,disposeTimeC,");
		sql.append(" isreckon,isusetime,noworktime1,noworktime2,director,layerindex,saturdaywork,sundaywork");
		sql.append(" FROM evt_t_event_small_class smallClass");
		sql.append(" LEFT JOIN evt_t_event_big_class bigClass ON bigClass.id = smallClass.eventBigClass_id");
		// Left joins keep the small class when the big class or department row is missing; the
		// joined columns then come back null.
		sql.append(" LEFT JOIN pmi_t_department dept ON DEPT.id = smallClass.director_dep_id");
		sql.append(" WHERE smallClass.id = ?");
		
		
		Session session = this.getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, id);
		
		List<Object[]> objsList = query.list();
		
		// An unknown id gives null rather than an exception.
		if(objsList == null || objsList.size() <= 0) return null;
		
		Object[] obj = objsList.get(0);
		
		EventSmallClass smallClass = new EventSmallClass();
		// Values are read by their position in the SELECT above; columns read without a null check
		// must hold values. Numeric flag columns become booleans by comparing with zero, so
		// isverify 1 sets true and 0 sets false.
		smallClass.setId(obj[0].toString());
		EventBigClass bigClass = new EventBigClass();
		bigClass.setId(obj[1].toString());
		bigClass.setBigtype(Integer.parseInt(obj[2].toString()));
		smallClass.setEventBigClass(bigClass);
		smallClass.setCode(obj[3].toString());
		smallClass.setName(obj[4].toString());
		smallClass.setOrder_num(Integer.parseInt(obj[5].toString()));
		smallClass.setDescription(obj[6] != null ? obj[6].toString() : null);
		// A director department is attached only when director_dep_id matched a department row.
		if(obj[7] != null) {
			PmiDepartment dept = new PmiDepartment();
			dept.setId(obj[7].toString());
			dept.setDepartment_name(obj[8] != null ? obj[8].toString() : null);
			smallClass.setDirector_dep(dept);
		}
		smallClass.setVerifytime(Integer.parseInt(obj[9].toString()));
		smallClass.setIsverify(Integer.parseInt(obj[10].toString()) != 0 ? true : false);
		smallClass.setIsverifytime(Integer.parseInt(obj[11].toString()) != 0 ? true : false);
		smallClass.setChecktime(Integer.parseInt(obj[12].toString()));
		smallClass.setIscheck(Integer.parseInt(obj[13].toString()) != 0 ? true : false);
		smallClass.setIschecktime(Integer.parseInt(obj[14].toString()) != 0 ? true : false);
		smallClass.setDisposeTimeA(Integer.parseInt(obj[15].toString()));
		smallClass.setDisposeTimeB(Integer.parseInt(obj[16].toString()));
		smallClass.setDisposeTimeC(Integer.parseInt(obj[17].toString()));
		smallClass.setIsreckon(Integer.parseInt(obj[18].toString()) != 0 ? true : false);
		smallClass.setIsusetime(Integer.parseInt(obj[19].toString()) != 0 ? true : false);
		smallClass.setNoworktime1(obj[20] != null ? obj[20].toString() : null);
		smallClass.setNoworktime2(obj[21] != null ? obj[21].toString() : null);
		smallClass.setDirector(obj[22] != null ? obj[22].toString() : null);
		smallClass.setLayerindex(Integer.parseInt(obj[23].toString()));
		smallClass.setSaturdaywork(Integer.parseInt(obj[24].toString()) != 0 ? true : false);
		smallClass.setSundaywork(Integer.parseInt(obj[25].toString()) != 0 ? true : false);
		
		//相应单位
		StringBuffer repunitsSql = new StringBuffer();
		// Linked departments come from pmi_t_class_deparment, joined to pmi_t_department for their
		// names.
		repunitsSql.append(" SELECT dept.id,dept.department_name");
		repunitsSql.append(" FROM pmi_t_class_deparment class_dept");
		repunitsSql.append(" LEFT JOIN pmi_t_department dept ON dept.id = class_dept.deparment_id");
		repunitsSql.append(" WHERE class_dept.class_id = ?");
		query = session.createSQLQuery(repunitsSql.toString());
		query.setParameter(0, id);
		List<Object[]> objUnitList = query.list();
		// With no linked departments the entity is returned with repunits left unset.
		if(objUnitList == null || objUnitList.size() <= 0) return smallClass;
		
		PmiDepartment reqUnit = null;
		Set<PmiDepartment> repunits = new HashSet<PmiDepartment>();
		for(Object[] objUnit : objUnitList) {
			reqUnit = new PmiDepartment();
			reqUnit.setId(objUnit[0].toString());
			reqUnit.setDepartment_name(objUnit[1].toString());
			repunits.add(reqUnit);
		}
		smallClass.setRepunits(repunits);
		
		return smallClass;
	}

	/**
	 * Soft-deletes one big class by setting db_status to -1 over the session's JDBC connection;
	 * the writable transaction overrides the read-only default. It returns false on SQLException
	 * and true otherwise, even when no row matched the id. Small classes under the big class are
	 * left unchanged.
	 */
	@Transactional(readOnly = false)
	public boolean delBigClass(EventBigClass bigClass) {

		Connection connection = this.getSession().connection();
		PreparedStatement ps = null;
		try {
			ps = connection.prepareStatement(" update evt_t_event_big_class set db_status = -1 where id = ?");

				ps.setString(1, bigClass.getId());
				ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false; 
		} finally {
			try {
				if(ps != null) ps.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return true;
	}

	
	/**
	 * Soft-deletes one small class the same way delBigClass does: db_status becomes -1, false on
	 * SQLException, true otherwise whether or not a row matched.
	 */
	@Transactional(readOnly = false)
	public boolean delSmallClass(EventSmallClass smallClass) {

		Connection connection = this.getSession().connection();
		PreparedStatement ps = null;
		try {
			ps = connection.prepareStatement(" update evt_t_event_small_class set db_status = -1 where id = ?");

				ps.setString(1, smallClass.getId());
				ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false; 
		} finally {
			try {
				if(ps != null) ps.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return true;
	}

	/**
	 * Lists the active big classes of one type, sorted by order_num, filling only id, name and
	 * order_num; returns null, not an empty list, when there are none.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EventBigClass> findAllBigClassByType(int bigtype) {
		
		String column = " id,name,order_num";
		String from = " evt_t_event_big_class";
		String where = " where bigtype = ? and db_status = 0";
		String orderby = " ORDER BY order_num";
		
		List<Object[]> list = this.findBySQLAll(column, from, where, orderby, new Object[]{bigtype});

		if(list != null && list.size() > 0) {
			List<EventBigClass> bigClassList = new ArrayList<EventBigClass>();
			EventBigClass bigClass = null;
			for(Object[] objs : list) {
				bigClass = new EventBigClass();
				bigClass.setId(objs[0].toString());
				bigClass.setName(objs[1].toString());
				bigClass.setOrder_num(Integer.parseInt(objs[2].toString()));
				bigClassList.add(bigClass);
			}
			return bigClassList;
		}
		return null;
	}

	/**
	 * Lists the active small classes of one big class by order_num; each result's big class is a
	 * bare entity holding only the id. Returns null when none match.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EventSmallClass> findSmallClassByBigClassId(String bigClassId) {
		String column = " id,name,order_num,layerindex,eventBigClass_id";
		String from = " evt_t_event_small_class";
		String where = " where eventBigClass_id = ? and db_status = 0";
		String orderby = " ORDER BY order_num";
		
		List<Object[]> list = this.findBySQLAll(column, from, where, orderby, new Object[]{bigClassId});

		if(list != null && list.size() > 0) {
			List<EventSmallClass> smallClassList = new ArrayList<EventSmallClass>();
			EventSmallClass smallClass = null;
			for(Object[] objs : list) {
				smallClass = new EventSmallClass();
				smallClass.setId(objs[0].toString());
				smallClass.setName(objs[1].toString());
				smallClass.setOrder_num(Integer.parseInt(objs[2].toString()));
				smallClass.setLayerindex(Integer.parseInt(objs[3].toString()));
				smallClass.setEventBigClass(new EventBigClass());
				smallClass.getEventBigClass().setId(objs[4].toString());
				smallClassList.add(smallClass);
			}
			return smallClassList;
		}
		return null;
	}

	
	/**
	 * The HQL names the entity by its class name, and no parameters are passed because the query
	 * has no placeholders.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<EventBigClass> findAllBigClass() {
		String hql = new StringBuilder(" FROM ").append(EventBigClass.class.getName())
		.append(" WHERE db_status = 0 ORDER BY order_num").toString();
		List<EventBigClass> list =  this.findByHQLAll(hql, null);
		return list;
	}


	/**
	 * Returns every active small class with id, name, order_num and big class id; the empty ORDER
	 * BY leaves row order to the database. Returns null when none exist.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EventSmallClass> findAllSmallClass() {
		
		String column = " id,name,order_num,eventBigClass_id";
		String from = " evt_t_event_small_class";
		
		List<Object[]> list = this.findBySQLAll(column, from, " WHERE db_status = 0", "", null);

		if(list != null && list.size() > 0) {
			List<EventSmallClass> smallClassList = new ArrayList<EventSmallClass>();
			EventSmallClass smallClass = null;
			for(Object[] objs : list) {
				smallClass = new EventSmallClass();
				smallClass.setId(objs[0].toString());
				smallClass.setName(objs[1].toString());
				smallClass.setOrder_num(Integer.parseInt(objs[2].toString()));
				smallClass.setEventBigClass(new EventBigClass());
				smallClass.getEventBigClass().setId(objs[3].toString());
				smallClassList.add(smallClass);
			}
			return smallClassList;
		}
		return null;
	}

	/**
	 * Reads the verify, check and dispose time settings of one small class by id, without a
	 * db_status check, so soft-deleted classes are still returned; null when the id matches
	 * nothing. Column positions follow the SELECT list, and flags are nonzero-means-true.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EventSmallClass getSmallClassLimitTimeById(String smallClassId) {
		
		StringBuffer columns = new StringBuffer();
		columns.append(" id,name,isverify,isverifytime,verifytime,ischeck,ischecktime,checktime,");
		columns.append(" disposeTimeA,disposeTimeB,disposeTimeC,isreckon,isusetime");
		String from = " evt_t_event_small_class";
		Object[] obj = (Object[])this.findBySQLUnique(columns.toString(), from," WHERE ID = ?", new Object[]{smallClassId});
		
		if(obj == null) return null;
		EventSmallClass smallClass = new EventSmallClass();
		smallClass.setId(obj[0].toString());
		smallClass.setName(obj[1].toString());
		smallClass.setIsverify(Integer.parseInt(obj[2].toString()) != 0);
		smallClass.setIsverifytime(Integer.parseInt(obj[3].toString()) != 0);
		smallClass.setVerifytime(Integer.parseInt(obj[4].toString()));
		smallClass.setIscheck(Integer.parseInt(obj[5].toString()) != 0);
		smallClass.setIschecktime(Integer.parseInt(obj[6].toString()) != 0);
		smallClass.setChecktime(Integer.parseInt(obj[7].toString()));
		smallClass.setDisposeTimeA(Integer.parseInt(obj[8].toString()));
		smallClass.setDisposeTimeB(Integer.parseInt(obj[9].toString()));
		smallClass.setDisposeTimeC(Integer.parseInt(obj[10].toString()));
		smallClass.setIsreckon(Integer.parseInt(obj[11].toString()) != 0);
		smallClass.setIsusetime(Integer.parseInt(obj[12].toString()) != 0);
		return smallClass;
	}


	/**
	 * Expects a row in the column order given by getSmallClassColumns and fills only those seven
	 * fields.
	 */
	private EventSmallClass objArrayToSmallClass(Object[] obj) {
		EventSmallClass smallClass = new EventSmallClass();
		smallClass.setId(obj[0].toString());
		smallClass.setCode(obj[1].toString());
		smallClass.setName(obj[2].toString());
		smallClass.setDisposeTimeA(Integer.parseInt(obj[3].toString()));
		smallClass.setDisposeTimeB(Integer.parseInt(obj[4].toString()));
		smallClass.setDisposeTimeC(Integer.parseInt(obj[5].toString()));
		smallClass.setOrder_num(Integer.parseInt(obj[6].toString()));
		return smallClass;
	}


	/**
	 * Looks up an active big class by exact name within one type; an invalid name returns null
	 * without querying. Parameters follow placeholder order, name then bigtype. With one selected
	 * column each list element is the id itself, and only the first match is used.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EventBigClass findBigClassByName(int bigType, String name) {
		if(StringUtils.isInvalid(name)) return null;
		List<Object> list = findBySQLAll("ID", "evt_t_event_big_class", " WHERE name = ? AND db_status = 0 AND bigtype = ?", 
				"", new Object[]{name, bigType});
		
		if(list != null && list.size() > 0){
			EventBigClass bigClass = new EventBigClass();
			bigClass.setId(list.get(0).toString());
			return bigClass; 
		}

		return null;
	}


	/**
	 * Same lookup as findBigClassByName but for small classes, across all big classes; when names
	 * repeat, the first row returned wins.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EventSmallClass findSmallClassByName(String name) {
		if(StringUtils.isInvalid(name)) return null;
		List<Object> list = findBySQLAll("ID", "evt_t_event_small_class", " WHERE name = ? AND db_status = 0", 
				"", new Object[]{name});
		
		if(list != null && list.size() > 0){
			EventSmallClass smallClass = new EventSmallClass();
			smallClass.setId(list.get(0).toString());
			return smallClass; 
		}

		return null;
	}
}
