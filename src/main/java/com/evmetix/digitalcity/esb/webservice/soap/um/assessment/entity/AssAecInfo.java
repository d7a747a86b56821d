/*
 * Extends the rectification entity with a date range, two flags and a system user, each a plain
 * field with accessors and no logic tying them together.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssAectification;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

public class AssAecInfo extends AssAectification {

	private static final long serialVersionUID = 1L;
	
	private Date startDate;
	private Date endDate;
	private boolean is_app;
	private PmiUser sys_man;
	private boolean is_myAec;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * JavaBeans derives the property name is_app from isIs_app, as it derives is_myAec from
	 * isIs_myAec below, so renaming a getter changes the property name.
	 */
	public boolean isIs_app() {
		return is_app;
	}

	public void setIs_app(boolean is_app) {
		this.is_app = is_app;
	}

	public PmiUser getSys_man() {
		return sys_man;
	}

	public void setSys_man(PmiUser sys_man) {
		this.sys_man = sys_man;
	}

	public boolean isIs_myAec() {
		return is_myAec;
	}

	public void setIs_myAec(boolean is_myAec) {
		this.is_myAec = is_myAec;
	}
}
