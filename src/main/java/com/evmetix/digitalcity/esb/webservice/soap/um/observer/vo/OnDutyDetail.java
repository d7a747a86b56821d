/*
 * Serializable record of one duty shift for a grid: whether the observer is on duty, the shift id
 * and name, its start and end times, and the grid code and name.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * @类名: OnDutyDetail
 */
public class OnDutyDetail implements Serializable {

	private static final long	serialVersionUID	= -3156083794824263991L;
	/**
	 * Primitive boolean, so a detail built without setting it reads as not on duty.
	 */
	private boolean						onduty;

	private String						wkarrageID;

	private String						gridCode;
	private String						gridName;
	/**
	 * Start and end are independent Date fields that nothing here orders, and the getters hand
	 * back the stored Date objects, so changing one changes this record.
	 */
	private Date						workTimeStar;
	private Date						workTimeEnd;

	private String						shiftName;

	public boolean isOnduty() {
		return onduty;
	}

	public void setOnduty(boolean onduty) {
		this.onduty = onduty;
	}

	public String getWkarrageID() {
		return wkarrageID;
	}

	public void setWkarrageID(String wkarrageID) {
		this.wkarrageID = wkarrageID;
	}

	public Date getWorkTimeStar() {
		return workTimeStar;
	}

	public void setWorkTimeStar(Date workTimeStar) {
		this.workTimeStar = workTimeStar;
	}

	public Date getWorkTimeEnd() {
		return workTimeEnd;
	}

	public void setWorkTimeEnd(Date workTimeEnd) {
		this.workTimeEnd = workTimeEnd;
	}

	public String getShiftName() {
		return shiftName;
	}

	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}

	public String getGridCode() {
		return gridCode;
	}

	public void setGridCode(String gridCode) {
		this.gridCode = gridCode;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

}
