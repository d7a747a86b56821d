/*
 * Pairs a totalcount string with a YNEnterpriseInfo array under ynysqy. The two are set
 * independently, so the count is not derived from the array and callers must set both.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

public class YNEnterData {
	
	private String totalcount;
	
	private YNEnterpriseInfo[] ynysqy;
	
	public YNEnterpriseInfo[] getYnysqy() {
		return ynysqy;
	}
	
	public void setYnysqy(YNEnterpriseInfo[] ynysqy) {
		this.ynysqy = ynysqy;
	}
	
	public String getTotalcount() {
		return totalcount;
	}
	
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}
}
