/*
 * Manages GPS alarm types: a filtered paged HQL search, lookup by ID, save and update through
 * inherited helpers, and a soft delete that sets db_status to -1 for many IDs in one JDBC batch.
 * Reads run under the class-level read-only transaction, while save and update declare SUPPORTS
 * propagation instead.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsAlarmTypeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;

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
@Controller(value = "GpsAlarmTypeServiceImpl")
public class GpsAlarmTypeServiceImpl extends ObsCommonServiceImpl implements IGpsAlarmTypeService {

	@Override
	public VO<GpsAlarmType> findGpsAlarmTypeList(String typeName, int status, int page, int pageSize) {
		VO<GpsAlarmType> vo = new VO<GpsAlarmType>(page, pageSize);
		// The clause starts with "1=1 " so each filter can be appended with "and".
		StringBuilder sbHql = new StringBuilder("  1=1 ");
		List<Object> paraList = new ArrayList<Object>();
		
		if (!StringUtils.isInvalid(typeName)) {
			sbHql.append("and typeName like ?");
			// The name is matched anywhere in typeName.
			paraList.add("%"+ typeName +"%");
		}
		// status 0 means no status filter
		if (status != 0) {
			sbHql.append(" and db_status = ?");
			paraList.add(status);
		}
		// Results are sorted by order_num, then id.
		List<GpsAlarmType> list = findByHQLPage(GpsAlarmType.class, sbHql.toString(), paraList.toArray(), " order by order_num,id asc ", vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public GpsAlarmType getGpsAlarmTypeById(String id) {
		return (GpsAlarmType) this.get(GpsAlarmType.class, id);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveGpsAlarmType(GpsAlarmType gpsAlarmType) {
		return saveObject(gpsAlarmType);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateGpsAlarmType(GpsAlarmType gpsAlarmType) {
		return updateObject(gpsAlarmType);
	}

	@Override
	public boolean deleteGpsAlarmTypeByIds(String[] ids) {
		boolean result = true;
		// A separate session is opened, so the batch runs on its own connection with its own
		// commit.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// Auto-commit is off, so all IDs are updated together or rolled back together.
			connection.setAutoCommit(false);
			String sql = "update gps_t_alarm_type set  db_status=-1 where id=?";
			cstmt = connection.prepareStatement(sql);
			for (String id : ids) {
				// Each ID is trimmed before binding; an empty array runs an empty batch and
				// returns true.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception e) {
			// Any failure rolls back and returns false; errors are only logged.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e1) {
				logger.error(e1.toString());
			}
			
			logger.error(e.toString());
			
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
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return result;
	}

}
