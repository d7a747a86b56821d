/*
 * Sync request that changes an existing organization: the system code and organization code pick
 * the record, while parent code, name, description and status carry the new values. It has the
 * same six fields as NewOrganization.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 组织同步：修改组织
 */
public class ModifyOrganization {
	/**系统编号*/
	private String sysCode;
	/**组织编号*/
	private String orgCode;
	/**上级组织编号*/
	private String parentOrgCode;
	/**组织名称*/
	private String orgName;
	/**组织描述*/
	private String orgDesc;
	/**状态，Y 有效，N 禁用*/
	private String status;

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

	public String getParentOrgCode() {
		return parentOrgCode;
	}

	public void setParentOrgCode(String parentOrgCode) {
		this.parentOrgCode = parentOrgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgDesc() {
		return orgDesc;
	}

	public void setOrgDesc(String orgDesc) {
		this.orgDesc = orgDesc;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status is free text; only Y and N have a meaning by the field note, and any other value is
	 * stored unchanged.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
