/*
 * Builds XML tree documents of tree and item elements for three hierarchies: applications,
 * departments, and online cars grouped by unit. Each public getter first looks in a static map
 * shared by all instances, and on a miss builds the document, stores its serialized string and
 * returns it. The clear methods remove map entries, so the next getter call rebuilds from the
 * database. Application and department trees are filled depth-first: each node runs its own child
 * query on parent_id and db_status 10, so building costs one query per node.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiTreeSelector;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebMethod;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("PmiTreeSelectorImpl")
public class PmiTreeSelectorImpl extends PmicommonService implements IPmiTreeSelector {
	/**
	 * Cache keyed by "application", "deppartment" and "cargpstree", plus "resource", which the
	 * clear methods remove. Because the map is static, a clear call through the class evicts the
	 * entry for every instance.
	 */
	private static final Map<String, String> map = new ConcurrentHashMap<String, String>();
	public String getApplicationTree() {
		// A null entry means the tree was never built or was cleared, and it is then rebuilt.
		if (map.get("application") == null) {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("utf-8");
			Element root = document.addElement("tree");
			root.addAttribute("id", "0");
			Element child = root.addElement("item");
			child.addAttribute("text", "应用程序");
			child.addAttribute("id", "root");
			child.addAttribute("im0", "dhtmlxgrid_icon.gif");
			child.addAttribute("im1", "dhtmlxgrid_icon.gif");
			child.addAttribute("im2", "dhtmlxgrid_icon.gif");
			// Selects only top-level active rows (parent_id IS NULL, db_status 10), ordered by
			// order_num, then db_create_date, then id. The null argument means the query has no
			// placeholders.
			List<Object[]> objects =  this.findBySQLAll("id,application_name", " pmi_t_application where parent_id IS NULL and db_status=10", " order by order_num,db_create_date,id asc ", null);
			List<PmiApplication> rootChild = objToAppList(objects);
			// Descendants are attached under the fixed item with id "root", not directly under the
			// tree element.
			appToTree(rootChild,child);
			map.put("application", document.asXML());
			return document.asXML();
		} else {
			return map.get("application");
		}
	}

	public String getDepartmentTree() {
		// The key must keep this spelling to match the key that clearDepartmentTree removes.
		if (map.get("deppartment") == null) {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("utf-8");
			Element root = document.addElement("tree");
			root.addAttribute("id", "0");
			Element child = root.addElement("item");
			child.addAttribute("text", "单位部门");
			child.addAttribute("id", "root");
			child.addAttribute("im0", "dhtmlxgrid_icon.gif");
			child.addAttribute("im1", "dhtmlxgrid_icon.gif");
			child.addAttribute("im2", "dhtmlxgrid_icon.gif");
			List<Object[]> objects = findBySQLAll("ID,DEPARTMENT_NAME", "PMI_T_DEPARTMENT WHERE PARENT_ID IS NULL and db_status=10 ", " order by order_num,create_time,id asc ", null);
			List<PmiDepartment> rootChild = objToDepList(objects);
			depToTree(rootChild,child);
			map.put("deppartment", document.asXML());
			return document.asXML();
		} else {
			return map.get("deppartment");
		}
	}

	/**
	 * Adds one item per department, using the department id as the item id and a leaf icon, then
	 * queries its active children and recurses into them. Recursion stops at departments whose
	 * child query returns no rows.
	 */
	private void depToTree(List<PmiDepartment> depList, Element element) {
		List<PmiDepartment> dList;
		Element item;
		for (PmiDepartment dep : depList) {
			item = element.addElement("item");
			item.addAttribute("text", dep.getDepartment_name());
			item.addAttribute("id", dep.getId());
			item.addAttribute("im0", "leaf_new.gif");
			List<Object[]> objects = findBySQLAll("ID,DEPARTMENT_NAME", "PMI_T_DEPARTMENT WHERE PARENT_ID=? and db_status=?", " order by order_num,create_time,id asc ", new Object[]{dep.getId(),10});
			dList= objToDepList(objects);
			if (dList != null && dList.size() > 0) {
				depToTree(dList, item);
			}
		}
	}

	/**
	 * Each row is read as [id, name], with both columns cast to String. Null or empty input gives
	 * an empty list, never null.
	 */
	private List<PmiDepartment> objToDepList(List<Object[]> objects) {
		List<PmiDepartment> depList = new ArrayList<PmiDepartment>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				PmiDepartment department = new PmiDepartment();
				department.setId((String) o[0]);
				department.setDepartment_name((String) o[1]);
				depList.add(department);
			}
			return depList;
		} else {
			return depList;
		}
	}

	/**
	 * Same depth-first walk as depToTree, but over pmi_t_application, with siblings ordered by
	 * db_create_date instead of create_time.
	 */
	private void appToTree(List<PmiApplication> depList, Element element) {
		List<PmiApplication> dList;
		Element item;
		for (PmiApplication app : depList) {
			item = element.addElement("item");
			item.addAttribute("text", app.getApplication_name());
			item.addAttribute("id", app.getId());
			item.addAttribute("im0", "leaf_new.gif");
			List<Object[]> objects = findBySQLAll("id,application_name", "pmi_t_application WHERE parent_id=? and db_status=?", " order by order_num,db_create_date,id asc ", new Object[]{app.getId(),10});
			dList= objToAppList(objects);
			if (dList != null && dList.size() > 0) {
				appToTree(dList, item);
			}
		}
	}

	private List<PmiApplication> objToAppList(List<Object[]> objects) {
		List<PmiApplication> appList = new ArrayList<PmiApplication>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				PmiApplication app = new PmiApplication();
				app.setId((String) o[0]);
				app.setApplication_name((String) o[1]);
				appList.add(app);
			}
			return appList;
		} else {
			return appList;
		}
	}

	/**
	 * Also drops the "resource" entry, so clearing the application tree clears that entry too.
	 */
	public static void clearApplicationTree() {
		map.remove("application");
		map.remove("resource");
	}

	public static void clearDepartmentTree() {
		map.remove("deppartment");
	}
	public static void clearResourceTree() {
		map.remove("resource");
	}
	public static void clearCarGPSTree() {
		map.remove("cargpstree");
	}
	
	/**
	 * Units hang directly under the tree root with no fixed "root" item. The cached tree is
	 * cleared by clearCarGPSTree each time a track rewrites the online car rows it is built from.
	 */
	@WebMethod
	public String getCarGPSTree() {
		if (map.get("cargpstree")!= null) {
			return map.get("cargpstree");
		}
		Document document = DocumentHelper.createDocument();
		document.setXMLEncoding("utf-8");
		Element root = document.addElement("tree");
		root.addAttribute("id", "0");
		// Unit items hang directly under the tree element, with no intermediate root item.
		Element child = root;
		String sql = "";
		// Null unit_id rows are excluded, and distinct collapses a unit's many car rows into one
		// pair. For example, five cars of unit U1 produce a single U1 item.
		sql = "select  distinct unit_id,unit_name from TEMP_GPS_ONLINE_CAR o where o.unit_id is not null";
		List<Object[]> objects = this.getSession().createSQLQuery(sql).list();
		if (objects != null && objects.size() > 0 ){
			for(Object[] obj:objects){
				Element item = child.addElement("item");
				item.addAttribute("text", obj[1].toString());
				item.addAttribute("id",obj[0].toString());
				carXMLTree(obj[0].toString(), item);
			}
		}
		String cargpstreeXML = document.asXML();
		map.put("cargpstree", cargpstreeXML);
		return cargpstreeXML;
	}
	
	/**
	 * Adds one car item per row under the unit element. The item text is car_no and its id is
	 * simid, not car_id. The returned value is 1 on every path.
	 */
	private int carXMLTree(String unit_id,Element element){
		if(unit_id == null) return 1;
		String sql = "select distinct car_id,o.car_no,o.simid from TEMP_GPS_ONLINE_CAR o "+"where o.simid is not null and o.unit_id = ?";
		List<Object[]> objects = this.getSession().createSQLQuery(sql).setParameter(0, unit_id).list();
		if (objects != null && objects.size() > 0) {
			for(Object[] obj:objects){
				// Rows that are null or do not have exactly three columns are skipped.
				if(obj == null || obj.length != 3) continue;
				// Cars with a null car_no or null simid get no item, even though they belong to
				// the unit.
				if(obj[1] != null && obj[2] != null){
					Element item = element.addElement("item");
					item.addAttribute("text", obj[1].toString());
					item.addAttribute("id", obj[2].toString());
					item.addAttribute("im0", "lineCar.png");
				}
			}
			return 1;
		}else{
			return 1;
		}
	}
}
