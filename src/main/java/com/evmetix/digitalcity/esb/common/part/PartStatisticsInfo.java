/*
 * Carries one area's id, name, level and a list of per-category counts as plain mutable fields;
 * nothing here is derived, so statisticsInfo stays null until a caller sets it.
 */
package com.evmetix.digitalcity.esb.common.part;

import java.util.List;

/**
 * 案件部件统计信息（一个区域的各类部件数量）
 * 
 *
 */
public class PartStatisticsInfo {

	/**
	 * 区域ID
	 */
	private String areaId;

	/**
	 * 区域名称
	 */
	private String areaName;

	/**
	 * 区域级别
	 */
	private int areaLevel;

	/**
	 * 各类部件的数量
	 */
	private List<PartStatisticsDetailInfo> statisticsInfo;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getAreaLevel() {
		return areaLevel;
	}

	public void setAreaLevel(int areaLevel) {
		this.areaLevel = areaLevel;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object.
	 */
	public List<PartStatisticsDetailInfo> getStatisticsInfo() {
		return statisticsInfo;
	}

	public void setStatisticsInfo(List<PartStatisticsDetailInfo> statisticsInfo) {
		this.statisticsInfo = statisticsInfo;
	}
}
