/*
 * Groups one administrative area's id and name with the list of its monitors, forming one branch
 * of the map video tree.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity;

import com.evmetix.kdum2.server.entities.monitor.Monitor;

import java.io.Serializable;
import java.util.List;

/**
 * 地图视频树：一个行政区及其摄像头
 */
public class MonitorBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String areaId;
	private String areaName;
	/**
	 * Null until set; holds the caller's list reference directly.
	 */
	private List<Monitor> monitors;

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
	public List<Monitor> getMonitors() {
		return monitors;
	}
	public void setMonitors(List<Monitor> monitors) {
		this.monitors = monitors;
	}
}
