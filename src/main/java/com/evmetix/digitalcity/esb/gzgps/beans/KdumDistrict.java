/*
 * Holds a district's id, code, name and description as plain mutable strings, serializable with
 * serialVersionUID 1. KdumUnit refers to it as the district a unit belongs to.
 */
package com.evmetix.digitalcity.esb.gzgps.beans;

import java.io.Serializable;

/**
 * 区域
 */
public class KdumDistrict implements Serializable {
	private static final long serialVersionUID = 1L;
	/** ID */
	private String id;
	/** 编码 */
	private String code;
	/** 名称 */
	private String name;
	/** 描述 */
	private String descript;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}
}
