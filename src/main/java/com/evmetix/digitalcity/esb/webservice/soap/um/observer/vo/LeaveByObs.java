/*
 * Summarizes one observer's leave: id, name, code, street name, requested days and actual days.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 按网格员统计调休Vo对象
 */
public class LeaveByObs implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 6880394408126172849L;
	/**网格员id*/
	private String id;
	/**网格员姓名*/
	private String name;
	/**网格员编号*/
	private String code;
	/**所属街道*/
	private String streetName;
	/**申请天数*/
	private String leaveDay;
	/**实际天数*/
	private String actualDay;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	/**
	 * Day counts are stored as text, so nothing here adds or compares them; a caller totalling
	 * them must parse first, and a null or non-numeric value passes through unchanged.
	 */
	public String getLeaveDay() {
		return leaveDay;
	}

	public void setLeaveDay(String leaveDay) {
		this.leaveDay = leaveDay;
	}

	public String getActualDay() {
		return actualDay;
	}

	public void setActualDay(String actualDay) {
		this.actualDay = actualDay;
	}
}
