/*
 * Carries the same station data as the work plan bundle (a source station list, a source id
 * string, a destination id and an end station) plus one garbage work order linked to the plan. The
 * work plan is the only value a constructor accepts. The work order and station data are attached
 * through setters afterwards, so a freshly built object has a null work order and a null station
 * list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity;

import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageWorkOrder;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;

import java.io.Serializable;
import java.util.List;

public class WorkPlanTaskOrderBean implements Serializable{
	
	/**
	 * Uses the same serial version number as the other entity beans in this package; each class is
	 * serialized under its own name, so the shared value does not mix them.
	 */
	private static final long serialVersionUID = 6502246250822297780L;

	private GTSWorkPlan workPlan;

	private GTSGarbageWorkOrder workOrder;
	
	List<GTSGarbageStation> garbageStations = null;
	
	String fromGarbageStationListIds = "";
	
	String toGarbageStationId = "";
	
	GTSGarbageStation endGarbageStation = null;

	public WorkPlanTaskOrderBean(GTSWorkPlan workPlan) {
		super();
		this.workPlan = workPlan;
	}

	public WorkPlanTaskOrderBean() {
		super();
	}

	public GTSWorkPlan getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(GTSWorkPlan workPlan) {
		this.workPlan = workPlan;
	}

	public List<GTSGarbageStation> getGarbageStations() {
		return garbageStations;
	}

	public void setGarbageStations(List<GTSGarbageStation> garbageStations) {
		this.garbageStations = garbageStations;
	}

	public String getFromGarbageStationListIds() {
		return fromGarbageStationListIds;
	}

	public void setFromGarbageStationListIds(String fromGarbageStationListIds) {
		this.fromGarbageStationListIds = fromGarbageStationListIds;
	}

	public String getToGarbageStationId() {
		return toGarbageStationId;
	}

	public void setToGarbageStationId(String toGarbageStationId) {
		this.toGarbageStationId = toGarbageStationId;
	}

	public GTSGarbageStation getEndGarbageStation() {
		return endGarbageStation;
	}

	public void setEndGarbageStation(GTSGarbageStation endGarbageStation) {
		this.endGarbageStation = endGarbageStation;
	}

	public GTSGarbageWorkOrder getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(GTSGarbageWorkOrder workOrder) {
		this.workOrder = workOrder;
	}
	
}
