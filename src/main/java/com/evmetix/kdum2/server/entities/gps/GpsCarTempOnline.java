/*
 * Holds one row of TEMP_GPS_ONLINE_CAR, a flat snapshot of a vehicle's GPS fix: position, speed,
 * altitude and azimuth, car and SIM identifiers, owning unit and district, and alarm and status
 * text. Because @Id sits on a field, Hibernate reads and writes the fields directly, and the
 * getters and setters only copy values in and out with no checks. Related records are held as
 * plain string ids (car_id, unit_id, monitorId, trackId, district_id), not entity associations, so
 * nothing here loads or validates them. The two Timestamp getters route their XML form through
 * TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * Written fully qualified because the simple name Entity in this file already means the imported
 * project interface the class implements.
 */
@javax.persistence.Entity
@Table(name = "TEMP_GPS_ONLINE_CAR")
public class GpsCarTempOnline implements Entity {

	/**
	 * The key is a string filled by Hibernate's uuid generator when the row is first saved, so a
	 * new instance needs no id before saving; the column reserves 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String car_id;

	private String car_no;

	private String simid;

	private Timestamp gpstime;

	/**
	 * columnDefinition only shapes generated DDL, giving the five coordinate and motion columns
	 * the database type number; the Java side stays a primitive double, so a value never set is
	 * stored as 0.0, not NULL.
	 */
	@Column(columnDefinition = "number")
	private double longitude;

	@Column(columnDefinition = "number")
	private double latitude;

	@Column(columnDefinition = "number")
	private double speed;

	@Column(columnDefinition = "number")
	private double altitude;

	@Column(columnDefinition = "number")
	private double azimuth;

	private String dtype;

	private String unit_id;

	private String unit_name;

	/**
	 * Primitive boolean, so a new record starts false and the field has no way to express an
	 * unknown state.
	 */
	private boolean doOnline;

	private Timestamp comptertime;

	private int gpsstate;

	/**
	 * No length is declared for these string fields, so generated DDL uses the JPA default length
	 * of 255.
	 */
	private String alarmString;

	private String statusString;

	private String description;

	private String monitorId;

	private String trackId;

	private String district_id;

	private String district_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getCar_no() {
		return car_no;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public String getSimid() {
		return simid;
	}

	public void setSimid(String simid) {
		this.simid = simid;
	}

	/**
	 * The adapter sits on the getter, so it affects only the XML form of gpstime; persistence uses
	 * the field and ignores this annotation.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getGpstime() {
		return gpstime;
	}

	public void setGpstime(Timestamp gpstime) {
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

	public double getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(double azimuth) {
		this.azimuth = azimuth;
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public boolean isDoOnline() {
		return doOnline;
	}

	public void setDoOnline(boolean doOnline) {
		this.doOnline = doOnline;
	}

	/**
	 * Same XML adaptation as gpstime; the two timestamps are stored independently and nothing here
	 * orders or compares them.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getComptertime() {
		return comptertime;
	}

	public void setComptertime(Timestamp comptertime) {
		this.comptertime = comptertime;
	}

	public int getGpsstate() {
		return gpsstate;
	}

	public void setGpsstate(int gpsstate) {
		this.gpsstate = gpsstate;
	}

	public String getAlarmString() {
		return alarmString;
	}

	public void setAlarmString(String alarmString) {
		this.alarmString = alarmString;
	}

	public String getStatusString() {
		return statusString;
	}

	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

}
