/*
 * Carries the filters for an intelligent alarm query: district, street and community ids, a time
 * range, an alarm type code, the alarm source name and a status. Every field is an object type, so
 * any filter can be left null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import java.io.Serializable;
import java.util.Date;

/**
 * 智能报警查询条件
 */
public class AlarmBean implements Serializable {

	/**
	 * Explicit serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2530510147795119914L;
	/**城区id*/
	private String district;
	/**街道id*/
	private String street;
	/**社区id*/
	private String community;
	/**开始时间*/
	private Date strattime;
	/**结束时间*/
	private Date endtime;
	/**报警类型编码*/
	private Integer type;
	/**报警源（网格员姓名）*/
	private String obsName;
	/**报警状态*/
	private Integer status;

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
	 * The start time is spelled strattime in both field and accessors, so code that maps by
	 * property name must use that spelling.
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
	 * Null when no type filter was given, as opposed to a type code of 0.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getObsName() {
		return obsName;
	}

	public void setObsName(String obsName) {
		this.obsName = obsName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
