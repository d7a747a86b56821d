/*
 * Sync request that disables one user, named by its system code and login code; both are plain
 * unchecked strings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 用户同步：禁用用户
 */
public class DisUseUser {
	/**系统编号*/
	private String sysCode;
	/**用户编号（登录名）*/
	private String userCode;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
