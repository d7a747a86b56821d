/*
 * Adds region and supervising unit criteria to the fields inherited from YNEmission, for emission
 * point queries.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNEmission;

/**
 * 排放点查询对象
 */
public class QueryInfoEmission extends YNEmission {

	private static final long serialVersionUID = 1L;

	// 辖区
	private String region;

	// 监管单位
	private String manage_unit;

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getManage_unit() {
		return manage_unit;
	}

	/**
	 * The field is assigned without this because the parameter name manageUnit differs from it.
	 */
	public void setManage_unit(String manageUnit) {
		manage_unit = manageUnit;
	}
}
