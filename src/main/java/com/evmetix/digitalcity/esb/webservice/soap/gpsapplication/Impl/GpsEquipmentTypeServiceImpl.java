/*
 * Manages equipment types: paged listing with optional name and status filters, lookup by id,
 * save, update and soft delete. Listing uses HQL through the inherited findByHQLPage, and lookup
 * uses the inherited get by primary key. Deletion opens its own session and runs a JDBC batch that
 * sets db_status to -1, committing or rolling back as one unit. Reads run in the class-level
 * read-only transaction, while save and update use SUPPORTS propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentTypeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller(value = "GpsEquipmentTypeServiceImpl")
public class GpsEquipmentTypeServiceImpl extends ObsCommonServiceImpl
		implements IGpsEquipmentTypeService {

	@Override
	public VO<GpsEquipmentType> findGpsEquipmentTypeList(String name,
			int status, int page, int pageSize) {
		VO<GpsEquipmentType> vo = new VO<GpsEquipmentType>(page, pageSize);
		// The HQL condition starts with "1=1" so each optional filter can be appended with "and".
		StringBuilder sb = new StringBuilder("  1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isInvalid(name)) {
			sb.append("and typeName like ?");
			params.add("%" + name + "%");
		}
		// A status of 0 applies no db_status filter; passing -1 lists soft-deleted types.
		if (status != 0) {
			sb.append(" and db_status = ?");
			params.add(status);
		}
		// The params array must follow the order of the placeholders appended above, name first
		// and then status.
		List<GpsEquipmentType> list = findByHQLPage(GpsEquipmentType.class,
				sb.toString(), params.toArray(), " order by order_num,id asc ",
				vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public GpsEquipmentType getGpsEquipmentTypeById(String id) {
		return (GpsEquipmentType) this.get(GpsEquipmentType.class, id);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveGpsEquipmentType(GpsEquipmentType type) {
		return this.saveObject(type);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateGpsEquipmentType(GpsEquipmentType type) {
		return this.updateObject(type);
	}

	@Override
	public boolean deleteGpsEquipmentTypeByIds(String[] ids) {
		boolean result = true;
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update gps_t_equipment_type set  db_status=-1 where id=?");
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
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());

			}
		}
		return result;
	}

}
