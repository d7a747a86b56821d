/*
 * Reads and updates observer leave records through a base service's SQL helpers and raw JDBC on
 * the Hibernate session's connection. The paged list and the single lookup both read the view
 * V_LEAVELOG_LIST, format dates as text in SQL and parse them back into LeaveLog fields by column
 * position. The two statistics methods run a stored procedure first and then page over a table, so
 * that call must complete before the read. The two update methods turn off auto-commit, commit on
 * success, roll back on SQLException, and report the outcome as a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.ILeaveLogService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.LeaveBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByCom;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByObs;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs under this class-level read-only transaction; the write methods commit or roll
 * back on the JDBC connection themselves.
 */
@Transactional(readOnly = true)
@Controller("leaveLogService")
public class LeaveLogServiceImpl extends ObsCommonServiceImpl implements
		ILeaveLogService {

	private static final Logger logger = LoggerFactory.getLogger(LeaveLogServiceImpl.class);

	@Override
	public VO<LeaveLog> findLeaveLogByPage(LeaveBean bean, int page,
			int pageSize) {
		// This VO is returned even when nothing matches, carrying the requested page and page size
		// with no list set.
		VO<LeaveLog> vo = new VO<LeaveLog>(page, pageSize);
		// The "1=1" base lets every optional filter below be appended the same way, as " and ...".
		StringBuilder sBuilder = new StringBuilder(
				"V_LEAVELOG_LIST where 1=1");
		// Values are added in the same order as their "?" placeholders are appended, which
		// positional binding requires.
		List<Object> params = new ArrayList<>();
		if (bean != null) {
			if (bean.getStatus() != null) {
				// A status of 0 selects rows with no leaveendtime; any other non-null value, such
				// as 1 or 2, selects rows that have one.
				if (bean.getStatus() == 0) {
					sBuilder.append(" and leaveendtime is null");
				} else {
					sBuilder.append(" and leaveendtime is not null");
				}
			}
			if (!StringUtils.isInvalid(bean.getName())) {
				sBuilder.append(" and realname like ?");
				// The name is trimmed and wrapped for a contains match, so " Li " becomes "%Li%".
				params.add(new StringBuilder("%").append(bean.getName().trim())
						.append("%").toString());
			}
			if (!StringUtils.isInvalid(bean.getCompany())) {
				sBuilder.append(" and com_id =?");
				params.add(bean.getCompany());
			}

			// leaves overlapping the requested period
			if (bean.getEndtime() != null) {
				// Either bound may be given alone, leaving that side of the range open.
				sBuilder.append(" and starttime <=?");
				params.add(bean.getEndtime());
			}
			if (bean.getStrattime() != null) {
				sBuilder.append(" and endtime >=?");
				params.add(bean.getStrattime());
			}
			if (bean.getPretime() != null) {
				sBuilder.append(" and leaveendtime >=?");
				// This restricts leaveendtime to the whole calendar day of pretime, from the start
				// of that day to its end.
				params.add(TimeUtil.getDayStart(bean.getPretime()));
				sBuilder.append(" and leaveendtime <=?");
				params.add(TimeUtil.getDayEnd(bean.getPretime()));
			}
			if (!StringUtils.isInvalid(bean.getDistrict())) {
				sBuilder.append(" and district_id =?");
				params.add(bean.getDistrict());
			}
			if (!StringUtils.isInvalid(bean.getStreet())) {
				sBuilder.append(" and street_id =?");
				params.add(bean.getStreet());
			}
			if (!StringUtils.isInvalid(bean.getCommunity())) {
				sBuilder.append(" and community_id =?");
				params.add(bean.getCommunity());
			}
		}

		// The column order fixes the indexes o[0] to o[12] read below. Times come back as text and
		// are parsed with TimeUtil.parseTime.
		List<Object[]> objects = findBySQLPage(
				"id,card_num,realname,to_char(starttime,'yyyy-mm-dd hh24:mi:ss'),street_name,to_char(endtime,'yyyy-mm-dd hh24:mi:ss'),"
						+ "apply_day,leave_day,leavelog,ispass,to_char(leaveendtime,'yyyy-mm-dd hh24:mi:ss'),auditlog,isaudit",
				sBuilder.toString(), "order by starttime", params.toArray(), vo);
		if (objects != null && objects.size() > 0) {
			List<LeaveLog> list = new ArrayList<LeaveLog>();
			LeaveLog log = null;
			for (Object[] o : objects) {
				log = new LeaveLog();
				log.setId((String) o[0]);
				log.setObserver_code((String) o[1]);
				log.setObserver_name((String) o[2]);
				log.setStarttime(TimeUtil.parseTime((String) o[3]));
				log.setStreet_name((String) o[4]);
				log.setEndtime(TimeUtil.parseTime((String) o[5]));
				log.setApply_day((String) o[6]);
				log.setLeave_day((String) o[7]);
				log.setLeavelog((String) o[8]);
				// ispass arrives as a BigDecimal; null or any value other than 1 gives false.
				log.setIspass(o[9] == null ? false : (((BigDecimal) o[9])
						.intValue() == 1 ? true : false));
				log.setLeaveendtime(TimeUtil.parseTime((String) o[10]));
				log.setAuditlog((String) o[11]);
				// isaudit is true only when SQLUtils.toInt gives 1.
				log.setIsaudit(SQLUtils.toInt((BigDecimal) o[12])==1 ? true : false);
				list.add(log);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	@Override
	public VO<LeaveByCom> findLogListByCom(String streetid, String comid,
			Date startDate, Date endDate, int page, int pageSize) {
		VO<LeaveByCom> vo = new VO<LeaveByCom>(page, pageSize);
		// Without both dates, no procedure runs and the empty VO is returned.
		if (startDate != null && endDate != null) {
			Session session = getSession();
			Connection connection = session.connection();
			CallableStatement cstmt = null;
			// The four inputs are street, company, start and end. Blank ids become null through
			// blankToNull, and dates are passed as formatted strings.
			String procedure = "{call OB_LEAVE_STATISTICS_COM(?,?,?,?) }";
			try {
				cstmt = connection.prepareCall(procedure);
				cstmt.setString(1, StringUtils.blankToNull(streetid));
				cstmt.setString(2, StringUtils.blankToNull(comid));
				cstmt.setString(3, TimeUtil.formatDate(startDate));
				cstmt.setString(4, TimeUtil.formatDate(endDate));
				cstmt.execute();

			} catch (SQLException e) {
				logger.error(e.toString());
				// A failed call is logged and rethrown as an unchecked exception, so no rows are
				// read.
				throw new IllegalStateException(e);
			} finally {
				try {
					// A failure while closing is only logged, so it does not hide the result.
					if (cstmt != null)
						cstmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (connection != null)
						connection.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}

			// This read runs after the procedure call and has no where clause or parameters, so
			// every row of ADMIN_LEAVE_LOG_OBCOM is paged.
			List<Object[]> objects = findBySQLPage(
					"ID,COM_NAME,LEAVE_DAY,PRACTICALITY_DAY",
					"ADMIN_LEAVE_LOG_OBCOM", null, null, vo);

			if (objects != null && objects.size() > 0) {
				List<LeaveByCom> list = new ArrayList<LeaveByCom>();
				for (Object[] o : objects) {
					list.add(new LeaveByCom((String) o[0], (String) o[1],
							(BigDecimal) o[2], (BigDecimal) o[3]));
				}
				vo.setList(list);
				return vo;
			}
		}
		return vo;
	}

	@Override
	public VO<LeaveByObs> findLogListByObserver(String district,
			String streetid, String community, String obname, Date startDate,
			Date endDate, int page, int pageSize) {
		VO<LeaveByObs> vo = new VO<LeaveByObs>(page, pageSize);
		if (startDate != null && endDate != null) {
			Session session = getSession();
			Connection connection = session.connection();
			CallableStatement cstmt = null;
			// The six inputs are district, street, community, observer name, start and end, bound
			// in that order.
			String procedure = "{call OB_LEAVE_STATICS_OB(?,?,?,?,?,?) }";
			try {
				cstmt = connection.prepareCall(procedure);
				cstmt.setString(1, StringUtils.blankToNull(district));
				cstmt.setString(2, StringUtils.blankToNull(streetid));
				cstmt.setString(3, StringUtils.blankToNull(community));
				cstmt.setString(4, StringUtils.blankToNull(obname));
				cstmt.setString(5, TimeUtil.formatDate(startDate));
				cstmt.setString(6, TimeUtil.formatDate(endDate));
				cstmt.execute();

			} catch (SQLException e) {
				logger.error(e.toString());
				throw new IllegalStateException(e);
			} finally {
				try {
					if (cstmt != null)
						cstmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (connection != null)
						connection.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}

			// As in the company statistics, this read has no filter and pages every row of
			// TEMP_OBS_LEAVE_LOG_OB.
			List<Object[]> objects = findBySQLPage(
					"ID,NAME,LEAVE_DAY,PRACTICALITY_DAY,CODE,STREET_NAME",
					"TEMP_OBS_LEAVE_LOG_OB", null, null, vo);

			if (objects != null && objects.size() > 0) {
				List<LeaveByObs> list = new ArrayList<LeaveByObs>();
				LeaveByObs leaveByObs = null;
				for (Object[] o : objects) {
					leaveByObs = new LeaveByObs();
					leaveByObs.setId((String) o[0]);
					leaveByObs.setName((String) o[1]);
					BigDecimal b = (BigDecimal) o[2];
					// Null or zero day counts become null instead of text. For example, 2.5 gives
					// "2.5" and 0 gives null.
					leaveByObs.setLeaveDay(b == null
							|| b.doubleValue() == 0.0 ? null : String
							.valueOf(b.doubleValue()));
					b = (BigDecimal) o[3];
					leaveByObs.setActualDay(b == null
							|| b.doubleValue() == 0.0 ? null : String
							.valueOf(b.doubleValue()));
					leaveByObs.setCode((String) o[4]);
					leaveByObs.setStreetName((String) o[5]);
					list.add(leaveByObs);
				}
				vo.setList(list);
				return vo;
			}
		}
		return vo;
	}

	@Override
	public LeaveLog getLeaveLogById(String id) {
		// The method returns null when the id is blank or no row matches.
		LeaveLog log = null;
		if (!StringUtils.isInvalid(id)) {
			// This selects obid as a thirteenth column but not isaudit, so isaudit keeps the
			// default that LeaveLog gives it.
			Object[] o = (Object[]) findBySQLUnique(
					"id,card_num,realname,to_char(starttime,'yyyy-mm-dd hh24:mi:ss'),street_name,"
							+ "to_char(endtime,'yyyy-mm-dd hh24:mi:ss'),apply_day,leave_day,leavelog,ispass,to_char(leaveendtime,'yyyy-mm-dd hh24:mi:ss'),auditlog,"
							+ "obid",
					"V_LEAVELOG_LIST where id=?", new Object[] { id });
			if (o != null) {
				log = new LeaveLog();
				log.setId((String) o[0]);
				log.setObserver_code((String) o[1]);
				log.setObserver_name((String) o[2]);
				log.setStarttime(TimeUtil.parseTime((String) o[3]));
				log.setStreet_name((String) o[4]);
				log.setEndtime(TimeUtil.parseTime((String) o[5]));
				log.setApply_day((String) o[6]);
				log.setLeave_day((String) o[7]);
				log.setLeavelog((String) o[8]);
				log.setIspass(o[9] == null ? false : (((BigDecimal) o[9])
						.intValue() == 1 ? true : false));
				log.setLeaveendtime(TimeUtil.parseTime((String) o[10]));
				log.setAuditlog((String) o[11]);
				log.setObid((String) o[12]);
			}
		}
		return log;
	}

	@Override
	public boolean updateLeaveLogAduit(String id, Integer ispass, String note) {
		// The result starts true and is set to false when the input is missing or the update
		// throws.
		boolean result = true;
		if (!StringUtils.isInvalid(id) && ispass != null) {
			Session session = getSession();
			Connection connection = session.connection();
			PreparedStatement cstmt = null;
			try {
				// With auto-commit off, the commit and rollback below decide whether the update is
				// kept.
				connection.setAutoCommit(false);
				cstmt = connection
						.prepareStatement("update obs_t_observer_leave_log set ispass=?,auditlog=?,isaudit=? where id=?");
				cstmt.setInt(1, ispass);
				cstmt.setString(2, note);
				// isaudit is always set to 1, while ispass stores the caller's value.
				cstmt.setInt(3, 1);
				cstmt.setString(4, id);
				cstmt.executeUpdate();
				cstmt.executeBatch();
				connection.commit();
			} catch (SQLException ex) {
				result = false;
				try {
					// A failed rollback is logged before the original exception.
					connection.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			} finally {
				try {
					if (cstmt != null)
						cstmt.close();
					if (connection != null)
						connection.close();
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
			}
		} else {
			// A blank id or a null ispass returns false without touching the database.
			result = false;
		}

		return result;
	}

	/**
	 * 销假
	 */
	@Override
	public boolean updateLeaveLogSellfale(String id, Integer days, Date date) {
		// This sets leaveendtime and leave_day for one record. The id, days and date are all
		// required, and without them it returns false without touching the database.
		boolean result = true;
		if (!StringUtils.isInvalid(id) && days != null && date != null) {
			Session session = getSession();
			Connection connection = session.connection();
			PreparedStatement cstmt = null;
			try {
				connection.setAutoCommit(false);
				cstmt = connection
						.prepareStatement("update obs_t_observer_leave_log set leaveendtime=?,leave_day=? where id=?");
				// The Timestamp is built from the date's milliseconds, so the time of day is kept.
				cstmt.setTimestamp(1, new Timestamp(date.getTime()));
				cstmt.setInt(2, days);
				cstmt.setString(3, id);
				cstmt.executeUpdate();
				cstmt.executeBatch();
				connection.commit();
			} catch (SQLException ex) {
				// Any SQLException marks the call as failed and undoes the update before the
				// connection is closed.
				result = false;
				try {
					connection.rollback();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				logger.error(ex.toString());
			} finally {
				try {
					if (cstmt != null)
						cstmt.close();
					if (connection != null)
						connection.close();
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
			}
		} else {
			result = false;
		}

		return result;
	}

}
