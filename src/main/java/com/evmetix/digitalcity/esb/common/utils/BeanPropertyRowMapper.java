/*
 * Maps each JDBC row to a new instance of the mapped class by matching column names to writable
 * bean properties. initialize runs when setMappedClass is called and builds a lookup keyed both by
 * the lowercased property name and by the lowercased result of underscoreName. mapRow then
 * normalises each column name, finds its property, reads the value through getColumnValue and sets
 * it through a BeanWrapper. With the no-argument constructor, setMappedClass must be called before
 * mapRow, or the lookup is still null.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Spring 的 BeanPropertyRowMapper，列名与属性名的对应可由子类改写：
 * 子类覆盖 underscoreName 把属性对到别的列（如 parent 对到 parent_id），
 * 覆盖 getColumnValue 自行构造属性值。
 */
public class BeanPropertyRowMapper<T> extends org.springframework.jdbc.core.BeanPropertyRowMapper<T> {

	/** 小写列名 -> 属性 */
	private Map<String, PropertyDescriptor> mappedFields;

	public BeanPropertyRowMapper(){
	}

	public BeanPropertyRowMapper(Class<T> mappedClass){
		setMappedClass(mappedClass);
	}

	/**
	 * 每个可写属性按小写属性名和 underscoreName 的结果各登记一次
	 */
	@Override
	protected void initialize(Class<T> mappedClass){
		// The superclass call comes first because it records the mapped class that mapRow later
		// instantiates through getMappedClass.
		super.initialize(mappedClass);
		Map<String, PropertyDescriptor> fields = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(mappedClass)) {
			if (pd.getWriteMethod() != null) {
				// Example: property createTime registers both createtime and create_time, while
				// name registers only name. If two properties yield the same key, the one put
				// later replaces the earlier one.
				fields.put(pd.getName().toLowerCase(), pd);
				String underscoredName = underscoreName(pd.getName());
				if (!pd.getName().toLowerCase().equals(underscoredName)) {
					fields.put(underscoredName.toLowerCase(), pd);
				}
			}
		}
		this.mappedFields = fields;
	}

	/**
	 * 驼峰属性名转为下划线列名，如 createTime -> create_time
	 */
	protected String underscoreName(String name){
		if (name == null || name.length() == 0) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		result.append(name.substring(0, 1).toLowerCase());
		for (int i = 1; i < name.length(); i++) {
			String s = name.substring(i, i + 1);
			String slc = s.toLowerCase();
			// Any character whose lowercase form differs is treated as uppercase and gets an
			// underscore before it, so URLPath becomes u_r_l_path; digits pass through unchanged.
			if (!s.equals(slc)) {
				result.append("_").append(slc);
			} else {
				result.append(s);
			}
		}
		return result.toString();
	}

	/**
	 * 按列名找到属性并赋值，找不到属性的列忽略
	 */
	@Override
	public T mapRow(ResultSet rs, int rowNumber) throws SQLException {
		T mappedObject = BeanUtils.instantiate(getMappedClass());
		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(mappedObject);
		initBeanWrapper(bw);
		ResultSetMetaData rsmd = rs.getMetaData();
		for (int index = 1; index <= rsmd.getColumnCount(); index++) {
			String column = JdbcUtils.lookupColumnName(rsmd, index);
			// Spaces are removed and the name is lowercased, so CREATE_TIME matches create_time
			// and "Create Time" matches createtime. Columns with no matching property are skipped.
			PropertyDescriptor pd = this.mappedFields.get(column.replaceAll(" ", "").toLowerCase());
			if (pd != null) {
				Object value = getColumnValue(rs, index, pd);
				// For a SQL NULL bound for a primitive property with
				// primitivesDefaultedForNullValue on, the property keeps its Java default instead
				// of the BeanWrapper failing to assign null.
				if (value == null && isPrimitivesDefaultedForNullValue() && pd.getPropertyType().isPrimitive()) {
					continue;
				}
				bw.setPropertyValue(pd.getName(), value);
			}
		}
		return mappedObject;
	}
}
