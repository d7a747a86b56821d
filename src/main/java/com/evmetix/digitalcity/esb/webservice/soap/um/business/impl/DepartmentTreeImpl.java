/*
 * Builds an XML department tree of any depth. The builder starts from departments with no parent
 * and recurses into each department's children. Each level costs one query, and only departments
 * with db_status 10 are read. Every item carries userdata for isreceivecase, max_user_num and
 * isappraisal, copied from the department row.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IBusinessSelector;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能描述 ：获得部门树数据
 */
@Controller("departmentTreeService")
@Transactional(readOnly = true)
public class DepartmentTreeImpl extends DBPersistenceImpl implements IBusinessSelector {


	@Override
	public String buildTreeXmlStr() {
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");
		
		// Passing null selects the top-level departments, which have no parent.
		buf.append(getAllTreeData(null));
		
		buf.append("</tree>");
		return buf.toString();
	}
	

	/**
	 * 功能描述： 为部门树获得数据
	 */
	public String getAllTreeData(String id){
		// Returns only the item elements, so a recursive call's output nests directly inside its
		// parent's item.
		StringBuffer buf = new StringBuffer();
		List<PmiDepartment> list = getAllPmiDepartment(id);
		// An empty child list ends the recursion. Depth therefore follows the parent links, and
		// each department costs one query.
		for (PmiDepartment department : list) {
			buf.append(" <item text=\"" + StringUtils.escapeXml(department.getDepartment_name()) + "\" id=\"" + department.getId() + "\">");
			buf.append(" 	<userdata name=\"isreceivecase\">" + department.getIsreceivecase() + "</userdata>");
			buf.append(" 	<userdata name=\"max_user_num\">" + department.getMax_user_num() + "</userdata>");
			buf.append(" 	<userdata name=\"isappraisal\">" + department.getIsappraisal() + "</userdata>");

			// The children are appended before the closing tag, so they nest inside this
			// department's item.
			buf.append(getAllTreeData(department.getId()));

			buf.append(" </item>");
		}
		return buf.toString();
	}
	
	/**
	 * 功能描述： 获得 某个父 部门id下的所有子部门
	 */
	private List<PmiDepartment> getAllPmiDepartment(String parentId){
		String hql = "";
		// A null id, an empty id or a whitespace-only id all count as no parent and select the
		// root departments.
		boolean hasParent = parentId!=null && !parentId.trim().equals("");
		if(!hasParent){
			hql = "select id,department_name,isreceivecase,max_user_num,isappraisal " +
					"from PmiDepartment where parent.id = null and db_status = 10";
		}else
			hql = "select id,department_name,isreceivecase,max_user_num,isappraisal " +
					"from PmiDepartment where db_status = 10 and parent.id = :parentId";
		
		List<PmiDepartment> deptList = new ArrayList<PmiDepartment>();

	    Session session = getSession();
		Query query = session.createQuery(hql);
		// Only the child query contains the :parentId parameter, so it is bound only in that case.
		if(hasParent)
			query.setParameter("parentId", parentId);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			PmiDepartment dept = new PmiDepartment();
			dept.setId(obj[0].toString());
			dept.setDepartment_name(obj[1].toString());
			// Boolean.valueOf is true only for the text "true", in any case. For example, a stored
			// 1 gives false.
			dept.setIsreceivecase(Boolean.valueOf(obj[2].toString()));
			// Integer.parseInt throws NumberFormatException on non-numeric text. A null column
			// throws on toString.
			dept.setMax_user_num(Integer.parseInt(obj[3].toString()));
			dept.setIsappraisal(Boolean.valueOf(obj[4].toString()));
			deptList.add(dept);
		}
		
		return deptList;
	}
}
