/*
 * Serves the observer duty, work-grid, leave and audit/verify statistics queries. Each statistics
 * method first runs a stored procedure on the JDBC connection taken from the Hibernate session,
 * then pages through the table that procedure fills, using the inherited findBySQLPage and
 * findBySQLAll helpers, and copies each Object[] row into a VO by column position. The matching
 * *_total methods sum the same table into one Statistiacl, so the procedure must run before they
 * read it. The event-list methods instead build SQL text from a numeric type code that picks a
 * where clause on EVT_T_EVENT or V_EVENT_VERIFY, bind parameters positionally, and fold rows that
 * share an event id into one EventVo with a count. The class runs in a read-only transaction and
 * is registered as the Spring bean "taskStatistics".
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AuditVerifyBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.AuditVerify;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.EventVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByCom;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByObs;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverDutyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Statistiacl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StatistiaclPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkGridDutyVO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务统计实现类
 */
@Transactional(readOnly = true)
@Controller("taskStatistics")
public class TaskStatisticsServiceImpl extends ObsCommonServiceImpl implements ITaskStatisticsService {
	/**
	 * Shared by every method here; each SQL failure is logged only through the exception's
	 * toString, without a stack trace.
	 */
	public static final Logger logger = LoggerFactory.getLogger(TaskStatisticsServiceImpl.class);

