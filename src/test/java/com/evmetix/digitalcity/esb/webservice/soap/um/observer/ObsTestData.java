package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows for the observer tests, written straight into the tables: the columns given, the other NOT NULL
 * columns of the table 0 (or the current time), the ID (if the table has one) a new UUID unless given.
 */
public class ObsTestData {

	private final JdbcTemplate jdbc;

	public ObsTestData(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
	}

	/** inserts a row (column, value, column, value, ...) and returns its ID */
	public String insert(String table, Object... columnsAndValues) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (Map<String, Object> c : jdbc.queryForList("select column_name, type_name from information_schema.columns"
				+ " where table_name = ? and is_nullable = 'NO'", table)) {
			String type = (String) c.get("TYPE_NAME");
			row.put((String) c.get("COLUMN_NAME"), type.startsWith("TIMESTAMP") || type.startsWith("DATE")
					? new Timestamp(System.currentTimeMillis()) : type.startsWith("BOOLEAN") ? (Object) false : 0);
		}
		if (jdbc.queryForInt("select count(*) from information_schema.columns where table_name = ? and column_name = 'ID'",
				table) > 0) {
			row.put("ID", UUID.randomUUID().toString());
		}
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			row.put(((String) columnsAndValues[i]).toUpperCase(), columnsAndValues[i + 1]);
		}
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>(row.values());
		for (int i = 0; i < values.size(); i++) {
			marks.append(i == 0 ? "?" : ",?");
		}
		jdbc.update("insert into " + table + " (" + String.join(",", row.keySet()) + ") values (" + marks + ")",
				values.toArray());
		return (String) row.get("ID");
	}

	/** an audited observer (status and db_status 1) */
	String observer(String name, Object... more) {
		Object[] kv = new Object[] { "DTYPE", "ObserverExtend", "REALNAME", name, "CARD_NUM", name, "LOGIN_NAME", name,
				"STATUS", 1, "DB_STATUS", 1 };
		Object[] all = new Object[kv.length + more.length];
		System.arraycopy(kv, 0, all, 0, kv.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return insert("OBS_T_OBSERVER", all);
	}

	/** a shift from start to end (hh24:mi) */
	String shift(String name, String start, String end) {
		return insert("OBS_T_ORDEROFCLASSES", "CLASSESNAME", name, "STARTTIME", start, "ENDTIME", end, "SERIAL", 1);
	}

	/** a geographic grid with its observers' work grid; returns {geo grid id, work grid id} */
	String[] grid(String code) {
		String geo = insert("GEO_T_WORKGRID", "CODE", code, "NAME", code + "grid", "AREAAGE", 2.5);
		return new String[] { geo, insert("OBS_T_OBSERVER_WORKGRID", "WKGRID_ID", geo, "PDAMOBILEID", code) };
	}

	/** a duty of the observer in the work grid on the day */
	String duty(String observer, String shift, String workGrid, Date day, String start, String end) {
		return insert("OBS_T_OBSERVER_WORK_ARRANGE", "OBSERVER_ID", observer, "ORDERCLASS_ID", shift, "WORKGRID_ID",
				workGrid, "PREP_DATE", day(day, 0, 0), "STARTTIME", start, "ENDTIME", end);
	}

	/** the day at hh:mm */
	static Timestamp day(Date day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}
}
