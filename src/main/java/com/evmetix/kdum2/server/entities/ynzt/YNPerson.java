/*
 * Adds an enterprise link through ENTERPRISE_ID and a nullable work_type to the fields inherited
 * from GpsPerson; with no @Table, its table and inheritance layout come from how GpsPerson is
 * mapped.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import com.evmetix.kdum2.server.entities.gps.GpsPerson;

/**
 * 渣土运输从业人员
 */
@javax.persistence.Entity
public class YNPerson extends GpsPerson {

	@ManyToOne
	@JoinColumn(name = "ENTERPRISE_ID")
	private YNEnterprise enterprise;
	private Integer work_type;

	public YNEnterprise getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(YNEnterprise enterprise) {
		this.enterprise = enterprise;
	}

	public Integer getWork_type() {
		return work_type;
	}

	public void setWork_type(Integer work_type) {
		this.work_type = work_type;
	}
}
