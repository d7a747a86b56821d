/*
 * Manages truck records. Deletion is logical: a batch on a separately opened session sets
 * db_status to -1. Page reads, single-row reads and the online list go through the V_ResidueCar
 * view and copy its 17 columns by position into ResidueCar objects, with stub user and company
 * references. Save and update go to the base class. IllegalServiceImpl.statistics takes its car
 * rows from findList.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IResidueCarService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.ResidueCar;
import com.evmetix.kdum2.server.entities.residue.TransportCompany;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 渣土车辆服务接口实现 提供车辆信息创建、修改、查找、删除等功能
 */
@Transactional(readOnly = true)
@Controller("ResidueCarServiceImpl")
public class ResidueCarServiceImpl extends RescommonService implements IResidueCarService {

	/**
	 * 删除 车辆信息可以一次删除多条记录（逻辑删除）
	 * 
	 * @param ids
	 *            车辆信息Id列表
	 */
	@Override
	public boolean deleteByIds(String[] ids) {

		boolean result = true;
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();

		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);

			// Rows stay in place, so getById and unfiltered findList calls still return deleted
			// cars.
			cstmt = connection.prepareStatement("update res_t_ResidueCar set  db_status=-1 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}

			cstmt.executeBatch();
			// One commit covers every id. Any exception rolls the batch back and returns false.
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
	 * 查询 查询符合条件的，按页返回数据
	 * 
	 * @param object
	 *            查询条件
	 * @return 车辆信息列表，分页
	 */
	@Override
	public  VO<ResidueCar> findList(ResidueCar object, int page, int pageSize) {
		if (object == null)
			return null;

		VO<ResidueCar> vo = new VO<ResidueCar>(page, pageSize);

		StringBuilder sb = new StringBuilder(" V_ResidueCar where 1=1");

		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getLicenseplate())) {
			// The licence plate text is matched against the view's name column with wildcards; for
			// example, "A12" becomes "%A12%".
			sb.append(" and name like ?");
			l.add("%" + object.getLicenseplate() + "%");
		}
		// A db_status of 0 applies no status filter, while any other value, e.g. -1, keeps only
		// rows with that status.
		if (object.getDb_status() != 0) {
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}

		// Indexes 0 to 16 below follow this column list exactly. Rows sort by ORDER_NUM, then ID.
		List<Object[]> objects = findBySQLPage(
				"id,licenseplate,qualifications,startUsingTime,site,driver,rfid,gpsid,simid,isOnline,remarks,db_status,order_num,create_date,create_user_id,comid,comname",
				sb.toString(), " order by ORDER_NUM,ID asc", l.toArray(), vo);
		List<ResidueCar> list = new ArrayList<ResidueCar>();

		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				ResidueCar entity = new ResidueCar();
				entity.setId((String) obj[0]);
				entity.setLicenseplate((String) obj[1]);
				entity.setQualifications((String) obj[2]);
				entity.setStartUsingTime(toTimestamp(obj[3]));
				
				entity.setSite((String) obj[4]);
				entity.setDriver((String) obj[5]);
				entity.setRfid((String) obj[6]);
				entity.setGpsid((String) obj[7]);
				entity.setSimid((String) obj[8]);
				
