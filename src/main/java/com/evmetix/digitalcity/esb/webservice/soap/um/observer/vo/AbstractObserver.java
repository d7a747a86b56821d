/*
 * Serializable bean of observer fields: identity, contact details, the street, district and
 * community names and codes, team name and code, pda_moblie, and the values isonline, gps_signal,
 * status and serial. It holds no logic; every field has its own getter and setter, and the
 * protected fields can also be used directly by subclasses.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * esb中观察员抽象对象
 *
 */
public class AbstractObserver implements Serializable{

	/**
	 * The version id is fixed, so instances serialized before a compatible change to the fields
	 * can still be read back.
	 */
	private static final long serialVersionUID = -7203068329420765721L;

	/**主键*/
	protected String id;
	/**身份证号*/
	protected String cardNum;
	/**真实姓名*/
	protected String realName;
	/**状态*/
	protected int dataStatus;
	/**生日*/
	protected String bithpace;
	/**性别*/
	protected int sex;
	/**手机*/
	protected String mobile;
	/**街道*/
	protected String streetName;
	/**区县*/
	protected String district_name;
	/**社区*/
	protected String community_name;
	/**队名*/
	protected String comName;
	/**队伍代码*/
	protected String code;
	/**pda*/
	protected String pda_moblie;
	/**
	 * The Integer fields from here on read null until set, while the int fields dataStatus and sex
	 * read 0. Callers must check these for null before unboxing them.
	 */
	protected Integer isonline;
	/**gps信号更新时间*/
	protected Integer gps_signal;
	/**状态更新时间*/
	protected Integer status;
	/**序列*/
	protected Integer serial;
	
	/**
	 * These three code fields are private, unlike the rest, so subclasses reach them only through
	 * their getters and setters.
	 */
	private String street_code;
	
	private String district_code;
	
	private String community_code;
	

	public void setId(String id) {
		this.id = id;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}
	public void setBithpace(String bithpace) {
		this.bithpace = bithpace;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getId() {
		return id;
	}
	public String getCardNum() {
		return cardNum;
	}
	public String getRealName() {
		return realName;
	}
	public int getDataStatus() {
		return dataStatus;
	}
	public String getBithpace() {
		return bithpace;
	}
	public int getSex() {
		return sex;
	}
	public String getMobile() {
		return mobile;
	}
	public String getStreetName() {
		return streetName;
	}

	public String getComName() {
		return comName;
	}
	public String getCode() {
		return code;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public void setDistrict_name(String districtName) {
		district_name = districtName;
	}
	public String getCommunity_name() {
		return community_name;
	}
	public void setCommunity_name(String communityName) {
		community_name = communityName;
	}
	public String getPda_moblie() {
		return pda_moblie;
	}
	public void setPda_moblie(String pdaMoblie) {
		pda_moblie = pdaMoblie;
	}
	public Integer getIsonline() {
		return isonline;
	}
	public void setIsonline(Integer isonline) {
		this.isonline = isonline;
	}
	public Integer getGps_signal() {
		return gps_signal;
	}
	public void setGps_signal(Integer gpsSignal) {
		gps_signal = gpsSignal;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getSerial() {
		return serial;
	}
	public void setSerial(Integer serial) {
		this.serial = serial;
	}
	public String getStreet_code() {
		return street_code;
	}
	public void setStreet_code(String streetCode) {
		street_code = streetCode;
	}
	public String getDistrict_code() {
		return district_code;
	}
	public void setDistrict_code(String districtCode) {
		district_code = districtCode;
	}
	public String getCommunity_code() {
		return community_code;
	}
	public void setCommunity_code(String communityCode) {
		community_code = communityCode;
	}

}
