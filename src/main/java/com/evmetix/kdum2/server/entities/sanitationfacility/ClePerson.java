/*
 * Extends GpsPerson as a JPA entity with two extra fields: an eager link to a CleUnit through
 * PERSON_DEPARTMENT_UNIT_ID, and a work type.
 */
package com.evmetix.kdum2.server.entities.sanitationfacility;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import com.evmetix.kdum2.server.entities.gps.GpsPerson;

@javax.persistence.Entity
public class ClePerson extends GpsPerson {

	@ManyToOne
	@JoinColumn(name = "PERSON_DEPARTMENT_UNIT_ID")
	private CleUnit cleUnit;

	/**
	 * An Integer rather than an int, so the column may be NULL and reads back as null.
	 */
	private Integer work_type;

	public CleUnit getCleUnit() {
		return cleUnit;
	}

	public void setCleUnit(CleUnit cleUnit) {
		this.cleUnit = cleUnit;
	}

	public Integer getWork_type() {
		return work_type;
	}

	public void setWork_type(Integer work_type) {
		this.work_type = work_type;
	}

}
