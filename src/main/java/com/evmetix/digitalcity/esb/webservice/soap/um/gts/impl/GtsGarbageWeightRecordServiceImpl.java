/*
 * Handles garbage weight records through the DBPersistenceImpl helpers and the Hibernate session.
 * Loading runs native SQL by id and copies the row, by position, back into the caller's own
 * entity, attaching station, district, work car and unit objects that hold only their keys. Saving
 * picks update or insert by whether an id is present, deletion takes a comma-separated id list,
 * and the lookups turn an external district or station code, or a plate number, into one internal
 * id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGtsGarbageWeightRecordService;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebMethod;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("GtsGarbageWeightRecordServiceImpl")
public class GtsGarbageWeightRecordServiceImpl extends DBPersistenceImpl implements IGtsGarbageWeightRecordService {

	private static final long serialVersionUID = -2180705247235770577L;
	/**
	 * One formatter is shared by every call; SimpleDateFormat is not thread-safe, so each parse
	 * below locks on it. Its pattern matches the to_char text of in_time and out_time.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	@WebMethod
	public GTSCarWorkWeightRecord findByGTSCarWorkWeightRecord(GTSCarWorkWeightRecord entity) {

		// The column order fixes the indexes read below: 0 id, 1 workcar_id, 2 distinct_id, 6
		// station_id, 7 in_time, 13 unit_id, 17 unit_name.
		StringBuffer colum = new StringBuffer();

		// 主键
		colum.append(" t.id, ");
		// 车的编码
		colum.append(" t.workcar_id, ");
		// 区划ID
		colum.append(" t.distinct_id, ");
		// 区划编码
		colum.append(" t.distinct_code, ");
		// 区划名称
		colum.append(" t.distinct_name, ");
		// 垃圾类别
		colum.append(" t.type_name, ");
		// 垃圾厂的编码
		colum.append(" t.station_id, ");
		// 进时间
		colum.append(" to_char(t.in_time,'yyyy-MM-dd HH24:mi:ss') in_time, ");
		// 进厂重量
		colum.append(" t.in_weight, ");
		// 出厂时间
		colum.append(" to_char(t.out_time,'yyyy-MM-dd HH24:mi:ss') out_time, ");
		// 出厂重量
		colum.append(" t.out_weight, ");
		// 净重量
		colum.append(" t.net_weight, ");
		// 状态
		colum.append(" t.status, ");
		// 单位编码
		colum.append(" t.unit_id, ");
		// 车辆牌号
		colum.append(" t.car_no, ");
		// 收垃圾人
		colum.append(" t.getter_name, ");
		// 垃圾厂名称
		colum.append(" t.station_name, ");
		// 单位名称
		colum.append(" t.unit_name ");

		StringBuffer where = new StringBuffer();
		where.append(" gts_t_car_work_weight_record t where 1=1 and id = ? ");

		List<Object> params = new ArrayList<Object>();
		params.add(entity.getId());

		Object[] obs = (Object[]) findBySQLUnique(colum.toString(), where.toString(), params.toArray());

		// The caller's entity is filled in place and returned; a null column sets a string field
		// to null.
		entity.setId(obs[0] == null ? null : obs[0].toString());
		entity.setDistinct_code(obs[3] == null ? null : obs[3].toString());
		entity.setDistinct_name(obs[4] == null ? null : obs[4].toString());
		entity.setType_name(obs[5] == null ? null : obs[5].toString());
		// A time that fails to parse leaves in_time as it was on the passed entity.
		try {
			synchronized (format) {
				entity.setIn_time(obs[7] == null ? null : format.parse(obs[7].toString()));
			}
		} catch (Exception e) {
		}
		// Weights arrive as BigDecimal; a null weight keeps the entity's current value.
		if (obs[8] != null) {
			entity.setIn_weight(((BigDecimal) obs[8]).doubleValue());
		}
		try {
			synchronized (format) {
				entity.setOut_time(obs[9] == null ? null : format.parse(obs[9].toString()));
			}
		} catch (Exception e) {
		}
		if (obs[10] != null) {
			entity.setOut_weight(((BigDecimal) obs[10]).doubleValue());
		}
		if (obs[11] != null) {
			entity.setNet_weight(((BigDecimal) obs[11]).doubleValue());
		}
		entity.setStatus(obs[12] == null ? null : obs[12].toString());
		entity.setCar_no(obs[14] == null ? null : obs[14].toString());
		entity.setGetter_name(obs[15] == null ? null : obs[15].toString());
		entity.setStation_name(obs[16] == null ? null : obs[16].toString());

		// The related objects are always attached, even when the key column is null, and carry
		// only their id.
		GTSGarbageStation station = new GTSGarbageStation();
		if (obs[6] != null) {
			station.setId(obs[6].toString());
		}
		entity.setStation(station);

		District district = new District();
		if (obs[2] != null) {
			district.setId(obs[2].toString());
		}
		entity.setDistrict(district);

		CleWorkCar workCar = new CleWorkCar();
		if (obs[1] != null) {
			workCar.setId(obs[1].toString());
		}
		entity.setWorkCar(workCar);

		CleUnit unit = new CleUnit();
		if (obs[13] != null) {
			unit.setUnit_id(obs[13].toString());
		}
		entity.setUnit(unit);
		if (obs[17] != null) {
			entity.setUnit_name(obs[17].toString());
		}
		return entity;
	}

	@Override
	public boolean saveWeightRecord(GTSCarWorkWeightRecord record) {
		// A non-empty id means an existing row to update; a null or empty id inserts. The boolean
		// comes from the persistence helper.
		if (record.getId() != null && record.getId().length() > 0) {
			return this.updateObject(record);
		} else {
			return this.saveObject(record);
		}
	}

	@Override
	public boolean deleteWeightRecord(GTSCarWorkWeightRecord carWorkWeightRecord) {
		// The id field may hold several comma-separated ids. A fixed '1' leads the IN list and one
		// placeholder follows per id, so placeholder i binds ids[i]; "a, b" gives '1', ?, ? bound
		// to a and b.
		String[] ids = carWorkWeightRecord.getId().split(",");
		String instr = " '1' ";
		for (String idValue : ids) {
			instr += ", ? ";
		}
		// Only rows with type_action = 1 are removed, and true is returned whatever the row count.
		String sql = "DELETE FROM GTS_T_CAR_WORK_WEIGHT_RECORD WHERE id in ( " + instr + " ) and type_action = 1 ";
		SQLQuery query = getSession().createSQLQuery(sql);
		for (int i = 0; i < ids.length; i++) {
			query.setString(i, ids[i].trim());
		}
		query.executeUpdate();
		getSession().flush();
		return true;
	}

	@Override
	public District findDistrictByCode(String code) {

		StringBuffer sb = new StringBuffer();

		sb.append(" select d.id ");
		sb.append(" from geo_t_district d ");
		// The where clause tests r's columns, so only districts with a matching DISTINCT_CODE
		// relation row come back.
		sb.append(" left join gts_t_gfxt_relation r ");
		sb.append(" on d.id = r.gts_value ");
		sb.append(" where r.gfxt_value = ? ");
		sb.append(" and r.relation_id = 'DISTINCT_CODE' ");

		List<String> ids = getSession().createSQLQuery(sb.toString()).setString(0, code).list();

		// Zero or several matches give null; only a unique match yields a District holding just
		// its id.
		if (ids.size() == 1) {
			District d = new District();
			d.setId(ids.get(0));
			return d;
		}

		return null;
	}

	@Override
	public GTSGarbageStation findGarbageStationByCode(String code) {

		StringBuffer sb = new StringBuffer();

		sb.append(" select d.id ");
		sb.append(" from gts_t_garbage_station d ");
		sb.append(" left join gts_t_gfxt_relation r ");
		sb.append(" on d.id = r.gts_value ");
		sb.append(" where r.gfxt_value = ? ");
		sb.append(" and r.relation_id = 'STATION_ID' ");

		List<String> ids = getSession().createSQLQuery(sb.toString()).setString(0, code).list();

		// Same unique-match rule as findDistrictByCode, through the STATION_ID relation.
		if (ids.size() == 1) {
			GTSGarbageStation d = new GTSGarbageStation();
			d.setId(ids.get(0));
			return d;
		}

		return null;
	}

	@Override
	public CleUnit findUnitByName(String name) {
		return null;
	}

	@Override
	public CleWorkCar findWorkCarByCarNo(String carNo) {

		StringBuffer sb = new StringBuffer();

		sb.append("select t.id from gps_t_car t where t.car_no = ?");

		List<String> ids = getSession().createSQLQuery(sb.toString()).setString(0, carNo).list();

		// A plate number that matches no car or several cars returns null.
		if (ids.size() == 1) {
			CleWorkCar d = new CleWorkCar();
			d.setId(ids.get(0));
			return d;
		}

		return null;
	}
}
