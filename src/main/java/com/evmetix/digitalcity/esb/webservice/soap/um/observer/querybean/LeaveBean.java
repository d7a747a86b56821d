/*
 * Carries the filters for a leave query: cancellation status, observer name, company, a time
 * range, the cancellation date and district, street and community ids. All fields are object types
 * and may each be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import java.io.Serializable;
import java.util.Date;

/**
 * 调休查询条件
 */
public class LeaveBean implements Serializable {

	/**
	 * Explicit serialization version; keep it when adding fields if older serialized forms must
	 * still load.
	 */
	private static final long serialVersionUID = 8131840465137956822L;
	/**0 未销假，其他 已销假*/
	private Integer status;
	/**网格员姓名*/
	private String name;
	/**公司id*/
	private String company;
	/**开始时间*/
	private Date strattime;
	/**结束时间*/
	private Date endtime;
	/**销假日期*/
	private Date pretime;
	/**城区id*/
	private String district;
	/**街道id*/
	private String street;
	/**社区id*/
	private String community;

	/**
	 * Returns null when no status was set, which falls under neither the 0 case nor the other case
	 * in the field note.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Start time is spelled strattime, matching the field, so property-name mapping must use that
	 * spelling.
	 */
	public Date getStrattime() {
		return strattime;
	}

	public void setStrattime(Date strattime) {
		this.strattime = strattime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	/**
	 * A separate date from the start and end range; nothing here relates it to them.
	 */
	public Date getPretime() {
		return pretime;
	}

	public void setPretime(Date pretime) {
		this.pretime = pretime;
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
}
