/*
 * Manages garbage-transport work plans: each plan row in GTS_T_WORK_PLAN carries an ordered chain
 * of GTS_T_WORK_PLAN_ITEM rows, with the source stations numbered from 1 and linked by next
 * station, plus one destination row of station type 1. Sending a plan creates a
 * GTSGarbageWorkOrder dated to the plan's start day. Most read methods build native SQL with
 * optional filters and map each Object[] row by column position into lightly filled entities.
 * updateGpsCarDriverWork joins these pieces on driver clock-in and clock-out. It marks the person
 * online, assigns the car, finds today's order, writes or closes a GTSGarbageWorkRecord and sends
 * a text command to the car terminal through gpsCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_CommandBuilder;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IWorkPlanCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IWorkPlanService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryWorkInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPlanInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPlanTaskOrderBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPoint;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageWorkOrder;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageWorkRecord;
import com.evmetix.kdum2.server.entities.gts.GTSWorkDubanRecord;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlanItem;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlanTask;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNApplication;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;
import com.evmetix.kdum2.server.entities.ynzt.YNTransportPlanMessage;

import java.io.BufferedReader;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.jdbc.SerializableClobProxy;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("gtsWorkPlanService")
public class WorkPlanServiceImpl extends ObsCommonServiceImpl implements
		IWorkPlanService {

	/**
	 * Shared pattern that matches the to_char 'yyyy-MM-dd HH24:mi:ss' output of the queries.
	 * SimpleDateFormat is not thread-safe, so the readers below clone it before they parse.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Supplies the code for each new plan (saveEntity) and the list of code years.
	 */
	@Resource(type = IWorkPlanCodeService.class)
	private IWorkPlanCodeService codeService;

	/**
	 * Dispatches the GpsCommand objects built by JTT8082011_CommandBuilder to vehicle terminals.
	 */
	@Resource(type = IGpsCommonService.class)
	private IGpsCommonService gpsCommonService;

	/**
	 * Opens a separate Session from the factory, so the delete commits on its own connection,
	 * independent of the caller's session. The where text must hold exactly one ? placeholder.
	 * Each id is trimmed, bound to it and added as one batch entry. When isdelete is false nothing
	 * runs and true is returned. Any exception, including a null id list, triggers a rollback
	 * attempt and returns false.
	 */
	private boolean deleteBySql(String tableName, String where,
			List<String> objectIds, boolean isdelete) {
		Session session = this.getSession();
		SessionFactory sf = session.getSessionFactory();
		Session ts = sf.openSession();
		Connection con = ts.connection();
		PreparedStatement cstmt = null;
		String sql = "";

		try {
			// Manual commit makes the whole batch apply together or roll back together.
			con.setAutoCommit(false);
			if (isdelete) {
				sql = "DELETE FROM " + tableName + " where " + where;
				cstmt = con.prepareStatement(sql);
				for (String id : objectIds) {
					cstmt.setString(1, id.trim());
					cstmt.addBatch();
				}
				cstmt.executeBatch();
				con.commit();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				return false;
			}
			return false;
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (con != null) {
					con.close();
				}
				ts.close();
			} catch (SQLException e) {
			}
		}
		return true;
	}

	/**
	 * Soft delete: the rows stay but get db_status -10, which findByCondition hides when no status
	 * is requested.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean deletePlan(String[] ids) {
		return updateStatus("GTS_T_WORK_PLAN", ids, -10);
	}

	/**
	 * Builds the where clause from the optional filters in the same order as paramList, then hands
	 * it to findBySQLPage. Example: carNo "A1", no dates, queryType 0 and codeNum "x" give " where
	 * 1=1 and car.car_no=? and p.name like ? and p.db_status!=?" with params ["A1", "%x%", -10].
	 */
	@Override
	public VO<GTSWorkPlan> findByCondition(QueryWorkInfo bean,
			GTSWorkPlan gtsBean, Integer dbStatus, PmiUser curUser, int page,
			int pageSize) {
		VO<GTSWorkPlan> vo = new VO<GTSWorkPlan>(page, pageSize);
		// The constant true condition lets every optional filter start with " and ".
		StringBuilder sb = new StringBuilder(" where 1=1");
		List<Object> paramList = new ArrayList<Object>();

		if (bean != null) {
			if (!StringUtils.isInvalid(bean.getCarNo())) {
				sb.append(" and car.car_no=?");
				paramList.add(bean.getCarNo());
			}

			// Only a complete start and end pair adds the range. A single bound is ignored.
			if (bean.getStart() != null && bean.getEnd() != null) {
				sb.append(" and startTime>=? ");
				paramList.add(bean.getStart());
				sb.append(" and p.endTime <= ? ");
				paramList.add(bean.getEnd());
			}

			// Query type 99 keeps only plans that have at least one GTS_T_WORK_DUBAN_RECORD row.
			if (bean.getQueryType() == 99) {
				sb.append(" and (select count(r.id) from GTS_T_WORK_DUBAN_RECORD r where r.workplan_id = p.id)"
						+ " > 0 ");
			}

			// The blank check uses the trimmed value, but the like pattern uses the untrimmed
			// codeNum.
			if (bean.getCodeNum() != null && bean.getCodeNum().trim().length() > 0) {
				sb.append(" and p.name like ? ");
				paramList.add("%" + bean.getCodeNum() + "%");
			}
		}

		// With no status requested, every plan except the soft-deleted ones (-10) is returned.
		if (dbStatus != null) {
			sb.append(" and p.db_status=?");
			paramList.add(dbStatus);
		} else {
			sb.append(" and p.db_status!=?");
			paramList.add(-10);
		}

		// This range is independent of the one from bean, so both can be added together and the
		// plan must satisfy both.
		if (gtsBean != null && gtsBean.getStartTime() != null
				&& gtsBean.getEndTime() != null) {
			sb.append(" and p.starttime >= ? ");
			sb.append(" and p.endTime <= ? ");
			paramList.add(gtsBean.getStartTime());
			paramList.add(gtsBean.getEndTime());
		}

		// The mapping loop reads the results by position, so o[0]..o[10] must follow this column
		// order.
		StringBuffer columns = new StringBuffer();
		columns.append(" p.id p_id, ");
		columns.append(" p.code p_code, ");
		columns.append(" p.name p_name, ");
		columns.append(" car.car_no, ");
		columns.append(" car.id car_id, ");
		columns.append(" to_char(p.starttime,'YYYY-MM-DD HH24:MI:SS'), ");
		columns.append(" to_char(p.endTime,'YYYY-MM-DD HH24:MI:SS'), ");
		columns.append(" p.workClaim, ");
		columns.append(" p.driver_id, ");
		columns.append(" per.realname, ");
		columns.append(" p.db_status ");

		StringBuffer fromAndWhere = new StringBuffer();
		fromAndWhere.append(" GTS_T_WORK_PLAN p ");
		fromAndWhere.append(" left join GPS_T_CAR car on p.workCar_id = car.id ");
		fromAndWhere.append(" left join GPS_T_PERSON per on p.driver_id = per.id ");
		fromAndWhere.append(sb);

		StringBuffer orderby = new StringBuffer();
		orderby.append(" order by createTime desc ");

		// Results come newest createTime first.
		List<Object[]> objects = findBySQLPage(columns.toString(),
				fromAndWhere.toString(), orderby.toString(),
				paramList.toArray(), vo);
		List<GTSWorkPlan> list = new ArrayList<GTSWorkPlan>();
		if (objects != null && objects.size() > 0) {
			GTSWorkPlan entity = null;
			for (Object[] o : objects) {
				entity = new GTSWorkPlan();
				entity.setId((String) o[0]);
				entity.setCode((String) o[1]);
				entity.setName((String) o[2]);
				// The car is attached only when the left join found one, detected by a non-null
				// car id in o[4].
				if (o[4] != null) {
					CleWorkCar car = new CleWorkCar();
					car.setCarNo((String) o[3]);
					car.setId((String) o[4]);
					entity.setWorkCar(car);
				}
				// Times come back as formatted strings from to_char and are turned back into
				// timestamps by TimeUtil.parseTime.
				entity.setStartTime(TimeUtil.parseTime((String) o[5]));
				entity.setEndTime(TimeUtil.parseTime((String) o[6]));
				entity.setWorkClaim((String) o[7]);
				if (o[8] != null) {
					ClePerson person = new ClePerson();
					person.setRealname((String) o[9]);
					person.setId((String) o[8]);
					entity.setDriver(person);
				}
				// The numeric column is read as BigDecimal and narrowed to int.
				entity.setDb_status(((BigDecimal) o[10]).intValue());
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Needs a plan id, a destination and at least one source station. Otherwise it returns false
	 * and changes nothing. Steps, in order: update the plan row, delete and commit the old items,
	 * recreate the item chain, and on send replace the plan's work orders. The return value
	 * reflects only updateObject. The item and order steps do not affect it.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateEntity(GTSWorkPlan bean,
			String[] fromGarbageStationList, String toGarbageStation,
			boolean send) {
		boolean b = false;
		if (bean != null && !StringUtils.isInvalid(bean.getId())
				&& !StringUtils.isInvalid(toGarbageStation)
				&& fromGarbageStationList != null
				&& fromGarbageStationList.length > 0) {
			// Sending marks the plan with db_status 1 before the row is updated.
			if (send) {
				bean.setDb_status(1);
			}

			b = super.updateObject(bean);

			// Collects the plan's current item ids so that deleteBySql can remove them one batch
			// entry each.
			List<String> idStrings = super.findBySQLAll("id",
					"GTS_T_WORK_PLAN_ITEM where plan_id=?", null,
					new String[] { bean.getId() });

			// This delete is committed on its own connection before the new items are saved
			// through the current session.
			deleteBySql("GTS_T_WORK_PLAN_ITEM", "id=?", idStrings, true);

			// Sources get orderNum 1..n and the destination gets 0. Example: sources [S1,S2,S3]
			// and destination D give (S1,1,next S2), (S2,2,next S3), (S3,3,no next) and (D,0,type
			// 1).
			int i = 1;
			GTSWorkPlanItem previos = null;
			for (String s : fromGarbageStationList) {
				GTSWorkPlanItem item = new GTSWorkPlanItem();
				GTSGarbageStation g = new GTSGarbageStation();
				g.setId(s);

				// 设置上一个目的地转运站的下一站点为该转运站
				if (previos != null) {
					previos.setNextStation(g);
					this.getSession().update(previos);
				}
				
				item.setCurrentStation(g);
				item.setOrderNum(i);
				item.setPlan(bean);
				item.setStationType(0);

				// The generated id is stored on the item so that the update issued on the next
				// iteration targets this saved row.
				String id = (String) this.getSession().save(item);
				item.setId(id);

				previos = item;
				i++;
			}

			GTSWorkPlanItem item = new GTSWorkPlanItem();
			GTSGarbageStation g = new GTSGarbageStation();
			g.setId(toGarbageStation);
			item.setCurrentStation(g);
			item.setOrderNum(0);
			item.setPlan(bean);
			item.setStationType(1);
			this.getSession().save(item);
			// Pushes the item inserts and updates to the database before the order delete and
			// insert below.
			this.getSession().flush();

			if (send) {
				// Removes every existing work order of the plan, so a resend leaves only the order
				// created next.
				String sql = "delete GTS_T_GARBAGE_WORK_ORDER t where t.workPlan_id = ?";
				this.getSession().createSQLQuery(sql).setParameter(0, bean.getId()).executeUpdate();

				GTSGarbageWorkOrder order = new GTSGarbageWorkOrder();
				order.setDriver(bean.getDriver());
				order.setOrder_code(bean.getCode());
				order.setOrder_name(bean.getName());
				order.setWork_claim(bean.getWorkClaim());
				
				// The work date is the plan's start truncated to midnight in the default time
				// zone. Milliseconds are not reset, so a start of 08:30:15.250 becomes
				// 00:00:00.250 of the same day.
				Timestamp tm = bean.getStartTime();
				
				Calendar cl = Calendar.getInstance();
				cl.setTimeInMillis(tm.getTime());
				cl.set(Calendar.HOUR_OF_DAY, 0);
				cl.set(Calendar.MINUTE, 0);
				cl.set(Calendar.SECOND, 0);
				
				order.setWork_date(new Timestamp(cl.getTimeInMillis()));
				order.setWorkCar(bean.getWorkCar());
				order.setWorkPlan(bean);
				this.getSession().save(order);
			} 
			
			this.getSession().flush();
			return b;
		}
		return b;
	}

	/**
	 * HQL lookup by the entity class name. It returns null when no row matches. Hibernate's
	 * uniqueResult throws when more than one row matches.
	 */
	@Override
	public GTSGarbageWorkOrder findGarbageWorkOrderById(String id)
			throws Exception {
		String sql = "from " + GTSGarbageWorkOrder.class.getName()
				+ " as t where t.id = ?";

		GTSGarbageWorkOrder order = (GTSGarbageWorkOrder) this.getSession()
				.createQuery(sql).setParameter(0, id).uniqueResult();
		return order;
	}

	/**
	 * Returns the first order matching an optional work day and an optional driver id, or null.
	 * Example: a date of today and driver "P1" add " and to_char(o.work_date,'yyyy-MM-dd') =
	 * '<today>'" and " and o.driver_id = ?". The date is written into the SQL text, so the driver
	 * id is always parameter 0. With no ordering, which of several matches comes first is not
	 * fixed.
	 */
	@Override
	public GTSGarbageWorkOrder findGarbageWorkOrderByPersonId(Date date,
			String id) throws Exception {
		// This local format shadows the static field. It writes the day filter and parses the
		// returned day back.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		StringBuffer sb = new StringBuffer();
		sb.append(" select o.id, ");
		sb.append(" o.order_code, ");
		sb.append(" o.order_name, ");
		sb.append(" to_char(o.work_date,'yyyy-MM-dd'), ");
		sb.append(" o.work_claim, ");
		sb.append(" o.workplan_id, ");
		sb.append(" o.workcar_id, ");
		sb.append(" o.driver_id, ");
		sb.append(" o.status ");
		sb.append(" from gts_t_garbage_work_order o ");
		sb.append(" left join gts_t_work_plan p ");
		sb.append(" on o.workplan_id = p.id ");
		sb.append(" where 1=1 ");
		if (date != null) {
			sb.append(" and to_char(o.work_date,'yyyy-MM-dd') = '"
					+ format.format(date) + "' ");
		}
		if (!StringUtils.isInvalid(id)) {
			sb.append(" and o.driver_id = ?");
		}

		Query q = this.getSession().createSQLQuery(sb.toString());
		if (!StringUtils.isInvalid(id)) {
			q.setParameter(0, id);
		}
		List<Object[]> ls = q.list();
		if (ls.size() > 0) {
			Object[] os = ls.get(0);
			GTSGarbageWorkOrder o = new GTSGarbageWorkOrder();
			o.setId((String) os[0]);
			o.setOrder_code((String) os[1]);
			o.setOrder_name((String) os[2]);
			if (os[3] != null) {
				// Parsing a day-only string yields midnight of that day.
				Date d = format.parse((String) os[3]);
				o.setWork_date(new Timestamp(d.getTime()));
			}
			o.setWork_claim((String) os[4]);
			// Plan, car and driver are attached as id-only objects, even when the ids are null.
			o.setWorkPlan(new GTSWorkPlan());
			o.getWorkPlan().setId((String) os[5]);
			o.setWorkCar(new CleWorkCar());
			o.getWorkCar().setId((String) os[6]);
			o.setDriver(new ClePerson());
			o.getDriver().setId((String) os[7]);
			o.setStatus(((BigDecimal) os[8]).intValue());
			return o;
		}

		return null;
	}

	/**
	 * Loads one plan by id through native SQL and attaches car, driver and line objects whether or
	 * not the left joins matched. A blank or unknown id gives null. Hibernate's uniqueResult
	 * throws if the id matches more than one row.
	 */
	@Override
	public GTSWorkPlan getEntity(String id) {
		GTSWorkPlan entity = null;

		if (!StringUtils.isInvalid(id)) {
			StringBuffer sb = new StringBuffer();
			sb.append(" select p.id p_id, ");
			sb.append(" p.code p_code, ");
			sb.append(" p.name p_name, ");
			sb.append(" car.car_no, ");
			sb.append(" car.id car_id, ");
			sb.append(" to_char(p.starttime, 'YYYY-MM-DD HH24:MI:SS'), ");
			sb.append(" to_char(p.endTime, 'YYYY-MM-DD HH24:MI:SS'), ");
			sb.append(" workClaim, ");
			sb.append(" line.id line_id, ");
			sb.append(" line.name line_name, ");
			sb.append(" d.id, ");
			sb.append(" d.realname, ");
			sb.append(" line.linepointsxy, ");
			sb.append(" p.db_status ");

			sb.append(" from GTS_T_WORK_PLAN p ");
			sb.append(" left join GPS_T_CAR car ");
			sb.append(" on p.workCar_id = car.id ");
			sb.append(" left join yn_t_bound_set line ");
			sb.append(" on line.id = p.line_id ");
			sb.append(" left join gps_t_person d on p.driver_id = d.id ");
			sb.append(" where p.id = ? ");
			Object[] o = (Object[]) this.getSession().createSQLQuery(sb.toString()).setParameter(0, id).uniqueResult();
			if (o != null) {
				entity = new GTSWorkPlan();
				entity.setId(o[0] != null ? o[0].toString() : null);
				entity.setCode(o[1] != null ? o[1].toString() : null);
				entity.setName(o[2] != null ? o[2].toString() : null);
				CleWorkCar car = new CleWorkCar();
				car.setCarNo((String) o[3]);
				car.setId((String) o[4]);
				entity.setWorkCar(car);

				entity.setStartTime(TimeUtil.parseTime((String) o[5]));
				entity.setEndTime(TimeUtil.parseTime((String) o[6]));
				entity.setWorkClaim((String) o[7]);
				ClePerson c = new ClePerson();
				c.setId((String) o[10]);
				c.setRealname((String) o[11]);
				entity.setDriver(c);
				
				YNBoundAriesSet line = new YNBoundAriesSet();
				line.setId((String) o[8]);
				line.setName((String) o[9]);
				
				// The linepointsxy CLOB can arrive as a java.lang.reflect.Proxy whose handler is
				// Hibernate's SerializableClobProxy. The handler is unwrapped to reach the Clob
				// and read its characters.
				if (o[12] != null && o[12] instanceof Proxy) {
					try {
						Proxy p = (Proxy) o[12];
						SerializableClobProxy sc = (SerializableClobProxy) Proxy
								.getInvocationHandler(p);
						Clob cl = sc.getWrappedClob();
						BufferedReader r = new BufferedReader(
								cl.getCharacterStream());
						String s = "";
						StringBuffer sbl = new StringBuffer();
						// readLine drops line terminators, so multi-line content is concatenated
						// with no separator.
						while ((s = r.readLine()) != null) {
							sbl.append(s);
						}
						r.close();
						line.setLinePointsXY(sbl.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				entity.setLine(line);
					
				entity.setDb_status(((BigDecimal) o[13]).intValue());
			}
		}
		return entity;
	}

	/**
	 * Uses the same columns as getEntity but filters by optional plan id, driver id and car id.
	 * The CLOB column o[12] is not read. A null bean returns every plan, soft-deleted ones
	 * included.
	 */
	@Override
	public List<GTSWorkPlan> findEntity(GTSWorkPlan bean) {
		List<GTSWorkPlan> beans = new ArrayList<GTSWorkPlan>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select p.id p_id, ");
		sb.append(" p.code p_code, ");
		sb.append(" p.name p_name, ");
		sb.append(" car.car_no, ");
		sb.append(" car.id car_id, ");
		sb.append(" to_char(p.starttime, 'YYYY-MM-DD HH24:MI:SS'), ");
		sb.append(" to_char(p.endTime, 'YYYY-MM-DD HH24:MI:SS'), ");
		sb.append(" workClaim, ");
		sb.append(" line.id line_id, ");
		sb.append(" line.name line_name, ");
		sb.append(" d.id, ");
		sb.append(" d.realname, ");
		sb.append(" line.linepointsxy, ");
		sb.append(" p.db_status ");

		sb.append(" from GTS_T_WORK_PLAN p ");
		sb.append(" left join GPS_T_CAR car ");
		sb.append(" on p.workCar_id = car.id ");
		sb.append(" left join yn_t_bound_set line ");
		sb.append(" on line.id = p.line_id ");
		sb.append(" left join gps_t_person d on p.driver_id = d.id ");
		sb.append(" where 1=1 ");
		
		List<Object> params = new ArrayList<Object>();

		if (bean != null) {
			if (!StringUtils.isInvalid(bean.getId())) {
				sb.append(" and p.id = ? ");
				params.add(bean.getId());
			}

			if (bean.getDriver() != null) {
				if (!StringUtils.isInvalid(bean.getDriver().getId())) {
					sb.append(" and p.driver_id = ? ");
					params.add(bean.getDriver().getId());
				}
			}

			if (bean.getWorkCar() != null) {
				if (!StringUtils.isInvalid(bean.getWorkCar().getId())) {
					sb.append(" and p.workcar_id = ? ");
					params.add(bean.getWorkCar().getId());
				}
			}
		}
		
		// Parameters are bound by position in the order their filters were appended.
		Query q = this.getSession().createSQLQuery(sb.toString());
		if (params.size() > 0) {
			for (int i = 0; i < params.size(); i ++) {
				q.setParameter(i, params.get(i));
			}
		}
		List<Object[]> list = q.list();

		if (list.size() > 0) {
			for (Object[] o : list) {
				GTSWorkPlan entity = new GTSWorkPlan();
				entity.setId((String) o[0]);
				entity.setCode((String) o[1]);
				entity.setName((String) o[2]);

				CleWorkCar car = new CleWorkCar();
				car.setCarNo((String) o[3]);
				car.setId((String) o[4]);
				entity.setWorkCar(car);
				
				entity.setStartTime(TimeUtil.parseTime((String) o[5]));
				entity.setEndTime(TimeUtil.parseTime((String) o[6]));
				entity.setWorkClaim((String) o[7]);
				
				ClePerson c = new ClePerson();
				c.setId((String) o[10]);
				c.setRealname((String) o[11]);
				entity.setDriver(c);
				
				YNBoundAriesSet line = new YNBoundAriesSet();
				line.setId((String) o[8]);
				line.setName((String) o[9]);
				entity.setLine(line);
				
				entity.setDb_status(((BigDecimal) o[13]).intValue());

				beans.add(entity);
			}
			return beans;
		}
		return beans;
	}

	/**
	 * Sets db_status 1 on each yn_t_ynapp row in one JDBC batch, on a separately opened session.
	 * Any failure, including a null id array, rolls back, is logged and returns false.
	 */
	@Override
	public boolean sendToApproval(String[] ids) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);

			cstmt = connection
					.prepareStatement("update yn_t_ynapp set  db_status=1 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (connection != null)
					connection.close();
				if (session != null)
					session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	/**
	 * Writes the approval: the current user, the time now, the given status and comments, and
	 * DB_STATUS 2 for the application row. A zero row count makes the result false, but the commit
	 * still runs. The message text ends with one suffix when approval_status is 1 and with the
	 * other suffix for every other value.
	 */
	@Override
	public boolean planApproval(YNApplication plan, PmiUser curUser)
			throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT approval_user_id FROM yn_t_ynapp");
		sql.append(" WHERE id = ?");

		String approval_user_id = (String) this.getSession()
				.createSQLQuery(sql.toString()).setParameter(0, plan.getId()).uniqueResult();
		StringUtils.isInvalid(approval_user_id);

		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);

			cstmt = connection
					.prepareStatement("update yn_t_ynapp a  set a.APPROVAL_USER_ID=?,a.APPROVAL_TIME=?,a.APPROVAL_STATUS=?,a.APPROVAL_COMMENTS=?,a.DB_STATUS=? where a.id=?");
			cstmt.setString(1, curUser.getId());
			cstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			cstmt.setInt(3, plan.getApproval_status());
			cstmt.setString(4, plan.getApproval_comments());
			cstmt.setInt(5, 2);
			cstmt.setString(6, plan.getId());

			if (cstmt.executeUpdate() == 0) {
				result = false;
			}
			connection.commit();
			YNTransportPlanMessage message = new YNTransportPlanMessage();
			message.setPhone(plan.getPhone());
			message.setSend_status(0);
			String content = plan.getDeclaration_user() + "你好，你申报的受理号为"
					+ "【" + plan.getAccept_code() + "】的运输计划经领导审批";
			if (plan.getApproval_status() == 1) {
				content = content + "己通过";
			} else {
				content = content + "不通过";
			}
			message.setContent(content);
			message.setYnApplication(plan);

		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (connection != null)
					connection.close();
				if (session != null)
					session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	/**
	 * Delegates directly to the code service.
	 */
	@Override
	public List<String> getCodeYears() {
		return codeService.getCodeYears();
	}

	/**
	 * Lists a plan's items ordered by ordernum. The destination (orderNum 0) therefore comes
	 * first, followed by sources 1..n. Only the current station is filled with code, name,
	 * location and coordinates. The next station carries just its id.
	 */
	@Override
	public List<GTSWorkPlanItem> findPlanItemsByPlanId(String planId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id, ");
		sb.append(" t.ordernum, ");
		sb.append(" t.plan_id, ");
		sb.append(" t.currentstation_id, ");
		sb.append(" t.nextstation_id, ");
		sb.append(" t.stationtype, ");
		sb.append(" g.code, ");
		sb.append(" g.name, ");
		sb.append(" g.location, ");
		sb.append(" g.latitude, ");
		sb.append(" g.longitude ");
		sb.append(" from GTS_T_WORK_PLAN_ITEM t ");
		sb.append(" left join GTS_T_WORK_PLAN p ");
		sb.append(" on t.plan_id = p.id ");
		sb.append(" left join GTS_T_GARBAGE_STATION g ");
		sb.append(" on t.currentstation_id = g.id ");
		sb.append(" where p.id = ? ");
		sb.append(" order by t.ordernum ");

		List<GTSWorkPlanItem> items = new ArrayList<GTSWorkPlanItem>();
		List<Object[]> obs = this.getSession().createSQLQuery(sb.toString())
				.setParameter(0, planId).list();
		if (obs != null && obs.size() > 0) {
			for (Object[] ob : obs) {
				GTSWorkPlanItem item = new GTSWorkPlanItem();
				item.setId(ob[0] == null ? null : (String) ob[0]);
				// ordernum and stationtype are read as BigDecimal.
				item.setOrderNum(((BigDecimal) ob[1]).intValue());

				GTSWorkPlan plan = new GTSWorkPlan();
				plan.setId(planId);

				if (ob[3] != null) {
					GTSGarbageStation s = new GTSGarbageStation();
					s.setId((String) ob[3]);
					s.setCode(ob[6] == null ? null : (String) ob[6]);
					s.setName(ob[7] == null ? null : (String) ob[7]);
					s.setLocation(ob[8] == null ? null : (String) ob[8]);
					s.setLatitude(ob[9] == null ? null : (String) ob[9]);
					s.setLongitude(ob[10] == null ? null : (String) ob[10]);
					item.setCurrentStation(s);
				}
				if (ob[4] != null) {
					GTSGarbageStation s = new GTSGarbageStation();
					s.setId((String) ob[4]);
					item.setNextStation(s);
				}
				item.setStationType(((BigDecimal) ob[5]).intValue());
				items.add(item);
			}
			return items;
		}

		return items;
	}

	/**
	 * Creates a plan with a fresh code and createTime, then builds the same item chain as
	 * updateEntity. When send is set, it also creates a work order. If the guard fails (null bean,
	 * no sources or blank destination), nothing is saved and true is still returned. Any exception
	 * during saving returns false.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveEntity(GTSWorkPlan bean, String[] fromGarbageStationList, String toGarbageStation, boolean send) {
		boolean b = true;
		if (bean != null && fromGarbageStationList != null
				&& fromGarbageStationList.length > 0
				&& !StringUtils.isInvalid(toGarbageStation)) {
			try {
				bean.setCreateTime(TimeUtil.now());
				// The code is set before saving so that the work order created below copies it.
				bean.setCode(codeService.getNewCode());
				
				if (send) {
					bean.setDb_status(1);
				}

				// save returns the generated identifier. The items refer to the now-persisted bean
				// as their plan.
				if (this.getSession().save(bean) != null) {
					int i = 1;
					GTSWorkPlanItem previos = null;
					for (String s : fromGarbageStationList) {
						GTSWorkPlanItem item = new GTSWorkPlanItem();
						GTSGarbageStation g = new GTSGarbageStation();
						g.setId(s);
						
						// 设置上一个目的地转运站的下一站点为该转运站
						if (previos != null) {
							previos.setNextStation(g);
							this.getSession().update(previos);
						}
						
						item.setCurrentStation(g);
						item.setOrderNum(i);
						item.setPlan(bean);
						item.setStationType(0);
						
						String id = (String) this.getSession().save(item);
						item.setId(id);
						
						previos = item;
						i++;
					}

					GTSWorkPlanItem item = new GTSWorkPlanItem();
					GTSGarbageStation g = new GTSGarbageStation();
					g.setId(toGarbageStation);
					item.setCurrentStation(g);
					item.setOrderNum(0);
					item.setPlan(bean);
					item.setStationType(1);
					this.getSession().save(item);
					this.getSession().flush();
					
					if (send) {
						GTSGarbageWorkOrder order = new GTSGarbageWorkOrder();
						order.setDriver(bean.getDriver());
						order.setOrder_code(bean.getCode());
						order.setOrder_name(bean.getName());
						order.setWork_claim(bean.getWorkClaim());
						
						Timestamp tm = bean.getStartTime();
						
						Calendar cl = Calendar.getInstance();
						cl.setTimeInMillis(tm.getTime());
						cl.set(Calendar.HOUR_OF_DAY, 0);
						cl.set(Calendar.MINUTE, 0);
						cl.set(Calendar.SECOND, 0);
						
						order.setWork_date(new Timestamp(cl.getTimeInMillis()));
						order.setWorkCar(bean.getWorkCar());
						order.setWorkPlan(bean);
						this.getSession().save(order);
					}
				}

				this.getSession().flush();
			} catch (Exception e) {
				b = false;
			}
		}
		return b;
	}

	/**
	 * Loads a detached plan copy with getEntity, saves a new work order dated to the start day,
	 * and marks the plan sent. Existing orders are not removed here. An unknown id returns false.
	 */
	@Override
	public boolean sendWorkPlan(String planId) {
		GTSWorkPlan bean = this.getEntity(planId);

		if (bean != null) {
			GTSGarbageWorkOrder order = new GTSGarbageWorkOrder();
			order.setDriver(bean.getDriver());
			order.setOrder_code(bean.getCode());
			order.setOrder_name(bean.getName());
			order.setWork_claim(bean.getWorkClaim());
			
			Timestamp tm = bean.getStartTime();
			
			Calendar cl = Calendar.getInstance();
			cl.setTimeInMillis(tm.getTime());
			cl.set(Calendar.HOUR_OF_DAY, 0);
			cl.set(Calendar.MINUTE, 0);
			cl.set(Calendar.SECOND, 0);
			
			order.setWork_date(new Timestamp(cl.getTimeInMillis()));
			order.setWorkCar(bean.getWorkCar());
			order.setWorkPlan(bean);
			this.getSession().save(order);

			bean.setDb_status(1);
			// A native update is used because the bean came from SQL mapping and is not managed by
			// the session, so setDb_status alone would not be persisted.
			this.getSession().createSQLQuery("update GTS_T_WORK_PLAN set db_status = 1 where id = ?").setParameter(0, bean.getId()).executeUpdate();
			this.getSession().flush();
			return true;
		}

		return false;
	}
	/**
	 * Returns false when the car has no simid. Otherwise it returns true, whether or not a
	 * reminder was sent.
	 */
	@Override
	public boolean checkPlanTaskByCar(GpsCar car) {
		boolean b = true;
		if (car == null || StringUtils.isInvalid(car.getSimid()))
			return false;
		
		// 司机未打卡时发送提醒
		try {
			// A car without driver_id gets a fixed reminder text through a direct-message command.
			// Send errors are only printed.
			if (car == null || car.getDriver_id() == null) {
				GpsMessageBean bean = new GpsMessageBean();
				bean.setContent("您还末打卡，请及时打卡。");

				GpsCommand c = JTT8082011_CommandBuilder
						.createGpsTaskDirectMessageCommand(bean, car.getSimid());
				gpsCommonService.sendCommand(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return b;
	}

	/**
	 * The return value of updateStatus is not checked. b turns false only when an exception
	 * escapes. For example, a null ids array makes updateStatus return false, and then ids.length
	 * throws.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean runPlan(String[] ids) {
		boolean b = true;
		try {
			updateStatus("GTS_T_WORK_PLAN", ids, 1);
			for (int i = 0; i < ids.length; i++) {
				GTSWorkPlanTask task = new GTSWorkPlanTask();
				task.setStartTime(TimeUtil.now());

				GTSWorkPlan plan = new GTSWorkPlan();
				plan.setId(ids[i]);
				task.setPlan(plan);

				task.setProcessStatus(0);
			}
		} catch (Exception e) {
			logger.error(e.toString());
			b = false;
		}
		return b;
	}

	/**
	 * Sets db_status on each id through one JDBC batch on the current session's connection.
	 * Example: ids [" a ", "b"] with status 1 add two batch entries, bound as (1, "a") and (1,
	 * "b"). It returns false for a blank table, null ids or null status, and for any failure while
	 * executing or closing.
	 */
	private boolean updateStatus(String table, String[] ids, Integer status) {
		boolean b = true;
		if (!StringUtils.isInvalid(table) && ids != null && status != null) {
			Session session = this.getSession();
			Connection con = session.connection();
			PreparedStatement cstmt = null;
			String sql = "";

			try {
				con.setAutoCommit(false);

				sql = "UPDATE " + table + " SET db_status = ? WHERE id = ?";

				cstmt = con.prepareStatement(sql);

				for (String id : ids) {
					cstmt.setInt(1, status);
					cstmt.setString(2, id.trim());
					cstmt.addBatch();
				}
				cstmt.executeBatch();
				con.commit();
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					con.rollback();
				} catch (SQLException e1) {
					b = false;
				}
				
				b = false;
			} finally {
				try {
					if (cstmt != null) {
						cstmt.close();
					}
					if (con != null) {
						con.close();
					}
				} catch (SQLException e) {
					b = false;
				}
			}
		} else {
			b = false;
		}

		return b;
	}

	@Override
	public WorkPoint getWorkPoint(String id) {
		WorkPoint point = null;
		// A blank id gives null. A valid id with no item rows gives an empty WorkPoint. The
		// destination is taken from the item whose station type is 1.
		if (!StringUtils.isInvalid(id)) {
			// A single query returns every item of the plan. Each non-destination row then costs
			// one extra station lookup in getGarbageStation.
			List<Object[]> objects = super.findBySQLAll("currentStation_id,nextStation_id,stationType","GTS_T_WORK_PLAN_ITEM where plan_id=?", null,new String[] { id });
			point = new WorkPoint();
			if (objects != null && objects.size() > 0) {
				
				List<GTSGarbageStation> gList = new ArrayList<GTSGarbageStation>();
				String id2 = null;
				for(Object[] o : objects){
					// With several type 1 rows, the last one read wins. Without an order by, the
					// order of the sources is whatever the query returns.
					if(((Number) o[2]).intValue() == 1){
						id2=(String)o[0];
					}else{
						gList.add(getGarbageStation((String)o[0]));
					}
				}
				
				point = new WorkPoint();
				point.setFromGarbageStations(gList);
				point.setToGarbageStations(getGarbageStation(id2));
				return point;
			}
		}
		return point;
	}
	
	/**
	 * A blank id gives null. Otherwise it reads id, name and code, builds the station from id and
	 * name, and then sets the code.
	 */
	private GTSGarbageStation getGarbageStation(String id) {
		GTSGarbageStation garbageStation = null;
		if (!StringUtils.isInvalid(id)) {
			Object[] o = (Object[]) findBySQLUnique("p.id ,p.name,p.code","GTS_T_GARBAGE_STATION p  where p.id=?",new String[] { id });					
			garbageStation = new GTSGarbageStation(
					(String) o[0],
					(String) o[1]);
			garbageStation.setCode((String)o[2]);
		}
		return garbageStation;
	}

	/**
	 * Combines the plan and its items into a WorkPlanInfo and serializes it with json-lib. A blank
	 * id returns an empty string. Because the items arrive ordered by ordernum, the station list
	 * follows the source order.
	 */
	@Override
	public String getWorkInfo(String id) {
		String s = "";
		if (!StringUtils.isInvalid(id)) {
			GTSWorkPlan plan = this.getEntity(id);
			List<GTSWorkPlanItem> items = this.findPlanItemsByPlanId(id);
			List<GTSGarbageStation> garbageStations = new ArrayList<GTSGarbageStation>();
			String fromGarbageStationListIds = "";
			String toGarbageStationId = "";
			GTSGarbageStation endGarbageStation = null;
			
			if (items != null && items.size() > 0) {
				for (GTSWorkPlanItem item : items) {
					if (item.getStationType() == 0) {
						garbageStations.add(item.getCurrentStation());
						// Ids are joined with a trailing comma, so sources S1 and S2 give
						// "S1,S2,".
						fromGarbageStationListIds += item.getCurrentStation().getId() + ",";
					} else if (item.getStationType() == 1) {
						endGarbageStation = item.getCurrentStation();
						toGarbageStationId = item.getCurrentStation().getId();
					}
				}
			}

			WorkPlanInfo info = new WorkPlanInfo(plan);
			info.setEndGarbageStation(endGarbageStation);
			info.setFromGarbageStationListIds(fromGarbageStationListIds);
			info.setGarbageStations(garbageStations);
			info.setToGarbageStationId(toGarbageStationId);
			s = JSONObject.fromObject(info).toString();
		}
		return s;
	}


	/**
	 * The left join on work orders yields one result per plan and order pair. A plan with no order
	 * still appears, with a null order id and status. All filters apply only when bean carries a
	 * work plan.
	 */
	@Override
	public List<WorkPlanTaskOrderBean> findWorkPlanTaskOrderBeans(
			WorkPlanTaskOrderBean bean) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(" select p.id, ");
		sb.append(" p.code, ");
		sb.append(" p.name, ");
		sb.append(" p.workcar_id, ");
		sb.append(" c.car_no, ");
		sb.append(" c.simid, ");
		sb.append(" to_char(p.createtime,'yyyy-MM-dd HH24:mi:ss'), ");
		sb.append(" p.db_status, ");
		sb.append(" to_char(p.endtime,'yyyy-MM-dd HH24:mi:ss'), ");
		sb.append(" to_char(p.starttime,'yyyy-MM-dd HH24:mi:ss'), ");
		sb.append(" p.workclaim, ");
		sb.append(" p.line_id, ");
		sb.append(" l.linepoints, ");
		sb.append(" l.linepointsxy, ");
		sb.append(" p.driver_id, ");
		sb.append(" d.realname, ");
		sb.append(" o.id o_id, ");
		sb.append(" o.status ");
		sb.append(" from gts_t_work_plan p ");
		sb.append(" left join gts_t_garbage_work_order o ");
		sb.append(" on p.id = o.workplan_id ");
		sb.append(" left join gps_t_car c ");
		sb.append(" on p.workcar_id = c.id ");
		sb.append(" left join gps_t_person d ");
		sb.append(" on p.driver_id = d.id ");
		sb.append(" left join yn_t_bound_set l ");
		sb.append(" on p.line_id = l.id ");
		sb.append(" where 1 = 1 ");
		List<Object> params = new ArrayList<Object>();
		if (bean != null) {
			GTSWorkPlan p = bean.getWorkPlan();
			GTSGarbageWorkOrder order = bean.getWorkOrder();
			if (p != null) {
				if (!StringUtils.isInvalid(p.getId())) {
					sb.append(" and p.id = ?");
					// Text filters are trimmed, and name, driver and car number match as
					// substrings.
					params.add(p.getId().trim());
				}
				if (!StringUtils.isInvalid(p.getCode())) {
					sb.append(" and p.code = ?");
					params.add(p.getCode().trim());
				}
				if (!StringUtils.isInvalid(p.getName())) {
					sb.append(" and p.name like ?");
					params.add("%" + p.getName().trim() + "%");
				}
				if (p.getDriver() != null) {
					if (!StringUtils.isInvalid(p.getDriver().getRealname())) {
						sb.append(" and d.realname like ?");
						params.add("%" + p.getDriver().getRealname().trim() + "%");
					}
				}
				if (p.getWorkCar() != null) {
					if (!StringUtils.isInvalid(p.getWorkCar().getCarNo())) {
						sb.append(" and c.car_no like ?");
						params.add("%" + p.getWorkCar().getCarNo().trim() + "%");
					}
				}
				if (order != null) {
					// Status 10 means no status filter. Any other value is written into the SQL as
					// a literal, so for example 2 adds " and o.status = 2".
					if (order.getStatus() != 10) {
						sb.append(" and o.status = " + order.getStatus());
					}
				}
			}
		}

		List<WorkPlanTaskOrderBean> beans = new ArrayList<WorkPlanTaskOrderBean>();
		Query q = this.getSession().createSQLQuery(sb.toString());
		for (int i = 0; i < params.size(); i++) {
			q.setParameter(i, params.get(i));
		}
		List<Object[]> list = q.list();
		// Cloned because the shared SimpleDateFormat must not be used by two threads at once.
		DateFormat format = (DateFormat) WorkPlanServiceImpl.format.clone();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Object[] o = list.get(i);
				WorkPlanTaskOrderBean b = new WorkPlanTaskOrderBean();
				b.setWorkPlan(new GTSWorkPlan());
				b.setWorkOrder(new GTSGarbageWorkOrder());

				b.getWorkPlan().setId((String) o[0]);
				b.getWorkPlan().setCode((String) o[1]);
				b.getWorkPlan().setName((String) o[2]);
				b.getWorkPlan().setWorkCar(new CleWorkCar());
				b.getWorkPlan().getWorkCar().setId((String) o[3]);
				b.getWorkPlan().getWorkCar().setCarNo((String) o[4]);
				b.getWorkPlan().getWorkCar().setSimid((String) o[5]);
				// The to_char output is parsed back with a copy of the shared format. A value that fails to
				// parse is silently left null.
				try {
					b.getWorkPlan().setCreateTime(
							new Timestamp(format.parse((String) o[6]).getTime()));
				} catch (Exception e) {
				}
				b.getWorkPlan().setDb_status(((BigDecimal) o[7]).intValue());
				try {
					b.getWorkPlan().setEndTime(
							new Timestamp(format.parse((String) o[8]).getTime()));
				} catch (Exception e) {
				}
				try {
					b.getWorkPlan()
							.setStartTime(
									new Timestamp(format.parse((String) o[9])
											.getTime()));
				} catch (Exception e) {
				}
				b.getWorkPlan().setWorkClaim((String) o[10]);
				// The line gets only its id. The linepoints and linepointsxy columns (o[12],
				// o[13]) are not mapped.
				b.getWorkPlan().setLine(new YNBoundAriesSet());
				b.getWorkPlan().getLine().setId((String) o[11]);
				b.getWorkPlan().setDriver(new ClePerson());
				b.getWorkPlan().getDriver().setId((String) o[14]);
				b.getWorkPlan().getDriver().setRealname((String) o[15]);

				b.getWorkOrder().setId((String) o[16]);
				// Status is set only when a joined order exists. Otherwise the order keeps its
				// default.
				if (o[17] != null) b.getWorkOrder().setStatus(((BigDecimal) o[17]).intValue());
				// The order shares the plan's driver, car and plan objects rather than copies.
				b.getWorkOrder().setDriver(b.getWorkPlan().getDriver());
				b.getWorkOrder().setOrder_code(b.getWorkPlan().getCode());
				b.getWorkOrder().setOrder_name(b.getWorkPlan().getName());
				b.getWorkOrder().setWorkCar(b.getWorkPlan().getWorkCar());
				b.getWorkOrder().setWorkPlan(b.getWorkPlan());
				beans.add(b);
			}
			return beans;
		}

		return beans;
	}

	/**
	 * Records driver clock-in (isLogeed true) or clock-out (false). First it sets the person's
	 * isonline flag. Only if that row exists does it point the car at the person, or clear it on
	 * clock-out. Further work happens only when exactly one car row changed. A null person returns
	 * false. Every other completed path returns true, and exceptions propagate.
	 */
	@Override
	public boolean updateGpsCarDriverWork(GpsCar car, GpsPerson person,
			boolean isLogeed) throws Exception {
		Date recordTime = new Date();
		if (person == null)
			return false;

		boolean driverLogged = false;
		String sql = "update gps_t_person p set p.isonline = "
				+ (isLogeed ? 1 : 0) + " where p.id = ?";

		if (this.getSession().createSQLQuery(sql).setParameter(0, person.getId()).executeUpdate() > 0) {
			sql = "update gps_t_car t set t.driver_person_id = ? where t.id = ? ";

			Query q = this.getSession().createSQLQuery(sql);

			q.setParameter(0, isLogeed ? person.getId() : null);
			q.setParameter(1, car.getId());
			driverLogged = (q.executeUpdate() == 1);
		}

		if (driverLogged) {
			// Only the person's orders whose work date is today are considered.
			GTSGarbageWorkOrder order = findGarbageWorkOrderByPersonId(new Date(), person.getId());
			if (order != null) {
				GTSWorkPlan plan = this.getEntity(order.getWorkPlan().getId());
				if (isLogeed) {
					GTSGarbageWorkRecord record = new GTSGarbageWorkRecord();
					// The casts require the passed person and car to be ClePerson and CleWorkCar
					// instances at runtime.
					record.setDriver((ClePerson) person);
					record.setOrder_code(order.getOrder_code());
					record.setOrder_name(order.getOrder_name());
					record.setStartTime(plan.getStartTime());
					record.setWork_claim(order.getWork_claim());
					record.setWork_date(order.getWork_date());
					record.setWorkCar((CleWorkCar) car);
					record.setWorkPlan(plan);
					record.setWorkStartTime(recordTime);
					record.setEndTime(plan.getEndTime());

					if (record.getStartTime() != null) {
						long s = record.getStartTime().getTime();
						long e = recordTime.getTime();
						// Late means clocking in at least 10 minutes (600000 ms) after the planned
						// start. With a start of 08:00, 08:10:00 is late and 08:09:59 is not.
						boolean late = (e - s >= (10 * 60 * 1000));
						record.setLate(late);
					}

					// The work claim is sent to the car only after the record is saved. The
					// command is attributed to the plan's creator.
					if (this.saveObject(record)) {
						GpsMessageBean msg = new GpsMessageBean();
						msg.setContent(order.getWork_claim());
						GpsCommand cmd = JTT8082011_CommandBuilder
								.createGpsTaskDirectMessageCommand(msg,
										car.getSimid());

						if (cmd != null) {
							cmd.setSendUser_id(plan.getCreateUserId());
							this.gpsCommonService.sendCommand(cmd);
						}
					}
				} else {
					// Clock-out updates the record found by order code, which must match exactly
					// one record.
					GTSGarbageWorkRecord record  = getGTSGarbageWorkRecordByOrderCode(order.getOrder_code());
					if(record != null){
						record.setWorkEndTime(recordTime);
						
						if (record.getEndTime() != null) {
							long s = record.getEndTime().getTime();
							long e = recordTime.getTime();
							// Early means clocking out at least one minute (60000 ms) before the
							// planned end. With an end of 17:00, 16:59:00 is early and 16:59:30 is
							// not. A record with no end time is neither updated nor answered with
							// a message.
							boolean aerly = (s - e >= 1 * 60 * 1000);
							record.setEarly(aerly);
							
							if(this.updateObject(record)){
								GpsMessageBean msg = new GpsMessageBean();
								msg.setContent("您今天的运输任务已经完成。");
								GpsCommand cmd = JTT8082011_CommandBuilder
										.createGpsTaskDirectMessageCommand(msg,
												car.getSimid());

								if (cmd != null) {
									cmd.setSendUser_id(plan.getCreateUserId());
									this.gpsCommonService.sendCommand(cmd);
								}
							}
						}
						
					}
				}
			}
		}

		return true;
	}

	
	/**
	 * HQL lookup that returns a record only when exactly one matches. Zero or several matches give
	 * null.
	 */
	public GTSGarbageWorkRecord getGTSGarbageWorkRecordByOrderCode(String order_code){
		GTSGarbageWorkRecord record = null;
		StringBuilder sb = new StringBuilder("from ")
			.append(GTSGarbageWorkRecord.class.getName())
			.append(" as t where 1=1 and t.order_code = ?");

		Query q = this.getSession().createQuery(sb.toString());
		q.setParameter(0, order_code);
		List<Object> obs = q.list();
		if (obs.size() == 1) {
			record = (GTSGarbageWorkRecord)obs.get(0);
			return record;
		}
		
		return record;
	}

	/**
	 * Lists records filtered by each related id that is present, newest dubantime first. A null
	 * record returns all of them. Related objects are rebuilt as id-only objects, plus the code,
	 * name, car number, real name and user name columns.
	 */
	@Override
	public List<GTSWorkDubanRecord> findWorkDuban(GTSWorkDubanRecord record)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ");
		sb.append(" t.id, ");
		sb.append(" t.workorder_id, ");
		sb.append(" t.workplan_id, ");
		sb.append(" p.code, ");
		sb.append(" p.name, ");
		sb.append(" t.workcar_id, ");
		sb.append(" c.car_no, ");
		sb.append(" t.driver_id, ");
		sb.append(" s.realname, ");
		sb.append(" t.dubancontent, ");
		sb.append(" to_char(t.dubantime,'yyyy-MM-dd HH24:mi:ss') dubantime, ");
		sb.append(" t.dubanuser_id, ");
		sb.append(" u.user_name, ");
		sb.append(" t.command_id ");
		sb.append(" from GTS_T_WORK_DUBAN_RECORD t ");
		sb.append(" left join gts_t_garbage_work_order o ");
		sb.append(" on t.workorder_id = o.id ");
		sb.append(" left join gts_t_work_plan p ");
		sb.append(" on t.workplan_id = p.id ");
		sb.append(" left join gps_t_car c ");
		sb.append(" on t.workcar_id = c.id ");
		sb.append(" left join gps_t_person s ");
		sb.append(" on t.driver_id = s.id ");
		sb.append(" left join pmi_t_user u ");
		sb.append(" on t.dubanuser_id = u.id ");
		sb.append(" left join gps_t_command m ");
		sb.append(" on t.command_id = m.id ");
		sb.append(" where 1=1 ");
		
		List<Object> params = new ArrayList<Object>();
		if (record != null) {
			if (!StringUtils.isInvalid(record.getId())) {
				sb.append(" and t.id = ? ");
				params.add(record.getId());
			}
			
			if (record.getWorkCar() != null && !StringUtils.isInvalid(record.getWorkCar().getId())) {
				sb.append(" and t.workcar_id = ? ");
				params.add(record.getWorkCar().getId());
			}

			if (record.getWorkOrder() != null && !StringUtils.isInvalid(record.getWorkOrder().getId())) {
				sb.append(" and t.workorder_id = ? "); 
				params.add(record.getWorkOrder().getId());
			}
			
			if (record.getWorkPlan() != null && !StringUtils.isInvalid(record.getWorkPlan().getId())) {
				sb.append(" and t.workplan_id = ? ");
				params.add(record.getWorkPlan().getId());
			}
			
			if (record.getDriver() != null && !StringUtils.isInvalid(record.getDriver().getId())) {
				sb.append(" and t.driver_id = ? ");
				params.add(record.getDriver().getId());
			}
			
			if (record.getDubanUser() != null && !StringUtils.isInvalid(record.getDubanUser().getId())) {
				sb.append(" and t.dubanuser_id = ? ");
				params.add(record.getDubanUser().getId());
			}
			
			if (record.getCommand() != null && !StringUtils.isInvalid(record.getCommand().getId())) {
				sb.append(" and t.command_id = ? ");
				params.add(record.getCommand().getId());
			}
		}
		sb.append(" order by t.dubantime desc ");
		
		Query q = this.getSession().createSQLQuery(sb.toString());
		if (params.size() > 0) {
			for (int i = 0; i < params.size(); i ++) {
				q.setParameter(i, params.get(i));
			}
		}

		List<GTSWorkDubanRecord> beans = new ArrayList<GTSWorkDubanRecord>();
		DateFormat format = (DateFormat) WorkPlanServiceImpl.format.clone();
		List<Object[]> list = q.list();
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i ++) {
				GTSWorkDubanRecord r = new GTSWorkDubanRecord();
				Object[] o = list.get(i);
				r.setId((String)o[0]);
				r.setWorkOrder(new GTSGarbageWorkOrder());
				r.getWorkOrder().setId((String)o[1]);
				r.setWorkPlan(new GTSWorkPlan());
				r.getWorkPlan().setId((String)o[2]);
				r.getWorkPlan().setCode((String)o[3]);
				r.getWorkPlan().setName((String)o[4]);
				r.setWorkCar(new CleWorkCar());
				r.getWorkCar().setId((String)o[5]);
				r.getWorkCar().setCarNo((String)o[6]);
				r.setDriver(new ClePerson());
				r.getDriver().setId((String)o[7]);
				r.getDriver().setRealname((String)o[8]);
				r.setDubanContent((String)o[9]);
				try {
					// A time that fails to parse leaves dubanTime unset.
					r.setDubanTime(format.parse((String)o[10]));
				} catch (Exception e) {
				}
				r.setDubanUser(new PmiUser());
				r.getDubanUser().setId((String) o[11]);
				r.getDubanUser().setUser_name((String)o[12]);
				r.setCommand(new GpsCommand());
				r.getCommand().setId((String)o[13]);

				beans.add(r);
			}
			return beans;
		}
		return beans;
	}

	/**
	 * Sends the record's content as a direct message to the work car's simid. The record is saved,
	 * linked to the command, only when the command has a simno, the send reports success and the
	 * command has an id. Every other case, including an exception such as a missing work car,
	 * returns false.
	 */
	@Override
	public boolean sendWorkDubanRecord(GTSWorkDubanRecord record)
			throws Exception {
		GpsMessageBean bean = new GpsMessageBean();
		bean.setContent(record.getDubanContent());
		bean.setSendUser(record.getDubanUser());
		
		GpsCommand c = null;
		try {
			c = JTT8082011_CommandBuilder.createGpsDirectMessageCommand("作业任务督办", bean, record.getWorkCar().getSimid());
			if (c != null && c.getSimno() != null) {
				if (this.gpsCommonService.sendCommand(c) && c.getId() != null) {
						record.setCommand(c);
						this.getSession().save(record);
						this.getSession().flush();
						return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

}
