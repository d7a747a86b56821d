/*
 * Holds the filters for a quick booth query: a search term, home address code, organization,
 * business period bounds, registration category and a user id. Dates are Strings, so this bean
 * neither parses them nor checks that start_time comes before end_time. Every field is stored and
 * returned unchanged, and unset fields read as null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class QuickBtQyInfo {
	private String pname;//搜索框
	/**
	 * The one Integer filter, null when unset, while every other filter is a String.
	 */
	private Integer home_address;//address_home
	private String dredge_code;//组织organ_id
	private String start_time;//经营起期
	private String end_time;//经营止期
	private String dname;//登记门类
	private String curUserId;
	
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	
	public Integer getHome_address() {
		return home_address;
	}
	public void setHome_address(Integer home_address) {
		this.home_address = home_address;
	}
	public String getDredge_code() {
		return dredge_code;
	}
	public void setDredge_code(String dredge_code) {
		this.dredge_code = dredge_code;
	}
	public String getDname() {
		return dname;
	}
	public void setDname(String dname) {
		this.dname = dname;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		// No comparison with start_time is made, so an end before the start is stored as given.
		this.end_time = end_time;
	}
	public String getCurUserId() {
		return curUserId;
	}
	public void setCurUserId(String curUserId) {
		this.curUserId = curUserId;
	}	
}
