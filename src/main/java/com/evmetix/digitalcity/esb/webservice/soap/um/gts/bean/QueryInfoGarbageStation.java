/*
 * Carries the name, code and status filters for a garbage station query. Each field is a plain
 * holder, so any combination may be left null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;

/**
 * 垃圾站查询条件
 */
public class QueryInfoGarbageStation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name; // 名称
	private String code; // 编号
	/**
	 * Boxed Integer, so it is null until set, where an int would default to 0 and be
	 * indistinguishable from a real status 0.
	 */
	private Integer dbStatus; // 状态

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

	public Integer getDbStatus() {
		return dbStatus;
	}

	public void setDbStatus(Integer dbStatus) {
		this.dbStatus = dbStatus;
	}
}
