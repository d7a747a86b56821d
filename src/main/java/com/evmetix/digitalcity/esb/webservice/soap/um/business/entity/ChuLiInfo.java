/*
 * Per-department disposal record holding a department ID and name with two task counts.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

/**
 * 事件处置对象：单位ID、单位名称、处置任务数量、总任务数量
 */
public class ChuLiInfo {

	private String deptId;
	private String deptName;
	/**
	 * Both counts are int fields defaulting to 0, and nothing here checks how deptTacheCount
	 * relates to allTacheCount.
	 */
	private int deptTacheCount;
	private int allTacheCount;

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
	public int getDeptTacheCount() {
		return deptTacheCount;
	}
	public void setDeptTacheCount(int deptTacheCount) {
		this.deptTacheCount = deptTacheCount;
	}
	public int getAllTacheCount() {
		return allTacheCount;
	}
	public void setAllTacheCount(int allTacheCount) {
		this.allTacheCount = allTacheCount;
	}

}
