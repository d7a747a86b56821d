/*
 * Pairs a totalcount string with a GasStationInfo array under gyz; nothing ties the count to
 * gyz.length, and either may be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 燃气站点包装类
 */
public class GasStationData {
	private String        totalcount;   //数目
	private GasStationInfo[] gyz;       //站点列表
	
	public String getTotalcount() {
		return totalcount;
	}
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}
	public GasStationInfo[] getGyz() {
		return gyz;
	}
	public void setGyz(GasStationInfo[] gyz) {
		this.gyz = gyz;
	}
	
	
}
