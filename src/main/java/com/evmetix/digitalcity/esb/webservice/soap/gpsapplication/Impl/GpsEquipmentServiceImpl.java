/*
 * Reads, lists and soft-deletes GPS equipment through native SQL. Most queries join
 * gps_t_equipment to its department and equipment-type tables with left joins. Each result row
 * array is mapped by position into a GpsEquipment, and the department and type are attached as
 * small stubs. Queries go through inherited helpers, while deletion opens its own Hibernate
 * session and runs a JDBC batch in a manual transaction. Numeric columns are cast to BigDecimal
 * and narrowed to int or double, with a null column becoming 0. One method also turns the latest
 * coordinate of each online device into a JSON array for a map.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller(value = "GpsEquipmentServiceImpl")
public class GpsEquipmentServiceImpl extends ObsCommonServiceImpl implements IGpsEquipmentService {

	@Override
	public boolean deleteGpsEquipmentByIds(String[] ids) {
		boolean result = true;
		// A new session is opened here, not the current one, so this method commits, rolls back
		// and closes its connection itself.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// Autocommit is off so the whole batch commits together, or rolls back together if any
			// step fails.
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update gps_t_equipment set  state=-1 where id=?");
			for (String id : ids) {
				// A null ids array or a null element throws inside the try, so the batch is rolled
				// back and false is returned.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			// Failures are only logged and reported as false; the exception is not rethrown to the
			// caller.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());

		} finally {
			try {
				// The statement, connection and session are closed in the reverse of the order
				// they were opened.
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());

			}
		}
		return result;
	}

	@Override
	public VO<GpsEquipment> findGpsEquipmentList(String dptId, String name,
			String type, int status, int page, int pageSize) {
		// The column order fixes the array indexes read below: 0 id, 1 name, 2 gpsid, 3 state, 4
		// description, 5 typeName, 6 department_name, 7 isOnline.
		String column = " e.id,e.name,e.gpsid,e.state,e.description,et.typeName,d.department_name,e.isOnline";
		String orderby = " order by e.order_num,e.id asc ";
		String table = " gps_t_equipment e left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
		VO<GpsEquipment> vo = new VO<GpsEquipment>(page, pageSize);
		// Starting the condition with "where 1=1" lets each optional filter be appended with a
		// leading "and".
		StringBuilder sb = new StringBuilder(table + "  where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		// A department id of "root" is treated like a missing one, so equipment from every
		// department is listed.
		if (!StringUtils.isInvalid(dptId) && !"root".equals(dptId)) {
			sb.append("and e.department_id=? ");
			params.add(dptId);
		}
		if (!StringUtils.isInvalid(name)) {
			sb.append("and e.name like ?");
			// The name is matched as a substring: "bus" becomes the pattern "%bus%".
			params.add("%" + name + "%");
		}
		if (!StringUtils.isInvalid(type)) {
			sb.append(" and e.equipmentType_id = ?");
			params.add(type);
		}
		// A status of 0 means no state filter; passing -1 lists soft-deleted equipment.
		if (status != 0) {
			sb.append(" and e.state = ?");
			params.add(status);
		}
		List<GpsEquipment> list = null;
		// The params array must keep the same order as the placeholders appended above.
		List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby,
				params.toArray(), vo);
		// When no rows come back, the list stays null, so the VO carries null rather than an empty
		// list.
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsEquipment>();
			GpsEquipment equ = null;
			for (Object[] o : objects) {
				equ = new GpsEquipment();
				equ.setId((String) o[0]);
				equ.setName((String) o[1]);
				equ.setGpsid((String) o[2]);
				equ.setState(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				equ.setDescription((String) o[4]);
				// The type and department stubs hold only their names and are created only when
				// the left join found a match.
				if (o[5] != null) {
					equ.setEquipmentType(new GpsEquipmentType());
					equ.getEquipmentType().setTypeName((String) o[5]);
				}
				if (o[6] != null) {
					equ.setDepartment(new GpsDepartment());
					equ.getDepartment().setDepartment_name((String) o[6]);
				}
				equ.setIsOnline(o[7] != null ? ((BigDecimal) o[7]).intValue()
						: 0);
				list.add(equ);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public GpsEquipment getGpsEquipmentBySim(String sim) {
		GpsEquipment equ = null;
		// startUsingTime is formatted as text by to_char and parsed back with TimeUtil.parseTime;
		// the indexes run from 0 id to 12 typeName.
		String column = " e.id,e.name,e.gpsid,e.simid,e.gpsPassword,e.state,e.order_num,e.description,to_char(e.startUsingTime,'YYYY-MM-DD HH24:MI:SS'),d.id depId,d.department_name,et.id etId,et.typeName ";
		String table = " gps_t_equipment e left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
		Object[] obj = (Object[]) findBySQLUnique(column, table
				+ " where e.simid=?", new Object[] { sim });
		// If no equipment has this SIM id, null is returned.
		if (obj != null) {
			equ = new GpsEquipment();
			equ.setId((String) obj[0]);
			equ.setName((String) obj[1]);
			equ.setGpsid((String) obj[2]);
			equ.setSimid((String) obj[3]);
			equ.setGpsPassword((String) obj[4]);
			equ.setState(obj[5] != null ? ((BigDecimal) obj[5]).intValue() : 0);
			equ.setOrder_num(obj[6] != null ? ((BigDecimal) obj[6]).intValue()
					: 0);
			equ.setDescription((String) obj[7]);
			equ.setStartUsingTime(obj[8] == null ? null : TimeUtil
					.parseTime((String) obj[8]));
			// The department id at index 9 decides whether a department stub is attached, and its
			// name at index 10 is copied along with it.
			if (obj[9] != null) {
				equ.setDepartment(new GpsDepartment());
				equ.getDepartment().setId((String) obj[9]);
				equ.getDepartment().setDepartment_name((String) obj[10]);
			}
			if (obj[11] != null) {
				equ.setEquipmentType(new GpsEquipmentType());
				equ.getEquipmentType().setId((String) obj[11]);
				equ.getEquipmentType().setTypeName((String) obj[12]);
			}
		}
		return equ;
	}

	@Override
	public GpsEquipment getGpsEquipmentById(String id) {
		GpsEquipment equ = null;
		// These are the same columns as the SIM lookup plus isOnline at index 13; the row is
		// matched on the primary key instead.
		String column = " e.id,e.name,e.gpsid,e.simid,e.gpsPassword,e.state,e.order_num,e.description,to_char(e.startUsingTime,'YYYY-MM-DD HH24:MI:SS'),d.id depId,d.department_name,et.id etId,et.typeName,e.isOnline ";
		String table = " gps_t_equipment e left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
		Object[] obj = (Object[]) findBySQLUnique(column, table
				+ " where e.id=?", new Object[] { id });
		if (obj != null) {
			equ = new GpsEquipment();
			equ.setId((String) obj[0]);
			equ.setName((String) obj[1]);
			equ.setGpsid((String) obj[2]);
			equ.setSimid((String) obj[3]);
			equ.setGpsPassword((String) obj[4]);
			equ.setState(obj[5] != null ? ((BigDecimal) obj[5]).intValue() : 0);
			equ.setOrder_num(obj[6] != null ? ((BigDecimal) obj[6]).intValue()
					: 0);
			equ.setDescription((String) obj[7]);
			equ.setStartUsingTime(obj[8] == null ? null : TimeUtil
					.parseTime((String) obj[8]));
			if (obj[9] != null) {
				equ.setDepartment(new GpsDepartment());
				equ.getDepartment().setId((String) obj[9]);
				equ.getDepartment().setDepartment_name((String) obj[10]);
			}
			if (obj[11] != null) {
				equ.setEquipmentType(new GpsEquipmentType());
				equ.getEquipmentType().setId((String) obj[11]);
				equ.getEquipmentType().setTypeName((String) obj[12]);
			}
			equ.setIsOnline(obj[13] != null ? ((BigDecimal) obj[13]).intValue()
					: 0);
		}
		return equ;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getAjaxByIds(String[] ids) {
		String column = " e.id,e.name,e.gpsid,e.state,d.department_name,et.typeName ";
		String table = " gps_t_equipment e left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
		List<Object[]> objects = new ArrayList<Object[]>();
		if (ids == null) {
			return objects;
		}
		Object[] o = null;
		for (String id : ids) {
			o = (Object[]) findBySQLUnique(column, table + "  where e.id=?",
					new Object[] { id.trim() });
			if (o != null && o.length > 0) {
				objects.add(o);
			}
		}
		return objects;
	}

	/**
	 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one,
	 * overriding the class-level read-only setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveGpsEquipment(GpsEquipment equ) {
		return this.saveObject(equ);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateGpsEquipment(GpsEquipment equ) {
		return this.updateObject(equ);
	}

	@Override
	public List<GpsEquipment> findGpsEquipmentsByUser(String userId) {
		if (StringUtils.isInvalid(userId))
			return null;
		Object[] obj = (Object[]) findBySQLUnique("role,department_id",
				" gps_t_user where id=?", new Object[] { userId });
		if (obj == null)
			return null;
		// A null role becomes 0, which falls through to the default case and returns null.
		int role = obj[0] != null ? ((BigDecimal) obj[0]).intValue() : 0;
		String depid = (String) obj[1];
		String column = " equ.id,equ.name,equ.gpsid,dep.id depid,dep.department_name ";
		String table = "";
		Object[] param = null;
		// 按用户角色限定可见设备
		switch (role) {
		// Role 1 sees all active equipment in every department and needs no parameters.
		case 1:
			table = " gps_t_equipment equ inner join gps_t_department dep on equ.department_id=dep.id where equ.state=1 ";
			break;
		// Role 2 sees only the equipment linked to the user in gps_t_user_equipment.
		case 2:
			table = " gps_t_user_equipment gtue inner join gps_t_equipment equ  on gtue.equipment_id= equ.id inner join gps_t_department dep on equ.department_id=dep.id  where equ.state=1 and gtue.user_id=?";
			param = new Object[] { userId };
			break;
		// Role 3 sees all active equipment in the user's own department.
		case 3:
			table = " gps_t_equipment equ inner join gps_t_department dep on equ.department_id=dep.id where  equ.state=1 and  dep.id=? ";
			param = new Object[] { depid };
			break;
		// Role 4 needs both conditions: the equipment is linked to the user and belongs to the
		// user's department. The parameters run depid then userId, matching the placeholders.
		case 4:
			table = " gps_t_user_equipment gtue inner join gps_t_equipment equ  on gtue.equipment_id= equ.id inner join gps_t_department dep on equ.department_id=dep.id  where equ.state=1 and  dep.id=? and gtue.user_id=?";
			param = new Object[] { depid, userId };
			break;
		default:
			return null;
		}
		List<Object[]> objects = findBySQLAll(column, table, null, param);
		List<GpsEquipment> list = null;
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsEquipment>();
			GpsEquipment equ = null;
			for (Object[] o : objects) {
				equ = new GpsEquipment();
				equ.setId((String) o[0]);
				equ.setName((String) o[1]);
				equ.setGpsid((String) o[2]);
				if (o[3] != null) {
					equ.setDepartment(new GpsDepartment());
					equ.getDepartment().setId((String) o[3]);
					equ.getDepartment().setDepartment_name((String) o[4]);
				}
				list.add(equ);
			}
			return list;
		}
		return list;
	}

	@Override
	public String OnlineEquInfoForMap() {
		String column = " e.id,e.name,e.gpsid,e.state,e.description,et.typeName,d.department_name,e.isOnline";
		String orderby = " order by e.order_num,e.id asc ";
		String table = " gps_t_equipment e left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
		StringBuilder sb = new StringBuilder(table
				+ "  where e.isOnline=1 ");
		List<GpsRealtimeCoord> list = null;
		List<Object[]> objects = findBySQLAll(column, sb.toString(), "", null);
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsRealtimeCoord>();
			GpsEquipment equ = null;
			GpsRealtimeCoord coord = null;
			for (Object[] o : objects) {
				equ = new GpsEquipment();
				coord =new GpsRealtimeCoord();
				// The coordinate holds a reference to the same equipment object, so the fields set
				// on it below still show up in the JSON.
				coord.setEquipment(equ);
				equ.setId((String) o[0]);
				equ.setName((String) o[1]);
				equ.setGpsid((String) o[2]);
				equ.setState(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				equ.setDescription((String) o[4]);
				if (o[5] != null) {
					equ.setEquipmentType(new GpsEquipmentType());
					equ.getEquipmentType().setTypeName((String) o[5]);
				}
				if (o[6] != null) {
					equ.setDepartment(new GpsDepartment());
					equ.getDepartment().setDepartment_name((String) o[6]);
				}
				equ.setIsOnline(o[7] != null ? ((BigDecimal) o[7]).intValue()
						: 0);
				//查询最新坐标点
				List coords = findBySQLTop(" longitude,latitude,to_char(gpstime,'YYYY-MM-DD HH24:MI:SS')", " gps_t_realtime_coord  where equipment_id=? ", " order by gpstime desc ", new Object[]{equ.getId()}, 1);
				// A device with no coordinate rows is left out, so an online device can be missing
				// from the output.
				if(coords==null||coords.size()<=0)continue;
				Object[] obj=(Object[])coords.get(0);
				coord.setLongitude(obj[0]!=null?((BigDecimal)obj[0]).doubleValue():0.0);
				coord.setLatitude(obj[1]!=null?((BigDecimal)obj[1]).doubleValue():0.0);
				coord.setGpstime(obj[2]==null?null : TimeUtil.parseTime((String) obj[2]));
				list.add(coord);
			}
			// If rows exist but none has a coordinate, the result is an empty JSON array; with no
			// online rows at all, an empty string is returned.
			JSONArray jo=JSONArray.fromObject(list);
			return jo.toString();
		}
		return "";
	}
}
