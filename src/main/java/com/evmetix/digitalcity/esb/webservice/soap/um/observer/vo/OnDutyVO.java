/*
 * Summarises one observer's duty status for display: name and id, device version and phone, online
 * and GPS flags, street, district and community codes and names, and a list of OnDutyDetail
 * shifts. Everything is plain fields with unchecked accessors; the details list is stored and
 * returned by reference, so the caller owns it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @类名: OnDutyVO
 */
public class OnDutyVO implements Serializable {

	private static final long			serialVersionUID	= -4086983435545052806L;
	private String							obname;
	private String							obId;
	private String							pdaversion;
	/**
	 * isonline and gpssingle are primitive ints, so an observer with no status reads 0 rather than
	 * null.
	 */
	private int								isonline;
	private int								gpssingle;
	private String							pdamoblie;
	/**
	 * streetName sits beside street_code with no link between them, so callers must set both.
	 */
	private String							streetName;
	/**
	 * Holds the shifts for this observer; it stays null until setDetails is called, so readers
	 * must handle null as well as an empty list.
	 */
	private List<OnDutyDetail>		details;

	/**
	 * 所属街道代码
	 */
	private String						street_code;
	/**
	 * 所属行政区域
	 */
	private String						district_code;
	/**
	 * 所属行政村/社区
	 */
	private String						community_code;
	/**
	 * 所属行政区域
	 */
	protected String						district_name;
	/**
	 * 所属行政村/社区
	 */
	protected String						community_name;

	public String getObname() {
		return obname;
	}

	public void setObname(String obname) {
		this.obname = obname;
	}

	public String getPdaversion() {
		return pdaversion;
	}

	public void setPdaversion(String pdaversion) {
		this.pdaversion = pdaversion;
	}

	public int getIsonline() {
		return isonline;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public int getGpssingle() {
		return gpssingle;
	}

	public void setGpssingle(int gpssingle) {
		this.gpssingle = gpssingle;
	}

	public String getPdamoblie() {
		return pdamoblie;
	}

	public void setPdamoblie(String pdamoblie) {
		this.pdamoblie = pdamoblie;
	}

	public String getObId() {
		return obId;
	}

	public void setObId(String obId) {
		this.obId = obId;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public List<OnDutyDetail> getDetails() {
		return details;
	}

	public void setDetails(List<OnDutyDetail> details) {
		this.details = details;
	}

	/**
	 * Reads the protected district_name field, which subclasses can also set directly without
	 * going through this setter.
	 */
	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getStreet_code() {
		return street_code;
	}

	public void setStreet_code(String street_code) {
		this.street_code = street_code;
	}

	public String getDistrict_code() {
		return district_code;
	}

	public void setDistrict_code(String district_code) {
		this.district_code = district_code;
	}

	public String getCommunity_code() {
		return community_code;
	}

	public void setCommunity_code(String community_code) {
		this.community_code = community_code;
	}

}
