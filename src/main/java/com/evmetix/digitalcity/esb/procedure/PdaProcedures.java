package com.evmetix.digitalcity.esb.procedure;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleTypes;

import org.h2.tools.SimpleResultSet;

/**
 * Stored procedures and functions of the PDA backend (the H2 stand-in for Oracle), exposed with CREATE ALIAS
 * in schema/pda.sql. Parameters and results are those that PdaBusinessImpl passes and reads.
 */
public class PdaProcedures {

	/** EMPTY_BLOB(): an empty binary value, as the annexe rows get before their content is written */
	public static byte[] emptyBlob() {
		return new byte[0];
	}

	/**
	 * PDA_GET_OBVERIFYLOG_BY_ID(id, OUT va_type, create_time, geo_x, geo_y, abs_x, abs_y, big class name,
	 * small class name, location, content, accept code, picture cursor, audio cursor, event id, component id,
	 * work grid id, cell grid id): a verification task with its event. The cursors list the event's pictures and
	 * sounds from before disposal (FILETYPE, FILENAME, REALFILEPATH). An unknown id gives NULL everywhere and
	 * empty cursors.
	 */
	public static ResultSet pdaGetObverifylogById(Connection c, String id, Object... out) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("ID", Types.VARCHAR, 36, 0);
		rs.addColumn("VA_TYPE", Types.INTEGER, 10, 0);
		rs.addColumn("CREATE_TIME", Types.TIMESTAMP, 0, 0);
		for (String name : new String[] { "GEO_X", "GEO_Y", "ABS_X", "ABS_Y", "BIG_CLASS_NAME", "SMALL_CLASS_NAME",
				"LOCATION", "CONTENT", "ACCEPT_CODE" }) {
			rs.addColumn(name, Types.VARCHAR, 4000, 0);
		}
		rs.addColumn("PIC_CURSOR", OracleTypes.CURSOR, 0, 0);
		rs.addColumn("AUDIO_CURSOR", OracleTypes.CURSOR, 0, 0);
		for (String name : new String[] { "EVENT_ID", "COMPONENT_ID", "WORKGRID_ID", "CELLGRID_ID" }) {
			rs.addColumn(name, Types.VARCHAR, 36, 0);
		}
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return rs;
		}
		Object[] row = new Object[18];
		row[0] = id;
		PreparedStatement ps = c.prepareStatement("select v.va_type, v.create_time, e.geo_x, e.geo_y, e.abs_x, e.abs_y,"
				+ " b.name, s.name, e.location, e.content, e.accept_code, e.id, e.geo_component_id, e.workgrid_id,"
				+ " e.cellgrid_id from evt_t_event_ob_verify_log v join evt_t_event e on e.id = v.event_id"
				+ " left join evt_t_event_small_class s on s.id = e.eventsmallclass_id"
				+ " left join evt_t_event_big_class b on b.id = nvl(e.eventbigclass_id, s.eventbigclass_id) where v.id = ?");
		ps.setString(1, id);
		ResultSet log = ps.executeQuery();
		if (log.next()) {
			row[1] = log.getInt(1);
			row[2] = log.getTimestamp(2);
			for (int i = 3; i <= 11; i++) {
				row[i] = log.getString(i);
			}
			for (int i = 12; i <= 15; i++) {
				row[i + 2] = log.getString(i);
			}
		}
		ps.close();
		row[12] = annexes(c, "evt_t_pic_before", (String) row[14]);
		row[13] = annexes(c, "evt_t_audio_before", (String) row[14]);
		rs.addRow(row);
		return rs;
	}

	/** the annexes an event's link table names: FILETYPE, FILENAME, REALFILEPATH */
	private static ResultSet annexes(Connection c, String table, String eventId) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("FILETYPE", Types.VARCHAR, 20, 0);
		rs.addColumn("FILENAME", Types.VARCHAR, 255, 0);
		rs.addColumn("REALFILEPATH", Types.VARCHAR, 500, 0);
		if (eventId == null) {
			return rs;
		}
		PreparedStatement ps = c.prepareStatement("select a.filetype, a.filename, a.realfilepath from " + table
				+ " t join com_t_um_annexe a on a.id = t.annexe_id where t.event_id = ?");
		ps.setString(1, eventId);
		ResultSet q = ps.executeQuery();
		while (q.next()) {
			rs.addRow(q.getString(1), q.getString(2), q.getString(3));
		}
		ps.close();
		return rs;
	}
}
