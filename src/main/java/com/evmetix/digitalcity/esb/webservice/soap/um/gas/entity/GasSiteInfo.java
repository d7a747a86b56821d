/*
 * Extends GasSite with a start and end date, so one gas site query object can carry the entity
 * fields plus a time range. Both dates stay null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.GasSite;

import java.util.Date;

/**
 * 燃气场站查询条件
 */
public class GasSiteInfo extends GasSite{
	private static final long serialVersionUID = 1L;
	private Date startDate; //开始时间
	private Date endDate; // 结束时间
	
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
