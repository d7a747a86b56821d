/*
 * Holds one String property, lssdqid, which stays null until its setter is called.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.exceptionBean;

public class ErrorData {
	private String lssdqid;

	public String getLssdqid() {
		return lssdqid;
	}

	public void setLssdqid(String lssdqid) {
		this.lssdqid = lssdqid;
	}
	
}
