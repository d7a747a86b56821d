/*
 * Carries the fields of a patrol check-in statistics record: observer identity, location IDs, a
 * start and end range, name, phone, login name, an on/off-duty status and a punch time. obsName,
 * mobile and log_name pass through StringUtils.decoder in both setter and getter; the IDs and area
 * are kept as given. The dates are plain java.util.Date with no XML adapter, unlike the Timestamp
 * fields elsewhere in this package.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

/***
 * 网格员巡查统计实体
 *
 */
public class PunchBean implements Serializable{

	private static final long serialVersionUID = 2833191101423005424L;

	private String obid;  //网格员ID

	private String area;  //网格员所在街道

	private String communityId; //网格员所在社区id

	private String streetId; //网格员所在街道id

	private String districtId;          //属于那个城市的城区的

	/**
	 * strattime and endtime are not checked against each other, and either may be null.
	 */
	private Date strattime;  //开始时间

	private Date endtime;  //结束时间

	private String obsName;  //网格员姓名

	private String mobile;  //网格员电话

	/**
	 * Integer, so besides the 0 and 1 its comment lists, it can be null when never set.
	 */
	private Integer status;  //上下班状态 0下班，1上班

	private String log_name;  //网格员登录名

	private Date prepdate;  //网格员打卡时间

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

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

	public String getObsName() {
		return StringUtils.decoder(obsName);
	}

	public void setObsName(String obsName) {
		// A name set here and read back passes through decoder twice.
		this.obsName = StringUtils.decoder(obsName);
	}

	public String getMobile() {
		return StringUtils.decoder(mobile);
	}

	public void setMobile(String mobile) {
		this.mobile = StringUtils.decoder(mobile);
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getLog_name() {
		return StringUtils.decoder(log_name);
	}

	public void setLog_name(String logName) {
		log_name = StringUtils.decoder(logName);
	}

	public Date getPrepdate() {
		return prepdate;
	}

	public void setPrepdate(Date prepdate) {
		this.prepdate = prepdate;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getObid() {
		return obid;
	}

	public void setObid(String obid) {
		this.obid = obid;
	}

}
