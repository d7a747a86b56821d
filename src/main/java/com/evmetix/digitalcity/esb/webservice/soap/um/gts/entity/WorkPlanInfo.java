/*
 * Bundles a work plan with the garbage stations it involves: a station list, an id string for the
 * source stations, a destination station id and an end station object. Only the work plan can be
 * given to a constructor; everything else is attached through setters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity;

import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;

import java.io.Serializable;
import java.util.List;

public class WorkPlanInfo implements Serializable{
	
	private static final long serialVersionUID = 6502246250822297780L;

	private GTSWorkPlan workPlan;
	
	/**
	 * Starts null rather than empty, so callers must check it before iterating when the setter was
	 * never called.
	 */
	List<GTSGarbageStation> garbageStations = null;
	
	/**
	 * Both id strings default to the empty string, not null, so they can be concatenated or
	 * compared without a null check.
	 */
	String fromGarbageStationListIds = "";
	
	String toGarbageStationId = "";
	
	GTSGarbageStation endGarbageStation = null;

	public WorkPlanInfo(GTSWorkPlan workPlan) {
		super();
		this.workPlan = workPlan;
	}

	public WorkPlanInfo() {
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
	
}
