/*
 * Answers GPS business queries by running HQL through the Hibernate session returned by
 * getSession, which this class inherits from DBPersistenceImpl. Every public method first checks
 * its arguments and returns null when a string fails StringUtils.isInvalid or a date is null.
 * findGpsEquipmentsByUser chooses which equipment a user may see from the user's role, and
 * findGpsEqupAndPersonByUser builds on that list. findGpsLastLocationByIds calls
 * findGpsLastLocationByID once per id. Coordinate, message and attachment lookups match on
 * equipment.gpsid, not on the equipment's own id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiDepartment;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsChatLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsMonitoringMsg;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller("gpsBusinessService")
public class GpsBusinessServiceImpl extends DBPersistenceImpl implements IGpsBusinessService {

	@Autowired
	private IPmiUser userService;
	
	@Autowired
	private IPmiDepartment depService;
	
	@Override
	public GpsUser loginSystem(String loginname, String password, int power) {
		if (StringUtils.isInvalid(loginname) || StringUtils.isInvalid(password))
			return null;
		// Login name, password and role must all match, so a correct password given with another
		// role finds no user. uniqueResult returns null when nothing matches and throws if more
		// than one row matches.
		return (GpsUser) this.getSession()
				.createQuery(
						new StringBuilder("FROM ")
								.append(GpsUser.class.getName())
								.append(" AS entity WHERE entity.login_name=? and entity.login_password=? and entity.role=?")
								.toString())
				.setParameter(0, loginname).setParameter(1, password)
				.setParameter(2, power).uniqueResult();
	}

	@Override
	public List<GpsEquipment> findGpsEquipmentsByUser(String userId) {
		if (StringUtils.isInvalid(userId))
			return null;
		// The user is loaded by primary key so its role, department and equipment list can be
		// read. An unknown id returns null, the same as a rejected one.
		GpsUser user = (GpsUser) this.getSession()
				.createQuery(
						new StringBuilder("FROM ")
								.append(GpsUser.class.getName())
								.append(" AS entity WHERE entity.id=?")
								.toString()).setParameter(0, userId).uniqueResult();
		if(user==null)
			return null;
		int power=user.getRole();
		// Roles 0 and 1 both get every equipment row, role 2 gets its department's equipment, and
		// role 3 gets only the equipment linked to the user. Any other role gets null. For
		// example, a role-2 user whose department id is d1 receives the rows whose department.id
		// is d1.
		switch(power) {
		case 0:
			List<GpsEquipment> list0 = 
					this.getSession().createQuery(
							new StringBuilder("FROM ")
							   .append(GpsEquipment.class.getName())
							   .toString())
							   .list();
			return list0;
		case 1: 
			List<GpsEquipment> list2 = 
					this.getSession().createQuery(
							new StringBuilder("FROM ")
							   .append(GpsEquipment.class.getName())
							   .toString())
							   .list();
			return list2;
		// This branch reads user.getDepartment().getId(), so a role-2 user must have a department
		// set.
		case 2: 
			// equipment of the user's department
			List<GpsEquipment> list3 =
					this.getSession().createQuery(
							new StringBuilder("FROM ")
							   .append(GpsEquipment.class.getName())
							   .append(" AS entity WHERE entity.department.id=?")
							   .toString())
							   .setParameter(0,user.getDepartment().getId()).list();
			return list3;
		case 3: 
			// equipment assigned to the user
			List<GpsEquipment> list4 = new ArrayList<GpsEquipment>(user.getEquipment_list());
			return list4;
		default: 
			//no-access(给什么都不能用)
			return null;
		}
		
	}

	@Override
	public List<GpsEquipmentPerson> findGpsEqupAndPersonByUser(String userId) {
		if (StringUtils.isInvalid(userId))
			return null;
		// An empty list comes back both when the user sees no equipment and when
		// findGpsEquipmentsByUser returns null. Only an invalid userId gives null here.
		List<GpsEquipmentPerson> gpsEquipmentPersonList = new ArrayList<GpsEquipmentPerson>();
		List<GpsEquipment> equipments = findGpsEquipmentsByUser(userId);
		if (equipments != null && equipments.size() > 0) {
			GpsEquipmentPerson gpsEquipmentPerson = null;
			List<GpsPerson> persons = null;
			// The HQL text is built once, outside the loop, but each equipment still costs one
			// person query, so ten equipments mean ten extra queries.
			String hql = new StringBuilder("FROM ").append(GpsPerson.class.getName()).append(" AS entity WHERE entity.equipment.id = ?").toString();
			for (GpsEquipment equipment : equipments) {
				gpsEquipmentPerson = new GpsEquipmentPerson();
				gpsEquipmentPerson.setEquipment(equipment);
				persons = getSession().createQuery(hql).setParameter(0, equipment.getId()).list();
				gpsEquipmentPerson.setPersons(persons);
				gpsEquipmentPersonList.add(gpsEquipmentPerson);
			}
			return gpsEquipmentPersonList;
		}
		return gpsEquipmentPersonList;
	}
	
	@Override
	public List<GpsRealtimeCoord> findGpsLocationByTime(String id, Date stime,
			Date etime) {
		if (StringUtils.isInvalid(id) || stime == null
				|| etime == null)
			return null;
		// Both comptertime bounds are inclusive, and the points come back oldest first.
		return this
				.getSession()
				.createQuery(
						new StringBuilder("FROM ")
								.append(GpsRealtimeCoord.class.getName())
								.append(" AS entity WHERE entity.equipment.gpsid = ?")
								.append(" AND entity.comptertime >= ? AND entity.comptertime <= ?")
								.append(" ORDER BY entity.comptertime ASC ")
								.toString()).setParameter(0, id)
				.setParameter(1, stime)
				.setParameter(2, etime).list();
	}

	@Override
	public GpsRealtimeCoord findGpsLastLocationByID(String id) {
		if(StringUtils.isInvalid(id))
			return null;
		// Sorting newest first and capping the result at one row lets uniqueResult return the
		// latest coordinate without throwing when the device has many. A device with none yields
		// null.
		return (GpsRealtimeCoord)this.getSession().createQuery(new StringBuilder("FROM ")
						.append(GpsRealtimeCoord.class.getName())
						.append(" AS entity WHERE entity.equipment.gpsid = ? ORDER BY entity.comptertime DESC ")
						.toString()).setParameter(0, id)
								.setFirstResult(0)
								.setMaxResults(1).uniqueResult();
	}

	@Override
	public List<GpsRealtimeCoord> findGpsLastLocationByIds(String ids) {
		if (StringUtils.isInvalid(ids))
			return null;
		List<GpsRealtimeCoord> result=new ArrayList<GpsRealtimeCoord>();
			// String.split drops trailing empty pieces, so "a,b," performs two lookups. Each
			// result keeps its input position and is null where findGpsLastLocationByID finds
			// nothing.
			String[] idarray=ids.split(",");
			for(String id:idarray){
				GpsRealtimeCoord gc=findGpsLastLocationByID(id);
				result.add(gc);
			}
		return result;
	}

	@Override
	public List<GpsChatLog> findChagLogByTime(Date stime, Date etime) {
		if (stime == null || etime== null)
			return null;
		// Unlike the coordinate and notice queries, the start bound here is exclusive: a log
		// created exactly at stime is left out, and one created exactly at etime is kept.
		return getSession().createQuery(new StringBuilder("FROM ")
		  					.append(GpsChatLog.class.getName())
		  					.append(" AS entity WHERE entity.create_time > ?")
		  					.append(" AND entity.create_time <= ?")
		  					.append(" ORDER BY entity.create_time ASC")
		  					.toString())
		  		.setParameter(0, stime)
		  		.setParameter(1, etime).list();  		
		  	 }


	@Override
	public List<GpsNotice> findGpsNoticeByTime(Date stime, Date etime) {
		if(stime==null||etime==null)
			return null;
		// Both notice_time bounds are inclusive, and results are ordered oldest first.
		return getSession().createQuery(new StringBuilder("FROM ")
						.append(GpsNotice.class.getName())
						.append(" AS entity WHERE entity.notice_time >= ?")
						.append(" AND entity.notice_time <= ?")
						.append(" ORDER BY entity.notice_time ASC")
						.toString())
				.setParameter(0, stime)
				.setParameter(1, etime).list();
		}

	@Override
	public List<GpsMonitoringMsg> findUnreadMonitoringMsgByGpsId(String id) {
		if(StringUtils.isInvalid(id))
			return null;
		// Only messages whose flag equals 0 are kept, newest logdate first.
		return getSession().createQuery(new StringBuilder("FROM ")
				.append(GpsMonitoringMsg.class.getName())
				.append(" AS entity WHERE entity.equipment.gpsid = ?")
				.append(" AND entity.flag = ?")
				.append(" ORDER BY entity.logdate DESC")
				.toString()).setParameter(0, id).setParameter(1, 0).list();
	}

	
	@Override
	public List<GpsRealtimeAnnexe> findRealtimeAnnexeByGpsId(String id) {
		if(StringUtils.isInvalid(id))
			return null;
		return getSession().createQuery(new StringBuilder("FROM ")
				.append(GpsRealtimeAnnexe.class.getName())
				.append(" AS entity WHERE entity.equipment.gpsid = ?")
				.append(" ORDER BY entity.uploadtime DESC")
				.toString()).setParameter(0, id).list();
	}

	@Override
	public List<GpsRealtimeCoord> findRealtimeCoordByGpsId(String id) {
		if(StringUtils.isInvalid(id))
			return null;
		// This returns every stored coordinate for the device, newest first, with no limit.
		// findGpsLastLocationByID uses the same filter capped at one row.
		return getSession().createQuery(new StringBuilder("FROM ")
		.append(GpsRealtimeCoord.class.getName())
		.append(" AS entity WHERE entity.equipment.gpsid = ?")
		.append(" ORDER BY entity.comptertime DESC")
		.toString()).setParameter(0, id).list();
	}

	@Override
	public List<GpsChatLog> findReplyLogByLogId(String id) {
		if(StringUtils.isInvalid(id))
			return null;
		// Selects chat logs whose reply_notebooks reference has the given id, newest first.
		return getSession().createQuery(new StringBuilder("FROM ")
		.append(GpsChatLog.class.getName())
		.append(" AS entity WHERE entity.reply_notebooks.id = ?")
		.append(" ORDER BY entity.create_time DESC")
		.toString()).setParameter(0, id).list();
	}
	
	@Override
	public GpsAlarmType findGpsAlarmTypeByCode(String code) {
		if (StringUtils.isInvalid(code))
			return null;
		// This lookup relies on uniqueResult, so null means no match, and two rows sharing a code
		// make the call throw.
		return (GpsAlarmType) getSession().createQuery("FROM " + GpsAlarmType.class.getName() + " AS entity WHERE entity.code = ?").setParameter(0, code).uniqueResult();
	}

	@Override
	public GpsTreaty findGpsTreatyByCode(String code) {
		if (StringUtils.isInvalid(code))
			return null;
		// The same single-row rule as findGpsAlarmTypeByCode, applied to GpsTreaty codes.
		return (GpsTreaty) getSession().createQuery("FROM " + GpsTreaty.class.getName() + " AS entity WHERE entity.code = ?").setParameter(0, code).uniqueResult();
	}
}
