/*
 * Spring row mapper that creates one instance of the configured class for each result row, using
 * reflection. mapRow records the row's column names without regard to case and creates the object
 * with its no-arg constructor. For each declared field whose name matches a column, it calls
 * typeMapper, which reads the column by the field's name using the getter for the field's type.
 * Only fields declared on the class itself are filled, not inherited ones.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class ObjectMapper implements ParameterizedRowMapper {

	private Class clazz;

	public ObjectMapper(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		try {
			// Keys are lower-cased column names, so field matching ignores case; a null column
			// name is stored under the empty key.
			Map<String, String> map = new HashMap<String, String>();
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 0; i < md.getColumnCount(); i++) {
				String columnName = md.getColumnName(i + 1);
				if (columnName == null) {
					columnName = "";
				}
				map.put(columnName.toLowerCase(), columnName);
			}
			Object obj = clazz.newInstance();
			Field[] fields = obj.getClass().getDeclaredFields();

			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				// serialVersionUID is skipped even when a column of that name exists.
				if (!(field.getName().equals("serialVersionUID"))
						&& map.get(field.getName().toLowerCase()) != null) {
					// Access is opened just for the write, so private fields can be set.
					field.setAccessible(true);
					typeMapper(field, obj, rs);
					field.setAccessible(false);
				}
			}
			return obj;
		} catch (SQLException e) {
			// SQLExceptions pass through unchanged; reflection and other errors are wrapped in an
			// SQLException.
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	protected void typeMapper(Field field, Object obj, ResultSet rs)
			throws Exception {
		// Types are checked in order, and a field whose type matches no branch keeps its default
		// value. Primitive getters return 0 or false for SQL NULL, so Integer and other wrapper
		// fields get 0 rather than null.
		Class<?> type = field.getType();
		if (int.class == type || Integer.class == type) {
			field.set(obj, rs.getInt(field.getName()));
		} else if (long.class == type || Long.class == type) {
			field.set(obj, rs.getLong(field.getName()));
		} else if (short.class == type || Short.class == type) {
			field.set(obj, rs.getShort(field.getName()));
		} else if (boolean.class == type || Boolean.class == type) {
			field.set(obj, rs.getBoolean(field.getName()));
		} else if (double.class == type || Double.class == type) {
			field.set(obj, rs.getDouble(field.getName()));
		} else if (byte.class == type || Byte.class == type) {
			field.set(obj, rs.getByte(field.getName()));
		} else if (float.class == type || Float.class == type) {
			field.set(obj, rs.getFloat(field.getName()));
		} else if (Date.class == type) {
			field.set(obj, rs.getTimestamp(field.getName()));
		} else if (Timestamp.class==type) {
			field.set(obj, rs.getTimestamp(field.getName()));
		} else if (type.isAssignableFrom(Blob.class)) {
			field.set(obj, rs.getBlob(field.getName()));
		} else if (type.isAssignableFrom(Clob.class)) {
			field.set(obj, rs.getClob(field.getName()));
		} else if (type.isAssignableFrom(BigDecimal.class)) {
			field.set(obj, rs.getBigDecimal(field.getName()));
		} else if (type == Byte[].class || type == byte[].class) {
			field.set(obj, rs.getBytes(field.getName()));
		} else if (String.class == type) {
			field.set(obj, rs.getString(field.getName()));
		}
	}
}
