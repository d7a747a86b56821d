/*
 * Same shape as GasComData, but the jyxk array holds GasCompanyInfo items; totalcount stays text
 * and is not checked against the array length.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

public class GasCompanyData {
	private String totalcount;
	private GasCompanyInfo[] jyxk;

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public GasCompanyInfo[] getJyxk() {
		return jyxk;
	}

	public void setJyxk(GasCompanyInfo[] jyxk) {
		this.jyxk = jyxk;
	}

}
