package com.evmetix.digitalcity.esb.procedure;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oracle.jdbc.OracleTypes;

import org.h2.tools.SimpleResultSet;

/**
 * Stored procedures of the field observers (the H2 stand-in for the Oracle procedures), exposed with
 * CREATE ALIAS in schema/observer.sql. Parameters and results are those that TaskStatisticsServiceImpl,
 * LeaveLogServiceImpl, PunchLogServiceImpl and WorkScheduleServiceImpl pass and read. Dates arrive as text:
 * yyyy-MM-dd, or the Date.toString() form; a period runs from the start of its first day to the end of its last.
 */
public class ObserverProcedures {

	private static final long DAY = 24L * 3600 * 1000;

	/** the task columns of the TEMP_OBS_*_STATISTICS tables, in the order counts() fills them */
	private static final String TASK_COLUMNS = "REPORT_TOTAL,REPORT_INVAILD,VALID_RATE,VERIFY_NUM,VERIFY_OUTTIME,"
			+ "VERIFY_INTIME,VERIFY_NEED,VERIFY_NOT,ADUIT_NUM,ADUIT_OUTTIME,ADUIT_INTIME,ADUIT_NEED,ADUIT_NOT";

	/** UTL_RAW.CAST_TO_RAW: the text as bytes */
	public static byte[] castToRaw(String s) {
		return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
	}

	/** UTL_RAW.CAST_TO_VARCHAR2: the bytes as text */
	public static String castToVarchar2(byte[] b) {
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	/**
	 * OB_DATE_STATISTICS(district, street, community, observer name, day): the tasks of the observers on duty
	 * that day (filtered by area and name) into TEMP_OBS_DATE_WORK_STATISTICS.
	 */
	public static void obDateStatistics(Connection c, String district, String street, String community,
			String obname, String day) throws SQLException {
		Timestamp from = day(day);
		List<Object> ps = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select id, realname, card_num from obs_t_observer where id in"
				+ " (select observer_id from obs_t_observer_work_arrange where prep_date = ? and db_status >= 0)");
		ps.add(from);
		area(sql, ps, district, street, community, obname);
		update(c, "delete from TEMP_OBS_DATE_WORK_STATISTICS");
		for (Object[] o : query(c, sql.toString(), ps.toArray())) {
			insert(c, "TEMP_OBS_DATE_WORK_STATISTICS", "OBSERVER_ID,NAME", new Object[] { o[0], o[1] },
					counts(c, "observer_id", o[0], from, new Timestamp(from.getTime() + DAY)));
		}
	}

	/**
	 * OB_MAN_STATISTICS(district, street, community, observer name, start, end, status): the tasks of the
	 * observers with that status (filtered by area and name) in the period into TEMP_OBS_MAN_WORK_STATISTICS.
	 */
	public static void obManStatistics(Connection c, String district, String street, String community,
			String obname, String start, String end, String status) throws SQLException {
		List<Object> ps = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select id, realname, card_num from obs_t_observer where db_status >= 0");
		if (!isEmpty(status)) {
			sql.append(" and status = ?");
			ps.add(Integer.valueOf(status.trim()));
		}
		area(sql, ps, district, street, community, obname);
		update(c, "delete from TEMP_OBS_MAN_WORK_STATISTICS");
		for (Object[] o : query(c, sql.toString(), ps.toArray())) {
			insert(c, "TEMP_OBS_MAN_WORK_STATISTICS", "OBSERVER_ID,NAME,CODE", new Object[] { o[0], o[1], o[2] },
					counts(c, "observer_id", o[0], day(start), dayAfter(end)));
		}
	}

	/**
	 * OB_WORKGRID_STATISTICS(grid code, start, end, grid id): the tasks in each live grid (code containing
	 * the given code, or the given grid) in the period into TEMP_OBS_WORKGRID_STATISTICS.
	 */
	public static void obWorkgridStatistics(Connection c, String gcode, String start, String end, String gridId)
			throws SQLException {
		List<Object> ps = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select id, name, code from geo_t_workgrid where db_status >= 0");
		if (!isEmpty(gcode)) {
			sql.append(" and code like ?");
			ps.add("%" + gcode.trim() + "%");
		}
		if (!isEmpty(gridId)) {
			sql.append(" and id = ?");
			ps.add(gridId.trim());
		}
		update(c, "delete from TEMP_OBS_WORKGRID_STATISTICS");
		for (Object[] o : query(c, sql.toString(), ps.toArray())) {
			insert(c, "TEMP_OBS_WORKGRID_STATISTICS", "WORKGRID_ID,NAME,CODE", new Object[] { o[0], o[1], o[2] },
					counts(c, "workgrid_id", o[0], day(start), dayAfter(end)));
		}
	}

