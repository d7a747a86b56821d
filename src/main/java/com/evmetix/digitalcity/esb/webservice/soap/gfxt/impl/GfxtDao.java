/*
 * Reads and deletes rows of the kdum_gf_t_weight table through a Spring JdbcTemplate, which must
 * be injected with setGfxtJdbcTemplate before any call. getWeightRecords selects every row, with
 * the times formatted as text, and copies each result map into a GfxtWeightRecordBean.
 * deleteRecord issues one parameterised delete and reports whether any row was removed.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gfxt.impl;

import com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean.GfxtWeightRecordBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

public class GfxtDao {
	/**
	 * Set only through the setter and null until then, so either query method throws
	 * NullPointerException if it is called first.
	 */
	private JdbcTemplate gfxtJdbcTemplate;

	@Transactional
	public boolean deleteRecord(String id) {
		StringBuilder sb = new StringBuilder();
		sb.append("delete kdum_gf_t_weight where id = ?");
		// Returns true when at least one row was deleted. An unknown id gives false, not an
		// exception.
		boolean b = getGfxtJdbcTemplate().update(sb.toString(), id) > 0;
		return b;
	}

	public List<GfxtWeightRecordBean> getWeightRecords() {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id, ");
		sb.append(" t.car_no, ");
		sb.append(" t.getter_name, ");

		sb.append(" t.distinct_code, ");
		sb.append(" t.distinct_name, ");
		sb.append(" t.type_name, ");

		sb.append(" t.station_id, ");
		sb.append(" t.station_name, ");

		// to_char turns the date into a string in the query itself, which is why the mapping below
		// can cast in_time and out_time straight to String.
		sb.append(" to_char(t.in_time,'yyyy-MM-dd HH24:mi:ss') in_time, ");
		sb.append(" t.in_weight, ");
		sb.append(" to_char(t.out_time,'yyyy-MM-dd HH24:mi:ss') out_time, ");
		sb.append(" t.out_weight, ");
		sb.append(" t.net_weight, ");
		sb.append(" t.status ");
		sb.append(" from kdum_gf_t_weight t ");
		List<GfxtWeightRecordBean> beans = new ArrayList<GfxtWeightRecordBean>();
		// Returns one map per row. JdbcTemplate keys these maps case-insensitively, so the
		// lowercase keys below match the column labels whatever case the database returns. There
		// is no where clause, so all rows are loaded at once.
		List<Map<String, Object>> rs = getGfxtJdbcTemplate().queryForList(sb.toString());
		// An empty result skips the loop, and the caller gets an empty list, never null.
		if (rs.size() > 0) {
			for (Map<String, Object> map : rs) {
				GfxtWeightRecordBean bean = new GfxtWeightRecordBean();
				bean.setId((String) map.get("id"));
				bean.setCar_no((String) map.get("car_no"));
				bean.setGetter_name((String) map.get("getter_name"));

				bean.setDistinct_code((String) map.get("distinct_code"));
				bean.setDistinct_name((String) map.get("distinct_name"));
				bean.setType_name((String) map.get("type_name"));

				bean.setStation_id((String) map.get("station_id"));
				bean.setStation_name((String) map.get("station_name"));

				bean.setIn_time((String) map.get("in_time"));
				// A null weight (NullPointerException) or a non-BigDecimal value
				// (ClassCastException) is swallowed, leaving the field at 0.0. For example, a row
				// with in_weight null still yields a bean whose in_weight is 0.0.
				try {
					bean.setIn_weight(((BigDecimal) map.get("in_weight")).doubleValue());
				} catch (Exception e) {
				}
				bean.setOut_time((String) map.get("out_time"));
				try {
					bean.setOut_weight(((BigDecimal) map.get("out_weight")).doubleValue());
				} catch (Exception e) {
				}
				try {
					bean.setNet_weight(((BigDecimal) map.get("net_weight")).doubleValue());
				} catch (Exception e) {
				}
				bean.setStatus((String) map.get("status"));
				beans.add(bean);
			}
			return beans;
		}
		return beans;
	}

	public JdbcTemplate getGfxtJdbcTemplate() {
		return gfxtJdbcTemplate;
	}

	public void setGfxtJdbcTemplate(JdbcTemplate gfxtJdbcTemplate) {
		this.gfxtJdbcTemplate = gfxtJdbcTemplate;
	}
}
