/*
 * Maintains an observer duty roster. Shift definitions live in OBS_T_ORDEROFCLASSES and can be
 * listed, created, edited and soft-deleted. Per-grid, per-day work arrangements live in
 * OBS_T_OBSERVER_WORK_ARRANGE and can be read, saved, reassigned, copied between dates and
 * soft-deleted. Reads use the inherited paging and query helpers, while most writes run JDBC or
 * native SQL on the current Hibernate session, so they share that session's transaction.
 * saveWorkArrange is the single save path used by both copy methods: it checks for a clashing
 * booking, removes the old entry, copies the shift times and then saves, and the copy methods
 * return the rows it rejects.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.DateUtils;
import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IWorkScheduleService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PreWorkLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Shift;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkArrangeLog;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method defaults to a read-only transaction. Writers that need otherwise declare
 * Propagation.SUPPORTS; updateWorkArrange and deleteWorkArrange declare nothing and so keep the
 * class default.
 */
@Transactional(readOnly = true)
@Controller("workSchedule")
public class WorkScheduleServiceImpl extends ObsCommonServiceImpl implements
		IWorkScheduleService {
	private static final Logger logger = LoggerFactory
			.getLogger(WorkScheduleServiceImpl.class);
	
	@Override
	public VO<OrderOfClasses> findShiftByPage(int page, int pageSize) {
		VO<OrderOfClasses> vo = new VO<>(page, pageSize);
		// The WHERE clause travels inside the table string, so only rows with DB_STATUS of zero or
		// more (not soft-deleted) are counted and paged.
		String table = "OBS_T_ORDEROFCLASSES where DB_STATUS >= 0";
		// The loop below reads o[0]..o[4] by position, so the column list and the indices must
		// change together.
		List<Object[]> objects = findBySQLPage("ID,CLASSESCONTEXT,ENDTIME,STARTTIME,CLASSESNAME",
				table, "order by serial", null, vo);
		
		if (objects != null && objects.size() > 0) {
			List<OrderOfClasses> list = new ArrayList<>();
			OrderOfClasses classVo = null;
			for (Object[] o: objects) {
				classVo = new OrderOfClasses();
				classVo.setId((String)o[0]);
				classVo.setClassescontext((String) o[1]);
				classVo.setEndtime((String)o[2]);
				classVo.setStarttime((String)o[3]);
				classVo.setClassesname((String)o[4]);
				list.add(classVo);
			}
			vo.setList(list);
			return vo;
		}
		// With no rows, the VO comes back with its page settings but without setList having been
		// called.
		return vo;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveShift(OrderOfClasses shift) {
		// Starts true, so a null shift or a blank name, start or end time returns true without
		// inserting anything; only an SQLException yields false.
		boolean result = true;
		if (shift != null && !StringUtils.isInvalid(shift.getClassesname())
				&& !StringUtils.isInvalid(shift.getStarttime())
				&& !StringUtils.isInvalid(shift.getEndtime())) {
			Session session = getSession();
			// The connection belongs to the Hibernate session and is not closed here; only the
			// statement is.
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				// The primary key is generated here as a random UUID string, not by the database.
				String id = UUID.randomUUID().toString();

				ps = connection
						.prepareStatement("INSERT INTO obs_t_orderofclasses(ID,CLASSESCONTEXT,CREATE_TIME,ENDTIME,STARTTIME,CLASSESNAME,SERIAL,DB_STATUS) VALUES (?,?,?,?,?,?,?,?)");
				ps.setString(1, id);
				ps.setString(2, shift.getClassescontext());
				ps.setTimestamp(3, TimeUtil.now());
				ps.setString(4, shift.getEndtime());
				ps.setString(5, shift.getStarttime());
				ps.setString(6, shift.getClassesname());
				ps.setInt(7, shift.getSerial());
				// New shifts start at DB_STATUS 0; deleteShift later sets -1 rather than removing
				// the row.
				ps.setInt(8, 0);
				ps.executeUpdate();
			} catch (SQLException e) {
				result = false;
				logger.error(e.toString());
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return result;
	}

	@Override
	public OrderOfClasses getShiftById(String id) {
		OrderOfClasses classes = null;
		if (!StringUtils.isInvalid(id)) {
			// Unlike the listing, this lookup has no DB_STATUS filter, so a soft-deleted shift is
			// still returned. SERIAL comes back from the native query as a BigDecimal and is
			// converted with SQLUtils.toInt.
			Object[] o = (Object[]) findBySQLUnique(
					"ID,CLASSESCONTEXT,ENDTIME,STARTTIME,CLASSESNAME,serial",
					"OBS_T_ORDEROFCLASSES where ID=?",
					new Object[] { id });
			if (o != null) {
				classes = new OrderOfClasses();
				classes.setId((String)o[0]);
				classes.setClassescontext((String)o[1]);
				classes.setEndtime((String)o[2]);
				classes.setStarttime((String)o[3]);
				classes.setClassesname((String)o[4]);
				classes.setSerial(SQLUtils.toInt((BigDecimal)o[5]));
			}
		}
		return classes;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean deleteShift(String[] ids) {
		// This is a soft delete: each non-blank id is loaded, marked -1 and updated. Any
		// exception, including a null array, ends the loop and returns false, and ids handled
		// before it keep their changes.
		try {
			for (int i = 0; i < ids.length; i++) {
				if (!StringUtils.isInvalid(ids[i])) {
					OrderOfClasses shift = (OrderOfClasses) get(OrderOfClasses.class,
							ids[i]);
					shift.setDb_status(-1);
					shift.setModifyTime(TimeUtil.now());
					updateObject(shift);
				}
			}
			return true;
		} catch (Exception e) {
			logger.error(e.toString());
			return false;
		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateShift(OrderOfClasses shift) {
		// This becomes true once executeUpdate completes, even if no row has the given id.
		boolean b = false;
		if (shift != null && !StringUtils.isInvalid(shift.getId())
				&& !StringUtils.isInvalid(shift.getClassesname())
				&& !StringUtils.isInvalid(shift.getStarttime())
				&& !StringUtils.isInvalid(shift.getEndtime())) {
			Session session = getSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection
						.prepareStatement("update obs_t_orderofclasses set CLASSESCONTEXT=?,ENDTIME=?,MODIFYTIME=?,"
								+ "STARTTIME=?,CLASSESNAME=?,SERIAL=? where id=?");
				ps.setString(1, shift.getClassescontext());
				ps.setString(2, shift.getEndtime());
				ps.setTimestamp(3, TimeUtil.now());
				ps.setString(4, shift.getStarttime());
				ps.setString(5, shift.getClassesname());
				ps.setInt(6, shift.getSerial());
				ps.setString(7, shift.getId());
				ps.executeUpdate();
				b = true;
			} catch (SQLException e) {
				logger.error(e.toString());
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}

	@Override
	public List<WorkArrangeLog> findWorkArrange(Date date, String workIds) {
		// Returns null when date or workIds is missing. An SQL error is logged and rethrown.
		List<WorkArrangeLog> list = null;
		if (date != null && !StringUtils.isInvalid(workIds)) {
			list = new ArrayList<>();
			Session session = getSession();
			Connection connection = session.connection();
			CallableStatement cstmt = null;
			ResultSet rs = null;
			// OBS_PAIBAN takes the workIds string and the formatted date, and hands back a cursor
			// through the third parameter.
			String procedure = "{call OBS_PAIBAN(?,?,?) }";
			try {
				cstmt = connection.prepareCall(procedure);
				cstmt.setString(1, workIds);
				cstmt.setString(2, TimeUtil.formatDate(date));
				cstmt.registerOutParameter(3, -10);// 注册出参和返回结果（Oracle 游标类型）
				cstmt.execute();// 执行
				rs = (ResultSet) cstmt.getObject(3);// 返回游标结果集
				// Each cursor row describes one grid and shift pair. Column 3 is skipped, and
				// columns 4 to 17 are seven column pairs, one per day.
				while (rs.next()) {
					WorkArrangeLog wLog = new WorkArrangeLog();
					wLog.setGridId(rs.getString(1));
					wLog.setShift_id(rs.getString(2));
					List<PreWorkLog> pLogs = new ArrayList<>();
					// The seven dates come from the same input date on every row. Day k pairs with
					// columns 4+2k and 5+2k, so dates[3] goes with columns 10 and 11.
					Date[] dates = DateUtils.getDateOfAweek(date);
					pLogs.add(new PreWorkLog(rs.getString(4), rs.getString(5), TimeUtil.formatDate(dates[0])));
					pLogs.add(new PreWorkLog(rs.getString(6), rs.getString(7), TimeUtil.formatDate(dates[1])));
					pLogs.add(new PreWorkLog(rs.getString(8), rs.getString(9), TimeUtil.formatDate(dates[2])));
					pLogs.add(new PreWorkLog(rs.getString(10), rs.getString(11), TimeUtil.formatDate(dates[3])));
					pLogs.add(new PreWorkLog(rs.getString(12), rs.getString(13), TimeUtil.formatDate(dates[4])));
					pLogs.add(new PreWorkLog(rs.getString(14), rs.getString(15), TimeUtil.formatDate(dates[5])));
					pLogs.add(new PreWorkLog(rs.getString(16), rs.getString(17), TimeUtil.formatDate(dates[6])));
					wLog.setPre_log(pLogs);
					list.add(wLog);
				}
			} catch (SQLException e) {
				logger.error(e.toString());
				// The failure is rethrown unchecked, so callers get an exception rather than a
				// partly filled list.
				throw new RuntimeException(e);
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (cstmt != null)
						cstmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}

		return list;
	}

	@Override
	public List<Shift> findShifts(Date sDate, Date edDate) {
		List<Shift> list = null;
		// The two dates are only checked for null and do not filter the query; every shift with
		// DB_STATUS of zero or more is returned.
		if (sDate != null && edDate != null) {
			list = new ArrayList<>();
			List<Object[]> objects = findBySQLAll("ID,CLASSESNAME,starttime,endtime,db_STATUS ",
					"OBS_T_ORDEROFCLASSES where db_status>=? ", "order by serial",new Object[]{0});
			for (Object[] o : objects) {
				// Because the query already requires db_status >= 0, this flag is true for every
				// row returned.
				list.add(new Shift((String)o[0], (String)o[1], (String)o[2], (String)o[3], ((BigDecimal)o[4]).intValue() >= 0));
			}
			return list;
		}
		return list;
	}

	/**
	 * 号段+日期  唯一
	 * 						保存值班
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveWorkArrange(ObserverWorkArrange obsWArr) {
		// Despite its name, fail holds success. It ends true only when the clash check, the
		// removal and the save all pass.
		boolean fail = false;

		try {
			// A true result means the observer has no live booking for this shift and day on a
			// different grid.
			fail = judeArrDouble(obsWArr);
			if (fail){
				// This removes any existing live entries for the same shift, grid and day, so the
				// new row replaces them.
				fail = delJudeArr(obsWArr);
			}
			if (fail){
					
					// Start and end times are always taken from the shift definition, overwriting
					// whatever the caller set.
					obsWArr = CopyOrderTime(obsWArr);
					fail = save(obsWArr);
			}
		} catch (Exception e) {
			// An exception is only printed, and the method returns fail as it stood at that point.
			e.printStackTrace();
		}

		return fail;
	}

	@Override
	public boolean updateWorkArrange(String obId, String arrangeId) {
		boolean b = false;
		if (!StringUtils.isInvalid(arrangeId) && !StringUtils.isInvalid(obId)) {
			Session session = getSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection
						.prepareStatement("update OBS_T_OBSERVER_WORK_ARRANGE set OBSERVER_ID=?,MODIFYTIME=? where id=?");
				ps.setString(1, obId);
				ps.setTimestamp(2, TimeUtil.now());
				ps.setString(3, arrangeId);
				ps.executeUpdate();
				// This becomes true once the update runs, whether or not a row with arrangeId
				// exists.
				b = true;
			} catch (SQLException e) {
				logger.error(e.toString());
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}

	@Override
	public boolean deleteWorkArrange(String id) {
		boolean b = false;
		if (!StringUtils.isInvalid(id)) {
			Session session = getSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection
						.prepareStatement("update OBS_T_OBSERVER_WORK_ARRANGE set db_status=?,MODIFYTIME=? where id=?");
				// This is a soft delete with -1. The blank check uses the raw id, but the update
				// uses the trimmed one.
				ps.setInt(1, -1);
				ps.setTimestamp(2, TimeUtil.now());
				ps.setString(3, id.trim());
				ps.executeUpdate();
				b = true;
			} catch (SQLException e) {
				logger.error(e.toString());
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return b;
	}

	@Override
	public VO<ObserverVO> findWorkArrangOb(ObWorkBean bean,
			int page, int pageSize) {

		VO<ObserverVO> vo = new VO<>(page, pageSize);
		// The base filter keeps observers with status >= 1, type 0 and db_status >= 1. Each
		// optional clause appends its own placeholder.
		StringBuilder sb = new StringBuilder("V_OBSERVER_LIST"
				+ " where status >=1 and type = 0  and db_status>=1 ");
		// Values are added in the same order their placeholders are appended; changing one without
		// the other misbinds parameters.
		List<Object> parameList = new ArrayList<Object>();
		if (bean != null) {
			if (!StringUtils.isInvalid(bean.getGroup_id())) {
				sb.append("and id in(select id from V_OBSERVER_IN_GROUP where group_id=?)");
				parameList.add(bean.getGroup_id());
			}
			if (!StringUtils.isInvalid(bean.getCardcode())) {
				sb.append("and card_num = ? ");
				parameList.add(bean.getCardcode());
			}
			if (!StringUtils.isInvalid(bean.getName())) {
				sb.append("and realname like ? ");
				parameList.add("%" + bean.getName() + "%");
			}
			// When a bean is given, this excludes observers already arranged on bean.getDay(),
			// parsed as 'yyyy-mm-dd', for the shift bean.getOid(). Both values are added even when
			// null.
			sb.append(" and id not in (select OBSERVER_ID from "
					+ "OBS_T_OBSERVER_WORK_ARRANGE" + " where PREP_DATE like to_date(?,'yyyy-mm-dd') and  ORDERCLASS_ID = ?)");
			parameList.add(bean.getDay());
			parameList.add(bean.getOid());
		}
		List<Object[]> objects = findBySQLPage(
				"CARD_NUM,REALNAME,MOBILE,BITHPACE,ID ", sb.toString(), null,
				parameList.toArray(), vo);

		if (objects != null && objects.size() > 0) {
			List<ObserverVO> list = new ArrayList<ObserverVO>();
			ObserverVO obs = null;
			for (Object[] o : objects) {
				obs = new ObserverVO();
				obs.setCardNum(((String)o[0]));
				obs.setRealName(((String)o[1]));
				obs.setMobile((String)o[2]);
				obs.setBithpace((String)o[3]);
				obs.setId((String)o[4]);
				list.add(obs);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	/**
	 * 相同配置
	 */
	@Override
	public List<ObserverWorkArrange> saveSchedulCopyCommon(
			List<String> gridIds, Date start, Date end, Date applyDateStart,
			Date applyDateEnd) {
		boolean result = true;
		List<ObserverWorkArrange> obsArrList = new ArrayList<>();
		// All four dates must be non-null. Otherwise nothing is copied and an empty list is
		// returned.
		if (gridIds != null && gridIds.size() >= 0 && start != null
				&& end != null && applyDateStart != null
				&& applyDateEnd != null) {
			Session session = getSession();
			Connection connection = session.connection();
			Statement cstmt = null;
			ResultSet rs = null;
			start = TimeUtil.getFilterDate(start);
			end = TimeUtil.getFilterDate(end);
			applyDateStart = TimeUtil.getFilterDate(applyDateStart);
			applyDateEnd = TimeUtil.getFilterDate(applyDateEnd);
			ObserverWorkArrange obsArr = null;
			try {
				cstmt = connection.createStatement();
				List<Object[]> objList = new ArrayList<>();
				// The copy covers the shorter of the two ranges. For example, if start..end spans
				// 6 days and the apply range spans 3, i runs 0..3, and day start+i is copied onto
				// applyDateStart+i.
				int daydistence = DateUtils.dayDistance(start, end);
				int applydistence = DateUtils.dayDistance(applyDateStart,
						applyDateEnd);
				for (String s : gridIds) {
					for (int i = 0; i <= Math.min(daydistence, applydistence); i++) {
						// 单引号转义，防止SQL注入
						String query = "select ID,OBSERVER_ID,ORDERCLASS_ID,WORKGRID_ID,starttime,endtime from OBS_T_OBSERVER_WORK_ARRANGE where" +
								" DB_STATUS>=0 and WORKGRID_ID='"+String.valueOf(s).replace("'", "''")+"' and PREP_DATE="+
								SQLUtils.dateToSql(DateUtils.after(start, i));
						// A single Statement serves every query, and under JDBC each executeQuery
						// closes the ResultSet from the previous call.
						rs = cstmt.executeQuery(query);
						while (rs.next()) {
							obsArr = new ObserverWorkArrange();
							obsArr.setCreate_time(TimeUtil.now());
							obsArr.setDb_status(0);
							obsArr.setPrep_date(TimeUtil.getFilterDate(DateUtils
									.after(applyDateStart, i)));
							obsArr.setObserver(new Observer());
							obsArr.getObserver().setId(rs.getString(2));
							obsArr.setOrderClass(new OrderOfClasses());
							obsArr.getOrderClass().setId(rs.getString(3));
							obsArr.setWorkGrid(new ObserverWorkGrid());
							obsArr.getWorkGrid().setId(rs.getString(4));
							obsArr.setStartTime(rs.getString(5));
							obsArr.setEndTime(rs.getString(6));
							// Each source row becomes a fresh live arrangement sent through
							// saveWorkArrange. A rejected row is enriched with shift and observer
							// names and returned. An empty result can therefore mean everything
							// saved, there was nothing to copy, or the input was invalid.
							if (!saveWorkArrange(obsArr))
								obsArrList.add(getObsArrInfo(obsArr));
						}
					}
				}
			} catch (SQLException e) {
				result = false;
				try {
					// On a query error the connection is rolled back, and the failures collected
					// so far are still returned.
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
				try {
					if (cstmt != null)
						cstmt.close();
					if (connection != null)
						connection.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		} else {
			result = false;
		}
		return obsArrList;
	}

	/**
	 * 指定日期 指定班次
	 */
	@Override
	public List<ObserverWorkArrange> saveSchedulCopyPreDay(
			List<String> gridIds, Date prepDate, List<Date> applyList) {
		List<ObserverWorkArrange> obsArrList = new ArrayList<>();
		boolean result = true;
		// Every arrangement found on prepDate for each grid is copied onto every date in
		// applyList. For example, 2 arrangements and 3 dates make 6 saveWorkArrange calls.
		if (gridIds != null && gridIds.size() >= 0 && prepDate != null
				&& applyList != null && applyList.size() >= 0) {
			Session session = getSession();
			Connection connection = session.connection();
			Statement cstmt = null;
			ResultSet rs = null;
			ObserverWorkArrange obsArr = null;
			try {
				cstmt = connection.createStatement();
				List<Object[]> objList = new ArrayList<Object[]>();
				for (String s : gridIds) {
					// 单引号转义，防止SQL注入
					String query = "select ID,OBSERVER_ID,ORDERCLASS_ID,WORKGRID_ID,starttime,endtime from OBS_T_OBSERVER_WORK_ARRANGE where" +
							" DB_STATUS>=0 and WORKGRID_ID='"+String.valueOf(s).replace("'", "''")+"' and PREP_DATE="+
							SQLUtils.dateToSql(prepDate);
					// The query runs through the Statement, while the saves run through the
					// Hibernate session, so rs stays usable while the inner loop saves.
					rs = cstmt.executeQuery(query);
					while (rs.next()) {
						for (Date date : applyList) {
							obsArr = new ObserverWorkArrange();
							obsArr.setCreate_time(TimeUtil.now());
							obsArr.setDb_status(0);
							obsArr.setPrep_date(TimeUtil.getFilterDate(TimeUtil
									.getFilterDate(date)));
							obsArr.setObserver(new Observer());
							obsArr.getObserver().setId(rs.getString(2));
							obsArr.setOrderClass(new OrderOfClasses());
							obsArr.getOrderClass().setId(rs.getString(3));
							obsArr.setWorkGrid(new ObserverWorkGrid());
							obsArr.getWorkGrid().setId(rs.getString(4));
							obsArr.setStartTime(rs.getString(5));
							obsArr.setEndTime(rs.getString(6));
							if (!saveWorkArrange(obsArr))
								obsArrList.add(getObsArrInfo(obsArr));
						}
					}
				}
			} catch (SQLException e) {
				result = false;
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
				try {
					if (cstmt != null)
						cstmt.close();
					if (connection != null)
						connection.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		} else {
			result = false;
		}
		return obsArrList;
	}

	//从班次复制开始时间和结束时间
	private ObserverWorkArrange CopyOrderTime(ObserverWorkArrange obsWArr){
		try
		{
			// This looks up the shift by id. If no row matches, list.get(0) throws; the exception
			// is printed and obsWArr is returned with its own times unchanged.
			List<Object[]> list = findBySQLAll("startTime,endTime", "OBS_T_ORDEROFCLASSES where id = ?",null,new Object[]{obsWArr.getOrderClass().getId()});
			 Object[] arr = list.get(0);
			 obsWArr.setStartTime((String) arr[0]);
			 obsWArr.setEndTime((String) arr[1]);
			getSession().flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return obsWArr;
	}
	
	//删除冲突
	/**
	 * 删除之前的值班
	 * @param obsArr
	 * @return
	 */
	private boolean delJudeArr(ObserverWorkArrange obsArr){
		boolean fail = false;
		// This selects live arrangements with the same shift, grid and day as obsArr. Hibernate's
		// positional parameters below start at index 0.
		String sql = "select id from OBS_T_OBSERVER_WORK_ARRANGE where DB_STATUS >=? and ORDERCLASS_ID =? and WORKGRID_ID = ? and PREP_DATE =?";
		org.hibernate.Query query = null;
		ObserverWorkArrange obsArrW = null;
		try
		{
			query = getSession().createSQLQuery(sql);
			query.setParameter(0, 0);
			query.setParameter(1, obsArr.getOrderClass().getId());
			query.setParameter(2, obsArr.getWorkGrid().getId());
			query.setParameter(3, obsArr.getPrep_date());
			List<String> list = query.list();
			getSession().flush();
			if (null!=list && list.size()>0){
				for (String s : list){
					if(!StringUtils.isInvalid(s))
					{
						// Each match is deleted through a new instance that carries only its id.
						obsArrW = new ObserverWorkArrange();
						obsArrW.setId(s);
						delete(obsArrW,false);
					}
				}
			}
			// This is reached whether or not any rows matched, so having nothing to remove still
			// counts as success.
			fail = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail = false;
		}
		return fail;
		}
	

	//插入前判断 同一时间 单一坐席  在不同的值班表不能重复排班
	private boolean judeArrDouble(ObserverWorkArrange obsArr){
		boolean fail = false;
		org.hibernate.Query query = null;
		try
		{
			// WORKGRID_ID not in (?) with one value acts as "a different grid". Suppose an
			// observer is booked on grid A for shift S on a given day. Saving them on grid B
			// counts 1 and is refused, while saving on grid A counts 0 and proceeds, after which
			// delJudeArr replaces the old row.
			String sql = "select count(*) from OBS_T_OBSERVER_WORK_ARRANGE where DB_STATUS >=? and ORDERCLASS_ID =? and observer_id = ? and PREP_DATE =? and WORKGRID_ID  not in (?)";
			query = getSession().createSQLQuery(sql);
			query.setParameter(0, 0);
			query.setParameter(1, obsArr.getOrderClass().getId());
			query.setParameter(2, obsArr.getObserver().getId());
			query.setParameter(3, obsArr.getPrep_date());
			query.setParameter(4, obsArr.getWorkGrid().getId());
			Number p = (Number)query.uniqueResult();
			getSession().flush();
			int count = p.intValue();
			
			if(count <=0){
				fail = true;
			}
		}
		catch (Exception e)
		{
			 // Any exception, such as a missing observer or shift, leaves fail false, so
			 // saveWorkArrange refuses the save.
			 e.printStackTrace();
		}
		return fail;
		}
	
	private ObserverWorkArrange getObsArrInfo(ObserverWorkArrange obsArr){
		// This joins the shift and observer rows by their ids only to fill in display names on the
		// rejected arrangement.
		String sql = "select  obsc.CLASSESNAME,obss.realname  from OBS_T_ORDEROFCLASSES obsc,obs_t_observer obss where obsc.id = ? and obss.id = ?";
		org.hibernate.Query query = null;
		try{
			query = getSession().createSQLQuery(sql);
			query.setParameter(0, obsArr.getOrderClass().getId());
			query.setParameter(1, obsArr.getObserver().getId());
			List<Object[]> list = query.list();
			getSession().flush();
			if(list!=null & list.size()>0){
				// If several rows come back, the last row's names win. When nothing matches,
				// obsArr is returned without names.
				for(Object[] s : list){
					obsArr.getOrderClass().setClassesname(s[0] == null ? null : String.valueOf(s[0]));
					obsArr.getObserver().setRealname(s[1] == null ? null : String.valueOf(s[1]));
				}
				return obsArr;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return obsArr;
	}
	
	@Override
	public List<OrderOfClasses> getOrderListNow() {
		List<OrderOfClasses> orderList = new ArrayList<OrderOfClasses>();
		// Only id and name are read, in serial order. An empty list is returned both when no
		// shifts exist and when the query fails.
		String sql = "select ID,CLASSESNAME  from OBS_T_ORDEROFCLASSES where DB_STATUS >= 0 order by serial";
		org.hibernate.Query query = null;
		OrderOfClasses order = null;
		try{
			query = getSession().createSQLQuery(sql);
			List<Object[]> objList = query.list();
			getSession().flush();
			if(objList!=null && objList.size()>0){
				for (Object[] o : objList){
					order = new OrderOfClasses();
					order.setId(o[0] == null ? null : String.valueOf(o[0]));
					order.setClassesname(o[1] == null ? null : String.valueOf(o[1]));
					orderList.add(order);
				}
				return orderList;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return orderList;
	}
	
	@Override
	public boolean delSchedul(Date startDate, Date endDate, String classId, String... workGrid) {
		boolean fail = false;
		org.hibernate.Query query = null;
		List<Object> params = new ArrayList<Object>();
		try{
			// "1=1" lets every optional filter start with "and". With no dates, no classId and no
			// grids, the update soft-deletes every arrangement.
			StringBuffer sb = new StringBuffer("update OBS_T_OBSERVER_WORK_ARRANGE set db_status = ? where 1=1 ");
			params.add(Integer.valueOf(-1));
			if (startDate != null){
				sb.append(" and PREP_DATE >= ?");
				// Bounds pass through TimeUtil.getDayStart and getDayEnd before binding.
				params.add(TimeUtil.getDayStart(startDate));
			}
			if (endDate != null){
				sb.append(" and PREP_DATE <=?");
				params.add(TimeUtil.getDayEnd(endDate));
			}
			if (!StringUtils.isInvalid(classId)){
				sb.append(" and ORDERCLASS_ID = ?");
				params.add(classId);
			}
			// For example, classId "S" with grids "A" and "B" adds " and ORDERCLASS_ID = ? and
			// WORKGRID_ID in (?,?)" with the parameters [-1, S, A, B].
			if (workGrid != null && workGrid.length >0){
				sb.append(" and WORKGRID_ID in (");
				for (String o : workGrid){
					sb.append("?,");
					params.add(o);
				}
				// This drops the trailing comma left after the last placeholder.
				sb.deleteCharAt(sb.length()-1);
				sb.append(")");
			}
			query = getSession().createSQLQuery(sb.toString());
			if(params!=null && params.size()>0){
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
			}
			query.executeUpdate();
			// This is true once the update executes, regardless of how many rows it changed.
			fail = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return fail;
	}
}
