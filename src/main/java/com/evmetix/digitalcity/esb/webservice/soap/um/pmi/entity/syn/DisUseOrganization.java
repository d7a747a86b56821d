/*
 * Sync request that disables one organization, named by its system code and organization code;
 * both are plain unchecked strings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 组织同步：禁用组织
 */
public class DisUseOrganization {
	/**系统编号*/
	private String sysCode;
	/**组织编号*/
	private String orgCode;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
}
