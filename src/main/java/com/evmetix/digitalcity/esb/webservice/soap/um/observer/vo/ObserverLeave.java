/*
 * Extends AbstractObserver with the leave time, leave reason and hire time of an observer who has
 * left. All three values are strings, stored and returned without parsing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * 离职网格员Vo对象
 */
public class ObserverLeave extends AbstractObserver {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 4403794610440806066L;
	/**离职时间*/
	private String leaveTime;
	/**离职原因*/
	private String leaveReason;
	/**入职时间*/
	private String workTime;

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getLeaveReason() {
		return leaveReason;
	}

	public void setLeaveReason(String leaveReason) {
		this.leaveReason = leaveReason;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
