/*
 * Serializable record of one position report from a field service worker. It joins who the worker
 * is (id, name, sex, state, device id, work grid and address) with the fix itself: time, latitude
 * and longitude, a second x/y pair, altitude, direction, speed, fix status and a signal flag. Only
 * gpstime has an XML adapter; the other fields are plain properties with no checks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 现场服务人员轨迹点
 */
public class ObserverTrack implements Serializable {

	private static final long serialVersionUID = 1L;

	/**现场服务人员ID */
	private String oid;

	/**姓名 */
	private String name;

	/**性别 */
	private int sex;

	/**状态 */
	private int state;

	/**
	 * Device identifier kept as text; no format is checked here.
	 */
	private String pdaid;

	/**工作网格ID */
	private String workid;

	/**工作网格编码 */
	private String gridcode;

	/**工作地址 */
	private String workaddress;

	/**定位时间 */
	private Timestamp gpstime;

	/**
	 * Latitude and longitude are primitive doubles that read 0 when never set, so a zero pair
	 * cannot be told apart from a missing fix by this class alone.
	 */
	private double latitude;

	private double longitude;

	/**
	 * geo_x and geo_y are held beside latitude and longitude; nothing here converts between the
	 * two pairs.
	 */
	private double geo_x;

	private double geo_y;

	private double altitude;

	private double direction;

	private double speed;

	/**定位状态 */
	private String a_v;

	/**GPS信号（0无信号，1有信号） */
	private int gps_signal;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getPdaid() {
		return pdaid;
	}

	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	public String getWorkid() {
		return workid;
	}

	public void setWorkid(String workid) {
		this.workid = workid;
	}

	public String getGridcode() {
		return gridcode;
	}

	public void setGridcode(String gridcode) {
		this.gridcode = gridcode;
	}

	public String getWorkaddress() {
		return workaddress;
	}

	public void setWorkaddress(String workaddress) {
		this.workaddress = workaddress;
	}

	/**
	 * The adapter is on the getter, so JAXB binds the gpstime property through TimestampAdapter
	 * both when writing and when reading XML.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getGpstime() {
		return gpstime;
	}

	public void setGpstime(Timestamp gpstime) {
		this.gpstime = gpstime;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(double geoX) {
		geo_x = geoX;
	}

	public double getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(double geoY) {
		geo_y = geoY;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public double getDirection() {
		return direction;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public String getA_v() {
		return a_v;
	}

	public void setA_v(String aV) {
		a_v = aV;
	}

	public int getGps_signal() {
		return gps_signal;
	}

	public void setGps_signal(int gpsSignal) {
		gps_signal = gpsSignal;
	}
}