				// isOnline, db_status and order_num go through toint, so a null becomes 0.
				entity.setIsOnline(toint(obj[9]));
				entity.setRemarks((String) obj[10]);
				entity.setDb_status(toint(obj[11]));
				entity.setOrder_num(toint(obj[12]));
				entity.setCreate_date(toTimestamp(obj[13]));
				// The creator and the company are stubs with only an id, plus the company name. A
				// null id leaves the reference null.
				if (obj[14] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[14]);
				}
				
				if (obj[15] != null) {
					entity.setCompany(new TransportCompany());
					entity.getCompany().setId((String) obj[15]);
					entity.getCompany().setName((String) obj[16]);
				}
				list.add(entity);
			}
		}

		vo.setList(list);

		return vo;
	}

	/**
	 * 读取 按给定的id读取记录，获取一条信息。可读取到逻辑上已经删除的信息
	 * 
	 * @param id
	 *            车辆信息Id
	 * @return 车辆信息
	 */
	@Override
	public ResidueCar getById(String id) {
		// No db_status condition is applied, so logically deleted cars are found as well.
		String cloumn = "id,licenseplate,qualifications,startUsingTime,site,driver,rfid,gpsid,simid,isOnline,remarks,db_status,order_num,create_date,create_user_id,comid,comname";
		String fromWhere = " V_ResidueCar where id=?";

		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if (obj == null)
			return null;

		ResidueCar entity = new ResidueCar();
		entity.setId((String) obj[0]);
		entity.setLicenseplate((String) obj[1]);
		entity.setQualifications((String) obj[2]);
		entity.setStartUsingTime(toTimestamp(obj[3]));
		
		entity.setSite((String) obj[4]);
		entity.setDriver((String) obj[5]);
		entity.setRfid((String) obj[6]);
		entity.setGpsid((String) obj[7]);
		entity.setSimid((String) obj[8]);
		
		entity.setIsOnline(toint(obj[9]));
		entity.setRemarks((String) obj[10]);
		
		entity.setDb_status(toint(obj[11]));
		entity.setOrder_num(toint(obj[12]));
		entity.setCreate_date(toTimestamp(obj[13]));
		
		if (obj[14] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[14]);
		}

		if (obj[15] != null) {
			entity.setCompany(new TransportCompany());
			entity.getCompany().setId((String) obj[15]);
			entity.getCompany().setName((String) obj[16]);
		}

		return entity;
	}

	/**
	 * 保存 保存车辆信息
	 * 
	 * @param entity
	 *            待保存的车辆信息
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(ResidueCar entity) {
		// SUPPORTS runs inside a caller's transaction when there is one, overriding the
		// class-level read-only setting.
		return saveObject(entity);
	}

	/**
	 * 更新 更新车辆信息
	 * 
	 * @param entity
	 *            待更新的车辆信息
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(ResidueCar entity) {
		return updateObject(entity);
	}

	/**
	 * 获取所有在线车辆
	 */
	@Override
	public List<ResidueCar> getAll() {
		String column = "id,licenseplate,qualifications,startUsingTime,site,driver,rfid,gpsid,simid,isOnline,remarks,db_status,order_num,create_date,create_user_id,comid,comname";

		String orderby = " order by isOnline asc ";

		String table = " V_ResidueCar ";

		// Keeps only rows with isOnline=1. No db_status condition is applied.
		StringBuilder sb = new StringBuilder(table + "  where isOnline=1 ");

		List<ResidueCar> list = new ArrayList<ResidueCar>();

		List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, null);
		// A null or empty result returns an empty list, never null.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				ResidueCar entity = new ResidueCar();
				entity.setId((String) obj[0]);
				entity.setLicenseplate((String) obj[1]);
				entity.setQualifications((String) obj[2]);
				entity.setStartUsingTime(toTimestamp(obj[3]));
				
				entity.setSite((String) obj[4]);
				entity.setDriver((String) obj[5]);
				entity.setRfid((String) obj[6]);
				entity.setGpsid((String) obj[7]);
				entity.setSimid((String) obj[8]);
				
				entity.setIsOnline(toint(obj[9]));
				entity.setRemarks((String) obj[10]);
				entity.setDb_status(toint(obj[11]));
				entity.setOrder_num(toint(obj[12]));
				entity.setCreate_date(toTimestamp(obj[13]));
				if (obj[14] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[14]);
				}
				
				if (obj[15] != null) {
					entity.setCompany(new TransportCompany());
					entity.getCompany().setId((String) obj[15]);
					entity.getCompany().setName((String) obj[16]);
				}

				list.add(entity);
			}
			return list;
		}
		return list;
	}

}
