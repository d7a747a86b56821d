package com.evmetix.digitalcity.esb.procedure;

import com.evmetix.digitalcity.esb.common.utils.Arith;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleTypes;

import org.h2.tools.SimpleResultSet;

/**
 * Stored procedures of the city-appearance assessment (the H2 stand-in for the Oracle procedures),
 * exposed with CREATE ALIAS in schema/assessment.sql. Parameters and results are those that
 * AssCommServiceImpl.valiAssPoint and AssStatServiceImpl pass and read.
 * <p>
 * The score of a district in a task is counted per big class of the task's type: the big class's
 * upper limit less the points of the task's events in that district under it (status 2 or 3, that
 * is approved), not below 0.
 */
public class AssProcedures {

	/** district, content, big class and score of each big class of the tasks chosen by %s */
	private static final String ITEM_POINTS = "select d.ID DISID, d.NAME DISNAME, cn.ID CONID, b.ID BCLASSID,"
			+ " greatest(b.POINTUPPER - nvl((select sum(e.POINTS) from ASS_T_EVENT e"
			+ " join ASS_EVENT_SMALLCLASS s on s.ID = e.ASSEVENTSCLASS_ID"
			+ " where e.ASSTASK_ID = t.ID and e.DISTRICT = d.ID and s.ASSEVENTBIGCLASS_ID = b.ID"
			+ " and e.STATUS in (2, 3) and e.DB_STATUS >= 0), 0), 0) POINTS"
			+ " from ASS_T_TASK t join ASS_T_TYPE ty on ty.ID = t.ASSTYPE_ID"
			+ " join ASS_T_CONTENT cn on cn.ASSTYPE_ID = ty.ID join ASS_EVENT_BIGCLASS b on b.ASSCONTENT_ID = cn.ID,"
			+ " GEO_T_DISTRICT d where cn.DB_STATUS >= 0 and b.DB_STATUS >= 0 and d.DB_STATUS >= 0 and %s";

