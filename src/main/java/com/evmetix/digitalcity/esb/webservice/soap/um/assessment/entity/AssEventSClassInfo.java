/*
 * Extends the small-class entity as the leaf of the assessment tree, holding its point items, its
 * events and two scores.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssPoints;

import java.util.List;

public class AssEventSClassInfo extends AssEventSmallClass {

	private static final long serialVersionUID = 1L;
	
	/** 考核项集合 */
	private List<AssPoints> assPointList;
	/** 实际分值 */
	private double actual_point;
	/** 分值 */
	private double point;
	/** 事件集合 */
	private List<AssEvent> eventList;
	
	public List<AssPoints> getAssPointList() {
		return assPointList;
	}
	public void setAssPointList(List<AssPoints> assPointList) {
		this.assPointList = assPointList;
	}
	/**
	 * actual_point and point are independent doubles, each 0.0 until set; nothing here derives one
	 * from the other or from assPointList.
	 */
	public double getActual_point() {
		return actual_point;
	}
	public void setActual_point(double actual_point) {
		this.actual_point = actual_point;
	}
	public double getPoint() {
		return point;
	}
	public void setPoint(double point) {
		this.point = point;
	}
	/**
	 * Returns the stored list itself, null until set.
	 */
	public List<AssEvent> getEventList() {
		return eventList;
	}
	public void setEventList(List<AssEvent> eventList) {
		this.eventList = eventList;
	}
}
