/*
 * Sync request that moves a user between organizations: the system code and login code pick the
 * user, the old code names where the user is now and the new code where the user is to go.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 用户同步：修改用户所属组织
 */
public class ModifyUserOrg {
	/**系统编号*/
	private String sysCode;
	/**用户编号（登录名）*/
	private String userCode;
	/**原组织编号*/
	private String oldOrgCode;
	/**新组织编号*/
	private String newOrgCode;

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

	public String getOldOrgCode() {
		return oldOrgCode;
	}

	public void setOldOrgCode(String oldOrgCode) {
		this.oldOrgCode = oldOrgCode;
	}

	public String getNewOrgCode() {
		return newOrgCode;
	}

	public void setNewOrgCode(String newOrgCode) {
		this.newOrgCode = newOrgCode;
	}
}