	/**
	 * OB_LEAVE_STATISTICS_COM(street, company, start, end): per live company (or the given one) the leave
	 * days its observers (in the street, if given) applied for and took in the period, into
	 * ADMIN_LEAVE_LOG_OBCOM.
	 */
	public static void obLeaveStatisticsCom(Connection c, String street, String company, String start, String end)
			throws SQLException {
		List<Object> ps = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select id, name from obs_t_observer_company where db_status >= 0");
		if (!isEmpty(company)) {
			sql.append(" and id = ?");
			ps.add(company.trim());
		}
		update(c, "delete from ADMIN_LEAVE_LOG_OBCOM");
		for (Object[] o : query(c, sql.toString(), ps.toArray())) {
			StringBuilder where = new StringBuilder(" and o.observercompany_id = ?");
			List<Object> wp = new ArrayList<Object>();
			wp.add(o[0]);
			if (!isEmpty(street)) {
				where.append(" and o.street_id = ?");
				wp.add(street.trim());
			}
			double[] days = leaveDays(c, where.toString(), wp, day(start), dayAfter(end));
			update(c, "insert into ADMIN_LEAVE_LOG_OBCOM (ID, COM_NAME, LEAVE_DAY, PRACTICALITY_DAY) values (?, ?, ?, ?)",
					o[0], o[1], days[0], days[1]);
		}
	}

	/**
	 * OB_LEAVE_STATICS_OB(street, company, observer name, start, end): per observer the leave days applied for
	 * and taken in the period, into ADMIN_LEAVE_LOG_OB (TaskStatisticsServiceImpl).
	 */
	public static void obLeaveStaticsOb(Connection c, String street, String company, String obname, String start,
			String end) throws SQLException {
		List<Object> ps = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		if (!isEmpty(company)) {
			sql.append(" and o.observercompany_id = ?");
			ps.add(company.trim());
		}
		leaveByObserver(c, "ADMIN_LEAVE_LOG_OB", sql, ps, null, street, null, obname, start, end);
	}

	/**
	 * OB_LEAVE_STATICS_OB(district, street, community, observer name, start, end): the same by area, into
	 * TEMP_OBS_LEAVE_LOG_OB (LeaveLogServiceImpl).
	 */
	public static void obLeaveStaticsOb(Connection c, String district, String street, String community,
			String obname, String start, String end) throws SQLException {
		leaveByObserver(c, "TEMP_OBS_LEAVE_LOG_OB", new StringBuilder(), new ArrayList<Object>(), district, street,
				community, obname, start, end);
	}

	/**
	 * OB_PUNCH_LOG(observer ids, day, cursor OUT): per live duty of the observers (ids separated by commas)
	 * that day: duty id, shift id, shift name, observer id, shift start and end (hh24:mi), the first on duty
	 * punch (time yyyy-mm-dd hh24:mi:ss, id), the last off duty punch (time, id), the first picture of each,
	 * the map x and y of each.
	 */
	public static ResultSet obPunchLog(Connection c, String ids, String day, Object cursor) throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("IDS", Types.VARCHAR, 4000, 0);
		out.addColumn("PREP_DATE", Types.VARCHAR, 20, 0);
		out.addColumn("LOG_CURSOR", OracleTypes.CURSOR, 0, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		SimpleResultSet log = new SimpleResultSet();
		for (String name : new String[] { "WORKARRANGE_ID", "SHIFT_ID", "SHIFT_NAME", "OBSERVER_ID", "STARTTIME",
				"ENDTIME", "PUNCH_TIME_S", "PUNCH_ID_S", "PUNCH_TIME_E", "PUNCH_ID_E", "PUNCH_FILE_S", "PUNCH_FILE_E" }) {
			log.addColumn(name, Types.VARCHAR, 100, 0);
		}
		for (String name : new String[] { "MAPX_S", "MAPY_S", "MAPX_E", "MAPY_E" }) {
			log.addColumn(name, Types.DOUBLE, 20, 0);
		}
		for (Object[] a : duties(c, ids, day(day), dayAfter(day))) {
			Object[] in = punch(c, a[0], 1);
			Object[] off = punch(c, a[0], 2);
			log.addRow(a[0], a[1], a[2], a[3], a[4], a[5], in[0], in[1], off[0], off[1], in[2], off[2], in[3], in[4],
					off[3], off[4]);
		}
		out.addRow(ids, day, log);
		return out;
	}

