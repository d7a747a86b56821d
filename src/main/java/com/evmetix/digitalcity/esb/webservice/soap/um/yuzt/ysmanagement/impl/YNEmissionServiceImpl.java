/*
 * Serves create, read, update and soft-delete operations for YN_T_EMI records. findList and
 * getById run native SQL through the inherited findBySQLPage and findBySQLUnique and copy
 * positional result columns into beans; getById then runs two extra lookups on the current session
 * to fill in the district and monitor-unit names. deleteByIds marks rows with status -1 in one
 * batch on its own session and connection with a manual commit. save and update delegate to the
 * inherited saveObject and updateObject.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNEmissionService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoEmission;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNEmissionServiceImpl")
public class YNEmissionServiceImpl extends YnCommonServiceImpl implements IYNEmissionService {
	/**
	 * Soft-deletes by setting status to -1 rather than removing rows. It opens a fresh session
	 * instead of reusing getSession, so the batch commits or rolls back on its own connection. It
	 * returns true after a successful commit, including for an empty ids array, where an empty
	 * batch runs. Any exception, such as a null array or a null element, rolls back the whole
	 * batch and returns false.
	 */
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// Autocommit is turned off so that all updates commit together; otherwise each
			// statement would commit on its own and a failure midway could not be rolled back.
			connection.setAutoCommit(false);

			String sql = "update yn_t_emi o set  o.status=-1  where id =?";
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			// Releases the statement, connection and session in reverse order of acquisition.
			try {
				if (cstmt != null)
					cstmt.close();
				if (connection != null)
					connection.close();
				if (session != null)
					session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}

		return result;
	}

	/**
	 * 分页查询
	 */
	@Override
	public VO<QueryInfoEmission> findList(QueryInfoEmission object, int page, int pageSize) {
		// A null query object yields null rather than an empty page.
		if (object == null) {
			return null;
		}
		VO<QueryInfoEmission> vo = new VO<QueryInfoEmission>(page, pageSize);
		// The select list fixes the obj[] indexes used below: 0 to 11 are p columns, 12 is the
		// district name and 13 the monitor unit name. create_date is formatted as 'YYYY-MM-DD
		// HH24:MI:SS' so that Timestamp.valueOf can parse it.
		String colum = "p.id as pid,p.code as pcode,p.name as pname,p.location as plocation,p.longitude as plongitude,p.latitude as platitude,p.dutyname as pdutyname,p.phone as pphone,p.status as pstatus,p.description as pdescription,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,d.name  as dname , m.unit_name as munit_name";
		StringBuilder where = new StringBuilder(" yn_t_emi  p "+
		                                            " left join  geo_t_district  d  on d.id=p.DISTRICT_ID"+
		                                            " left join  yn_t_monunit  m on  m.id=p.MANAGERUNIT_ID"+
		                                            " where  1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getName())) {
			where.append(" and p.name like ?");
			// The name is wrapped for a substring match, so "kiln" becomes "%kiln%".
			params.add(new StringBuilder("%").append(object.getName()).append("%").toString());
		}
		// A status of 0 turns the status filter off, so this parameter cannot select only status-0
		// records.
		if (object.getStatus() != 0) {
			where.append(" and p.status = ?");
			params.add(object.getStatus());
		}

		// Rows sort by the formatted create date ascending, then by id descending.
		List<Object[]> objects = findBySQLPage(colum, where.toString(), " order by pcreate_date,pid desc", params.toArray(), vo);
		List<QueryInfoEmission> list = new ArrayList<>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				QueryInfoEmission entity = new QueryInfoEmission();
				entity.setId((String) obj[0]);
				entity.setCode((String) obj[1]);
				entity.setName((String) obj[2]);
				entity.setLocation((String) obj[3]);
				// Null coordinates and a null status become 0, and a null create date becomes the
				// current time. The creator is represented only by a PmiUser that holds its id.
				entity.setLongitude(obj[4] != null ? ((BigDecimal) obj[4]).doubleValue() : 0);
				entity.setLatitude(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
				entity.setDutyname((String) obj[6]);
				entity.setPhone((String) obj[7]);
				entity.setStatus(obj[8] != null ? Integer.parseInt(obj[8].toString()) : 0);
				entity.setDescription((String) obj[9]);
				entity.setCreate_date(obj[10] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[10].toString()));
				if (obj[11] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[11]);
				}
				entity.setRegion((String) obj[12]);
				entity.setManage_unit((String) obj[13]);
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * 详细信息
	 */
	@Override
	public YNEmission getById(String id) {
		// Unlike findList, positions 12 and 13 hold the district and monitor unit ids; their names
		// are looked up separately below.
		String colum = "p.id as pid,p.code as pcode,p.name as pname,p.location as plocation,p.longitude as plongitude,p.latitude as platitude,p.dutyname as pdutyname,p.phone as pphone,p.status as pstatus,p.description as pdescription,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,d.id  as did , m.id as mid";
		StringBuilder where = new StringBuilder(" yn_t_emi  p "+
                " left join  geo_t_district  d  on d.id=p.DISTRICT_ID"+
                " left join  yn_t_monunit  m on  m.id=p.MANAGERUNIT_ID"+
                " where  p.id=? ");
		YNEmission entity = new YNEmission();
		try {
			Object[] obj = (Object[]) findBySQLUnique(colum, where.toString(), new Object[] { id });
			// No matching row returns null.
			if (obj == null) {
				return null;
			}

				entity.setId((String) obj[0]);
				entity.setCode((String) obj[1]);
				entity.setName((String) obj[2]);
				entity.setLocation((String) obj[3]);
				entity.setLongitude(obj[4] != null ? ((BigDecimal) obj[4]).doubleValue() : 0);
				entity.setLatitude(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
				entity.setDutyname((String) obj[6]);
				entity.setPhone((String) obj[7]);
				entity.setStatus(obj[8] != null ? Integer.parseInt(obj[8].toString()) : 0);
				entity.setDescription((String) obj[9]);
				entity.setCreate_date(obj[10] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[10].toString()));
				if (obj[11] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[11]);
				}

				Session session = getSession();
				Query query = null;
				// District and monitor unit are attached even when the id is blank; in that case
				// they are empty objects with no id or name.
				District bt = new District();//区域
				if (!StringUtils.isInvalid((String) obj[12])) {
					bt.setId((String) obj[12]);
					String sql = "select name from geo_t_district where id = ?";
					query = session.createSQLQuery(sql);
					query.setString(0, (String) obj[12]);
					String bt_name = (String) query.uniqueResult();
					bt.setName(bt_name);
				}
				entity.setDistrict(bt);
				
				YNMonitorUnit ynMonitorUnit=new YNMonitorUnit();//监管单位
				if (!StringUtils.isInvalid((String) obj[13])) {
					ynMonitorUnit.setId((String) obj[13]);
					String sql="select unit_name  from  yn_t_monunit  where id=?";
					query = session.createSQLQuery(sql);
					query.setString(0, (String) obj[13]);
					String bt_name=(String)query.uniqueResult();
					ynMonitorUnit.setUnit_name(bt_name);
				}
				entity.setManagerunit(ynMonitorUnit);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return entity;
	}

	
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNEmission entity) {
		return this.saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNEmission entity) {
		return this.updateObject(entity);
	}
}
