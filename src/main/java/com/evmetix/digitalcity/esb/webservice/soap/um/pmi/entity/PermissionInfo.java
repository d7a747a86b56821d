/*
 * Flat record linking one application (id, name, address, numeric type) to one privilege and the
 * roles that hold it. Each field is set on its own; nothing here checks that the application and
 * the privilege belong together.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity;

/**
 * 系统权限：应用程序及其权限、拥有该权限的角色
 */
public class PermissionInfo {
	/**应用程序id*/
	private String applicationId;
	/**应用程序名称*/
	private String appName;
	/**应用程序地址*/
	private String appUrl;
	/**应用程序类型*/
	private int type;
	/**权限id*/
	private String privilegeId;
	/**角色id，每个后跟一个逗号*/
	private String roles;

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(String privilegeId) {
		this.privilegeId = privilegeId;
	}

	public String getRoles() {
		return roles;
	}

	/**
	 * Stored exactly as given; roles r1 and r2 are held as "r1,r2,", so code splitting it must
	 * expect the final comma.
	 */
	public void setRoles(String roles) {
		this.roles = roles;
	}
}
