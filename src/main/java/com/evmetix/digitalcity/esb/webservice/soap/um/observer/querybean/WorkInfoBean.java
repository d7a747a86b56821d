/*
 * Carries the filters for an on-duty query: a date, observer name and card number, company,
 * district, street and community ids, PDA number, online status and GPS signal. All fields are
 * object types and may be left null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import java.io.Serializable;
import java.util.Date;

/**
 * 在岗情况查询条件
 */
public class WorkInfoBean implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 7551108445746890624L;
	/**日期*/
	private Date date;
	/**网格员姓名*/
	private String name;
	/**网格员编号*/
	private String cardNum;
	/**公司id*/
	private String company;
	/**城区id*/
	private String district;
	/**街道id*/
	private String street;
	/**社区id*/
	private String community;
	/**PDA号码*/
	private String pda_mobile;
	/**是否在线*/
	private Integer status;
	/**GPS信号*/
	private Integer gps;

	/**
	 * A single day rather than a range; null when no date filter was given.
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	/**
	 * The accessor keeps the underscore name pda_mobile, so property-based mapping uses that
	 * spelling.
	 */
	public String getPda_mobile() {
		return pda_mobile;
	}

	public void setPda_mobile(String pda_mobile) {
		this.pda_mobile = pda_mobile;
	}

	/**
	 * The field note calls this the online state; null leaves it unfiltered rather than meaning
	 * offline.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Null when no GPS signal filter was given.
	 */
	public Integer getGps() {
		return gps;
	}

	public void setGps(Integer gps) {
		this.gps = gps;
	}
}
