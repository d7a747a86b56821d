/*
 * Extends GasBadBehavior with a query date range and the direct and indirect match results, both
 * as counts and as string arrays, each held by plain accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.GasBadBehavior;

import java.util.Date;

public class GasBadInfo extends GasBadBehavior{
	private static final long serialVersionUID = 1L;
	/**
	 * Start and end dates are stored separately and never compared, so a range is kept exactly as
	 * given.
	 */
	private Date startDate;
	private Date endDate;
	//直接匹配的数量
	private int direct_num;
	//间接匹配的数量
	private int general_num;
	
	/**
	 * The arrays are stored and returned by reference; direct_num and general_num are set on their
	 * own, not from the array lengths.
	 */
	private String direct_arr[];
	
	private String general_arr[];
	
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

	public int getDirect_num() {
		return direct_num;
	}

	public void setDirect_num(int direct_num) {
		this.direct_num = direct_num;
	}

	public int getGeneral_num() {
		return general_num;
	}

	public void setGeneral_num(int general_num) {
		this.general_num = general_num;
	}

	public String[] getDirect_arr() {
		return direct_arr;
	}

	public void setDirect_arr(String[] direct_arr) {
		this.direct_arr = direct_arr;
	}

	public String[] getGeneral_arr() {
		return general_arr;
	}

	public void setGeneral_arr(String[] general_arr) {
		this.general_arr = general_arr;
	}
	
	
	
}
