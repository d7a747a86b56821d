/*
 * Pairs a count string with an array of GasSupplyInfo; nothing ties totalcount to the array
 * length, and both start null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

/**
 * 供应站数据
 */
public class GasSupplyData {
    private String totalcount;
    private GasSupplyInfo[] gyz;

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public GasSupplyInfo[] getGyz() {
		return gyz;
	}

	public void setGyz(GasSupplyInfo[] gyz) {
		this.gyz = gyz;
	}
    
}
