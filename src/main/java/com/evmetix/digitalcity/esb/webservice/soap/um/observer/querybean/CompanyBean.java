/*
 * Carries a company name and a contact person as query criteria; both setters and both getters
 * route the value through StringUtils.decoder, so a stored value passes through it twice before it
 * is read.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;

public class CompanyBean implements Serializable {
	private static final long serialVersionUID = 5473511192070987172L;

	private String name; //单位名称

	private String manageman; //联系人

	public String getName() {
		return StringUtils.decoder(name);
	}

	public void setName(String name) {
		this.name = StringUtils.decoder(name);
	}

	public String getManageman() {
		return StringUtils.decoder(manageman);
	}

	public void setManageman(String manageman) {
		this.manageman = StringUtils.decoder(manageman);
	}

}