	/**
	 * 按组织统计调休
	 * 
	 * @param streetid
	 * @param comid
	 * @param startDate
	 * @param endDate
	 */
	private void callLeaveStatisticsByCom(String streetid, String comid, Date startDate, Date endDate) {
		// The procedure runs on the JDBC connection obtained from the current Hibernate session,
		// and that connection is closed in the finally block below.
		Session session = getSession();
		Connection connection = session.connection();
		CallableStatement cstmt = null;
		// JDBC call escape with four positional parameters; the setString indexes below must
		// follow this order: street, community, start date, end date.
		String procedure = "{call OB_LEAVE_STATISTICS_COM(?,?,?,?) }";
		try {
			cstmt = connection.prepareCall(procedure);
			// Parameter 1 is the street id and parameter 2 the community id, each passed through
			// StringUtils.blankToNull before binding.
			cstmt.setString(1, StringUtils.blankToNull(streetid));// 街道ID
			cstmt.setString(2, StringUtils.blankToNull(comid));// 社区ID
			// Both dates go as the text from TimeUtil.formatDate.
			cstmt.setString(3, TimeUtil.formatDate(startDate)); // 开始时间
			cstmt.setString(4, TimeUtil.formatDate(endDate));// 结束时间

			// Nothing is read back from the statement; the result is what the procedure leaves in
			// ADMIN_LEAVE_LOG_OBCOM, which leaveStatisticsByCom reads as soon as this returns.
			cstmt.execute();

		} catch (SQLException e) {
			// A failed call is logged and rethrown, so the caller does not go on to read
			// ADMIN_LEAVE_LOG_OBCOM.
			logger.error(e.toString());
			// Wrapping the exception in an unchecked one lets it leave through the interface
			// method without a throws clause.
			throw new RuntimeException(e);
		} finally {
			// The statement is closed before the connection, and each close has its own try, so a
			// failure closing the statement still lets the connection close; close errors are only
			// logged.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			// Runs even when prepareCall failed, because the connection was obtained before the
			// try block.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
	}

	/**
	 * 按网格员统计调休
	 * 
	 * @param streetid
	 * @param comid
	 * @param obname
	 * @param startDate
	 * @param endDate
	 */
	private void callLeaveStatisticsByObs(String streetid, String comid, String obname, Date startDate, Date endDate) {
		// Same call-and-close pattern as callLeaveStatisticsByCom, with an extra observer-name
		// argument; the output table is ADMIN_LEAVE_LOG_OB.
		Session session = getSession();
		Connection connection = session.connection();
		CallableStatement cstmt = null;
		// Five positional parameters: street, community, observer name, start date and end date,
		// in the order the setString calls below bind them.
		String procedure = "{call OB_LEAVE_STATICS_OB(?,?,?,?,?) }";
		try {
			cstmt = connection.prepareCall(procedure);
			cstmt.setString(1, StringUtils.blankToNull(streetid));// 街道ID
			cstmt.setString(2, StringUtils.blankToNull(comid));// 社区ID
			// Parameter 3 is the observer name, passed through blankToNull like the two ids.
			cstmt.setString(3, StringUtils.blankToNull(obname)); // 网格员名称
			// Both dates go as the text from TimeUtil.formatDate.
			cstmt.setString(4, TimeUtil.formatDate(startDate)); // 开始时间
			cstmt.setString(5, TimeUtil.formatDate(endDate));// 结束时间

			// The rows this procedure writes are what leaveStatisticsByObs pages through right
			// afterwards.
			cstmt.execute();

		} catch (SQLException e) {
			// A failed call is logged and rethrown, so the caller does not go on to read
			// ADMIN_LEAVE_LOG_OB.
			logger.error(e.toString());
			throw new RuntimeException(e);
		} finally {
			// Statement first, then connection, each in its own try so one close failure does not
			// skip the other.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
	}

	/**
	 * 按日统计
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obsname
	 * @param date
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#dateStatistics(java.lang.String,
	 *      java.lang.String, java.lang.String, java.lang.String, java.util.Date, int, int)
	 */
	@Override
	public StatistiaclPageVo<ObserverDutyVO> dateStatistics(String distric, String streetid, String community, String obsname, Date date, int page, int pageSize) {
		// The page VO is created before any check, so a null date or an empty table gives back an
		// empty page object rather than null.
		StatistiaclPageVo<ObserverDutyVO> vo = new StatistiaclPageVo<ObserverDutyVO>(page, pageSize);
		// With no date, neither the procedure nor the read runs, and the returned VO has no list
		// and no total.
		if (date != null) {
			// 调用存储过程
			callDateStatistics(distric, streetid, community, obsname, date);

			// The position of each name here fixes the o[index] used in the loop below: for
			// example OBSERVER_ID is index 12 and NAME is index 14.
			String field = "ADUIT_INTIME,ADUIT_NEED,ADUIT_NOT,ADUIT_NUM,ADUIT_OUTTIME,REPORT_INVAILD,REPORT_TOTAL,VERIFY_INTIME,VERIFY_NEED,VERIFY_NOT,VERIFY_NUM,VERIFY_OUTTIME,OBSERVER_ID,VALID_RATE,NAME";
			String table = "TEMP_OBS_DATE_WORK_STATISTICS";

			// The page is read ordered by REPORT_TOTAL descending, and the sort below keeps that
			// order within the page.
			List<Object[]> objects = findBySQLPage(field, table, "order by REPORT_TOTAL desc", null, vo);
			// When the page is empty, the VO is returned without a list or a total row.
			if (objects != null && objects.size() > 0) {
				List<ObserverDutyVO> voList = new ArrayList<ObserverDutyVO>();
				ObserverDutyVO obDutyVO = null;
				for (Object[] o : objects) {
					obDutyVO = new ObserverDutyVO();
					// Oracle NUMBER columns come back as BigDecimal. These casts have no null
					// guard, unlike the totals, which go through toInt, so each counted column
					// must be non-null in the table.
					obDutyVO.setAduit_intime(((BigDecimal) o[0]).intValue());
					obDutyVO.setAduit_need(((BigDecimal) o[1]).intValue());
					obDutyVO.setAduit_not(((BigDecimal) o[2]).intValue());
					obDutyVO.setAduit_num(((BigDecimal) o[3]).intValue());
					obDutyVO.setAduit_outtime(((BigDecimal) o[4]).intValue());

					obDutyVO.setReport_invaild(((BigDecimal) o[5]).intValue());

					obDutyVO.setReport_total(((BigDecimal) o[6]).intValue());
					obDutyVO.setVerify_intime(((BigDecimal) o[7]).intValue());
					obDutyVO.setVerify_need(((BigDecimal) o[8]).intValue());
					obDutyVO.setVerify_not(((BigDecimal) o[9]).intValue());
					obDutyVO.setVerify_num(((BigDecimal) o[10]).intValue());
					obDutyVO.setVerify_outtime(((BigDecimal) o[11]).intValue());
					// The observer id read at index 12 becomes obid.
					obDutyVO.setObid((String) o[12]);

					obDutyVO.setName((String) o[14]);

					voList.add(obDutyVO);
				}
				// Sorts by report_total in descending order: compare returns 1 when o1 is smaller,
				// so o1 goes after o2. For totals 3 and 7, compare(3, 7) is 1 and 7 comes first.
				// Equal totals return 0, and Collections.sort is stable, so ties keep the row
				// order the query returned.
				Collections.sort(voList, new Comparator<ObserverDutyVO>() {
					@Override
					public int compare(ObserverDutyVO o1, ObserverDutyVO o2) {
						int fail = 0;
						if (o1.getReport_total() < o2.getReport_total()) {
							fail = 1;
						}
						if (o1.getReport_total() > o2.getReport_total()) {
							fail = -1;
						}
						return fail;
					}

				});
				// The totals cover the whole temp table, not just this page. No second procedure
				// call is made, because the table was filled by callDateStatistics above.
				Statistiacl total = dateStatistics_total(distric, streetid, community, obsname, date);
				vo.setTotal(total);// 总计，合计数
				vo.setList(voList);
				return vo;
			}
		}
		return vo;
	}

	/**
	 * 按日统计
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obname
	 * @param preptime
	 */
	private void callDateStatistics(String distric, String streetid, String community, String obname, Date preptime) {
		// Fills TEMP_OBS_DATE_WORK_STATISTICS for one day; dateStatistics must call this before
		// reading that table.
		Session session = getSession();
		Connection connection = session.connection();
		CallableStatement cstmt = null;
		String procedure = "{call OB_DATE_STATISTICS(?,?,?,?,?) }";
		try {
			// Each text filter is normalised the same way: StringUtils.isInvalid values become SQL
			// NULL and the rest are trimmed, so "  S01 " is sent as "S01".
			if (StringUtils.isInvalid(obname)) {
				obname = null;
			} else {
				obname = obname.trim();
			}
			if (StringUtils.isInvalid(distric)) {
				distric = null;
			} else {
				distric = distric.trim();
			}
			if (StringUtils.isInvalid(streetid)) {
				streetid = null;
			} else {
				streetid = streetid.trim();
			}
			if (StringUtils.isInvalid(community)) {
				community = null;
			} else {
				community = community.trim();
			}
			cstmt = connection.prepareCall(procedure);
			cstmt.setString(1, distric);// 县区ID
			cstmt.setString(2, streetid);// 街道ID
			cstmt.setString(3, community);// 社区ID
			// obname was already trimmed or nulled above; blankToNull is applied once more before
			// binding.
			cstmt.setString(4, StringUtils.blankToNull(obname)); // 网格员名称
			// Only one date is sent, formatted by TimeUtil.formatDate, so the procedure covers a
			// single day rather than a range.
			cstmt.setString(5, TimeUtil.formatDate(preptime));// 日期

			cstmt.execute();

		} catch (SQLException e) {
			// A failed call is logged and rethrown, so the caller does not read
			// TEMP_OBS_DATE_WORK_STATISTICS.
			logger.error(e.toString());
			// Unchecked rethrow; the finally block below still closes the statement and the
			// connection.
			throw new RuntimeException(e);
		} finally {
			// Statement closed before connection; a failed close is logged and does not hide the
			// original exception.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
	}

	/**
	 * 日统计-合计
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obsname
	 * @param date
	 * @return
	 */
	@Override
	public Statistiacl dateStatistics_total(String distric, String streetid, String community, String obsname, Date date) {
		// Returns null only when the date is null; with a date, the result is non-null even if the
		// query returns no row.
		Statistiacl statistiacl = null;
		if (date != null) {
			statistiacl = new Statistiacl();
			// The sum order fixes the indexes read below: index 6 is REPORT_TOTAL and index 11 is
			// VERIFY_OUTTIME.
			String fields = "sum(ADUIT_INTIME),sum(ADUIT_NEED),sum(ADUIT_NOT),sum(ADUIT_NUM),sum(ADUIT_OUTTIME),sum(REPORT_INVAILD),sum(REPORT_TOTAL),sum(VERIFY_INTIME),sum(VERIFY_NEED),sum(VERIFY_NOT),sum(VERIFY_NUM),sum(VERIFY_OUTTIME), sum(VALID_RATE)";
			// This method does not run OB_DATE_STATISTICS itself, so it sums whatever the table
			// holds from the latest run; dateStatistics calls it right after that run. The filter
			// arguments only gate whether the read happens.
			List<Object[]> objects = findBySQLAll(fields, "TEMP_OBS_DATE_WORK_STATISTICS", null, null);

			if (objects != null && objects.size() > 0) {
				// An aggregate query without GROUP BY returns exactly one row, so only the first
				// row is read.
				Object[] o = objects.get(0);
				// toInt is needed because SUM over an empty table gives NULL in SQL; an empty
				// table therefore gives all-zero totals instead of a NullPointerException.
				statistiacl.setAduit_intime(toInt((BigDecimal) o[0]));
				statistiacl.setAduit_need(toInt((BigDecimal) o[1]));
				statistiacl.setAduit_not(toInt((BigDecimal) o[2]));
				statistiacl.setAduit_num(toInt((BigDecimal) o[3]));
				statistiacl.setAduit_outtime(toInt((BigDecimal) o[4]));

				statistiacl.setReport_invaild(toInt((BigDecimal) o[5]));
				statistiacl.setReport_total(toInt((BigDecimal) o[6]));

				statistiacl.setVerify_intime(toInt((BigDecimal) o[7]));
				statistiacl.setVerify_need(toInt((BigDecimal) o[8]));
				statistiacl.setVerify_not(toInt((BigDecimal) o[9]));
				statistiacl.setVerify_num(toInt((BigDecimal) o[10]));
				statistiacl.setVerify_outtime(toInt((BigDecimal) o[11]));
			}
		}
		return statistiacl;
	}

	/**
	 * 组织调休
	 * 
	 * @param streetid
	 * @param comid
	 * @param startDate
	 * @param endDate
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#leaveStatisticsByCom(java.lang.String,
	 *      java.lang.String, java.util.Date, java.util.Date, int, int)
	 */
	@Override
	public VO<LeaveByCom> leaveStatisticsByCom(String streetid, String comid, Date startDate, Date endDate, int page, int pageSize) {
		// Both dates are required; otherwise null is returned, not an empty VO, so callers must
		// handle null.
		if (startDate != null && endDate != null) {
			VO<LeaveByCom> pageVo = new VO<LeaveByCom>(page, pageSize);
			// 调用存储过程
			callLeaveStatisticsByCom(streetid, comid, startDate, endDate);

			String field = "ID,COM_NAME,LEAVE_DAY,PRACTICALITY_DAY";
			String table = "ADMIN_LEAVE_LOG_OBCOM";

			// No order clause is passed, so the row order within a page is whatever the database
			// returns.
			List<Object[]> objects = findBySQLPage(field, table, null, null, pageVo);
			List<LeaveByCom> leaveByComs = new ArrayList<LeaveByCom>();
			// The loop iterates over the result directly, so it relies on findBySQLPage returning
			// a list rather than null.
			for (Object[] o : objects) {
				// Constructor arguments follow the column order: id, community name, leave days
				// and actual (practicality) days.
				leaveByComs.add(new LeaveByCom((String) o[0], (String) o[1], (BigDecimal) o[2], (BigDecimal) o[3]));
			}
			pageVo.setList(leaveByComs);
			return pageVo;
		}
		return null;
	}

	/**
	 * 网格员调休
	 * 
	 * @param streetid
	 * @param comid
	 * @param obsname
	 * @param startDate
	 * @param endDate
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#leaveStatisticsByObs(java.lang.String,
	 *      java.lang.String, java.lang.String, java.util.Date, java.util.Date, int, int)
	 */
	@Override
	public VO<LeaveByObs> leaveStatisticsByObs(String streetid, String comid, String obsname, Date startDate, Date endDate, int page, int pageSize) {
		// Like the community variant, a missing date gives null rather than an empty page.
		if (startDate != null && endDate != null) {
			VO<LeaveByObs> pagevVo = new VO<LeaveByObs>(page, pageSize);
			// 调用存储过程
			callLeaveStatisticsByObs(streetid, comid, obsname, startDate, endDate);

			String field = "ID,NAME,LEAVE_DAY,PRACTICALITY_DAY,CODE,STREET_NAME";
			String table = "ADMIN_LEAVE_LOG_OB";

			// The column order ID, NAME, LEAVE_DAY, PRACTICALITY_DAY, CODE, STREET_NAME sets the
			// indexes used in the loop.
			List<Object[]> objects = findBySQLPage(field, table, null, null, pagevVo);
			if (objects != null && objects.size() > 0) {
				List<LeaveByObs> leaveByObs = new ArrayList<LeaveByObs>();
				LeaveByObs vo = null;
				BigDecimal b = null;
				for (Object[] o : objects) {
					vo = new LeaveByObs();
					vo.setId((String) o[0]);
					vo.setName((String) o[1]);
					b = (BigDecimal) o[2];
					// A null or zero day count becomes a null string so it shows as blank.
					// intValue truncates, so 0 becomes null, 3 becomes "3" and 2.5 becomes "2".
					vo.setLeaveDay((b == null || b.intValue() == 0) ? null : String.valueOf(b.intValue()));
					b = (BigDecimal) o[3];
					// PRACTICALITY_DAY is stored as actualDay with the same null-or-zero rule.
					vo.setActualDay((b == null || b.intValue() == 0) ? null : String.valueOf(b.intValue()));
					vo.setCode((String) o[4]);
					vo.setStreetName((String) o[5]);
					leaveByObs.add(vo);
				}
				pagevVo.setList(leaveByObs);
				return pagevVo;
			}
			// When there are no rows, the page VO is returned with no list set.
			return pagevVo;
		}
		return null;
	}

	/**
	 * 审核核实管理
	 * 
	 * @param bean
	 * @param type
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#auditVerifyStatistics(com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AuditVerifyBean,
	 *      int, int, int)
	 */
	@Override
	public VO<AuditVerify> auditVerifyStatistics(AuditVerifyBean bean, int type, int page, int pageSize) {
		// Always returns a VO; when the guard below fails, the VO simply has no list.
		VO<AuditVerify> vo = new VO<AuditVerify>(page, pageSize);
		// Requires a bean, both time bounds and a nonzero type; missing any of these skips the
		// query.
		if (bean != null && bean.getTime1() != null && bean.getTime2() != null && type != 0) {
			StringBuilder stringBuilder = new StringBuilder();
			List<Object> prameList = new ArrayList<Object>();
			// "where 1=1" lets every optional filter below start with " and" whether or not an
			// earlier filter was added.
			stringBuilder.append(" where 1=1 ");
			// Text filters are trimmed and wrapped in % for a substring LIKE: an obname of " Li "
			// is bound as "%Li%".
			if (!StringUtils.isInvalid(bean.getObname())) {
				stringBuilder.append(" and OBNAME like ?");
				prameList.add("%" + bean.getObname().trim() + "%");
			}
			if (!StringUtils.isInvalid(bean.getEcode())) {
				stringBuilder.append(" and EVENT_CODE like ?");
				prameList.add("%" + bean.getEcode().trim() + "%");
			}
			if (!StringUtils.isInvalid(bean.getWgcode())) {
				stringBuilder.append(" and W_CODE like ?");
				prameList.add("%" + bean.getWgcode().trim() + "%");
			}
			if (!StringUtils.isInvalid(bean.getStreet())) {
				// The street filter is an exact match, not a LIKE.
				stringBuilder.append(" and street_id=? ");
				prameList.add(bean.getStreet().trim());
			}
			if (!StringUtils.isInvalid(bean.getPdaMobile())) {
				stringBuilder.append(" and mobileid like ?");
				prameList.add("%" + bean.getPdaMobile().trim() + "%");
			}

			// CREATE_TIME must fall between time1 and time2, inclusive at both ends; both are
			// bound as the bean's values in this order.
			stringBuilder.append(" and CREATE_TIME >= ?");
			prameList.add(bean.getTime1());
			stringBuilder.append(" and CREATE_TIME <= ?");
			prameList.add(bean.getTime2());
			if (!StringUtils.isInvalid(bean.getBigclass())) {
				stringBuilder.append(" and big_class_id=?");
				// The big class id is bound as given, without the trim used for the other filters.
				prameList.add(bean.getBigclass());
			}

			// The type picks a (va_type, va_status) pair: 8 is (1,1), 7 is (1,0), 6 is (1,2), 5 is
			// (2,1), 4 is (2,0) and 3 is (2,2). Other nonzero types add no va filter. Types 8 and
			// 5 also keep only rows past their deadline: in Oracle, subtracting two DATEs gives
			// days, so times 24 gives hours. For example, 1.5 days gives 36 hours, which is more
			// than a VERIFY_TIME of 24.
			if (type == 8) {
				stringBuilder.append(" and TO_NUMBER(feedback_time-create_time)*24>verify_time and va_type = ? and va_status = ?");
				prameList.add(1);
				prameList.add(1);
			}
			if (type == 7) {
				stringBuilder.append(" and va_type =? and va_status = ?");
				prameList.add(1);
				prameList.add(0);
			}
			if (type == 6) {
				stringBuilder.append(" and va_type = ? and va_status = ?");
				prameList.add(1);
				prameList.add(2);
			}
			if (type == 5) {
				stringBuilder.append(" and TO_NUMBER(feedback_time-create_time)*24>verify_time and va_type = ? and va_status = ?");
				prameList.add(2);
				prameList.add(1);
			}
			if (type == 4) {
				stringBuilder.append(" and va_type =? and va_status = ?");
				prameList.add(2);
				prameList.add(0);
			}
			if (type == 3) {
				stringBuilder.append(" and va_type =? and va_status = ?");
				prameList.add(2);
				prameList.add(2);
			}

			// Three DATE columns are formatted to text in SQL, so indexes 7, 8 and 13 arrive as
			// strings; index 5 is va_status and index 9 is type.
			String s = "EVENT_CODE,OBNAME,LOCATION,NOTE,S_NAME,va_status,W_CODE,to_char(E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss'),to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),type,OBSERVER_ID,EVENT_ID,mobileid,to_char(FEEDBACK_TIME,'yyyy-mm-dd hh24:mi:ss'),FEEDBACK_NOTE ";
			String c = "V_EVENT_VERIFY ";
			// The view name and the built where clause are joined into one from-clause. Parameters
			// bind by position, so prameList must stay in the same order as the placeholders
			// appended above.
			List<Object[]> objects = findBySQLPage(s, c + stringBuilder.toString(), null, prameList.toArray(), vo);
			if (objects != null && objects.size() > 0) {
				List<AuditVerify> voList = new ArrayList<AuditVerify>();
				AuditVerify auditVerify = null;
				for (Object[] o : objects) {
					auditVerify = new AuditVerify();
					auditVerify.setEcode((String) o[0]);
					auditVerify.setObname((String) o[1]);
					auditVerify.setLocation((String) o[2]);
					auditVerify.setNote((String) o[3]);
					auditVerify.setStreet((String) o[4]);
					// va_status becomes the message status and the type column becomes etype; both
					// are cast from BigDecimal without a null guard.
					auditVerify.setMsgstatus(((BigDecimal) o[5]).intValue());
					auditVerify.setWcode((String) o[6]);
					// Register and create times are turned into strings without a null guard,
					// while a null FEEDBACK_TIME becomes an empty string.
					auditVerify.setEregister_time(o[7].toString());
					auditVerify.setEsend_time(o[8].toString());
					auditVerify.setEtype(((BigDecimal) o[9]).intValue());
					auditVerify.setObserver_id((String) o[10]);
					auditVerify.setE_id((String) o[11]);
					auditVerify.setPadmobile((String) o[12]);
					auditVerify.setEfeedback_time(o[13] == null ? "" : o[13].toString());
					auditVerify.setEfeedback_note((String) o[14]);
					voList.add(auditVerify);
				}
				vo.setList(voList);
				return vo;
			}
		}
		return vo;
	}

	/**
	 * 网格统计
	 * 
	 * @param gcode
	 * @param stratTime
	 * @param endTime
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#gridStatistics(java.lang.String,
	 *      java.util.Date, java.util.Date, int, int)
	 */
	@Override
	public StatistiaclPageVo<WorkGridDutyVO> gridStatistics(String gcode, Date stratTime, Date endTime, int page, int pageSize) {
		// Returns an empty page when either date is missing or the grid table has no rows; the
		// list and total are set only when there are rows.
		StatistiaclPageVo<WorkGridDutyVO> pageVo = new StatistiaclPageVo<WorkGridDutyVO>(page, pageSize);
		if (stratTime != null && endTime != null) {
			// Refills TEMP_OBS_WORKGRID_STATISTICS for this code and range before it is read.
			callGridStatistics(gcode, stratTime, endTime);
			// Column order for the mapping below: the grid id is index 0, the code 1, the name 2,
			// and the counts run from index 3 to index 14.
			String field = "WORKGRID_ID,CODE,name,REPORT_TOTAL,REPORT_INVAILD,VERIFY_NUM,VERIFY_OUTTIME,VERIFY_INTIME,VERIFY_NEED,VERIFY_NOT,ADUIT_NUM,ADUIT_OUTTIME,ADUIT_INTIME,ADUIT_NEED,ADUIT_NOT";
			String table = "TEMP_OBS_WORKGRID_STATISTICS";
			// Sorted in SQL by REPORT_TOTAL descending; unlike the observer lists, no Java sort
			// follows.
			List<Object[]> objects = findBySQLPage(field, table, "order by REPORT_TOTAL desc", null, pageVo);
			if (objects != null && objects.size() > 0) {
				List<WorkGridDutyVO> list = new ArrayList<WorkGridDutyVO>();
				WorkGridDutyVO vo = null;
				for (Object[] o : objects) {
					vo = new WorkGridDutyVO();
					vo.setId((String) o[0]);
					vo.setCode((String) o[1]);
					vo.setName((String) o[2]);
					vo.setReport_total(((BigDecimal) o[3]).intValue());
					vo.setReport_invaild(((BigDecimal) o[4]).intValue());
					vo.setVerify_num(((BigDecimal) o[5]).intValue());
					vo.setVerify_outtime(((BigDecimal) o[6]).intValue());
					vo.setVerify_intime(((BigDecimal) o[7]).intValue());
					vo.setVerify_need(((BigDecimal) o[8]).intValue());
					vo.setVerify_not(((BigDecimal) o[9]).intValue());
					vo.setAduit_num(((BigDecimal) o[10]).intValue());
					vo.setAduit_outtime(((BigDecimal) o[11]).intValue());
					vo.setAduit_intime(((BigDecimal) o[12]).intValue());
					vo.setAduit_need(((BigDecimal) o[13]).intValue());
					vo.setAduit_not(((BigDecimal) o[14]).intValue());
					list.add(vo);
				}
				// The total covers every row of the temp table, not just the current page.
				Statistiacl total = gridStatistics_total(gcode, stratTime, endTime);
				pageVo.setTotal(total);// 总计，合计数
				pageVo.setList(list);
				return pageVo;
			}
		}
		return pageVo;
	}

	/**
	 * Runs OB_WORKGRID_STATISTICS before gridStatistics reads TEMP_OBS_WORKGRID_STATISTICS. Errors
	 * are logged and rethrown.
	 */
	private void callGridStatistics(String gcode, Date stratTime, Date endTime) {
		Session session = getSession();
		Connection connection = session.connection();
		CallableStatement cstmt = null;
		String procedure = "{call OB_WORKGRID_STATISTICS(?,?,?,?) }";
		try {
			// prepareCall comes before the gcode normalisation; binding happens only after gcode
			// has been trimmed or nulled.
			cstmt = connection.prepareCall(procedure);
			if (StringUtils.isInvalid(gcode)) {
				gcode = null;
			} else {
				gcode = gcode.trim();
			}
			// An invalid grid code is sent as NULL and a valid one is trimmed, so "  G1 " is sent
			// as "G1".
			cstmt.setString(1, gcode); // 网格编号
			cstmt.setString(2, TimeUtil.formatDate(stratTime));// 开始时间
			cstmt.setString(3, TimeUtil.formatDate(endTime));// 结束时间
			// Parameter 4, the grid id, is always bound as NULL here.
			cstmt.setString(4, null);// 网格ID
			cstmt.execute();
		} catch (SQLException e) {
			// Logged and rethrown unchecked, so gridStatistics stops before reading the table.
			logger.error(e.toString());
			throw new RuntimeException(e);
		} finally {
			// Same close order as the other procedure callers: statement, then connection, with
			// each close error only logged.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
	}

	/**
	 * BigDecimal转int，null时为0
	 * 
	 * @param b
	 * @return
	 */
	private int toInt(BigDecimal b) {
		// A null BigDecimal gives 0. intValue drops any fraction, so 4.9 becomes 4.
		return b != null ? (b.intValue()) : 0;
	}

	/**
	 * 网格统计-合计
	 * 
	 * @param gcode
	 * @param stratTime
	 * @param endTime
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#gridStatistics_total(java.lang.String,
	 *      java.util.Date, java.util.Date)
	 */
	@Override
	public Statistiacl gridStatistics_total(String gcode, Date stratTime, Date endTime) {
		// Null only when a date is missing; otherwise a Statistiacl is returned, all zeros if the
		// query gives no row.
		Statistiacl statistiacl = null;
		if (stratTime != null && endTime != null) {
			statistiacl = new Statistiacl();
			String fields = "sum(ADUIT_INTIME),sum(ADUIT_NEED),sum(ADUIT_NOT),sum(ADUIT_NUM),sum(ADUIT_OUTTIME),sum(REPORT_INVAILD),sum(REPORT_TOTAL),sum(VERIFY_INTIME),sum(VERIFY_NEED),sum(VERIFY_NOT),sum(VERIFY_NUM),sum(VERIFY_OUTTIME), sum(VALID_RATE)";
			// Sums the whole table as the last OB_WORKGRID_STATISTICS run left it; the gcode and
			// dates only gate whether the read happens.
			List<Object[]> objects = findBySQLAll(fields, "TEMP_OBS_WORKGRID_STATISTICS", null, null);
			if (objects != null && objects.size() > 0) {
				// The aggregate yields one row; toInt below turns NULL sums from an empty table
				// into 0.
				Object[] o = objects.get(0);
				statistiacl.setAduit_intime(toInt((BigDecimal) o[0]));
				statistiacl.setAduit_need(toInt((BigDecimal) o[1]));
				statistiacl.setAduit_not(toInt((BigDecimal) o[2]));
				statistiacl.setAduit_num(toInt((BigDecimal) o[3]));
				statistiacl.setAduit_outtime(toInt((BigDecimal) o[4]));

				statistiacl.setReport_invaild(toInt((BigDecimal) o[5]));
				statistiacl.setReport_total(toInt((BigDecimal) o[6]));

				statistiacl.setVerify_intime(toInt((BigDecimal) o[7]));
				statistiacl.setVerify_need(toInt((BigDecimal) o[8]));
				statistiacl.setVerify_not(toInt((BigDecimal) o[9]));
				statistiacl.setVerify_num(toInt((BigDecimal) o[10]));
				statistiacl.setVerify_outtime(toInt((BigDecimal) o[11]));
			}
		}
		return statistiacl;
	}

	/**
	 * 按人统计
	 */
	@Override
	public StatistiaclPageVo<ObserverDutyVO> manStatistics(String distric, String streetid, String community, String obsname, int stauts, Date stratTime, Date endTime, int page, int pageSize) {
		// Unlike dateStatistics and gridStatistics, a missing date here returns null instead of an
		// empty page.
		if (stratTime != null && endTime != null) {
			StatistiaclPageVo<ObserverDutyVO> pageVo = new StatistiaclPageVo<ObserverDutyVO>(page, pageSize);
			// Fills TEMP_OBS_MAN_WORK_STATISTICS for this filter set and range; stauts is passed
			// to the procedure as text.
			callManStatistics(distric, streetid, community, obsname, stauts, stratTime, endTime);
			// Same leading columns as the daily query, plus CODE at index 14 and NAME at index 15.
			String field = "ADUIT_INTIME,ADUIT_NEED,ADUIT_NOT,ADUIT_NUM,ADUIT_OUTTIME,REPORT_INVAILD,REPORT_TOTAL,VERIFY_INTIME,VERIFY_NEED,VERIFY_NOT,VERIFY_NUM,VERIFY_OUTTIME,OBSERVER_ID,VALID_RATE,CODE,NAME";
			String table = "TEMP_OBS_MAN_WORK_STATISTICS";
			List<Object[]> objects = findBySQLPage(field, table, "ORDER BY REPORT_TOTAL desc", null, pageVo);
			if (objects != null && objects.size() > 0) {
				List<ObserverDutyVO> voList = new ArrayList<ObserverDutyVO>();
				ObserverDutyVO vo = null;
				for (Object[] o : objects) {
					vo = new ObserverDutyVO();
					vo.setAduit_intime(((BigDecimal) o[0]).intValue());
					vo.setAduit_need(((BigDecimal) o[1]).intValue());
					vo.setAduit_not(((BigDecimal) o[2]).intValue());
					vo.setAduit_num(((BigDecimal) o[3]).intValue());
					vo.setAduit_outtime(((BigDecimal) o[4]).intValue());
					vo.setReport_invaild(((BigDecimal) o[5]).intValue());
					vo.setReport_total(((BigDecimal) o[6]).intValue());
					vo.setVerify_intime(((BigDecimal) o[7]).intValue());
					vo.setVerify_need(((BigDecimal) o[8]).intValue());
					vo.setVerify_not(((BigDecimal) o[9]).intValue());
					vo.setVerify_num(((BigDecimal) o[10]).intValue());
					vo.setVerify_outtime(((BigDecimal) o[11]).intValue());
					vo.setObid((String) o[12]);
					// CODE is copied only in this per-observer view; the daily mapping has no code
					// column.
					vo.setCode((String) o[14]);
					vo.setName((String) o[15]);
					voList.add(vo);
				}
				// Same descending report_total order as dateStatistics: compare(2, 5) returns 1,
				// so the row with 5 comes first, and ties keep the SQL order.
				Collections.sort(voList, new Comparator<ObserverDutyVO>() {
					@Override
					public int compare(ObserverDutyVO o1, ObserverDutyVO o2) {
						int fail = 0;
						if (o1.getReport_total() < o2.getReport_total()) {
							fail = 1;
						}
						if (o1.getReport_total() > o2.getReport_total()) {
							fail = -1;
						}
						return fail;
					}

				});
				// manStatistics_total runs callManStatistics again with the same arguments before
				// summing, so one manStatistics call runs the procedure twice.
				Statistiacl total = manStatistics_total(distric, streetid, community, obsname, stauts, stratTime, endTime);
				pageVo.setTotal(total);// 总计，合计数
				pageVo.setList(voList);
				return pageVo;
			}
			// With dates but no rows, the page is returned with neither a list nor a total.
			return pageVo;
		}
		return null;
	}

	/**
	 * 按人统计-合计
	 */
	@Override
	public Statistiacl manStatistics_total(String distric, String streetid, String community, String obsname, int stauts, Date stratTime, Date endTime) {
		// Stays null when a date is missing or the aggregate returns no row; unlike the other
		// totals, the object is created only after a row is found.
		Statistiacl statistiacl = null;
		if (stratTime != null && endTime != null) {
			// Runs the procedure itself, so the sums reflect these filters even when this method
			// is called on its own.
			callManStatistics(distric, streetid, community, obsname, stauts, stratTime, endTime);
			String fields = "sum(ADUIT_INTIME),sum(ADUIT_NEED),sum(ADUIT_NOT),sum(ADUIT_NUM),sum(ADUIT_OUTTIME),sum(REPORT_INVAILD),sum(REPORT_TOTAL),sum(VERIFY_INTIME),sum(VERIFY_NEED),sum(VERIFY_NOT),sum(VERIFY_NUM),sum(VERIFY_OUTTIME), sum(VALID_RATE)";
			// Sum indexes match the other totals: 0 to 4 are audit counts, 5 and 6 are report
			// counts, and 7 to 11 are verify counts.
			List<Object[]> objects = findBySQLAll(fields, "TEMP_OBS_MAN_WORK_STATISTICS", null, null);
			if (objects != null && objects.size() > 0) {
				Object[] o = objects.get(0);
				statistiacl = new Statistiacl();
				statistiacl.setAduit_intime(toInt((BigDecimal) o[0]));
				statistiacl.setAduit_need(toInt((BigDecimal) o[1]));
				statistiacl.setAduit_not(toInt((BigDecimal) o[2]));
				statistiacl.setAduit_num(toInt((BigDecimal) o[3]));
				statistiacl.setAduit_outtime(toInt((BigDecimal) o[4]));
				statistiacl.setReport_invaild(toInt((BigDecimal) o[5]));
				statistiacl.setReport_total(toInt((BigDecimal) o[6]));
				statistiacl.setVerify_intime(toInt((BigDecimal) o[7]));
				statistiacl.setVerify_need(toInt((BigDecimal) o[8]));
				statistiacl.setVerify_not(toInt((BigDecimal) o[9]));
				statistiacl.setVerify_num(toInt((BigDecimal) o[10]));
				statistiacl.setVerify_outtime(toInt((BigDecimal) o[11]));
			}
		}
		return statistiacl;
	}

	/**
	 * 按网格员统计
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obsname
	 * @param stauts
	 * @param stratTime
	 * @param endTime
	 */
	private void callManStatistics(String distric, String streetid, String community, String obsname, int stauts, Date stratTime, Date endTime) {
		// Fills TEMP_OBS_MAN_WORK_STATISTICS; both manStatistics and manStatistics_total call it
		// before reading that table.
		Session session = getSession();
		Connection connection = session.connection();
		CallableStatement cstmt = null;
		String procedure = "{call OB_MAN_STATISTICS(?,?,?,?,?,?,?) }";
		try {
			// The four text filters are normalised alike: StringUtils.isInvalid values become NULL
			// and the rest are trimmed.
			if (StringUtils.isInvalid(distric)) {
				distric = null;
			} else {
				distric = distric.trim();
			}
			if (StringUtils.isInvalid(streetid)) {
				streetid = null;
			} else {
				streetid = streetid.trim();
			}
			if (StringUtils.isInvalid(community)) {
				community = null;
			} else {
				community = community.trim();
			}
			if (StringUtils.isInvalid(obsname)) {
				obsname = null;
			} else {
				obsname = obsname.trim();
			}
			cstmt = connection.prepareCall(procedure);
			cstmt.setString(1, distric);// 县区ID
			cstmt.setString(2, streetid);// 街道ID
			cstmt.setString(3, community);// 社区ID
			cstmt.setString(4, obsname); // 网格员名称
			cstmt.setString(5, TimeUtil.formatDate(stratTime));// 开始时间
			cstmt.setString(6, TimeUtil.formatDate(endTime));// 结束时间
			// The integer status is sent as text as parameter 7, so 1 is bound as "1".
			cstmt.setString(7, String.valueOf(stauts));
			cstmt.execute();

		} catch (SQLException e) {
			logger.error(e.toString());
			// The unchecked rethrow stops both callers before they read the temp table.
			throw new RuntimeException(e);
		} finally {
			// Statement closed before connection; close failures are logged and swallowed.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}

	}

	/**
	 * 网格员日任务详情
	 * 
	 * @param obsId OBSERVER表ID
	 * @param type
	 * @param prepDate
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#obsEvent(java.lang.String, int, java.util.Date)
	 */
	@Override
	public List<EventVo> obsEvent(String obsId, int type, Date prepDate) {
		// Stays null when obsId is invalid, prepDate is null or the query returns no rows;
		// otherwise it holds one EventVo per distinct event id.
		List<EventVo> voList = null;
		if (!StringUtils.isInvalid(obsId) && prepDate != null) {
			List<Event> list = null;
			StringBuilder columns = new StringBuilder();
			StringBuilder fromAndWhere = new StringBuilder();
			// Types 1 and 2 read the observer's own events from EVT_T_EVENT, and type 2 also drops
			// rows with db_status -1. Types 3 to 8 read V_EVENT_VERIFY, picking va_type and
			// va_status and, for 4, 5 and 8, comparing feedback hours with VERIFY_TIME. Every
			// branch has three placeholders, in the order observer id, day start, day end.
			if (type == 1) {
				columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
				fromAndWhere.append(" EVT_T_EVENT event where event.observer_id=? and  event.register_time>=? and event.register_time<?");
			} else if (type == 2) {
				columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
				fromAndWhere.append("EVT_T_EVENT event where event.observer_id=? and event.REGISTER_TIME>=? and event.REGISTER_TIME<? and event.db_status!=-1");
			} else if (type == 3) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.create_time>=? and log.create_time<? and log.va_type=2 and log.va_status=3");
			} else if (type == 4) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.VA_STATUS =0 and log.VA_TYPE=2 and  log.create_time>=?  and log.create_time<? and TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 >log.VERIFY_TIME");
			} else if (type == 5) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.VA_STATUS =0 and log.VA_TYPE=2 and log.create_time>=? and log.create_time<? and TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24<=log.VERIFY_TIME");
			} else if (type == 6) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.create_time>=? and log.create_time<? and log.va_type=1 and log.va_status=3");
			} else if (type == 7) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.VA_STATUS =0 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<? ");
			} else if (type == 8) {
				columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
				fromAndWhere.append("V_EVENT_VERIFY log where log.observer_id=? and log.VA_STATUS =0 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<? and TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <=log.VERIFY_TIME");
			}
			// Parameter order matches the placeholders: observer id, then TimeUtil.getDayStart and
			// getDayEnd of prepDate. Every branch uses >= for the start and < for the end.
			List<Object> params = new ArrayList<Object>();
			params.add(obsId);
			params.add(TimeUtil.getDayStart(prepDate));
			params.add(TimeUtil.getDayEnd(prepDate));
			List<Object[]> objects = findBySQLAll(columns.toString(), fromAndWhere.toString(), null, params.toArray());
			if (objects != null && objects.size() > 0) {
				list = new ArrayList<Event>();
				Event event = null;
				Observer ob = null;
				Map<String, EventVo> map = new HashMap<String, EventVo>();
				EventVo vo = null;
				voList = new ArrayList<EventVo>();
				// Columns map by position: event id, observer id, code, class name, street,
				// location, content and the formatted register time.
				for (Object[] o : objects) {
					event = new Event();
					event.setId((String) o[0]);
					ob = new Observer();
					ob.setId((String) o[1]);
					event.setObserver(ob);
					event.setAccept_code((String) o[2]);
					event.setEventclassname((String) o[3]);
					event.setStreetname((String) o[4]);
					event.setLocation((String) o[5]);
					event.setContent((String) o[6]);
					// Index 7 is the text made by to_char with 'yyyy-mm-dd hh24:mi:ss' and is
					// parsed back into a date by TimeUtil.parseTime.
					event.setReceive_time(TimeUtil.parseTime((String) o[7]));
					list.add(event);
				}
				// 同一事件合并为一条，累计次数
				for (Event event2 : list) {
					// The first row for an event id creates its EventVo; each later row with that
					// id raises the count by one. Rows e1, e1, e2 give two VOs, and e1's count is
					// one above its starting value.
					if (map.containsKey(event2.getId())) {
						vo = map.get(event2.getId());
						vo.setCount(vo.getCount() + 1);
					} else {
						vo = new EventVo();
						// The VO's id holds the observer id, not the event id; the event itself is
						// kept in the event field.
						vo.setId(event2.getObserver().getId());
						vo.setEvent(event2);
						map.put(event2.getId(), vo);
					}
				}
				// The output follows HashMap key order, which is not defined, so the list is not
				// sorted by time or by query order.
				Set<String> keSet = map.keySet();
				for (String key : keSet) {
					voList.add(map.get(key));
				}
				return voList;
			}
		}
		return voList;
	}

