/*
 * Describes a transition between two workflow nodes by the ID, name and code of its start and end
 * node. It is a Serializable bean of plain accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;

public class WorkFlowTacheInfo implements Serializable {

	/**
	 * WorkTacheInfo declares the same value. Serialization also checks the class name, so the two
	 * do not collide. Changing either value breaks reading of earlier streams.
	 */
	private static final long serialVersionUID = 4632330744399209620L;
	/**
	 * The start and end fields are independent Strings. Nothing requires both ends to be set or to
	 * differ.
	 */
	private String startTacheId;
	private String endTacheId;
	private String startTacheName;
	private String endTacheName;
	private String startTacheCode;
	private String endTacheCode;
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
	
}
