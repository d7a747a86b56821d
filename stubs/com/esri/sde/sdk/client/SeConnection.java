/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeConnection, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 * Every connection works on the same in-memory tables; each inserted row gets an OBJECTID. Where
 * clauses are limited to one condition: COLUMN = 'text' | number, or COLUMN like 'pattern'.
 * Changes apply at once; startTransaction and commitTransaction do nothing.
 */
package com.esri.sde.sdk.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SeConnection {

	private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<String, List<Map<String, Object>>>();
	private static int nextObjectId = 1;
	private static final Pattern WHERE = Pattern.compile(
			"\\s*(\\S+)\\s*(=|like)\\s*(?:'((?:[^']|'')*)'|(\\S+))\\s*", Pattern.CASE_INSENSITIVE);

	public SeConnection(String server, String instance, String database, String user, String password)
			throws SeException {
	}

	public void startTransaction() throws SeException {
	}

	public void commitTransaction() throws SeException {
	}

	public void close() throws SeException {
	}

	static synchronized void insert(String table, SeRow row) {
		Map<String, Object> stored = new LinkedHashMap<String, Object>();
		stored.put("OBJECTID", Integer.valueOf(nextObjectId++));
		for (int i = 0; i < row.columns.length; i++) {
			stored.put(row.columns[i], row.values[i]);
		}
		rows(table).add(stored);
	}

	static synchronized int update(String table, String where, SeRow row) throws SeException {
		int n = 0;
		for (Map<String, Object> stored : rows(table)) {
			if (matches(stored, where)) {
				for (int i = 0; i < row.columns.length; i++) {
					stored.put(row.columns[i], row.values[i]);
				}
				n++;
			}
		}
		return n;
	}

	static synchronized int delete(String table, String where) throws SeException {
		int n = 0;
		for (Iterator<Map<String, Object>> it = rows(table).iterator(); it.hasNext();) {
			if (matches(it.next(), where)) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	static synchronized List<SeRow> select(String table, String where, String[] columns) throws SeException {
		List<SeRow> result = new ArrayList<SeRow>();
		for (Map<String, Object> stored : rows(table)) {
			if (matches(stored, where)) {
				SeRow row = new SeRow(columns);
				for (int i = 0; i < columns.length; i++) {
					row.values[i] = stored.get(columns[i]);
				}
				result.add(row);
			}
		}
		return result;
	}

	private static List<Map<String, Object>> rows(String table) {
		List<Map<String, Object>> rows = TABLES.get(table);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			TABLES.put(table, rows);
		}
		return rows;
	}

	private static boolean matches(Map<String, Object> row, String where) throws SeException {
		if (where == null || where.trim().length() == 0) {
			return true;
		}
		Matcher m = WHERE.matcher(where);
		if (!m.matches()) {
			throw new SeException("unsupported where clause: " + where);
		}
		Object value = row.get(m.group(1));
		if (value == null) {
			return false;
		}
		String text = m.group(3) != null ? m.group(3).replace("''", "'") : m.group(4);
		if ("=".equals(m.group(2))) {
			return String.valueOf(value).equals(text);
		}
		StringBuilder regex = new StringBuilder();
		for (char c : text.toCharArray()) {
			regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
		}
		return String.valueOf(value).matches(regex.toString());
	}
}
