/*
 * Holds one String, lssdqId, declared public, so callers can read or write it without the
 * accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.feedbackBean;

public class ReceiveData {

	public String lssdqId;

	public String getLssdqId() {
		return lssdqId;
	}

	public void setLssdqId(String lssdqId) {
		this.lssdqId = lssdqId;
	}
 
}
