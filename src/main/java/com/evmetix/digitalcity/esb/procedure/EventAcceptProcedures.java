package com.evmetix.digitalcity.esb.procedure;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Stored procedures of the event worklists (the H2 stand-in for the Oracle procedures), exposed with CREATE ALIAS
 * in schema/eventaccept.sql. Parameters are those that EventVerifyCheckServiceImpl passes.
 */
public class EventAcceptProcedures {

	/**
	 * P_RESEND_OBSERVER(flowId, observerId, message, oldObMsgId, newObMsgId, newVerifyLogId, userName): hands the
	 * verification (He_Shi) or check (He_Cha) of a flow to another observer. The pending tasks on the flow (verify
	 * logs not fed back, va_status <> 3, not done by the centre) are withdrawn, and the observer who had the flow
	 * gets a short message (id oldObMsgId) that userName took it back; the flow goes to observerId, who gets a new
	 * task (id newVerifyLogId, with the withdrawn task's note, else the message) and the message (id newObMsgId).
	 * An unknown flow changes nothing.
	 */
	public static void resendObserver(Connection c, String flowId, String observerId, String message,
			String oldObMsgId, String newObMsgId, String newVerifyLogId, String userName) throws SQLException {
		PreparedStatement ps = c.prepareStatement("select f.event_id, f.observer_id, t.wt_code, f.tache_limit_time,"
				+ " e.accept_code from evt_t_event_accept_flow f join evt_t_event e on e.id = f.event_id"
				+ " left join wf_t_work_tache t on t.id = f.cworkflow_id where f.id = ?");
		ps.setString(1, flowId);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			ps.close();
			return;
		}
		String eventId = rs.getString(1);
		String oldObserverId = rs.getString(2);
		int vaType = "He_Cha".equals(rs.getString(3)) ? 1 : 2;
		int limit = rs.getInt(4);
		String acceptCode = rs.getString(5);
		ps.close();

		String note = message;
		ps = c.prepareStatement("select note from evt_t_event_ob_verify_log where flow_id = ? and va_status <> 3"
				+ " and centerVA = 0 and note is not null order by create_time desc");
		ps.setString(1, flowId);
		rs = ps.executeQuery();
		if (rs.next()) {
			note = rs.getString(1);
		}
		ps.close();
		update(c, "delete from evt_t_event_ob_verify_log where flow_id = ? and va_status <> 3 and centerVA = 0",
				flowId);

		Timestamp now = new Timestamp(System.currentTimeMillis());
		if (oldObserverId != null) {
			message(c, oldObMsgId, oldObserverId, "案件[" + acceptCode + "]已由" + userName + "改派其他协管员，请勿前往", now);
		}
		update(c, "update evt_t_event_accept_flow set observer_id = ? where id = ?", observerId, flowId);
		update(c, "insert into evt_t_event_ob_verify_log (id, event_id, flow_id, observer_id, va_type, va_status,"
				+ " event_status, centerVA, verify_time, note, create_time) values (?, ?, ?, ?, ?, 0, 0, 0, ?, ?, ?)",
				newVerifyLogId, eventId, flowId, observerId, vaType, limit, note, now);
		message(c, newObMsgId, observerId, message, now);
	}

	/** a verify/check short message (type 1) to an observer, as EventBusinessImpl writes them */
	private static void message(Connection c, String id, String observerId, String content, Timestamp now)
			throws SQLException {
		update(c, "insert into obs_t_obs_send_ms_log (id, observer_id, type, content, create_time, send_time,"
				+ " send_status, isread) values (?, ?, 1, ?, ?, ?, 0, 0)", id, observerId, content, now, now);
	}

	private static void update(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		ps.executeUpdate();
		ps.close();
	}
}
