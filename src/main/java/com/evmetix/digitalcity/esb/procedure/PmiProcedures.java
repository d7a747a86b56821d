package com.evmetix.digitalcity.esb.procedure;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.UUID;
import java.util.regex.Pattern;

import oracle.jdbc.OracleTypes;

import org.h2.tools.SimpleResultSet;

/**
 * Stored procedures of users and permissions (the H2 stand-in for the Oracle procedures), exposed
 * with CREATE ALIAS in schema/pmi.sql. Parameters and results are those that
 * PmiServiceImpl.login and PmicommonService.saveOrUpdate pass and read.
 */
public class PmiProcedures {

	/**
	 * LOGIN(count OUT, user OUT, roles OUT, departments OUT, loginName, loginPass): the active user
	 * (db_status 10) with this login name and password (as stored, the caller sends the MD5) is
	 * marked online; count is the number of such users, the cursors hold the user with its
	 * department (dptName), its roles (roleid, role_code, role_name) and the departments it may
	 * manage (dptid).
	 */
	public static ResultSet login(Connection c, Object count, Object user, Object roles, Object depts,
			String loginName, String loginPass) throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("COUNT", Types.NUMERIC, 10, 0);
		out.addColumn("USER_CURSOR", OracleTypes.CURSOR, 0, 0);
		out.addColumn("ROLE_CURSOR", OracleTypes.CURSOR, 0, 0);
		out.addColumn("DEPT_CURSOR", OracleTypes.CURSOR, 0, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		String id = null;
		int n = 0;
		PreparedStatement ps = c.prepareStatement(
				"select id from pmi_t_user where db_status = 10 and login_name = ? and login_password = ?");
		ps.setString(1, loginName);
		ps.setString(2, loginPass);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			id = rs.getString(1);
			n++;
		}
		ps.close();
		if (id != null) {
			update(c, "update pmi_t_user set is_online = 1 where id = ?", id);
		}
		out.addRow(n,
				query(c, "select u.id, u.user_name, u.callcenter_login_name, u.is_admin, u.refresh_event_time,"
						+ " u.department_id, d.department_name dptName from pmi_t_user u"
						+ " left join pmi_t_department d on d.id = u.department_id where u.id = ?", id),
				query(c, "select r.id roleid, r.role_code, r.role_name from pmi_t_user_role ur"
						+ " join pmi_t_role r on r.id = ur.role_id where r.db_status = 10 and ur.user_id = ?", id),
				query(c, "select department_id dptid from pmi_t_user_department where user_id = ?", id));
		return out;
	}

	/**
	 * INSERT_OR_UPDATE_ROLE: saves the role (a new one when id is empty) and replaces its users
	 * and privileges by the ids in userIds and privilegeIds, separated by spitStr.
	 */
	public static void insertOrUpdateRole(Connection c, String id, String name, String code, String status,
			String areaId, String areaName, String visibility, String type, String useType, String orderNum,
			String description, String departmentId, String operationUserId, String userIds, String privilegeIds,
			String spitStr) throws SQLException {
		boolean isNew = isEmpty(id);
		if (isNew) {
			id = UUID.randomUUID().toString();
		}
		save(c, "pmi_t_role", id, isNew, new String[] { "role_name", "role_code", "db_status", "areaId", "areaName",
				"role_visibility_id", "role_type_id", "role_use_type_id", "order_num", "description", "department_id" },
				new Object[] { name, code, num(status), areaId, areaName, num(visibility), num(type), num(useType),
						num(orderNum), description, blank(departmentId) },
				new String[] { "db_create_date", "create_user_id" }, new Object[] { now(), blank(operationUserId) });
		links(c, "pmi_t_user_role", "role_id", "user_id", id, userIds, spitStr);
		links(c, "pmi_t_role_privilege", "role_id", "privilege_id", id, privilegeIds, spitStr);
	}

	/**
	 * INSERT_OR_UPDATE_USER: saves the membership and the user (new ones when their ids are
	 * empty), its position, and replaces the departments it may manage and its roles by the ids in
	 * departmentIds and roleIds, separated by spitStr.
	 */
	public static void insertOrUpdateUser(Connection c, String id, String membershipId, String departmentId,
			String positionId, String name, String loginName, String status, String description,
			String password, String mobile, String email, String orderNum, String callcenterLoginName,
			String leaderLoginName, String leaderTypeCode, String operationUserId, String departmentIds,
			String roleIds, String spitStr) throws SQLException {
		if (isEmpty(membershipId)) {
			membershipId = UUID.randomUUID().toString();
			update(c, "insert into pmi_t_membership (id) values (?)", membershipId);
		}
		update(c, "update pmi_t_membership set description = ? where id = ?", description, membershipId);
		boolean isNew = isEmpty(id);
		if (isNew) {
			id = UUID.randomUUID().toString();
		}
		save(c, "pmi_t_user", id, isNew, new String[] { "membership_id", "department_id", "user_name", "login_name",
				"db_status", "login_password", "mobile_alias", "email", "order_num", "callcenter_login_name",
				"leader_login_name", "leader_type_code" },
				new Object[] { membershipId, blank(departmentId), name, loginName, num(status), password, mobile, email,
						num(orderNum), callcenterLoginName, leaderLoginName, leaderTypeCode },
				new String[] { "sex", "refresh_event_time", "is_admin", "is_appraise", "is_bmld", "is_dwld", "is_online",
						"is_pqy", "is_sly", "is_syn", "is_zbz", "db_create_date", "create_user_id" },
				new Object[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, now(), blank(operationUserId) });
		update(c, "delete from pmi_t_position_user where user_id = ?", id);
		if (!isEmpty(positionId)) {
			update(c, "insert into pmi_t_position_user (user_id, position_id) values (?, ?)", id, positionId);
		}
		links(c, "pmi_t_user_department", "user_id", "department_id", id, departmentIds, spitStr);
		links(c, "pmi_t_user_role", "user_id", "role_id", id, roleIds, spitStr);
	}

	/**
	 * INSERT_OR_UPDATE_TACHE: saves the step (a new one, linked to its work flow, when id is
	 * empty) and replaces its following, preceding and subsystem steps, departments, users and
	 * roles by the ids in the lists, separated by spitStr.
	 */
	public static void insertOrUpdateTache(Connection c, String id, String workFlowId, String code, String name,
			String status, String limitTime, String localEndServer, String localInitServer, String remoteEndServer,
			String remoteInitServer, String type, String operationUserId, String dfs, String dps, String sys,
			String deps, String users, String roles, String spitStr) throws SQLException {
		boolean isNew = isEmpty(id);
		if (isNew) {
			id = UUID.randomUUID().toString();
		}
		String[] columns = { "wt_code", "def_name", "db_status", "limit_time", "localendserver", "localinitserver",
				"remoteendserver", "remoteinitserver", "wt_type" };
		Object[] values = { code, name, num(status), num(limitTime), localEndServer, localInitServer, remoteEndServer,
				remoteInitServer, num(type) };
		save(c, "wf_t_work_tache", id, isNew, columns, values, new String[] { "markid", "workFlow_id", "delay_time",
				"order_num", "create_time", "create_man_id" }, new Object[] { UUID.randomUUID().toString(),
				blank(workFlowId), 0, 0, now(), blank(operationUserId) });
		if (isNew && !isEmpty(workFlowId)) {
			update(c, "insert into wf_t_work_flow_tache (workflow_id, worktache_id) values (?, ?)", workFlowId, id);
		} else if (!isNew) {
			update(c, "update wf_t_work_tache set motify_time = ?, motify_man_id = ? where id = ?", now(),
					blank(operationUserId), id);
		}
		links(c, "evt_t_tache_dfs", "flowtache_id", "dfstache_id", id, dfs, spitStr);
		links(c, "evt_t_tache_dps", "flowtache_id", "dpstache_id", id, dps, spitStr);
		links(c, "evt_t_tache_sys", "flowtache_id", "systache_id", id, sys, spitStr);
		links(c, "pmi_t_tache_department", "flowtache_id", "depatment_id", id, deps, spitStr);
		links(c, "pmi_t_tache_users", "flowtache_id", "user_id", id, users, spitStr);
		links(c, "pmi_t_tache_roles", "flowtache_id", "role_id", id, roles, spitStr);
	}

	/**
	 * inserts the row id of table with columns and the insert-only columns created, or updates its
	 * columns
	 */
	private static void save(Connection c, String table, String id, boolean isNew, String[] columns,
			Object[] values, String[] created, Object[] createdValues) throws SQLException {
		int n = columns.length + (isNew ? created.length : 0);
		StringBuilder names = new StringBuilder();
		Object[] params = new Object[n + 1];
		for (int i = 0; i < n; i++) {
			names.append(i == 0 ? "" : ", ").append(i < columns.length ? columns[i] : created[i - columns.length]);
			params[i] = i < columns.length ? values[i] : createdValues[i - columns.length];
		}
		params[n] = id;
		if (isNew) {
			StringBuilder marks = new StringBuilder("?");
			for (int i = 0; i < n; i++) {
				marks.append(", ?");
			}
			update(c, "insert into " + table + " (" + names + ", id) values (" + marks + ")", params);
		} else {
			update(c, "update " + table + " set " + names.toString().replace(", ", " = ?, ") + " = ? where id = ?",
					params);
		}
	}

	/** replaces the rows of a link table that belong to id by one row for each of the listed ids */
	private static void links(Connection c, String table, String ownerColumn, String column, String id,
			String ids, String spitStr) throws SQLException {
		update(c, "delete from " + table + " where " + ownerColumn + " = ?", id);
		if (isEmpty(ids)) {
			return;
		}
		String[] list = isEmpty(spitStr) ? new String[] { ids } : ids.split(Pattern.quote(spitStr));
		for (String other : list) {
			if (!isEmpty(other)) {
				update(c, "insert into " + table + " (" + ownerColumn + ", " + column + ") values (?, ?)", id,
						other.trim());
			}
		}
	}

	private static ResultSet query(Connection c, String sql, String id) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		try {
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			SimpleResultSet copy = new SimpleResultSet();
			int columns = md.getColumnCount();
			for (int i = 1; i <= columns; i++) {
				copy.addColumn(md.getColumnLabel(i), md.getColumnType(i), md.getPrecision(i), md.getScale(i));
			}
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++) {
					row[i] = rs.getObject(i + 1);
				}
				copy.addRow(row);
			}
			return copy;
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

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String blank(String s) {
		return isEmpty(s) ? null : s;
	}

	private static Integer num(String s) {
		return isEmpty(s) ? Integer.valueOf(0) : Integer.valueOf(s.trim());
	}

	private static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}
}
