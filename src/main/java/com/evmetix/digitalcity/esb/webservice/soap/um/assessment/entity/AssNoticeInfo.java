package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssNotice;

import java.util.Date;

/**
 * AssNotice plus a creation date range and the year and month text that notice names are matched
 * against.
 */
public class AssNoticeInfo extends AssNotice {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private String year;
	private String mouth;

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

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMouth() {
		return mouth;
	}

	public void setMouth(String mouth) {
		this.mouth = mouth;
	}
}
