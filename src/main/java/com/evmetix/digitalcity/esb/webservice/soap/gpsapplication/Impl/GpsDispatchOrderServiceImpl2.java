/*
 * Reads and writes dispatch orders in gps_t_dispatch_order through the JdbcTemplate that
 * JdbcDaoSupport builds from the injected data source. Both queries map rows with an inner row
 * mapper. That mapper turns the equipment, treaty and alarm-type foreign-key columns into entities
 * holding only an id. One query lists flag-1 orders for a product code, and the other returns the
 * first order matching optional filters. The flag can be overwritten by id, and a full order can
 * be inserted. Reads use the class-level read-only transaction, while the update and insert
 * methods switch it to writable.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.common.utils.BeanPropertyRowMapper;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDispatchOrderService2;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.beans.PropertyDescriptor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("GpsDispatchOrderServiceImpl2")
public class GpsDispatchOrderServiceImpl2 extends JdbcDaoSupport implements
		IGpsDispatchOrderService2 {
	/**
	 * Autowiring this method hands the DataSource to setDataSource, which getJdbcTemplate depends
	 * on.
	 */
	@Autowired
	protected void doSetDataSource(DataSource dataSource) {
		setDataSource(dataSource);
	}

	@Override
	public List<GpsDispatchOrder> findAllNewGpsDispatchOrder(int codeProduct) {
		StringBuilder sql = new StringBuilder();
		sql.append("select o.* from gps_t_dispatch_order o left join gps_t_treaty t on o.treaty_id = t.id ");
		// Only orders with flag 1 whose treaty has the given codeproduct are returned. The filter
		// on t also drops orders that have no treaty row.
		sql.append("where o.flag = 1 and t.codeproduct = ").append(codeProduct);

		List<GpsDispatchOrder> list = getJdbcTemplate().query(sql.toString(),
				new DispatchOrderBeanPropertyRowMapper(GpsDispatchOrder.class));
		
		return list;
	}

	/**
	 * Maps the equipment, treaty and alarm type references to entities holding only their ids.
	 */
	private class DispatchOrderBeanPropertyRowMapper extends
			BeanPropertyRowMapper {
		
		public DispatchOrderBeanPropertyRowMapper(Class<?> mappedClass) {
			setMappedClass(mappedClass);
		}

		/**
		 * Gives the column name for a property. The three reference properties map to their
		 * foreign-key columns, matched case-insensitively, and other names fall back to the parent
		 * rule.
		 */
		@Override
		protected String underscoreName(String name) {
			if ("equipment".equals(name.toLowerCase())) {
				return "equipment_id";
			}

			if ("treaty".equals(name.toLowerCase())) {
				return "treaty_id";
			}

			if ("alarm_type".equals(name.toLowerCase())) {
				return "alarm_type_id";
			}

			return super.underscoreName(name);
		}

		@Override
		protected Object getColumnValue(ResultSet rs, int index,
				PropertyDescriptor pd) throws SQLException {
			if ("equipment".equals(pd.getName())) {
				GpsEquipment g = new GpsEquipment();
				String id = rs.getString("equipment_id");
				g.setId(id);
				return g;
			}

			if ("treaty".equals(pd.getName())) {
				GpsTreaty g = new GpsTreaty();
				String id = rs.getString("treaty_id");
				g.setId(id);
				return g;
			}

			if ("alarm_type".equals(pd.getName())) {
				GpsAlarmType g = new GpsAlarmType();
				String id = rs.getString("alarm_type_id");
				g.setId(id);
				return g;
			}

			return super.getColumnValue(rs, index, pd);
		}
	}

	@Override
	@Transactional(readOnly = false)
	public void updateGpsDispatchOrderFlag(GpsDispatchOrder order) {
		// A null order or a null id makes the call do nothing.
		if (order == null || order.getId() == null) {
			return;
		}

		StringBuffer sql = new StringBuffer();
		// The int flag is concatenated into the SQL, and only the id is bound as a parameter.
		sql.append("update gps_t_dispatch_order t set t.flag = ").append(order.getFlag()).append("  ");
		sql.append("where t.id = ?");
		
		this.getJdbcTemplate().update(sql.toString(), new Object[] { order.getId() });
	}

	@Override
	public GpsDispatchOrder findGpsDispatchOrderByDevice(String id, GpsEquipment device,
			GpsTreaty treaty, GpsAlarmType alarmType, int flag) {
		StringBuffer sql = new StringBuffer();
		// Each criterion that is given adds one AND filter, and a negative flag means any flag.
		// With only device "E1" and flag 0, the query becomes "... and t.equipment_id = ? and
		// t.flag = ?" with parameters [E1, 0].
		sql.append("select * from gps_t_dispatch_order t where 1 = 1 ");
		
		List<Object> params = new ArrayList<Object>();
		if (Assert.isNotEmptyText(id)) {
			sql.append(" and t.id = ? ");
			params.add(id);
		}
		
		if (Assert.isNotNull(device) && Assert.isNotEmptyText(device.getId())) {
			sql.append(" and t.equipment_id = ? ");
			params.add(device.getId());
		}
		
		if (Assert.isNotNull(treaty) && Assert.isNotEmptyText(treaty.getId())) {
			sql.append(" and t.treaty_id = ? ");
			params.add(treaty.getId());
		}
		
		if (Assert.isNotNull(alarmType) && Assert.isNotEmptyText(alarmType.getId())) {
			sql.append(" and t.alarmType_id = ? ");
			params.add(alarmType.getId());
		}
		
		if (flag >= 0) {
			sql.append(" and t.flag = ? ");
			params.add(flag);
		}

		List<GpsDispatchOrder> ts = this.getJdbcTemplate().query(sql.toString()
				, params.toArray(), new DispatchOrderBeanPropertyRowMapper(GpsDispatchOrder.class));
		// There is no ORDER BY, so the first row in database order is returned. The method returns
		// null when nothing matches.
		if (ts != null && ts.size() > 0) {
			return ts.get(0);
		}
		
		return null;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean saveGpsDispatchOrder(final GpsDispatchOrder order) {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("insert into gps_t_dispatch_order (ID,BYTELENGTH,CODE,FLAG,SENDTIME,SETTIME,ALARM_TYPE_ID,EQUIPMENT_ID,TREATY_ID) values (?,?,?,?,?,?,?,?,?)");
			// Binds all nine values in column order. Null dates and null references become SQL
			// NULL.
			getJdbcTemplate().update(sb.toString(),new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, order.getId());
					ps.setInt(2, order.getByteLength());
					ps.setString(3, order.getCode());
					ps.setInt(4, order.getFlag());
					ps.setTimestamp(5, order.getSendtime()==null?null:new Timestamp(order.getSendtime().getTime()));
					ps.setTimestamp(6, order.getSettime()==null?null:new Timestamp(order.getSettime().getTime()));
					ps.setString(7, order.getAlarm_type()==null?null:order.getAlarm_type().getId());
					ps.setString(8, order.getEquipment()==null?null:order.getEquipment().getId());
					ps.setString(9, order.getTreaty()==null?null:order.getTreaty().getId());
				}
			});
		} catch (Exception e) {
			// Any exception, including a failed insert, is printed and reported as false.
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