	/**
	 * OB_PUNCH_STATISTICS(start, end, observer ids, cursor OUT): per observer (ids separated by commas) over its
	 * live duties in the period: punches missing (on or off duty), on duty punches after the shift start,
	 * off duty punches before the shift end.
	 */
	public static ResultSet obPunchStatistics(Connection c, String start, String end, String ids, Object cursor)
			throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("STARTDATE", Types.VARCHAR, 20, 0);
		out.addColumn("ENDDATE", Types.VARCHAR, 20, 0);
		out.addColumn("IDS", Types.VARCHAR, 4000, 0);
		out.addColumn("STAT_CURSOR", OracleTypes.CURSOR, 0, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		SimpleResultSet stat = new SimpleResultSet();
		stat.addColumn("OBSERVER_ID", Types.VARCHAR, 36, 0);
		stat.addColumn("NOT_PUNCH", Types.INTEGER, 10, 0);
		stat.addColumn("PUNCH_LATE", Types.INTEGER, 10, 0);
		stat.addColumn("PUNCH_BEFORE", Types.INTEGER, 10, 0);
		for (String id : split(ids)) {
			int missing = 0, late = 0, early = 0;
			for (Object[] a : duties(c, id, day(start), dayAfter(end))) {
				Object[] in = punch(c, a[0], 1);
				Object[] off = punch(c, a[0], 2);
				missing += (in[0] == null ? 1 : 0) + (off[0] == null ? 1 : 0);
				if (in[0] != null && a[4] != null && ((String) in[0]).compareTo(a[6] + " " + a[4] + ":00") > 0) {
					late++;
				}
				if (off[0] != null && a[5] != null && ((String) off[0]).compareTo(a[6] + " " + a[5] + ":00") < 0) {
					early++;
				}
			}
			stat.addRow(id, missing, late, early);
		}
		out.addRow(start, end, ids, stat);
		return out;
	}

