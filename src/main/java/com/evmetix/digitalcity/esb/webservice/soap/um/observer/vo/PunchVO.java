/*
 * Carries one observer's punch view for a web service response: identity, contact, area placement,
 * the punch itself and per-observer tallies. It has no logic, only getter and setter pairs. The
 * shift list holds one PunchLogShift per shift, and the Timestamp properties pass through
 * TimestampAdapter when JAXB binds them.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * <p>
 * Title:     打卡视图
 * </p>
 */
public class PunchVO implements Serializable {
	/**
	 * Fixed stream identifier; the serialized form stays compatible only while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 6631216573759146200L;
	private String obsID; // 观察员id
	private String community; // 所属社区，id
    /**
     * Each area level has both an id field and a separate code field, and the two are set
     * independently, so a caller must fill both.
     */
    private String communityCode;
    /**
     * This is a plain java.util.Date with no adapter annotation, unlike the two Timestamp
     * properties below.
     */
    private Date prep_date;
    /**
     * The property name follows this spelling (getDistict and setDistict), which is what
     * serializers expose.
     */
    private String distict; // 所属区域，id
    private String districtCode;
    private String street; // 所属街道，id
    private String streetCode;
	private String obsName; // 观察员名称
	private String pda_mobile; // 观察员手机号码
	/**
	 * Boxed Integer, so an unset status or punch type is null rather than 0.
	 */
	private Integer status; // 打卡状态
	/**
	 * Coordinates are kept as strings; no parsing or range check happens here.
	 */
	private String longgitude; // 经度
	private String latitude; // 纬度
	private Integer punch_type; // 打卡类型
	private String punch_dec; // 打卡信息描述
	private Timestamp punch_time; // 打卡时间
	private Timestamp punch_date; // 打卡日期
	/**
	 * The three counters are primitives and read as 0 until set; together with trackLength and
	 * onLineTime they are summary figures and are not derived from the shift list.
	 */
	private int notPUnch; //未打卡数目
	private int punchLate; //迟到数目
	private int punchBefor; //早退数目
	private double trackLength; //轨迹长度
	private String onLineTime; //在线时间
	/**
	 * Null until setShift is called; the list is stored and returned as the same reference.
	 */
	private List<PunchLogShift> shift;

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getDistict() {
		return distict;
	}

	public void setDistict(String distict) {
		this.distict = distict;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getObsName() {
		return obsName;
	}

	public void setObsName(String obsName) {
		this.obsName = obsName;
	}

	public String getPda_mobile() {
		return pda_mobile;
	}

	public void setPda_mobile(String pda_mobile) {
		this.pda_mobile = pda_mobile;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getObsID() {
		return obsID;
	}

	public void setObsID(String obsID) {
		this.obsID = obsID;
	}

	public String getLonggitude() {
		return longgitude;
	}

	public void setLonggitude(String longgitude) {
		this.longgitude = longgitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public Integer getPunch_type() {
		return punch_type;
	}

	public void setPunch_type(Integer punch_type) {
		this.punch_type = punch_type;
	}

	public String getPunch_dec() {
		return punch_dec;
	}

	public void setPunch_dec(String punch_dec) {
		this.punch_dec = punch_dec;
	}
	/**
	 * The annotation on the getter makes JAXB marshal this property through TimestampAdapter; the
	 * setter parameter carries the same adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPunch_time() {
		return punch_time;
	}

	public void setPunch_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp punch_time) {
		this.punch_time = punch_time;
	}
	/**
	 * Same adapter binding as punch_time, so both timestamps serialize the same way.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPunch_date() {
		return punch_date;
	}

	public void setPunch_date(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp punch_date) {
		this.punch_date = punch_date;
	}

	public List<PunchLogShift> getShift() {
		return shift;
	}

	public void setShift(List<PunchLogShift> shift) {
		this.shift = shift;
	}

	public String getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	/**
	 * The districtCode getter and its setter further down form one property, even though other
	 * accessors sit between them.
	 */
	public String getDistrictCode() {
		return districtCode;
	}

	public int getNotPUnch() {
		return notPUnch;
	}

	public void setNotPUnch(int notPUnch) {
		this.notPUnch = notPUnch;
	}

	public int getPunchLate() {
		return punchLate;
	}

	public void setPunchLate(int punchLate) {
		this.punchLate = punchLate;
	}

	public int getPunchBefor() {
		return punchBefor;
	}

	public void setPunchBefor(int punchBefor) {
		this.punchBefor = punchBefor;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	/**
	 * Returns the same Date object that was stored, so changing it from outside also changes this
	 * bean.
	 */
	public Date getPrep_date() {
		return prep_date;
	}

	public void setPrep_date(Date prep_date) {
		this.prep_date = prep_date;
	}

	public double getTrackLength() {
		return trackLength;
	}

	public void setTrackLength(double trackLength) {
		this.trackLength = trackLength;
	}

	public String getOnLineTime() {
		return onLineTime;
	}

	public void setOnLineTime(String onLineTime) {
		this.onLineTime = onLineTime;
	}
	
}
