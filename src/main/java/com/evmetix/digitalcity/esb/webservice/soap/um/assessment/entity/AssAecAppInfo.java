/*
 * Extends AssAecApp with a start and end date, so one object can carry the entity fields plus a
 * creation date range as query criteria. Both dates stay null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssAecApp;

import java.util.Date;

/**
 * AssAecApp plus a creation date range for queries.
 */
public class AssAecAppInfo extends AssAecApp {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;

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
}
