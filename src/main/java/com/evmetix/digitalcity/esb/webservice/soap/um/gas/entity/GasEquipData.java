/*
 * Pairs a totalcount string with a GasEquipInfo array; the two are set separately, so totalcount
 * need not equal qxd.length.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 企业应急车辆/设备包装类
 */
public class GasEquipData {
	private String        totalcount;   //数目
	private GasEquipInfo[] qxd;      //应急车辆/设备列表
	
	public String getTotalcount() {
		return totalcount;
	}
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}
	public GasEquipInfo[] getQxd() {
		return qxd;
	}
	public void setQxd(GasEquipInfo[] qxd) {
		this.qxd = qxd;
	}
	
	
}
