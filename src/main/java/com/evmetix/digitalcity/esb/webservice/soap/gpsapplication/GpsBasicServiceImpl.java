/*
 * Serves lookups of GPS reference entities through Hibernate queries on the session from
 * getSession(). It also builds the department hierarchy as a tree XML string. Lookups build HQL
 * from the entity class name and either list all rows or bind one positional parameter and expect
 * at most one match. getDepartmentTree walks from parentless departments downward with recursive
 * SQL queries, caches the finished XML in a static map and returns that copy until cleanTree
 * removes it. Both methods hold the same class-level lock.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.stereotype.Controller;

/**
 * Hibernate's Query.list() returns a raw List, so the unchecked suppression covers the typed list
 * returns here. The bean is registered under the name gpsBasicService.
 */
@SuppressWarnings("unchecked")
@Controller("gpsBasicService")
public class GpsBasicServiceImpl extends ObsCommonServiceImpl implements IGpsBasicService {

	public List<GpsEquipmentType> findAllGpsEquipmentType() {

		// Only equipment types with db_status=1 are returned. The other findAll methods apply no
		// status filter.
		return getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipmentType.class.getName()).append(" where db_status=1").toString()).list();
	}

	public List<GpsEquipment> findAllGpsEquipment() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipment.class.getName()).toString()).list();
	}

	public List<GpsDepartment> findAllGPSDepartment() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsDepartment.class.getName()).toString()).list();
	}

	public List<GpsDispatchOrder> findAllGpsDispatchOrder() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsDispatchOrder.class.getName()).toString()).list();
	}

	public List<GpsPerson> findAllGpsPerson() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsPerson.class.getName()).toString()).list();
	}

	public List<GpsUser> findAllGpsUser() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsUser.class.getName()).toString()).list();
	}

	public List<GpsAlarmType> findAllGpsAlarmType() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsAlarmType.class.getName()).toString()).list();
	}

	public List<GpsTreaty> findAllGpsTreaty() {

		return getSession().createQuery(new StringBuilder("FROM ").append(GpsTreaty.class.getName()).toString()).list();
	}

	public GpsDepartment findGpsDepartmentById(String id) {

		// Positional parameter 0 binds the id. uniqueResult gives null when nothing matches and
		// throws when more than one row does.
		return (GpsDepartment) getSession().createQuery(new StringBuilder("FROM ").append(GpsDepartment.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsDispatchOrder findGpsDispatchOrderById(String id) {

		return (GpsDispatchOrder) getSession().createQuery(new StringBuilder("FROM ").append(GpsDispatchOrder.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsPerson findGpsPersonById(String id) {

		return (GpsPerson) getSession().createQuery(new StringBuilder("FROM ").append(GpsPerson.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsAlarmType findGpsAlarmTypeByCode(String code) {

		return (GpsAlarmType) getSession().createQuery(new StringBuilder("FROM ").append(GpsAlarmType.class.getName()).append(" AS entity WHERE entity.code = ?").toString()).setParameter(0, code).uniqueResult();
	}

	public GpsEquipment findGpsEquipmentById(String id) {

		return (GpsEquipment) getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipment.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();

	}

	public GpsEquipment findGpsEquipmentByGpsId(String gpsId) {
		// Matches on the gpsid property instead of the primary key, so more than one equipment row
		// with the same gpsid makes uniqueResult throw.
		return (GpsEquipment) getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipment.class.getName()).append(" AS entity WHERE entity.gpsid = ?").toString()).setParameter(0, gpsId).uniqueResult();
	}

	public GpsAlarmType findGpsAlarmTypeById(String id) {

		return (GpsAlarmType) getSession().createQuery(new StringBuilder("FROM ").append(GpsAlarmType.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsEquipmentType findGpsEquipmentTypeById(String id) {

		return (GpsEquipmentType) getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipmentType.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsUser findGpsUserById(String id) {

		return (GpsUser) getSession().createQuery(new StringBuilder("FROM ").append(GpsUser.class.getName()).append(" AS entity WHERE entity.id = ?").toString()).setParameter(0, id).uniqueResult();
	}

	public GpsNotice findGpsNoticeById(String id) {

		return null;
	}

	public String getDepartmentTree() {
		// Locks on the class object, which is the same monitor that cleanTree takes as a static
		// synchronized method. A rebuild and a clear therefore never interleave, and only one
		// thread builds a missing tree.
		synchronized (GpsBasicServiceImpl.class) {
		if (GpsBasicServiceImpl.map.get("gpsDepartment") == null) {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("gbk");
			Element root = document.addElement("tree");
			root.addAttribute("id", "0");
			// A single fixed item with id root holds all top-level departments, giving tree >
			// item(root) > one item per department, nested by parent.
			Element child = root.addElement("item");
			child.addAttribute("text", "单位部门");
			child.addAttribute("id", "root");
			child.addAttribute("im0", "dhtmlxgrid_icon.gif");
			child.addAttribute("im1", "dhtmlxgrid_icon.gif");
			child.addAttribute("im2", "dhtmlxgrid_icon.gif");

			// Top-level departments are active rows with no PARENT_ID, ordered by order_num.
			// objToDepList reads each row as [ID, DEPARTMENT_NAME].
			List<Object[]> objects = findBySQLAll("ID,DEPARTMENT_NAME", "gps_t_department WHERE PARENT_ID IS NULL and db_status=1 ", " order by order_num asc ", null);
			List<GpsDepartment> rootChild = objToDepList(objects);

			depToTree(rootChild, child);

			// Cached before returning, so later calls skip every database query until cleanTree
			// removes the entry. Department changes stay invisible until then.
			GpsBasicServiceImpl.map.put("gpsDepartment", document.asXML());
			return document.asXML();
		}
		return GpsBasicServiceImpl.map.get("gpsDepartment");
		}
	}

	/**
	 * Works depth-first: each department becomes an item under element, then its active children
	 * are queried and appended beneath it, one SQL query per department. For department A with
	 * child B, A's item gets B's item nested inside it; B's query returns nothing, so recursion
	 * stops there.
	 */
	private void depToTree(List<GpsDepartment> depList, Element element) {
		for (GpsDepartment dep : depList) {
			Element item = element.addElement("item");
			item.addAttribute("text", dep.getDepartment_name());
			item.addAttribute("id", dep.getId());
			item.addAttribute("im0", "leaf_new.gif");

			// Here the status 1 is bound as a parameter, while the top-level query writes
			// db_status=1 directly into the SQL.
			List<Object[]> objects = findBySQLAll("ID,DEPARTMENT_NAME", "gps_t_department WHERE PARENT_ID=? and db_status=?", " order by order_num asc ", new Object[] { dep.getId(), 1 });
			List<GpsDepartment> dList = objToDepList(objects);

			// objToDepList never returns null, so this check only skips recursion for departments
			// that have no children.
			if (dList != null && dList.size() > 0) {
				depToTree(dList, item);
			}
		}
	}

	/**
	 * Builds bare departments carrying only id and name from [ID, DEPARTMENT_NAME] rows. Null or
	 * empty input yields a new empty list.
	 */
	private List<GpsDepartment> objToDepList(List<Object[]> objects) {
		List<GpsDepartment> depList = new ArrayList<GpsDepartment>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				GpsDepartment department = new GpsDepartment();
				department.setId((String) o[0]);
				department.setDepartment_name((String) o[1]);
				depList.add(department);
			}
			return depList;
		} else {
			return depList;
		}

	}

	// 缓存部门树的 XML
	private static final Map<String, String> map = new HashMap<String, String>();

	/**
	 * Drops the cached tree so that the next getDepartmentTree call rebuilds it from the database.
	 * Clearing when nothing is cached has no effect.
	 */
	public static synchronized void cleanTree() {
		GpsBasicServiceImpl.map.remove("gpsDepartment");
	}

	@Override
	public List<GpsEquipment> findGpsEquipmentByTypeCode(String typeCode) {
		// The path entity.equipmentType.code makes Hibernate join to the equipment type, so
		// equipment is matched by its type's code rather than by the type id.
		return getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipment.class.getName()).append(" AS entity WHERE entity.equipmentType.code = ?").toString()).setParameter(0, typeCode).list();
	}

	/**
	 * 通过车辆类型查找车辆，并查找该车辆所有关联人
	 */
	@Override
	public List<GpsEquipmentPerson> findAllGpsEquipmentAndPerson(String typeCode) {
		List<GpsEquipmentPerson> list = new ArrayList<GpsEquipmentPerson>();
		List<GpsEquipment> eqs = getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipment.class.getName()).append(" AS entity WHERE entity.equipmentType.code = ?").toString()).setParameter(0, typeCode).list();
		if (eqs != null && eqs.size() > 0) {
			for (GpsEquipment eq : eqs) {
				// Runs one extra query per equipment to fetch the people whose equipment id
				// matches. An equipment with no people still gets an entry, with an empty list.
				List<GpsPerson> persons = getSession().createQuery(new StringBuilder("FROM ").append(GpsPerson.class.getName()).append(" AS entity WHERE entity.equipment.id = ?").toString()).setParameter(0, eq.getId()).list();
				GpsEquipmentPerson ep = new GpsEquipmentPerson();
				ep.setEquipment(eq);
				ep.setPersons(persons);
				list.add(ep);
			}
		} else {
			return list;
		}
		return list;
	}

	@Override
	public GpsEquipmentType findGpsEquipmentTypeByCode(String code) {
		// Like the id lookups, this expects the code to match at most one equipment type; more
		// than one match makes uniqueResult throw.
		return (GpsEquipmentType) getSession().createQuery(new StringBuilder("FROM ").append(GpsEquipmentType.class.getName()).append(" AS entity WHERE entity.code = ?").toString()).setParameter(0, code).uniqueResult();
	}
}
