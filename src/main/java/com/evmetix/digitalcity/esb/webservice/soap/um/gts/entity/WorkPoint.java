/*
 * Describes where work starts and ends: the source stations both as an id string and as loaded
 * station objects, plus a single destination station. Nothing keeps the id string and the list in
 * step, so code that sets one must also set the other.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity;

import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;

import java.io.Serializable;
import java.util.List;

public class WorkPoint implements Serializable{
	
	private static final long serialVersionUID = 6502246250822297780L;

	private String fromGarbageStationIds;

	private List<GTSGarbageStation> fromGarbageStations;
	
	/**
	 * Holds one station, even though the name is plural.
	 */
	private GTSGarbageStation toGarbageStations;

	public List<GTSGarbageStation> getFromGarbageStations() {
		return fromGarbageStations;
	}

	public void setFromGarbageStations(List<GTSGarbageStation> fromGarbageStations) {
		this.fromGarbageStations = fromGarbageStations;
	}

	public GTSGarbageStation getToGarbageStations() {
		return toGarbageStations;
	}

	public void setToGarbageStations(GTSGarbageStation toGarbageStations) {
		this.toGarbageStations = toGarbageStations;
	}

	public String getFromGarbageStationIds() {
		return fromGarbageStationIds;
	}

	public void setFromGarbageStationIds(String fromGarbageStationIds) {
		this.fromGarbageStationIds = fromGarbageStationIds;
	}
	
}
