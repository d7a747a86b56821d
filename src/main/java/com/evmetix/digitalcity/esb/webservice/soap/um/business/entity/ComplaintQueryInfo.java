/*
 * Carries the filter values a client sends with the complaint paging queries: complainant name,
 * title, two date ranges, handler, current step code and a status.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;
import java.util.Date;

public class ComplaintQueryInfo implements Serializable{

	/**
	 * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 9046419745563836518L;

	private String complaintName; // 投诉人姓名
	
	private String title; // 投诉主题

	private Date reg_start; // 登记开始时间

	private Date reg_end; // 登记结束时间

	/**
	 * Starts a second date range, paired with rec_end and separate from the reg_start and reg_end
	 * registration range.
	 */
	private Date rec_start; 
	
	private Date rec_end;
	
	private String createman; // 受理人

	private String curTacheCode; // 当前环节
	
	/**
	 * A primitive int, so it is 0 when never set and can never be null. A filter therefore cannot
	 * tell an unset status from status 0.
	 */
	private int status;
	
	public String getComplaintName() {
		return complaintName;
	}

	public void setComplaintName(String complaintName) {
		this.complaintName = complaintName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getReg_start() {
		return reg_start;
	}

	/**
	 * Parameters use camelCase while the fields keep underscores, so assigning without "this."
	 * still writes the field.
	 */
	public void setReg_start(Date regStart) {
		reg_start = regStart;
	}

	public Date getReg_end() {
		return reg_end;
	}

	public void setReg_end(Date regEnd) {
		reg_end = regEnd;
	}

	public Date getRec_start() {
		return rec_start;
	}

	public void setRec_start(Date recStart) {
		rec_start = recStart;
	}

	public Date getRec_end() {
		return rec_end;
	}

	public void setRec_end(Date recEnd) {
		rec_end = recEnd;
	}

	public String getCreateman() {
		return createman;
	}

	public void setCreateman(String createman) {
		this.createman = createman;
	}

	public String getCurTacheCode() {
		return curTacheCode;
	}

	public void setCurTacheCode(String curTacheCode) {
		this.curTacheCode = curTacheCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
