/*
 * Extends the big-class entity into the middle node of the assessment tree: it holds its small
 * classes as AssEventSClassInfo, the events filed under it, a district, a task id and the same
 * twelve score slots that AssContentInfo carries. All are plain fields with accessors, and nothing
 * copies or totals values between the levels.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.geo.District;

import java.util.List;

public class AssEventBClassInfo extends AssEventBigClass {

	private static final long serialVersionUID = 1L;
	
	/** 小类集合 */
	private List<AssEventSClassInfo> assEventSClass;
	/** 传递各大类的分数*/
	private double point_1;
	/**
	 * As in AssContentInfo, point_1 to point_12 are separate doubles reading 0.0 until set, so an
	 * unscored slot looks like a score of zero.
	 */
	private double point_2;
	private double point_3;
	private double point_4;
	private double point_5;
	private double point_6;
	private double point_7;
	private double point_8;
	private double point_9;
	private double point_10;
	private double point_11;
	private double point_12;
	/** 传递大类下面的事件 */
	private List<AssEventInfo> eventList;
	/** 区县 */
	private District district;
	/** 考评任务id*/
	private String taskId;
	
	/**
	 * Returns the stored small-class list itself, null until set.
	 */
	public List<AssEventSClassInfo> getAssEventSClass() {
		return assEventSClass;
	}
	public void setAssEventSClass(List<AssEventSClassInfo> assEventSClass) {
		this.assEventSClass = assEventSClass;
	}
	public double getPoint_1() {
		return point_1;
	}
	public void setPoint_1(double point_1) {
		this.point_1 = point_1;
	}
	public double getPoint_2() {
		return point_2;
	}
	public void setPoint_2(double point_2) {
		this.point_2 = point_2;
	}
	public double getPoint_3() {
		return point_3;
	}
	public void setPoint_3(double point_3) {
		this.point_3 = point_3;
	}
	public double getPoint_4() {
		return point_4;
	}
	public void setPoint_4(double point_4) {
		this.point_4 = point_4;
	}
	public double getPoint_5() {
		return point_5;
	}
	public void setPoint_5(double point_5) {
		this.point_5 = point_5;
	}
	public double getPoint_6() {
		return point_6;
	}
	public void setPoint_6(double point_6) {
		this.point_6 = point_6;
	}
	public double getPoint_7() {
		return point_7;
	}
	public void setPoint_7(double point_7) {
		this.point_7 = point_7;
	}
	public double getPoint_8() {
		return point_8;
	}
	public void setPoint_8(double point_8) {
		this.point_8 = point_8;
	}
	public double getPoint_9() {
		return point_9;
	}
	public void setPoint_9(double point_9) {
		this.point_9 = point_9;
	}
	public double getPoint_10() {
		return point_10;
	}
	public void setPoint_10(double point_10) {
		this.point_10 = point_10;
	}
	public double getPoint_11() {
		return point_11;
	}
	public void setPoint_11(double point_11) {
		this.point_11 = point_11;
	}
	public double getPoint_12() {
		return point_12;
	}
	public void setPoint_12(double point_12) {
		this.point_12 = point_12;
	}
	/**
	 * Events here are typed AssEventInfo, whereas the small-class level holds plain AssEvent, so
	 * the two lists are not interchangeable.
	 */
	public List<AssEventInfo> getEventList() {
		return eventList;
	}
	public void setEventList(List<AssEventInfo> eventList) {
		this.eventList = eventList;
	}
	/**
	 * Holds a full District entity, unlike AssEventFromPDA, which carries the district as a
	 * String.
	 */
	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	/**
	 * Task link held as a bare id string rather than an AssTask object.
	 */
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
