/*
 * Extends AssUser with a linked PmiUser and a start and end time. One object can then carry the
 * assessment user, its PmiUser and a creation time range for queries. All three extra fields stay
 * null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssUser;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

/**
 * AssUser plus its PmiUser and a creation date range for queries.
 */
public class AssUserInfo extends AssUser {

	private static final long serialVersionUID = 1L;

	private PmiUser pmiUser;
	/**
	 * Named startTime and endTime here, unlike the startDate and endDate pair used by the sibling
	 * query beans.
	 */
	private Date startTime;
	private Date endTime;

	public PmiUser getPmiUser() {
		return pmiUser;
	}

	public void setPmiUser(PmiUser pmiUser) {
		this.pmiUser = pmiUser;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
