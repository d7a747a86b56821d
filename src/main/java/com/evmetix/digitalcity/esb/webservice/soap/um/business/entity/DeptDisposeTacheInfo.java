/*
 * Bundles one department's identity and district with an event percentage, its dispose types as
 * Element entries, its sub-departments and its users into a serializable value object.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.Serializable;
import java.util.List;

public class DeptDisposeTacheInfo implements Serializable {

	private static final long serialVersionUID = -8742670499982517754L;
	
	private String deptId;

	private String deptName;

	private String district;

	/**
	 * Held as a String, so any number formatting happens before it is set and nothing here parses
	 * it.
	 */
	private String eventPercent;

	private List<Element> disposeType;

	private List<PmiDepartment> subDepts;
	
	private List<PmiUser> users;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getEventPercent() {
		return eventPercent;
	}

	public void setEventPercent(String eventPercent) {
		this.eventPercent = eventPercent;
	}

	/**
	 * These list getters and setters hand over the list reference itself without copying. A caller
	 * that changes a returned list also changes this object.
	 */
	public List<Element> getDisposeType() {
		return disposeType;
	}

	public void setDisposeType(List<Element> disposeType) {
		this.disposeType = disposeType;
	}

	public List<PmiDepartment> getSubDepts() {
		return subDepts;
	}

	public void setSubDepts(List<PmiDepartment> subDepts) {
		this.subDepts = subDepts;
	}

	public List<PmiUser> getUsers() {
		return users;
	}

	public void setUsers(List<PmiUser> users) {
		this.users = users;
	}

}
