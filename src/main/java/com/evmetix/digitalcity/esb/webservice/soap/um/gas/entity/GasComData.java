/*
 * Wraps a company list reply: totalcount kept as text beside the jyxk array of GasCompanyBean,
 * with no check that the two agree.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

public class GasComData {
	private String totalcount;
    private GasCompanyBean[] jyxk;

    public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public GasCompanyBean[] getJyxk() {
        return jyxk;
    }

    public void setJyxk(GasCompanyBean[] jyxk) {
        this.jyxk = jyxk;
    }
}
