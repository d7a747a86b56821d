/*
 * Pairs a totalcount string with a YNCarInfo array under ynyscl. The two setters are independent,
 * so nothing keeps totalcount in step with the array length.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

public class YNCarData {
	
	private String totalcount;
	
	private YNCarInfo[] ynyscl;
	
	public String getTotalcount() {
		return totalcount;
	}
	
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}
	
	public YNCarInfo[] getYnyscl() {
		return ynyscl;
	}
	
	public void setYnyscl(YNCarInfo[] ynyscl) {
		this.ynyscl = ynyscl;
	}
}