	/**
	 * OBS_PAIBAN(work grid ids, day, cursor OUT): the duty roster of the week (Monday to Sunday) holding the day,
	 * one row per work grid (ids separated by commas) and live shift: grid id, shift id, shift name, then per
	 * day the duty id and the name of the observer on duty.
	 */
	public static ResultSet obsPaiban(Connection c, String workIds, String day, Object cursor) throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("WORKIDS", Types.VARCHAR, 4000, 0);
		out.addColumn("PREP_DATE", Types.VARCHAR, 20, 0);
		out.addColumn("ROSTER_CURSOR", OracleTypes.CURSOR, 0, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		SimpleResultSet roster = new SimpleResultSet();
		roster.addColumn("WORKGRID_ID", Types.VARCHAR, 36, 0);
		roster.addColumn("SHIFT_ID", Types.VARCHAR, 36, 0);
		roster.addColumn("SHIFT_NAME", Types.VARCHAR, 100, 0);
		for (int i = 1; i <= 7; i++) {
			roster.addColumn("ARRANGE_ID_" + i, Types.VARCHAR, 36, 0);
			roster.addColumn("OBSERVER_" + i, Types.VARCHAR, 100, 0);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(day(day));
		// Monday is day 0, as DateUtils.getDateOfAweek counts
		cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		List<Object[]> shifts = query(c, "select id, classesname from obs_t_orderofclasses where db_status >= 0"
				+ " order by serial");
		for (String grid : split(workIds)) {
			for (Object[] s : shifts) {
				Object[] row = new Object[17];
				row[0] = grid;
				row[1] = s[0];
				row[2] = s[1];
				Calendar d = (Calendar) cal.clone();
				for (int i = 0; i < 7; i++) {
					List<Object[]> a = query(c, "select a.id, o.realname from obs_t_observer_work_arrange a"
							+ " left join obs_t_observer o on o.id = a.observer_id where a.db_status >= 0"
							+ " and a.workgrid_id = ? and a.orderclass_id = ? and a.prep_date = ?", grid, s[0],
							new Timestamp(d.getTimeInMillis()));
					if (!a.isEmpty()) {
						row[3 + 2 * i] = a.get(0)[0];
						row[4 + 2 * i] = a.get(0)[1];
					}
					d.add(Calendar.DAY_OF_MONTH, 1);
				}
				roster.addRow(row);
			}
		}
		out.addRow(workIds, day, roster);
		return out;
	}

	/**
	 * Report, verification (VA_TYPE 2) and check (VA_TYPE 1) counts of one observer or grid (key column of
	 * EVT_T_EVENT) in [from, to), in TASK_COLUMNS order. A task is done at VA_STATUS 3, out of time when its
	 * feedback came more than VERIFY_TIME hours after it was sent, waiting at 0, not done at 2. Grids count the
	 * events reported by observers and the public (event_resource 20 and 90).
	 */
	private static Object[] counts(Connection c, String key, Object id, Timestamp from, Timestamp to)
			throws SQLException {
		String grid = "workgrid_id".equals(key) ? " and e.event_resource in (20, 90)" : "";
		Object[] r = query(c, "select count(*), sum(case when e.db_status <> -1 then 1 else 0 end) from evt_t_event e"
				+ " where e." + key + " = ? and e.register_time >= ? and e.register_time < ?" + grid, id, from, to).get(0);
		long total = number(r[0]), valid = number(r[1]);
		long[] task = new long[10];
		for (Object[] v : query(c, "select v.va_type, v.va_status, v.create_time, v.feedback_time, v.verify_time"
				+ " from evt_t_event_ob_verify_log v join evt_t_event e on e.id = v.event_id where "
				+ ("workgrid_id".equals(key) ? "e." : "v.") + key + " = ? and v.create_time >= ? and v.create_time < ?",
				id, from, to)) {
			int base = number(v[0]) == 2 ? 0 : 5;
			long status = number(v[1]);
			if (status == 3) {
				task[base]++;
				if (v[2] != null && v[3] != null
						&& ((Timestamp) v[3]).getTime() - ((Timestamp) v[2]).getTime() > number(v[4]) * 3600000L) {
					task[base + 1]++;
				}
			} else if (status == 0) {
				task[base + 3]++;
			} else if (status == 2) {
				task[base + 4]++;
			}
			task[base + 2] = task[base] - task[base + 1];
		}
		Object[] counts = new Object[13];
		counts[0] = total;
		counts[1] = valid;
		counts[2] = total == 0 ? 0 : (double) valid / total;
		for (int i = 0; i < 10; i++) {
			counts[3 + i] = task[i];
		}
		return counts;
	}

	/** inserts the key values and the task counts into a statistics table */
	private static void insert(Connection c, String table, String keys, Object[] keyValues, Object[] counts)
			throws SQLException {
		Object[] values = Arrays.copyOf(keyValues, keyValues.length + counts.length);
		System.arraycopy(counts, 0, values, keyValues.length, counts.length);
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		update(c, "insert into " + table + " (" + keys + "," + TASK_COLUMNS + ") values (" + marks + ")", values);
	}

	/** the area and name filters on obs_t_observer */
	private static void area(StringBuilder sql, List<Object> ps, String district, String street, String community,
			String obname) {
		String[] columns = { "district_id", "street_id", "community_id" };
		String[] values = { district, street, community };
		for (int i = 0; i < columns.length; i++) {
			if (!isEmpty(values[i])) {
				sql.append(" and ").append(columns[i]).append(" = ?");
				ps.add(values[i].trim());
			}
		}
		if (!isEmpty(obname)) {
			sql.append(" and realname like ?");
			ps.add("%" + obname.trim() + "%");
		}
	}

	/** per live observer (filtered) its leave days into the table, which is emptied first */
	private static void leaveByObserver(Connection c, String table, StringBuilder where, List<Object> ps,
			String district, String street, String community, String obname, String start, String end)
			throws SQLException {
		StringBuilder sql = new StringBuilder("select o.id, o.realname, o.card_num, s.name from obs_t_observer o"
				+ " left join geo_t_street s on s.id = o.street_id where o.status >= 0 and o.db_status >= 0");
		sql.append(where);
		StringBuilder filter = new StringBuilder();
		area(filter, ps, district, street, community, obname);
		sql.append(filter.toString().replace(" and ", " and o."));
		update(c, "delete from " + table);
		for (Object[] o : query(c, sql.toString(), ps.toArray())) {
			List<Object> wp = new ArrayList<Object>();
			wp.add(o[0]);
			double[] days = leaveDays(c, " and o.id = ?", wp, day(start), dayAfter(end));
			update(c, "insert into " + table + " (ID, NAME, CODE, STREET_NAME, LEAVE_DAY, PRACTICALITY_DAY)"
					+ " values (?, ?, ?, ?, ?, ?)", o[0], o[1], o[2], o[3], days[0], days[1]);
		}
	}

	/** the days applied for and taken in the leaves of the observers matched that overlap [from, to) */
	private static double[] leaveDays(Connection c, String where, List<Object> ps, Timestamp from, Timestamp to)
			throws SQLException {
		List<Object> p = new ArrayList<Object>(ps);
		p.add(to);
		p.add(from);
		double[] days = new double[2];
		for (Object[] l : query(c, "select l.apply_day, l.leave_day from obs_t_observer_leave_log l"
				+ " join obs_t_observer o on o.id = l.observer_id where 1 = 1" + where
				+ " and l.starttime < ? and nvl(l.endtime, l.starttime) >= ?", p.toArray())) {
			days[0] += decimal(l[0]);
			days[1] += decimal(l[1]);
		}
		return days;
	}

	/**
	 * the live duties of the observers (ids separated by commas) in [from, to): id, shift id, shift name,
	 * observer id, start, end (hh24:mi, the duty's or else the shift's), day (yyyy-mm-dd)
	 */
	private static List<Object[]> duties(Connection c, String ids, Timestamp from, Timestamp to) throws SQLException {
		List<Object[]> list = new ArrayList<Object[]>();
		for (String id : split(ids)) {
			list.addAll(query(c, "select a.id, a.orderclass_id, s.classesname, a.observer_id,"
					+ " nvl(a.starttime, s.starttime), nvl(a.endtime, s.endtime), to_char(a.prep_date, 'yyyy-mm-dd')"
					+ " from obs_t_observer_work_arrange a left join obs_t_orderofclasses s on s.id = a.orderclass_id"
					+ " where a.db_status >= 0 and a.observer_id = ? and a.prep_date >= ? and a.prep_date < ?"
					+ " order by a.prep_date, s.serial", id, from, to));
		}
		return list;
	}

	/**
	 * the first on duty (type 1) or last off duty (type 2) punch of a duty: time (yyyy-mm-dd hh24:mi:ss), id,
	 * first picture, map x, map y; all null when there is none
	 */
	private static Object[] punch(Connection c, Object arrangeId, int type) throws SQLException {
		List<Object[]> list = query(c, "select to_char(l.punch_time, 'yyyy-mm-dd hh24:mi:ss'), l.id,"
				+ " (select min(i.img_id) from obs_t_observer_punch_img i where i.log_id = l.id), l.mapx, l.mapy"
				+ " from obs_t_observer_punch_log l where l.workarrange_id = ? and l.punch_type = ?"
				+ " order by l.punch_time " + (type == 1 ? "asc" : "desc"), arrangeId, type);
		Object[] p = list.isEmpty() ? new Object[5] : list.get(0);
		for (int i = 3; i < 5; i++) {
			p[i] = p[i] == null ? null : ((Number) p[i]).doubleValue();
		}
		return p;
	}

	/** the start of the day the text names: yyyy-MM-dd..., or the form of Date.toString() */
	private static Timestamp day(String text) throws SQLException {
		if (isEmpty(text)) {
			throw new SQLException("no date");
		}
		Date d;
		try {
			d = text.length() >= 10 && Character.isDigit(text.charAt(0))
					? new SimpleDateFormat("yyyy-MM-dd").parse(text.substring(0, 10))
					: new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
		} catch (ParseException e) {
			throw new SQLException("not a date: " + text);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Timestamp(cal.getTimeInMillis());
	}

	/** the start of the day after */
	private static Timestamp dayAfter(String text) throws SQLException {
		Calendar cal = Calendar.getInstance();
		cal.setTime(day(text));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return new Timestamp(cal.getTimeInMillis());
	}

	private static List<String> split(String ids) {
		List<String> list = new ArrayList<String>();
		if (ids != null) {
			for (String s : ids.split(",")) {
				if (!isEmpty(s)) {
					list.add(s.trim());
				}
			}
		}
		return list;
	}

	private static long number(Object o) {
		return o == null ? 0 : ((Number) o).longValue();
	}

	/** a number held as text (apply_day, leave_day); 0 when there is none */
	private static double decimal(Object o) {
		try {
			return o == null ? 0 : Double.parseDouble(o.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static List<Object[]> query(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			List<Object[]> list = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				list.add(row);
			}
			return list;
		} finally {
			ps.close();
		}
	}

	private static void update(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
}
