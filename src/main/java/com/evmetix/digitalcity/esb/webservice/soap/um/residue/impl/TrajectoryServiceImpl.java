/*
 * Serves vehicle GPS track points read from V_Trajectory and stores new ones, using query helpers
 * inherited from RescommonService. A lookup returns one of three things: the newest point per car,
 * a time-filtered page, or an unpaged time-filtered set serialized as a JSON array for map
 * display. Every read selects the same nine columns and converts rows through toEntity, which
 * attaches a ResidueCar holding only the id and plate. Reads run under the class-level read-only
 * transaction; save switches to SUPPORTS.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.ITrajectoryService;
import com.evmetix.kdum2.server.entities.residue.ResidueCar;
import com.evmetix.kdum2.server.entities.residue.Trajectory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运营时移动车辆轨迹
 */
@Transactional(readOnly = true)
@Controller("TrajectoryServiceImpl")
public class TrajectoryServiceImpl extends RescommonService implements ITrajectoryService {

	/**
	 * Rows are sorted by gpstime descending and only one is taken, so the result is the car's
	 * latest point; if there are no rows the result is null.
	 */
	@Override
	public Trajectory findTrajectoryByID(String carid) {
		String column = " id,longitude,latitude,speed,altitude,azimuth,to_char(gpstime,'YYYY-MM-DD HH24:MI:SS'),rcid,licenseplate";
		String orderby = " order by gpstime desc ";
		String table = " V_Trajectory where rcid=? ";
		List<?> list = findBySQLTop(column, table, orderby, new Object[] { carid }, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] obj = (Object[]) list.get(0);
		return toEntity(obj);
	}

	/**
	 * Splits on commas without trimming and runs one query per id, so "a,b,c" issues three queries
	 * and yields three entries in input order. An id with no point adds null to the list, and a
	 * blank or invalid string returns null.
	 */
	@Override
	public List<Trajectory> findTrajectoryByIds(String carids) {
		if (StringUtils.isInvalid(carids)) {
			return null;
		}
		List<Trajectory> list = new ArrayList<Trajectory>();
		String[] idarray = carids.split(",");
		for (String id : idarray) {
			Trajectory tt = findTrajectoryByID(id);
			list.add(tt);
		}
		return list;
	}

	@Override
	public VO<Trajectory> findTrajectoryByTime(String carid, Date stime, Date etime, int page, int pageSize) {
		String column = " id,longitude,latitude,speed,altitude,azimuth,to_char(gpstime,'YYYY-MM-DD HH24:MI:SS'),rcid,licenseplate";
		String orderby = " order by gpstime desc ";
		String table = " V_Trajectory ";
		VO<Trajectory> vo = new VO<Trajectory>(page, pageSize);
		StringBuilder sb = new StringBuilder(table);
		sb.append("  where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		// 车辆ID
		if (!StringUtils.isInvalid(carid)) {
			sb.append(" and rcid=? ");
			l.add(carid);
		}
		// 轨迹时间
		if (stime != null) {
			// Both time bounds are strict, so points at exactly stime or etime are excluded. The
			// date goes in as text from TimeUtil.formatDateTime and is read by to_date with the
			// pattern shown, so the two formats must agree.
			sb.append(" and gpstime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(stime));
		}
		if (etime != null) {
			sb.append(" and gpstime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(etime));
		}
		List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
		// If there are no rows, the VO list is left null rather than empty.
		List<Trajectory> list = null;
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<Trajectory>();
			for (Object[] obj : objects) {
				list.add(toEntity(obj));
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public String findTrajectoryByTimeForMap(String carid, Date stime, Date etime) {
		String column = " id,longitude,latitude,speed,altitude,azimuth,to_char(gpstime,'YYYY-MM-DD HH24:MI:SS'),rcid,licenseplate";
		String orderby = " order by gpstime desc ";
		String table = " V_Trajectory ";
		StringBuilder sb = new StringBuilder(table);
		sb.append("  where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		// 车辆ID
		if (!StringUtils.isInvalid(carid)) {
			sb.append(" and rcid=? ");
			l.add(carid);
		}
		// 轨迹时间
		if (stime != null) {
			sb.append(" and gpstime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(stime));
		}
		if (etime != null) {
			sb.append(" and gpstime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			l.add(TimeUtil.formatDateTime(etime));
		}
		// All matching rows are fetched without paging, newest first, so a wide range with no car
		// filter returns the whole view.
		List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, l.toArray());
		if (objects == null || objects.size() == 0) {
			// No rows gives an empty string, not "[]".
			return "";
		}
		List<Trajectory> list = new ArrayList<Trajectory>();
		for (Object[] obj : objects) {
			list.add(toEntity(obj));
		}
		// json-lib serializes each Trajectory by its bean properties into one JSON array string.
		JSONArray jo = JSONArray.fromObject(list);
		return jo.toString();
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(Trajectory trajectory) {
		// SUPPORTS lifts the read-only class default, joining a caller's transaction when one
		// exists.
		return saveObject(trajectory);
	}

	private Trajectory toEntity(Object[] obj) {
		if (obj == null) {
			return null;
		}
		Trajectory tt = new Trajectory();
		tt.setId((String) obj[0]);
		tt.setLongitude(todouble(obj[1]));
		tt.setLatitude(todouble(obj[2]));
		tt.setSpeed(todouble(obj[3]));
		tt.setAltitude(todouble(obj[4]));
		tt.setAzimuth(todouble(obj[5]));
		tt.setGpstime(toTimestamp(obj[6]));
		if (obj[7] != null) {
			tt.setCar(new ResidueCar());
			tt.getCar().setId((String) obj[7]);
			tt.getCar().setLicenseplate((String) obj[8]);
		}
		return tt;
	}
}
