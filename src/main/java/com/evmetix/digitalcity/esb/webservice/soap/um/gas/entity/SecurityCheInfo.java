/*
 * Extends the gas safety check record with a start and end time for querying and with the list of
 * check items and their results. The accessors pass values through unchanged, so a null or
 * reversed range reaches whoever reads it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.SecurityChe;

import java.util.Date;
import java.util.List;

/**
 * 燃气安全检查（查询条件及检查项结果）
 */
public class SecurityCheInfo extends SecurityChe{
	private static final long serialVersionUID = 1L;
	private Date startTime; //开始时间
	private Date endTime; // 结束时间
	/**
	 * Null until setItemList is called; the same list instance is returned, not a copy.
	 */
	private List<GasItemInfo> itemList; //检查项及其结果
	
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
	public List<GasItemInfo> getItemList() {
		return itemList;
	}
	public void setItemList(List<GasItemInfo> itemList) {
		this.itemList = itemList;
	}
	
}
