/*
 * One row of hot-case statistics for a single subclass within an area. It holds the area identity
 * and level, the big and small class names, and counts of reports, filed cases, disposed and
 * undisposed cases, and on-time and overtime closures, plus two ratios. The class only stores
 * values. It computes neither ratio and checks no consistency between the counts and the
 * percentages. Counts are ints and ratios are doubles, all defaulting to 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity;

/**
 * 热点案件统计结果，按小类分组的单个对象
 */
public class GzHotCaseStatistics {
	private String areaId;	//区域Id
	private String areaName;	//区域名称
	/**
	 * The area level is an int code whose meaning this class does not define.
	 */
	private int areaLevel;	//区域级别
	private String bigClassName;	//大类名称
	private String smallClassId;	//小类Id
	private String smallClassName;	//小类名称
	private int report_count;	//上报数
	private int lian_count;	//立案数
	/**
	 * Stored as given, not computed here; whether it holds a fraction or a percentage is decided
	 * by whoever fills it.
	 */
	private double lian_percent_inarea;	//区域内立案占比
	private int disposed_count;	//已处置数
	private int undisposed_count;	//未处置数
	private int ontime_closed_num;	//按时结案数
	private int overtime_closed_num;	//超时结案数
	/**
	 * Also set from outside. No division happens in this class, so handling a zero denominator is
	 * up to the code that produces the value.
	 */
	private double closed_percent;	//结案率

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

	public String getBigClassName() {
		return bigClassName;
	}

	public void setBigClassName(String bigClassName) {
		this.bigClassName = bigClassName;
	}

	public String getSmallClassId() {
		return smallClassId;
	}

	public void setSmallClassId(String smallClassId) {
		this.smallClassId = smallClassId;
	}

	public String getSmallClassName() {
		return smallClassName;
	}

	public void setSmallClassName(String smallClassName) {
		this.smallClassName = smallClassName;
	}

	public int getReport_count() {
		return report_count;
	}

	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}

	public int getLian_count() {
		return lian_count;
	}

	public void setLian_count(int lian_count) {
		this.lian_count = lian_count;
	}

	public double getLian_percent_inarea() {
		return lian_percent_inarea;
	}

	public void setLian_percent_inarea(double lian_percent_inarea) {
		this.lian_percent_inarea = lian_percent_inarea;
	}

	public int getDisposed_count() {
		return disposed_count;
	}

	public void setDisposed_count(int disposed_count) {
		this.disposed_count = disposed_count;
	}

	public int getUndisposed_count() {
		return undisposed_count;
	}

	public void setUndisposed_count(int undisposed_count) {
		this.undisposed_count = undisposed_count;
	}

	public int getOntime_closed_num() {
		return ontime_closed_num;
	}

	public void setOntime_closed_num(int ontime_closed_num) {
		this.ontime_closed_num = ontime_closed_num;
	}

	public int getOvertime_closed_num() {
		return overtime_closed_num;
	}

	public void setOvertime_closed_num(int overtime_closed_num) {
		this.overtime_closed_num = overtime_closed_num;
	}

	public double getClosed_percent() {
		return closed_percent;
	}

	public void setClosed_percent(double closed_percent) {
		this.closed_percent = closed_percent;
	}
}
