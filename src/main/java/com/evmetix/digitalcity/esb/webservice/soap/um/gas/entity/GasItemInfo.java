/*
 * Extends GasCheItem with a start and end Date, a boolean flag, a nested list of further
 * GasItemInfo objects and a ResultChe, all through plain accessors. Nothing checks these fields
 * against each other, so endDate may precede startDate and itemList may be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.GasCheItem;
import com.evmetix.kdum2.server.entities.gas.ResultChe;

import java.util.Date;
import java.util.List;

/**
 * 燃气检测项
 */
public class GasItemInfo extends GasCheItem{

	private static final long serialVersionUID = 1L;
	
	private Date startDate; //开始时间
	private Date endDate; // 结束时间
	private boolean is_caseCode;
	private List<GasItemInfo> itemList;
	private ResultChe resChe;
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * The boolean getter is named isIs_caseCode, so bean introspection exposes the property
	 * is_caseCode. It reads false until set.
	 */
	public boolean isIs_caseCode() {
		return is_caseCode;
	}
	public void setIs_caseCode(boolean is_caseCode) {
		this.is_caseCode = is_caseCode;
	}
	public List<GasItemInfo> getItemList() {
		return itemList;
	}
	public void setItemList(List<GasItemInfo> itemList) {
		this.itemList = itemList;
	}
	public ResultChe getResChe() {
		return resChe;
	}
	public void setResChe(ResultChe resChe) {
		this.resChe = resChe;
	}
	

	
}
