/*
 * Holds one record of the parent application entity plus display text that a query result adds:
 * enterprise, transport route and emission names, the creating and approving user names, and a
 * code year and number. Each added field is a plain string with a matching getter and setter and
 * no checks, so it stays null until its setter is called.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNApplication;

public class QueryInfoYsApplication extends YNApplication {

	/**
	 * Fixed serial version, so serialized copies of this class stay readable while its fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = -1745831982206122811L;

	private String enterprise_name;
	
	private String transPortRoute_name;
	
	private String ynemission_name;
	
	private String create_username;
	
	private String approve_username;
	
	private String codeYear;
	
	private String codeNum;

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterpriseName) {
		enterprise_name = enterpriseName;
	}

	public String getTransPortRoute_name() {
		return transPortRoute_name;
	}

	public void setTransPortRoute_name(String transPortRouteName) {
		transPortRoute_name = transPortRouteName;
	}

	public String getYnemission_name() {
		return ynemission_name;
	}

	public void setYnemission_name(String ynemissionName) {
		ynemission_name = ynemissionName;
	}

	public String getCreate_username() {
		return create_username;
	}

	public void setCreate_username(String createUsername) {
		create_username = createUsername;
	}

	public String getApprove_username() {
		return approve_username;
	}

	public void setApprove_username(String approveUsername) {
		approve_username = approveUsername;
	}

	public String getCodeYear() {
		return codeYear;
	}

	public void setCodeYear(String codeYear) {
		this.codeYear = codeYear;
	}

	public String getCodeNum() {
		return codeNum;
	}

	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}
	
	
}
