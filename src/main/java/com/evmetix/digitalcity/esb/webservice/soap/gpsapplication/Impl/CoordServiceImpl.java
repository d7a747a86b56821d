/*
 * Stores and reads GPS realtime coordinates. A save writes one coordinate row and one linked
 * alarm-segment row through plain JDBC on a newly opened Hibernate session, and commits both in
 * one transaction. The read methods share one column list that joins coordinates to their
 * equipment. They pass it to inherited SQL helpers that return the top row, all rows or a page,
 * and each result row is mapped to an entity by toEntity. The column order in those strings must
 * therefore match the array indexes toEntity reads. The multi-ID lookup is built on the single-ID
 * lookup, and the map output is built on the time-range query.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.NumberUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ICoordService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsAlarm_SEG;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONArray;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description gps方法类
 */
@Transactional(readOnly = true)
@Controller(value = "CoordServiceImpl")
public class CoordServiceImpl extends ObsCommonServiceImpl implements ICoordService {

	/**
	 * Used only by saveGpsRealtimeCoord, which opens its own session from it and commits that
	 * session's transaction itself.
	 */
	@Autowired(required = true)
	private SessionFactory sessionFactory;

	@Override
	public boolean saveGpsRealtimeCoord(GpsRealtimeCoord coord, GpsAlarm_SEG alarm) {
		// Fourteen placeholders, bound below in this column order; gpsstate and flag are bound as
		// ints.
		String sql = "insert into gps_t_realtime_coord (id,"
				+ "equipment_id,"
				+ "gpstime,"
				+ "comptertime,"
				+ "alarm,"
				+ "alarmtype_id,"
				+ "treaty_id,"
				+ "longitude," 
				+ "latitude," 
				+ "speed," 
				+ "altitude," 
				+ "azimuth," 
				+ "gpsstate," 
				+ "flag) " 
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

		// Thirty-four placeholders: the new segment ID, then the thirty-two ARAM bytes in group
		// order (1_1 to 1_4, then 2_1 and so on), then the coordinate's ID as the link.
		String sql1 = "insert into gps_t_alarm_seg (ID,ARAM1_1,ARAM1_2,ARAM1_3,ARAM1_4,ARAM2_1,ARAM2_2,ARAM2_3,ARAM2_4,ARAM3_1,ARAM3_2,ARAM3_3,ARAM3_4,ARAM4_1,ARAM4_2,ARAM4_3,ARAM4_4,ARAM5_1,ARAM5_2,ARAM5_3,ARAM5_4,ARAM6_1,ARAM6_2,ARAM6_3,ARAM6_4,ARAM7_1,ARAM7_2,ARAM7_3,ARAM7_4,ARAM8_1,ARAM8_2,ARAM8_3,ARAM8_4,REALTIMECOORD_ID) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		Session session = this.sessionFactory.openSession();
		// Both inserts run in this one transaction, so the coordinate row is undone as well if the
		// alarm insert fails.
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		boolean b = true;
		try {
			psmt = con.prepareStatement(sql);
			// A fresh UUID replaces any ID the caller set; the caller's object keeps it, and it is
			// reused below as REALTIMECOORD_ID.
			coord.setId(UUID.randomUUID().toString());
			psmt.setString(1, coord.getId());
			// A null equipment, alarm type or treaty is stored as a SQL NULL reference rather than
			// dereferenced.
			psmt.setString(2, coord.getEquipment() == null ? null : coord.getEquipment().getId());
			psmt.setTimestamp(3, coord.getGpstime());
			psmt.setTimestamp(4, coord.getComptertime());
			psmt.setBoolean(5, coord.isAlarm());
			psmt.setString(6, coord.getAlarmType() == null ? null : coord.getAlarmType().getId());
			psmt.setString(7, coord.getTreaty() == null ? null : coord.getTreaty().getId());
			psmt.setDouble(8, NumberUtils.toDouble(coord.getLongitude()));
			psmt.setDouble(9, NumberUtils.toDouble(coord.getLatitude()));
			psmt.setDouble(10, NumberUtils.toDouble(coord.getSpeed()));
			psmt.setDouble(11, NumberUtils.toDouble(coord.getAltitude()));
			psmt.setDouble(12, NumberUtils.toDouble(coord.getAzimuth()));
			psmt.setInt(13, coord.getGpsstate());
			psmt.setInt(14, coord.getFlag());
			psmt.execute();

			// The first statement is closed before the variable is reused, because the finally
			// block closes only the last statement assigned.
			psmt.close();
			psmt = con.prepareStatement(sql1);
			// The alarm segment also gets its own fresh UUID, so alarm must be non-null.
			alarm.setId(UUID.randomUUID().toString());
			psmt.setString(1, alarm.getId());
			psmt.setByte(2, alarm.getAram1_1());
			psmt.setByte(3, alarm.getAram1_2());
			psmt.setByte(4, alarm.getAram1_3());
			psmt.setByte(5, alarm.getAram1_4());
			psmt.setByte(6, alarm.getAram2_1());
			psmt.setByte(7, alarm.getAram2_2());
			psmt.setByte(8, alarm.getAram2_3());
			psmt.setByte(9, alarm.getAram2_4());
			psmt.setByte(10, alarm.getAram3_1());
			psmt.setByte(11, alarm.getAram3_2());
			psmt.setByte(12, alarm.getAram3_3());
			psmt.setByte(13, alarm.getAram3_4());
			psmt.setByte(14, alarm.getAram4_1());
			psmt.setByte(15, alarm.getAram4_2());
			psmt.setByte(16, alarm.getAram4_3());
			psmt.setByte(17, alarm.getAram4_4());
			psmt.setByte(18, alarm.getAram5_1());
			psmt.setByte(19, alarm.getAram5_2());
			psmt.setByte(20, alarm.getAram5_3());
			psmt.setByte(21, alarm.getAram5_4());
			psmt.setByte(22, alarm.getAram6_1());
			psmt.setByte(23, alarm.getAram6_2());
			psmt.setByte(24, alarm.getAram6_3());
			psmt.setByte(25, alarm.getAram6_4());
			psmt.setByte(26, alarm.getAram7_1());
			psmt.setByte(27, alarm.getAram7_2());
			psmt.setByte(28, alarm.getAram7_3());
			psmt.setByte(29, alarm.getAram7_4());
			psmt.setByte(30, alarm.getAram8_1());
			psmt.setByte(31, alarm.getAram8_2());
			psmt.setByte(32, alarm.getAram8_3());
			psmt.setByte(33, alarm.getAram8_4());
			// Links the segment row to the coordinate inserted just above.
			psmt.setString(34, coord.getId());
			psmt.execute();
			tx.commit();
		} catch (SQLException e) {
			// On an SQL error both inserts are rolled back and false is returned; the exception is
			// printed, not rethrown.
			tx.rollback();
			b = false;
			e.printStackTrace();
		} finally {
			// Statement, connection and session are closed in that order on every path.
			try {
				if (psmt != null) {
					psmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException e) {
				tx.rollback();
				b = false;
				e.printStackTrace();
			}
		}
		return b;
	}

	@Override
	public GpsRealtimeCoord findGpsLastLocationByID(String gpsid) {
		// Thirteen columns read by position in toEntity: 0 id, 1 and 2 the two times as text, 3
		// alarm, 4 to 8 longitude through azimuth, 9 flag, 10 to 12 equipment id, name and gpsid.
		String column = " c.id ,to_char(c.gpstime,'YYYY-MM-DD HH24:MI:SS'),to_char(c.comptertime,'YYYY-MM-DD HH24:MI:SS'),c.alarm,c.longitude,c.latitude,c.speed,c.altitude,c.azimuth,c.flag,e.id equid,e.name,e.gpsid ";
		// Newest computer time first, so the single top row is the latest fix.
		String orderby = " order by c.comptertime desc ";
		String table = " gps_t_realtime_coord c inner join gps_t_equipment e on c.equipment_id=e.id ";
		List<Object[]> list = findBySQLTop(column, table + "  where e.gpsid=? ", orderby, new Object[] { gpsid }, 1);
		// Returns null, not an empty entity, when the device has no rows.
		if (list == null || list.size() == 0)
			return null;
		else {
			Object[] obj = list.get(0);
			return toEntity(obj);
		}

	}

	@Override
	public List<GpsRealtimeCoord> findGpsLastLocationByIds(String gpsids) {
		// An input that StringUtils.isInvalid rejects gives null, not an empty list.
		if (StringUtils.isInvalid(gpsids))
			return null;

		List<GpsRealtimeCoord> list = new ArrayList<GpsRealtimeCoord>();
		// IDs are split on commas and queried one at a time without trimming. An ID with no rows
		// adds a null element, so "A,B" with no data for B gives [coordA, null], in input order.
		String[] idarray = gpsids.split(",");
		for (String gpsid : idarray) {
			GpsRealtimeCoord gc = findGpsLastLocationByID(gpsid);
			list.add(gc);
		}
		return list;
	}

	@Override
	public List<GpsRealtimeCoord> findGpsLocationByTime(String gpsid, java.util.Date stime, java.util.Date etime,
			boolean isAlarm) {
		String column = " c.id ,to_char(c.gpstime,'YYYY-MM-DD HH24:MI:SS'),to_char(c.comptertime,'YYYY-MM-DD HH24:MI:SS'),c.alarm,c.longitude,c.latitude,c.speed,c.altitude,c.azimuth,c.flag,e.id equid,e.name,e.gpsid ";
		String orderby = " order by c.comptertime desc ";
		String table = " gps_t_realtime_coord c inner join gps_t_equipment e on c.equipment_id=e.id ";
		// "where 1=1" lets each optional filter be appended starting with " and ".
		StringBuilder sb = new StringBuilder(table + "  where 1=1 ");
		// Parameters are added in the same order as their placeholders, which the positional
		// binding depends on.
		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(gpsid)) {
			sb.append(" and e.gpsid=? ");
			l.add(gpsid);
		}
		if (stime != null) {
			// Both time bounds are exclusive; dates are passed as formatted strings and converted
			// by to_date.
			sb.append(" and c.comptertime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(stime));
		}
		if (etime != null) {
			sb.append(" and c.comptertime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(etime));
		}
		if (isAlarm) {
			sb.append(" and c.alarm=? ");
			// Only rows whose alarm column equals 1 are kept; with isAlarm false no alarm filter
			// is added, so both kinds are returned.
			l.add(1);
		}


		List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, l.toArray());
		// Stays null when nothing matches, so callers receive null rather than an empty list.
		List<GpsRealtimeCoord> list = null;
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsRealtimeCoord>();
			for (Object[] obj : objects) {
				list.add(toEntity(obj));
			}
			return list;
		}
		return list;
	}

