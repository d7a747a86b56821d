package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows for the PDA and evaluation tests, written straight into the tables: the columns given, the other NOT NULL
 * columns 0 (or the current time), the ID (if the table has one) a new UUID unless given.
 */
public class PdaTestData {

	private final JdbcTemplate jdbc;

	public PdaTestData(JdbcTemplate jdbc) {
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

	/** an observer in service (status and db_status 1) who logs in with name / pwd */
	public String observer(String name, Object... more) {
		Object[] kv = new Object[] { "DTYPE", "ObserverExtend", "REALNAME", name, "CARD_NUM", name, "LOGIN_NAME", name,
				"LOGIN_PWD", "pwd", "STATUS", 1, "DB_STATUS", 1 };
		Object[] all = new Object[kv.length + more.length];
		System.arraycopy(kv, 0, all, 0, kv.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return insert("OBS_T_OBSERVER", all);
	}
}
