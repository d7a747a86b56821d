/*
 * Describes one entry as text details plus a nested GasEmerData. A GasEquipData holds GasEquipInfo
 * objects, and each of those holds its own GasSiteEquip array reached through
 * getQxsbs().getQxsb(). All fields start null and are filled by setters with no checks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 企业应急车辆/设备
 */
public class GasEquipInfo {
	private String qxdrs; // 数目
	private String qxcl; // 工程类别
	private String mc; // 名称
	private String dz; // 地址
	private String dh; // 电话
	private String aoge_id; // ID
	private GasEmerData qxsbs; //应急设备列表
	private String fzr;		//负责人
	private String fzr_dh;		//负责人电话

	public String getQxdrs() {
		return qxdrs;
	}

	public void setQxdrs(String qxdrs) {
		this.qxdrs = qxdrs;
	}

	public String getQxcl() {
		return qxcl;
	}

	public void setQxcl(String qxcl) {
		this.qxcl = qxcl;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getAoge_id() {
		return aoge_id;
	}

	public void setAoge_id(String aoge_id) {
		this.aoge_id = aoge_id;
	}

	/**
	 * Returns the nested holder itself, not a copy. A caller must check both this value and its
	 * getQxsb() for null before reading any items.
	 */
	public GasEmerData getQxsbs() {
		return qxsbs;
	}

	public void setQxsbs(GasEmerData qxsbs) {
		this.qxsbs = qxsbs;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public String getFzr_dh() {
		return fzr_dh;
	}

	public void setFzr_dh(String fzr_dh) {
		this.fzr_dh = fzr_dh;
	}
	
	
	
}