	/**
	 * Maps one result row from the column list above. Numeric columns arrive as BigDecimal, and
	 * null measurement or flag columns become 0.
	 */
	private GpsRealtimeCoord toEntity(Object[] obj) {
		if (obj == null)
			return null;
		GpsRealtimeCoord coord = new GpsRealtimeCoord();
		coord.setId((String) obj[0]);
		// Times come back as text from to_char and are parsed back into dates here.
		coord.setGpstime(obj[1] == null ? null : TimeUtil.parseTime((String) obj[1]));
		coord.setComptertime(obj[2] == null ? null : TimeUtil.parseTime((String) obj[2]));
		// Any nonzero alarm value counts as an alarm.
		coord.setAlarm(((BigDecimal) obj[3]).intValue() != 0);
		coord.setLongitude(obj[4] != null ? ((BigDecimal) obj[4]).doubleValue() : 0);
		coord.setLatitude(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
		coord.setSpeed(obj[6] != null ? ((BigDecimal) obj[6]).doubleValue() : 0);
		coord.setAltitude(obj[7] != null ? ((BigDecimal) obj[7]).doubleValue() : 0);
		coord.setAzimuth(obj[8] != null ? ((BigDecimal) obj[8]).doubleValue() : 0);

		coord.setFlag(obj[9] != null ? ((BigDecimal) obj[9]).intValue() : 0);
		// The equipment object is filled only with the id, name and gpsid from the join.
		GpsEquipment equ = new GpsEquipment();
		coord.setEquipment(equ);
		equ.setId((String) obj[10]);
		equ.setName((String) obj[11]);
		equ.setGpsid((String) obj[12]);
		return coord;
	}

	@Override
	public VO<GpsRealtimeCoord> findGpsCoordByTime(String gpsid, java.util.Date stime, java.util.Date etime,
			boolean isAlarm, int page, int pageSize) {
		String column = " c.id ,to_char(c.gpstime,'YYYY-MM-DD HH24:MI:SS'),to_char(c.comptertime,'YYYY-MM-DD HH24:MI:SS'),c.alarm,c.longitude,c.latitude,c.speed,c.altitude,c.azimuth,c.flag,e.id equid,e.name,e.gpsid ";
		// Ascending time order, unlike the unpaged query, so pages run from oldest to newest.
		String orderby = " order by c.comptertime asc ";
		String table = " gps_t_realtime_coord c inner join gps_t_equipment e on c.equipment_id=e.id ";
		// The VO carries the page request into findBySQLPage, and the mapped list is set on it
		// afterwards.
		VO<GpsRealtimeCoord> vo = new VO<GpsRealtimeCoord>(page, pageSize);
		StringBuilder sb = new StringBuilder(table + "  where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(gpsid)) {
			sb.append(" and e.gpsid=? ");
			l.add(gpsid);
		}
		if (stime != null) {
			sb.append(" and c.comptertime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(stime));
		}
		if (etime != null) {
			sb.append(" and c.comptertime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(etime));
		}
		if (isAlarm) {
			sb.append(" and c.alarm=? ");
			l.add(1);
		}
		List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
		List<GpsRealtimeCoord> list = null;
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsRealtimeCoord>();
			for (Object[] obj : objects) {
				list.add(toEntity(obj));
			}
		}
		// The list is null when the page has no rows.
		vo.setList(list);
		return vo;
	}

	@Override
	public String findGpsLocationByTimeForMap(String gpsid, java.util.Date stime, java.util.Date etime,
			boolean isAlarm) {
		List<GpsRealtimeCoord> list = findGpsLocationByTime(gpsid, stime, etime, isAlarm);
		// Gives an empty string rather than "[]" when nothing matches.
		if (list == null || list.size() == 0)
			return "";
		else {
			// json-lib converts each entity as a bean, including its nested equipment object.
			JSONArray jo = JSONArray.fromObject(list);
			return jo.toString();
		}

	}

}
