/*
 * Holds one suspension of a case as a plain bean of String fields. Each field is set and read
 * through a matching accessor, with no conversion or checks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

public class EventSuspendInfo {
	
	private String suspendId;
	/**
	 * eventId and eventCode are kept side by side; no code here ties one to the other.
	 */
	private String eventId;
	private String eventCode;
	/**
	 * Both times are Strings, so their format depends on the caller, and nothing here checks that
	 * the start precedes the end.
	 */
	private String suspendEndTime;
	private String suspendStartTime;
	private String suspendReason;
	private String suspendTypeName;
	
	public String getSuspendId() {
		return suspendId;
	}
	public void setSuspendId(String suspendId) {
		this.suspendId = suspendId;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getEventCode() {
		return eventCode;
	}
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	public String getSuspendEndTime() {
		return suspendEndTime;
	}
	public void setSuspendEndTime(String suspendEndTime) {
		this.suspendEndTime = suspendEndTime;
	}
	public String getSuspendStartTime() {
		return suspendStartTime;
	}
	public void setSuspendStartTime(String suspendStartTime) {
		this.suspendStartTime = suspendStartTime;
	}
	public String getSuspendReason() {
		return suspendReason;
	}
	public void setSuspendReason(String suspendReason) {
		this.suspendReason = suspendReason;
	}
	public String getSuspendTypeName() {
		return suspendTypeName;
	}
	public void setSuspendTypeName(String suspendTypeName) {
		this.suspendTypeName = suspendTypeName;
	}
	
}
