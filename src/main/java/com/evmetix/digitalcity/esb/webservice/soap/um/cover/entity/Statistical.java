/*
 * Statistics criteria holding an optional district, street and community plus a facility type
 * code, all serializable for transport.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity;

import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.io.Serializable;

/**
 * 统计参数：区域（行政区、街道、路段）及类型
 */
public class Statistical implements Serializable {

	private static final long serialVersionUID = 1L;

	private District district;
	private Street street;
	private Community community;
	/**
	 * An int defaulting to 0, which is none of the listed type codes, so an unset type matches no
	 * listed kind.
	 */
	private int type;//类型 1井盖设施 2燃气设施 3余泥设施

	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	public Street getStreet() {
		return street;
	}
	public void setStreet(Street street) {
		this.street = street;
	}
	public Community getCommunity() {
		return community;
	}
	public void setCommunity(Community community) {
		this.community = community;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
