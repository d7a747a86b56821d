/*
 * Extends AssMessage with a start and end date, so one object can carry the message fields plus a
 * send date range as query criteria. Both dates stay null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssMessage;

import java.util.Date;

/**
 * AssMessage plus a send date range for queries.
 */
public class AssMesInfo extends AssMessage {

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
