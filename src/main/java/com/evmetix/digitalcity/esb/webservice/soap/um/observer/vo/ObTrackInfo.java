/*
 * Carries one tracked position report for an observer: a GPS time, map longitude and latitude, the
 * geo_x/geo_y pair, speed, altitude and direction, plus the district and grid it belongs to, the
 * reporting pdaid and a list of Event objects. It extends AbstractObserver, so a track point can
 * be passed wherever an observer is expected, and it overrides the district-code accessors to use
 * its own field. All state is plain fields behind getters and setters with no checks, so numeric
 * fields read 0.0 until set and object fields read null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.kdum2.server.entities.event.Event;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * @类名: ObTrackInfo
 */
public class ObTrackInfo extends AbstractObserver {

	private static final long	serialVersionUID	= 391468141966344199L;

	/**
	 * 所属行政区域：和观察员所属行政区域保持一致
	 */
	private String						district_code;
	/**
	 * 所属网格：和观察员所属网格保持一致
	 */
	private String						grid_code;

	private String						grid_name;
	/**
	 * GPS 时间
	 */
	private Date							gpstime;

	/**
	 * A second coordinate pair kept beside longitude and latitude; the class never converts
	 * between the two pairs, so the caller must fill both.
	 */
	private double						geo_x;

	private double						geo_y;

	/**
	 * 经度（地图可认识经度） <br>
	 * longitude map_longitude(改)
	 */
	private double						longitude;
	/**
	 * 纬度（地图可认识纬度）<br>
	 * latitude map_latitude
	 */
	private double						latitude;

	/**
	 * 速度 <br>
	 * speed map_speed
	 */
	private double						speed;

	/**
	 * 海拔 <br>
	 * altitude sea_level
	 */
	private double						altitude;
	/**
	 * 方向度 direction
	 */
	private double						direction;

	/**
	 * GID 使用手机上的电话sim绑定PDA，使用该字段通过网格+人员设备关系表 直接对应OBSERVER 表
	 */
	private String						pdaid;

	/**
	 * A java.sql.Timestamp, unlike gpstime, which is a java.util.Date, so the two times can carry
	 * different precision.
	 */
	private Timestamp					create_time;

	private String						a_v;

	private double						last_latitude;

	private double						direcation;

	/**
	 * 事件集合
	 */
	private List<Event>				eventList;


	public Date getGpstime() {
		return gpstime;
	}

	public void setGpstime(Date gpstime) {
		this.gpstime = gpstime;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Overrides the base accessor to keep the code in this class's own district_code field, so
	 * calls made through an AbstractObserver reference read and write this field.
	 */
	@Override
	public String getDistrict_code() {
		return district_code;
	}

	@Override
	public void setDistrict_code(String district_code) {
		this.district_code = district_code;
	}

	public String getGrid_code() {
		return grid_code;
	}

	public void setGrid_code(String grid_code) {
		this.grid_code = grid_code;
	}

	public String getGrid_name() {
		return grid_name;
	}

	public void setGrid_name(String grid_name) {
		this.grid_name = grid_name;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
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

	public double getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(double geo_x) {
		this.geo_x = geo_x;
	}

	public double getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(double geo_y) {
		this.geo_y = geo_y;
	}

	public String getPdaid() {
		return pdaid;
	}

	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public String getA_v() {
		return a_v;
	}

	public void setA_v(String a_v) {
		this.a_v = a_v;
	}

	public double getLast_latitude() {
		return last_latitude;
	}

	public void setLast_latitude(double last_latitude) {
		this.last_latitude = last_latitude;
	}

	public double getDirecation() {
		return direcation;
	}

	public void setDirecation(double direcation) {
		this.direcation = direcation;
	}

	/**
	 * Returns the same list reference that was set, not a copy, so changes made by the caller show
	 * up in this object.
	 */
	public List<Event> getEventList() {
		return eventList;
	}

	public void setEventList(List<Event> eventList) {
		this.eventList = eventList;
	}

}
