/*
 * Describes a transition between a start and an end workflow node. It has the same six ID, name
 * and code fields as WorkFlowTacheInfo, plus start and end marks and an end node type. Neither
 * class extends the other. Every accessor only reads or writes its field.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;

public class WorkTacheInfo implements Serializable {

	/**
	 * WorkFlowTacheInfo uses the same value. Java serialization also matches on class name, so
	 * this causes no conflict. Changing the value makes streams written earlier fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4632330744399209620L;
	private String startTacheId;
	private String endTacheId;
	private String startTacheName;
	private String endTacheName;
	private String startTacheCode;
	private String endTacheCode;
	// 起始点标记
	private String startTacheMark;
	// 结束点标记
	private String endTacheMark;
	// 节点类型
	private int endTacheType;

	public String getStartTacheId() {
		return startTacheId;
	}

	public void setStartTacheId(String startTacheId) {
		this.startTacheId = startTacheId;
	}

	public String getEndTacheId() {
		return endTacheId;
	}

	public void setEndTacheId(String endTacheId) {
		this.endTacheId = endTacheId;
	}

	public String getStartTacheName() {
		return startTacheName;
	}

	public void setStartTacheName(String startTacheName) {
		this.startTacheName = startTacheName;
	}

	public String getEndTacheName() {
		return endTacheName;
	}

	public void setEndTacheName(String endTacheName) {
		this.endTacheName = endTacheName;
	}

	public String getStartTacheCode() {
		return startTacheCode;
	}

	public void setStartTacheCode(String startTacheCode) {
		this.startTacheCode = startTacheCode;
	}

	public String getEndTacheCode() {
		return endTacheCode;
	}

	public void setEndTacheCode(String endTacheCode) {
		this.endTacheCode = endTacheCode;
	}

	public String getStartTacheMark() {
		return startTacheMark;
	}

	public void setStartTacheMark(String startTacheMark) {
		this.startTacheMark = startTacheMark;
	}

	public String getEndTacheMark() {
		return endTacheMark;
	}

	public void setEndTacheMark(String endTacheMark) {
		this.endTacheMark = endTacheMark;
	}

	/**
	 * endTacheType is an int that defaults to 0 when unset, and its setter accepts any value
	 * without checks.
	 */
	public int getEndTacheType() {
		return endTacheType;
	}

	public void setEndTacheType(int endTacheType) {
		this.endTacheType = endTacheType;
	}
}