	/**
	 * 网格任务详情
	 * 
	 * @param stratTime
	 * @param endtime
	 * @param gridid 网格ID
	 * @param gCode 网格Code
	 * @param type
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@Override
	public VO<EventVo> gridEventList(Date stratTime, Date endtime, String gridid, String gCode, int type, int page, int pageSize) {
		// The page object is always returned; its list stays null when the type is unknown or no
		// rows match.
		VO<EventVo> pagevo = new VO<EventVo>(page, pageSize);
		List<EventVo> voList = null;
		List<Event> list = null;
		String columns = null;
		String fromAndWhere = null;
		// b records whether a grid id was given. If so, each branch adds an equality on the grid
		// id and a third parameter; if not, it keeps only rows that have a grid.
		boolean b = false;
		if (!StringUtils.isInvalid(gridid)) {
			b = true;
		}
		// Types 1 and 2 read EVT_T_EVENT left-joined to the grid table to get its code, limited to
		// event_resource 20 or 90, and type 2 also drops db_status -1. Types 3 to 12 read distinct
		// event ids from V_EVENT_VERIFY, filtered by va_type and va_status and, for 4, 5, 9 and
		// 10, by feedback hours against VERIFY_TIME.
		if (type == 1) {
			columns = "event.id as event_id,event.WORKGRID_ID as W_ID,wgrid.CODE as w_code,event.ACCEPT_CODE as EVENT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT as e_content,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime";
			fromAndWhere = " EVT_T_EVENT event left join geo_T_WORKGRID wgrid on EVENT.WORKGRID_ID=wgrid.ID where event.register_time>=? and event.register_time<=? and event.event_resource in(20,90) ";
			if (b) {
				fromAndWhere += " and WORKGRID_ID=?";
			} else {
				fromAndWhere += " and WORKGRID_ID is not null";
			}
		} else if (type == 2) {
			columns = "event.id as event_id,event.WORKGRID_ID as W_ID,wgrid.CODE as w_code,event.ACCEPT_CODE as EVENT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT as e_content,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime";
			fromAndWhere = "EVT_T_EVENT event left join geo_T_WORKGRID wgrid on EVENT.WORKGRID_ID=wgrid.ID where event.REGISTER_TIME>=? and event.REGISTER_TIME<=? and event.db_status!=-1 and  event.event_resource in(20,90)";
			if (b) {
				fromAndWhere += " and WORKGRID_ID=?";
			} else {
				fromAndWhere += " and WORKGRID_ID is not null";
			}
		} else if (type == 3) {
			// distinct(log.event_id) removes duplicate event ids in SQL for the view branches; the
			// map below also merges any that remain.
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log  where log.create_time>=? and log.create_time<=? and log.va_type=2 and log.va_status=3";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 4) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=2";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 5) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log  where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <= log.VERIFY_TIME and log.VA_STATUS =1 and log.VA_TYPE=2 and log.create_time>=? and log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 6) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where log.VA_STATUS =0 and log.VA_TYPE=2 and  log.create_time>=?  and log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 7) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where log.VA_STATUS =2 and log.VA_TYPE=2 and log.create_time>=? and  log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 8) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log  where log.create_time>=? and log.create_time<=? and log.va_type=1 and log.va_status=3";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 9) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=1";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 10) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log  where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <= log.VERIFY_TIME and log.VA_STATUS =3 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 11) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where log.VA_STATUS =0 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		} else if (type == 12) {
			columns = "distinct(log.event_id),log.W_ID,log.W_CODE,log.EVENT_CODE,log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')";
			fromAndWhere = "V_EVENT_VERIFY log where log.VA_STATUS =2 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?";
			if (b) {
				fromAndWhere += " and W_ID=?";
			} else {
				fromAndWhere += " and W_ID is not null";
			}
		}
		// An unknown type leaves both strings null, so no query runs and the page goes back with a
		// null list.
		if (!StringUtils.isInvalid(columns) && !StringUtils.isInvalid(fromAndWhere)) {
			List<Object> params = new ArrayList<Object>();
			// Placeholder order in every branch is start, end, then the grid id when given. The
			// start goes through TimeUtil.getFilterDate and the end through getDayEnd, and both
			// bounds are inclusive here.
			params.add(TimeUtil.getFilterDate(stratTime));
			params.add(TimeUtil.getDayEnd(endtime));
			if (b) {
				params.add(gridid);
			}
			List<Object[]> objects;
			objects = objects = findBySQLDistPage(columns, fromAndWhere, null, params.toArray(), pagevo, "log.event_id");
			if (objects != null && objects.size() > 0) {
				list = new ArrayList<Event>();
				WorkGrid g;
				Event event = null;
				Map<String, EventVo> map = new HashMap<String, EventVo>();
				EventVo vo = null;
				voList = new ArrayList<EventVo>();
				for (Object[] o : objects) {
					event = new Event();
					// Row layout: event id, grid id, grid code, event code, class name, street,
					// location, content and formatted register time.
					event.setId((String) o[0]);
					g = new WorkGrid();
					g.setId((String) o[1]);
					g.setCode((String) o[2]);
					event.setWorkGrid(g);
					event.setAccept_code((String) o[3]);
					event.setEventclassname((String) o[4]);
					event.setStreetname((String) o[5]);
					event.setLocation((String) o[6]);
					event.setContent((String) o[7]);
					// A null register-time string gives a null receive time instead of reaching
					// parseTime.
					event.setReceive_time(o[8] == null ? null : TimeUtil.parseTime((String) o[8]));
					list.add(event);
				}
				for (Event event2 : list) {
					if (map.containsKey(event2.getId())) {
						vo = map.get(event2.getId());
						vo.setCount(vo.getCount() + 1);
						// Each repeated event id lowers totalRow by one, so 10 becomes 9; when
						// totalRow is already 1 or less, it is set to totalPage instead.
						pagevo.setTotalRow(pagevo.getTotalRow() <= 1 ? pagevo.getTotalPage() : pagevo.getTotalRow() - 1);
					} else {
						vo = new EventVo();
						// The VO keeps the grid id and grid code, taken from the WorkGrid built
						// for the first row of that event.
						vo.setId(event2.getWorkGrid().getId());
						vo.setCode(event2.getWorkGrid().getCode());
						vo.setEvent(event2);
						map.put(event2.getId(), vo);
					}
				}
				// HashMap key order decides the output order, so the page order is not preserved.
				Set<String> keSet = map.keySet();
				for (String key : keSet) {
					voList.add(map.get(key));
				}
			}
		}
		pagevo.setList(voList);
		return pagevo;
	}

	/**
	 * 按执法人员任务事件列表
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obsname
	 * @param stauts
	 * @param type
	 * @param obid 网格员Id
	 * @param stratTime
	 * @param endTime
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#manEventList(java.lang.String,
	 *      java.lang.String, java.lang.String, java.lang.String, java.lang.Integer, int, java.lang.String, java.util.Date,
	 *      java.util.Date, int, int)
	 */
	@Override
	public VO<EventVo> manEventList(String distric, String streetid, String community, String obsname, Integer stauts, int type, String obid, Date stratTime, Date endTime, int page, int pageSize) {
		// The page object is always returned; the dates are not null-checked before they reach
		// TimeUtil.
		VO<EventVo> pagevo = new VO<EventVo>(page, pageSize);
		List<EventVo> voList = null;
		List<Event> list = null;
		StringBuilder columns = new StringBuilder();
		StringBuilder fromAndWhere = new StringBuilder();
		// Each branch left-joins obs_t_observer as ob so that the district, street, community,
		// name and status filters added below can apply. Types 1 and 2 read EVT_T_EVENT, and 3 to
		// 12 read V_EVENT_VERIFY with the same va_type, va_status and deadline split as
		// gridEventList.
		if (type == 1) {
			columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
			fromAndWhere.append(" EVT_T_EVENT event left join obs_t_observer ob on EVENT.observer_id=ob.id where event.register_time>=? and event.register_time<=?");
		} else if (type == 2) {
			columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
			fromAndWhere.append("EVT_T_EVENT event left join obs_t_observer ob on EVENT.observer_id=ob.id where event.REGISTER_TIME>=? and event.REGISTER_TIME<=? and event.db_status!=-1");
		} else if (type == 3) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.create_time>=? and log.create_time<=? and log.va_type=2 and log.va_status=3");
		} else if (type == 4) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=2");
		} else if (type == 5) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <=log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=2");
		} else if (type == 6) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.VA_STATUS =0 and log.VA_TYPE=2 and  log.create_time>=?  and log.create_time<=?");
		} else if (type == 7) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.VA_STATUS =2 and log.VA_TYPE=2 and log.create_time>=? and  log.create_time<=?");
		} else if (type == 8) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.create_time>=? and log.create_time<=? and log.va_type=1 and log.va_status=3");
		} else if (type == 9) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=1");
		} else if (type == 10) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <=log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=1");
		} else if (type == 11) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.VA_STATUS =0 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?");
		} else if (type == 12) {
			columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");
			fromAndWhere.append("V_EVENT_VERIFY log left join obs_t_observer ob on log.observer_id=ob.id where log.VA_STATUS =2 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?");
		}
		// The two date bounds come first, matching the two placeholders every branch has; each
		// optional filter below appends its clause and its value together, so positions stay
		// aligned.
		List<Object> params = new ArrayList<Object>();
		params.add(TimeUtil.getFilterDate(stratTime));
		params.add(TimeUtil.getDayEnd(endTime));
		// 县区ID
		if (!StringUtils.isInvalid(distric)) {
			fromAndWhere.append(" and ob.district_id=?");
			params.add(distric);
		}
		// 街道ID
		if (!StringUtils.isInvalid(streetid)) {
			fromAndWhere.append(" and ob.street_id=?");
			params.add(streetid);
		}
		// 社区ID
		if (!StringUtils.isInvalid(community)) {
			fromAndWhere.append(" and ob.community_id=?");
			params.add(community);
		}
		// 人员名称
		if (!StringUtils.isInvalid(obsname)) {
			// The name is wrapped in % without trimming, so surrounding spaces become part of the
			// LIKE pattern.
			fromAndWhere.append(" and ob.realname like ?");
			params.add("%" + obsname + "%");
		}
		// 人员ID
		if (!StringUtils.isInvalid(obid)) {
			// With an observer id only that observer's rows are kept; without one, only rows with
			// an observer are kept.
			fromAndWhere.append(" and observer_id=?");
			params.add(obid);
		} else {
			fromAndWhere.append(" and observer_id is not null");
		}
		// 人员状态
		if (stauts != null) {
			fromAndWhere.append(" and ob.status=?");
			params.add(stauts);
		} else {
			fromAndWhere.append(" and ob.status=?");
			params.add(1);
		}
		// No order clause is given, and the map merge below reorders rows anyway.
		List<Object[]> objects = findBySQLPage(columns.toString(), fromAndWhere.toString(), null, params.toArray(), pagevo);
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<Event>();
			Event event = null;
			Map<String, EventVo> map = new HashMap<String, EventVo>();
			Observer ob = null;
			voList = new ArrayList<EventVo>();
			for (Object[] o : objects) {
				event = new Event();
				event.setId((String) o[0]);
				ob = new Observer();
				ob.setId((String) o[1]);
				event.setObserver(ob);
				event.setAccept_code((String) o[2]);
				event.setEventclassname((String) o[3]);
				event.setStreetname((String) o[4]);
				event.setLocation((String) o[5]);
				event.setContent((String) o[6]);
				event.setReceive_time(TimeUtil.parseTime((String) o[7]));
				list.add(event);
			}
			EventVo vo2 = null;
			for (Event event2 : list) {
				if (map.containsKey(event2.getId())) {
					vo2 = map.get(event2.getId());
					vo2.setCount(vo2.getCount() + 1);
				} else {
					vo2 = new EventVo();
					// As in obsEvent, the VO id is the observer id, and repeats of an event id
					// only raise its count.
					vo2.setId(event2.getObserver().getId());
					vo2.setEvent(event2);
					map.put(event2.getId(), vo2);
				}
			}
			Set<String> keSet = map.keySet();
			for (String key : keSet) {
				voList.add(map.get(key));
			}
		}
		pagevo.setList(voList);
		return pagevo;
	}

	/**
	 * 按网格员统计-日任务详情
	 * 
	 * @param distric
	 * @param streetid
	 * @param community
	 * @param obsname
	 * @param type
	 * @param obid 网格员Id
	 * @param prepDate
	 * @param page
	 * @param pageSize
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.ITaskStatisticsService#dateEventList(java.lang.String,
	 *      java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, java.util.Date, int, int)
	 */
	@Override
	public VO<EventVo> dateEventList(String distric, String streetid, String community, String obsname, int type, String obid, Date prepDate, int page, int pageSize) {
		// Always returns the page object; its list is set only after at least one observer id is
		// found.
		VO<EventVo> pagevo = new VO<EventVo>(page, pageSize);
		List<EventVo> voList = null;
		List<Event> list = null;
		StringBuilder columns = new StringBuilder();
		StringBuilder fromAndWhere = new StringBuilder();
		// These view columns serve types 3 to 12; types 1 and 2 replace the builder with
		// EVT_T_EVENT columns that map to the same indexes.
		columns.append("log.event_id,log.observer_id,log.EVENT_CODE, log.EVENTCLASSNAME,log.STREETNAME,log.LOCATION,log.e_content,to_char(log.E_REGISTERTIME,'yyyy-mm-dd hh24:mi:ss')");

		// Type codes match manEventList, but no observer join is used here; observer filtering is
		// done through the id list built below.
		if (type == 1) {
			columns = new StringBuilder();
			columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
			fromAndWhere.append(" EVT_T_EVENT event where event.register_time>=? and event.register_time<=?");
		} else if (type == 2) {
			columns = new StringBuilder();
			columns.append("event.id as event_id,event.observer_id,event.ACCEPT_CODE, event.EVENTCLASSNAME,event.STREETNAME,event.LOCATION,event.CONTENT,to_char(event.register_time,'yyyy-mm-dd hh24:mi:ss') as e_registertime");
			fromAndWhere.append("EVT_T_EVENT event where event.REGISTER_TIME>=? and event.REGISTER_TIME<=? and event.db_status!=-1");
		} else if (type == 3) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.create_time>=? and log.create_time<=? and log.va_type=2 and log.va_status=3");
		} else if (type == 4) {
			fromAndWhere.append("V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=2");
		} else if (type == 5) {
			fromAndWhere.append("V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <=log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=2");
		} else if (type == 6) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.VA_STATUS =0 and log.VA_TYPE=2 and  log.create_time>=?  and log.create_time<=?");
		} else if (type == 7) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.VA_STATUS =2 and log.VA_TYPE=2 and log.create_time>=? and  log.create_time<=?");
		} else if (type == 8) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.create_time>=? and log.create_time<=? and log.va_type=1 and log.va_status=3");
		} else if (type == 9) {
			fromAndWhere.append("V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 > log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=1");
		} else if (type == 10) {
			fromAndWhere.append("V_EVENT_VERIFY log where TO_NUMBER(log.FEEDBACK_TIME- log.CREATE_TIME)*24 <=log.VERIFY_TIME and log.create_time>=? and log.create_time<=? and log.VA_STATUS =3 and log.VA_TYPE=1");
		} else if (type == 11) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.VA_STATUS =0 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?");
		} else if (type == 12) {
			fromAndWhere.append("V_EVENT_VERIFY log where log.VA_STATUS =2 and log.VA_TYPE=1 and log.create_time>=? and log.create_time<=?");
		}
		List<Object> params = new ArrayList<Object>();
		// Both bounds come from the same prepDate, via TimeUtil.getFilterDate and getDayEnd, and
		// are inclusive, so the range is that one day.
		params.add(TimeUtil.getFilterDate(prepDate));
		params.add(TimeUtil.getDayEnd(prepDate));
		// 查询网格员Id
		StringBuilder sBuilder = new StringBuilder("obs_t_observer where id in(select distinct observer_id from obs_t_observer_work_arrange where prep_date=? and db_status>=0)");
		List<Object> obParam = new ArrayList<Object>();
		// prepDate is bound as given for an exact prep_date equality, so any time-of-day part in
		// it must match the stored value.
		obParam.add(prepDate);
		// 县区ID
		if (!StringUtils.isInvalid(distric)) {
			sBuilder.append(" and district_id=?");
			obParam.add(distric);
		}
		// 街道ID
		if (!StringUtils.isInvalid(streetid)) {
			sBuilder.append(" and street_id=?");
			obParam.add(streetid);
		}
		// 社区ID
		if (!StringUtils.isInvalid(community)) {
			sBuilder.append(" and community_id=?");
			obParam.add(community);
		}
		// 人员名称
		if (!StringUtils.isInvalid(obsname)) {
			sBuilder.append(" and realname like ?");
			obParam.add("%" + obsname + "%");
		}
		// 人员ID
		if (!StringUtils.isInvalid(obid)) {
			sBuilder.append(" and id=?");
			obParam.add(obid);
		}
		// Only the id column is selected, so the rows come back as a list of strings.
		List<String> ids = findBySQLAll("id", sBuilder.toString(), null, obParam.toArray());
		// When no observer matches, no event query runs and the page is returned without a list.
		if (ids != null && ids.size() > 0) {
			// 按查得的网格员Id过滤事件
			fromAndWhere.append(" and observer_id in(");
			for (String s : ids) {
				fromAndWhere.append("?,");
				params.add(s);
			}
			fromAndWhere.deleteCharAt(fromAndWhere.length() - 1);
			fromAndWhere.append(")");
			// The observer ids follow the two date bounds in params, matching the placeholder
			// order in the built clause.
			List<Object[]> objects = findBySQLPage(columns.toString(), fromAndWhere.toString(), null, params.toArray(), pagevo);
			if (objects != null && objects.size() > 0) {
				list = new ArrayList<Event>();
				Event event = null;
				Map<String, EventVo> map = new HashMap<String, EventVo>();
				Observer ob = null;
				voList = new ArrayList<EventVo>();
				for (Object[] o : objects) {
					event = new Event();
					event.setId((String) o[0]);
					ob = new Observer();
					ob.setId((String) o[1]);
					event.setObserver(ob);
					event.setAccept_code((String) o[2]);
					event.setEventclassname((String) o[3]);
					event.setStreetname((String) o[4]);
					event.setLocation((String) o[5]);
					event.setContent((String) o[6]);
					event.setReceive_time(TimeUtil.parseTime((String) o[7]));
					list.add(event);
				}
				// Rows are merged by event id exactly as in manEventList, keeping the observer id
				// and counting repeats.
				EventVo vo2 = null;
				for (Event event2 : list) {
					if (map.containsKey(event2.getId())) {
						vo2 = map.get(event2.getId());
						vo2.setCount(vo2.getCount() + 1);
					} else {
						vo2 = new EventVo();
						vo2.setId(event2.getObserver().getId());
						vo2.setEvent(event2);
						map.put(event2.getId(), vo2);
					}
				}
				Set<String> keSet = map.keySet();
				for (String key : keSet) {
					voList.add(map.get(key));
				}
			}
			// Set even when no rows matched, in which case voList is still null.
			pagevo.setList(voList);
			return pagevo;
		}
		return pagevo;
	}

}
