/*
 * Groups the per-station statistics for a single day under that day's date, so one instance is one
 * day's block of results.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一天的垃圾站统计
 */
public class StationTotalStatisticalBeans implements Serializable {
	private static final long serialVersionUID = 1L;
	private Date date; // 日期
	/**
	 * Null until set; the list reference is stored and returned as is.
	 */
	private List<StationTotalStatisticalBean> beans; // 各垃圾站统计

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public List<StationTotalStatisticalBean> getBeans() {
		return beans;
	}

	public void setBeans(List<StationTotalStatisticalBean> beans) {
		this.beans = beans;
	}
}
