/*
 * Describes a work unit by id, code, name, principal, phone and address strings plus a nested
 * KdumDistrict. The district is Serializable too, so the whole object serializes together. Fields
 * start null, and setters store the references they are given, so the district object is shared
 * with whoever passed it in.
 */
package com.evmetix.digitalcity.esb.gzgps.beans;

import java.io.Serializable;

/**
 * 作业单位
 */
public class KdumUnit implements Serializable {
	private static final long serialVersionUID = 1L;
	/** ID */
	private String id;
	/** 编码 */
	private String code;
	/** 名称 */
	private String name;
	/** 负责人 */
	private String principal;
	/** 联系电话 */
	private String tel;
	/** 地址 */
	private String address;
	/** 所属区域 */
	private KdumDistrict district;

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

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public KdumDistrict getDistrict() {
		return district;
	}

	public void setDistrict(KdumDistrict district) {
		this.district = district;
	}
}
