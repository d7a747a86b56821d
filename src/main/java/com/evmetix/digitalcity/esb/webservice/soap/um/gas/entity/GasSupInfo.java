/*
 * Extends the gas safety supervision record with a start and end time, used as query bounds, and
 * with the supervision results and attachments returned with it. Each accessor stores or returns
 * its field as given, so no check keeps the start before the end.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.sup.GasSecSup;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupAnn;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupResult;

import java.util.Date;
import java.util.List;

/**
 * 燃气安全督办（查询条件及督办结果、附件）
 */
public class GasSupInfo extends GasSecSup{
	private static final long serialVersionUID = 1L;
	private Date startTime; //开始时间
	private Date endTime; // 结束时间
	/**
	 * Held by reference, so the getter returns the same list the setter received and changes made
	 * by a caller show up here; the field stays null until set.
	 */
	private List<GasSupResult> resList; //督办结果
	private List<GasSupAnn> annList; //督办附件
	
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public List<GasSupResult> getResList() {
		return resList;
	}
	public void setResList(List<GasSupResult> resList) {
		this.resList = resList;
	}
	public List<GasSupAnn> getAnnList() {
		return annList;
	}
	public void setAnnList(List<GasSupAnn> annList) {
		this.annList = annList;
	}
	
}
