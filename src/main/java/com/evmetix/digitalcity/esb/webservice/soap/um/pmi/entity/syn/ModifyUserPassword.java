/*
 * Sync request that changes a user's password, carrying the old and the new password next to the
 * system and login codes; unlike ModifyUser, nothing here marks the passwords as encrypted.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 用户同步：修改用户密码
 */
public class ModifyUserPassword {
	/**系统编号*/
	private String sysCode;
	/**用户编号（登录名）*/
	private String userCode;
	/**旧密码*/
	private String oldPassword;
	/**新密码*/
	private String newPassword;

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

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
