/*
 * Pairs one work plan with the work point that lists its source stations and destination station,
 * so both travel together as one serializable value. Either part may be null, since the
 * no-argument constructor sets neither.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity;

import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;

import java.io.Serializable;

public class WorkInfo implements Serializable{
	
	private static final long serialVersionUID = 6502246250822297780L;

	private GTSWorkPlan workPlan;
	
	private WorkPoint workPoint;

	public WorkInfo(GTSWorkPlan workPlan, WorkPoint workPoint) {
		super();
		this.workPlan = workPlan;
		this.workPoint = workPoint;
	}

	public WorkInfo() {
		super();
	}

	public GTSWorkPlan getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(GTSWorkPlan workPlan) {
		this.workPlan = workPlan;
	}

	public WorkPoint getWorkPoint() {
		return workPoint;
	}

	public void setWorkPoint(WorkPoint workPoint) {
		this.workPoint = workPoint;
	}
	
}
