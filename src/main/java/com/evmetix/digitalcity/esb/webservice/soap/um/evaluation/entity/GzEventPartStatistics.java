/*
 * Holds one row of event and part statistics, a flat bean that the Guangzhou statistics web
 * methods return in lists, one per area or category group. It only stores what the service sets:
 * no field is computed or checked here, so counts and ratios stay consistent only if the caller
 * fills them together.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity;

/**
 * 事件部件统计结果，按区域或类别分组的单个对象
 */
public class GzEventPartStatistics {
	/**
	 * The key's meaning follows the query condition, so this same field can hold the id of
	 * different kinds of groups, depending on the call.
	 */
	private String classId;   //类别Id,跟着查询条件变化
	private String className;  //类别名称
	private int classLevel;     //类别级别
	private int report_count;   //上报数
	private int valid_report_count; //有效上报数
	private int lian_count;         //立案数
	/**
	 * Both percentages are doubles held exactly as given, with no range check. Unset numbers read
	 * as 0 or 0.0, and unset classId and className read as null.
	 */
	private double lian_percent_inarea;  //区域内立案占比
	private int disposed_count;     //处置数
	private int ontime_disposed_count;  //按时处置数
	private int closed_count;        //结案数
	private double closed_percent;   //结案率

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getClassLevel() {
		return classLevel;
	}

	public void setClassLevel(int classLevel) {
		this.classLevel = classLevel;
	}

	/**
	 * These underscored accessor names become the property names the web service exposes, so
	 * renaming a getter or setter changes the exchanged format.
	 */
	public int getReport_count() {
		return report_count;
	}

	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}

	public int getValid_report_count() {
		return valid_report_count;
	}

	public void setValid_report_count(int valid_report_count) {
		this.valid_report_count = valid_report_count;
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

	public int getOntime_disposed_count() {
		return ontime_disposed_count;
	}

	public void setOntime_disposed_count(int ontime_disposed_count) {
		this.ontime_disposed_count = ontime_disposed_count;
	}

	public int getClosed_count() {
		return closed_count;
	}

	public void setClosed_count(int closed_count) {
		this.closed_count = closed_count;
	}

	public double getClosed_percent() {
		return closed_percent;
	}

	public void setClosed_percent(double closed_percent) {
		this.closed_percent = closed_percent;
	}
}
