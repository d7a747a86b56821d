/*
 * Serves transport-route records. It reads routes with native SQL joined to the construction-site
 * and emission tables and maps each positional result row into a bean. It writes through the
 * inherited saveObject and updateObject, and soft-deletes by setting db_status to -1 in a JDBC
 * batch on its own session. Listing and lookup share one twelve-column select, so every index in
 * the mappers depends on the column order in that string. Only rows with db_status 1 are listed,
 * while getById applies no status filter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortRouteService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoTransPortRoute;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运输路线Service实现类
 * @ClassName: YNTransPortRouteServiceImpl
 */
@Transactional(readOnly = true)
@Controller("YNTransPortRouteServiceImpl")
public class YNTransPortRouteServiceImpl extends YnCommonServiceImpl implements IYNTransPortRouteService {

	@Override
	public boolean deleteByIds(String[] ids) {
		// Stays true unless some step in the try throws; the caller then gets false, and the cause
		// appears only in the log.
		boolean result = true;
		// A new session is opened from the factory instead of reusing the current one, so this
		// batch commits on its own connection and must be closed in finally.
		final Session session = getSession().getSessionFactory().openSession();
		final Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With autocommit off the batch is one unit: for ids {"a","b"} both rows get -1, or
			// the rollback leaves both unchanged.
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update yn_t_trs_route o set  o.db_status=-1  where id =?");
			for (String id : ids) {
				// Ids are trimmed before binding, so " a " matches row "a"; a null element or a
				// null array throws here and sends the call to the rollback path, returning false.
				cstmt.setString(1, id.trim());//id[]：要删除的id的集合  
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;//回滚  
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				// Closes the statement, then the connection, then the session; an SQLException
				// from one close skips the closes after it and is only logged.
				if (cstmt != null) cstmt.close();
				if (connection != null) connection.close();
				if (session != null) session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}	//释放连接  
		return result;
	}

	@Override
	@SuppressWarnings("deprecation")
	public VO<QueryInfoTransPortRoute> findList(QueryInfoTransPortRoute object, int page, int pageSize) {
		// A null query object yields null rather than an empty page.
		if (object == null) {
			return null;
		}
		VO<QueryInfoTransPortRoute> vo = new VO<>(page, pageSize);
		// The column order fixes the indexes below: 0 id, 1 name, 2 status, 3 order, 4 remarks, 5
		// deviate, 6 create-date text, 7 creator id, 8 site id, 9 site name, 10 emission id, 11
		// emission name.
		String colum = "p.id as pid,p.name as pname, p.db_status as db_status,p.order_num as porder_num,p.remarks as premarks,p.deviate as pdeviate,"
				+ "to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,"
				+ "c.id as cid,c.name as cname,"
				+ "e.id as eid,e.name as ename";
		// Left joins keep routes that have no site or emission, and their name columns come back
		// null; "1=1" lets each filter start with " and".
		StringBuilder where = new StringBuilder(" yn_t_trs_route  p "
				+ " left join  yn_t_consite c on c.id=p.YNCONSTRUCTIONSITE_ID "
				+ " left join  yn_t_emi  e on  e.id=p.YNEMISSION_ID "
				+ " where  1=1 ");
		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getName())) {
			where.append(" and p.name like ?");
			// The name is matched as a substring, so "east" is bound as "%east%".
			l.add(new StringBuilder("%").append(object.getName()).append("%").toString());
		}
		where.append(" and p.db_status = 1 ");
		// The vo carries page and pageSize into the paged query; rows sort by create-date text
		// ascending, and "desc" applies only to the id tie-break.
		List<Object[]> ss = findBySQLPage(colum, where.toString(), " order by pcreate_date,pid desc", l.toArray(), vo);
		List<QueryInfoTransPortRoute> list = new ArrayList<>();
		if (ss != null && ss.size() > 0) {
			for (Object[] obj : ss) {
				QueryInfoTransPortRoute entity = new QueryInfoTransPortRoute();
				entity.setId((String) obj[0]);
				entity.setName((String) obj[1]);
				// Numeric columns are parsed through toString because their Java type depends on
				// the driver; null becomes 0.
				entity.setDb_status(obj[2] != null ? Integer.valueOf(obj[2].toString()) : 0);
				entity.setOrder_num(obj[3] != null ? Integer.valueOf(obj[3].toString()) : 0);
				entity.setRemarks((String) obj[4]);
				// The deviate column must arrive as a BigDecimal for this cast to succeed; null
				// gives 0.
				entity.setDeviate(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
				// The text form "YYYY-MM-DD HH24:MI:SS" is one that Timestamp.valueOf accepts; a
				// null date is replaced with the current time, so a missing date cannot be told
				// apart afterwards.
				entity.setCreate_date(obj[6] == null ? new Timestamp(System.currentTimeMillis())
						: Timestamp.valueOf(obj[6].toString()));
				// Only the creator's id is filled in; the rest of the user object is left at its
				// defaults.
				if (obj[7] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[7]);
				}
				// The flat list bean takes only the site and emission names; the ids at indexes 8
				// and 10 are mapped only by getById.
				entity.setConstruction_name((String) obj[9]);
				entity.setEmission_name((String) obj[11]);
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	@SuppressWarnings({ "deprecation", "static-access" })
	public YNTransProtRoute getById(String id) {
		String colum = "p.id as pid,p.name as pname, p.db_status as db_status,p.order_num as porder_num,p.remarks as premarks,p.deviate as pdeviate,"
				+ "to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,"
				+ "c.id  as cid,c.name as cname,"
				+ "e.id as eid,e.name as ename";
		StringBuilder where = new StringBuilder(" yn_t_trs_route  p "
				+ " left join  yn_t_consite c on c.id=p.YNCONSTRUCTIONSITE_ID "
				+ " left join  yn_t_emi  e on  e.id=p.YNEMISSION_ID "
				+ " where  p.id=? ");
		YNTransProtRoute entity = new YNTransProtRoute();
		// findBySQLUnique returns the single matching row as an Object[], and null when the id
		// matches nothing.
		Object[] obj = (Object[]) findBySQLUnique(colum, where.toString(), new Object[] { id });
		if (obj == null) return null;
		entity.setId((String) obj[0]);
		entity.setName((String) obj[1]);
		entity.setDb_status(obj[2] != null ? Integer.valueOf(obj[2].toString()) : 0);
		entity.setOrder_num(obj[3] != null ? Integer.valueOf(obj[3].toString()) : 0);
		entity.setRemarks((String) obj[4]);
		entity.setDeviate(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
		entity.setCreate_date(obj[6] == null ? new Timestamp(System.currentTimeMillis())
				: Timestamp.valueOf(obj[6].toString()));
		if (obj[7] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[7]);
		}
		// The linked site is built only when the join found a site id, so a null
		// ynConstructionSite means the route has no site.
		if (obj[8] != null) {
			entity.setYnConstructionSite(new YNConstructionSite());
			entity.getYnConstructionSite().setId((String) obj[8]);
			entity.getYnConstructionSite().setName((String) obj[9]);
		}
		if (obj[10] != null) {
			entity.setYnEmission(new YNEmission());
			entity.getYnEmission().setId((String) obj[10]);
			entity.getYnEmission().setName((String) obj[11]);
		}
		return entity;
	}

	/**
	 * SUPPORTS joins the caller's transaction if there is one; this method-level attribute
	 * replaces the class-level read-only setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNTransProtRoute entity) {
		return saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNTransProtRoute entity) {
		return updateObject(entity);
	}
}
