/*
 * Time limit record for one workflow step, holding the workflow name, step ID, step name and the
 * limit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

/**
 * 工作环节时限：流程名称、环节ID、环节名称、时限
 */
public class WorkTacheTimeoutInfo {

	private String wfname;
	private String tacheId;
	private String tacheName;
	/**
	 * Plain int defaulting to 0; this class does not define its unit.
	 */
	private int limitTime;

	public String getWfname() {
		return wfname;
	}
	public void setWfname(String wfname) {
		this.wfname = wfname;
	}
	public String getTacheId() {
		return tacheId;
	}
	public void setTacheId(String tacheId) {
		this.tacheId = tacheId;
	}
	public String getTacheName() {
		return tacheName;
	}
	public void setTacheName(String tacheName) {
		this.tacheName = tacheName;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}

}
