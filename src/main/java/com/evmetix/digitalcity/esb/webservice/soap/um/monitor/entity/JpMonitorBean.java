/*
 * Represents one entry returned by the video monitoring platform, either an address node or a
 * camera, with its ids, names, location text, coordinates, install address and login fields. All
 * values except the type are strings and pass through the accessors unchanged.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity;

import java.io.Serializable;

/**
 * 视频监控平台返回的地址节点(type 1)或摄像头(type 0)
 */
public class JpMonitorBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only 1 and 0 are described; as an int it defaults to 0, so an entry whose type is never set
	 * reads as a camera.
	 */
	private int type;//1地址节点 0摄像头
	private String id;
	private String name;
	private String displayName;
	private String location;
	/**
	 * Coordinates are text, so callers parse them before any arithmetic; a null or empty value is
	 * returned exactly as stored.
	 */
	private String longitude;
	private String latitude;
	private String cameraInstallAddress;
	/**
	 * Login name and password travel as plain string fields, set and returned without change.
	 */
	private String loginName;
	private String passWord;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getCameraInstallAddress() {
		return cameraInstallAddress;
	}
	public void setCameraInstallAddress(String cameraInstallAddress) {
		this.cameraInstallAddress = cameraInstallAddress;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
