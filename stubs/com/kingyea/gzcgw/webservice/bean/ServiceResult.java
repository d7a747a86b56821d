/*
 * Stand-in for com.kingyea.gzcgw.webservice.bean.ServiceResult, the reply of the provincial
 * exchange platform's web services (user sync, SMS gateway, exchange feedback) as read by
 * WSInvoker; no package registry serves it. Only the members this project calls.
 */
package com.kingyea.gzcgw.webservice.bean;

public class ServiceResult {

	private String retCode;
	private String retMessage;

	public ServiceResult(String retCode, String retMessage) {
		this.retCode = retCode;
		this.retMessage = retMessage;
	}

	/** "0" means success. */
	public String getRetCode() {
		return retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}
}