	/**
	 * ASS_VALI_POINTS(id, n, point, taskId, disId, result OUT, msg OUT): checks that the small class
	 * id exists with its big class, content and type, and that point added to the points already
	 * given in this task and district (events not voided, status 4 and 5 are voided) stays within
	 * the upper limits of the small class, big class, content and type; n is how many of these
	 * limits are checked, counted from the small class (the PDA passes 5: all). An upper limit of 0
	 * sets no limit. result is 1 when the check passes, else 0 with the reason in msg.
	 */
	public static ResultSet assValiPoints(Connection c, String id, int n, double point, String taskId,
			String disId, Object result, Object msg) throws SQLException {
		SimpleResultSet out = inColumns(5);
		out.addColumn("RESULT", Types.NUMERIC, 1, 0);
		out.addColumn("MSG", Types.VARCHAR, 255, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		String from = " from ASS_EVENT_SMALLCLASS s join ASS_EVENT_BIGCLASS b on b.ID = s.ASSEVENTBIGCLASS_ID"
				+ " join ASS_T_CONTENT cn on cn.ID = b.ASSCONTENT_ID join ASS_T_TYPE ty on ty.ID = cn.ASSTYPE_ID";
		PreparedStatement ps = c.prepareStatement("select s.ID, s.SMALLCLASS_NAME, s.POINTUPPER, b.ID,"
				+ " b.BIGCLASS_NAME, b.POINTUPPER, cn.ID, cn.CONTENT_NAME, cn.POINTUPPER, ty.ID, ty.TYPE_NAME,"
				+ " ty.POINTUPPER" + from + " where s.ID = ? and s.DB_STATUS >= 0 and b.DB_STATUS >= 0"
				+ " and cn.DB_STATUS >= 0 and ty.DB_STATUS >= 0");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		Object[] row = null;
		if (rs.next()) {
			row = new Object[12];
			for (int i = 0; i < 12; i++) {
				row[i] = rs.getObject(i + 1);
			}
		}
		ps.close();
		if (row == null) {
			out.addRow(null, null, null, null, null, 0, "考评小类不存在或其大类、内容、类型不存在!");
			return out;
		}
		String[] levels = { "s.ID", "b.ID", "cn.ID", "ty.ID" };
		for (int i = 0; i < levels.length && i < n; i++) {
			double upper = ((Number) row[i * 3 + 2]).doubleValue();
			if (upper <= 0) {
				continue;
			}
			ps = c.prepareStatement("select nvl(sum(e.POINTS), 0) from ASS_T_EVENT e join ASS_EVENT_SMALLCLASS s"
					+ " on s.ID = e.ASSEVENTSCLASS_ID" + from.substring(from.indexOf(" join"))
					+ " where e.ASSTASK_ID = ? and e.DISTRICT = ? and e.DB_STATUS >= 0 and e.STATUS not in (4, 5)"
					+ " and " + levels[i] + " = ?");
			ps.setString(1, taskId);
			ps.setString(2, disId);
			ps.setObject(3, row[i * 3]);
			rs = ps.executeQuery();
			rs.next();
			double used = rs.getDouble(1);
			ps.close();
			if (Arith.add(used, point) > upper) {
				out.addRow(null, null, null, null, null, 0, row[i * 3 + 1] + "扣分超出上限，剩余分数：" + Arith.sub(upper, used));
				return out;
			}
		}
		out.addRow(null, null, null, null, null, 1, "");
		return out;
	}

	/**
	 * ASS_ITEM_POINTS(taskId): fills TEMP_ASS_ITEM_POINTS (emptied first) with the score of every
	 * live district in each big class of the task (DISID, DISNAME, CONID, BCLASSID, POINTS).
	 */
	public static void assItemPoints(Connection c, String taskId) throws SQLException {
		PreparedStatement ps = c.prepareStatement("delete from TEMP_ASS_ITEM_POINTS");
		ps.executeUpdate();
		ps.close();
		ps = c.prepareStatement("insert into TEMP_ASS_ITEM_POINTS (DISID, DISNAME, CONID, BCLASSID, POINTS) "
				+ String.format(ITEM_POINTS, "t.ID = ?"));
		ps.setString(1, taskId);
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * ASS_STAT_INFO(id, year, mouth, halfYear, cursor OUT): one row per live district (name, id,
	 * then the scores of the dark check of that month (type 2), of the bright checks (type 1) and
	 * of the surveys (type 3) of the year's first and second half, and their sum weighted by the
	 * percentages of the statistics weight id). A district's score in several tasks of one kind is
	 * their sum, in none 0. halfYear is not read: each row carries both halves.
	 */
	public static ResultSet assStatInfo(Connection c, String id, int year, int mouth, int halfYear, Object cursor)
			throws SQLException {
		SimpleResultSet out = inColumns(4);
		out.addColumn("STAT_CURSOR", OracleTypes.CURSOR, 0, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		SimpleResultSet stat = new SimpleResultSet();
		stat.addColumn("NAME", Types.VARCHAR, 255, 0);
		stat.addColumn("ID", Types.VARCHAR, 36, 0);
		stat.addColumn("MOUTH_DARK_POINT", Types.DOUBLE, 17, 0);
		stat.addColumn("BYEAR_BRIGHT1_6_POINT", Types.DOUBLE, 17, 0);
		stat.addColumn("BYEAR_BRIGHT7_12_POINT", Types.DOUBLE, 17, 0);
		stat.addColumn("MAN_1_6_INVESTIGATION_POINT", Types.DOUBLE, 17, 0);
		stat.addColumn("MAN_7_12_INVESTIGATION_POINT", Types.DOUBLE, 17, 0);
		stat.addColumn("STAT_POINT", Types.DOUBLE, 17, 0);
		double[] weight = new double[5];
		PreparedStatement ps = c.prepareStatement("select MOUTH_DARK_WEIGHT, BYEAR_BRIGHT1_6_WEIGHT,"
				+ " BYEAR_BRIGHT7_12_WEIGHT, MAN_1_6_INVESTIGATION_WEIGHT, MAN_7_12_INVESTIGATION_WEIGHT"
				+ " from ASS_T_STAT_WEIGHT where ID = ?");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			for (int i = 0; i < 5; i++) {
				weight[i] = rs.getDouble(i + 1);
			}
		}
		ps.close();
		// type, then whether the period is a month (else a half year) and its value
		int[][] kinds = { { 2, 1, mouth }, { 1, 0, 1 }, { 1, 0, 2 }, { 3, 0, 1 }, { 3, 0, 2 } };
		@SuppressWarnings("unchecked")
		Map<String, Double>[] points = new Map[5];
		for (int k = 0; k < 5; k++) {
			points[k] = new HashMap<String, Double>();
			ps = c.prepareStatement("select DISID, sum(POINTS) from (" + String.format(ITEM_POINTS, "t.DB_STATUS >= 0"
					+ " and ty.TYPE_TYPE = ? and t.TASKYEAR = ? and t." + (kinds[k][1] == 1 ? "TASKMOUTH" : "HALFYEAR")
					+ " = ?") + ") group by DISID");
			ps.setInt(1, kinds[k][0]);
			ps.setInt(2, year);
			ps.setInt(3, kinds[k][2]);
			rs = ps.executeQuery();
			while (rs.next()) {
				points[k].put(rs.getString(1), rs.getDouble(2));
			}
			ps.close();
		}
		ps = c.prepareStatement("select ID, NAME from GEO_T_DISTRICT where DB_STATUS >= 0 order by ORDER_NUM");
		rs = ps.executeQuery();
		while (rs.next()) {
			Object[] row = new Object[8];
			row[0] = rs.getString(2);
			row[1] = rs.getString(1);
			double sum = 0;
			for (int k = 0; k < 5; k++) {
				Double p = points[k].get(row[1]);
				row[k + 2] = p == null ? 0d : p;
				sum = Arith.add(sum, Arith.mul((Double) row[k + 2], Arith.div(weight[k], 100)));
			}
			row[7] = sum;
			stat.addRow(row);
		}
		ps.close();
		out.addRow(null, null, null, null, stat);
		return out;
	}

	/** the result's first columns, which stand for the IN parameters (column i carries parameter i) */
	private static SimpleResultSet inColumns(int n) {
		SimpleResultSet out = new SimpleResultSet();
		for (int i = 1; i <= n; i++) {
			out.addColumn("IN" + i, Types.VARCHAR, 0, 0);
		}
		return out;
	}
}
