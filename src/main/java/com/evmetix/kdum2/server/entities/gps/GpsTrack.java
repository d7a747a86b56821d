/*
 * Stores one track point of a GpsCar in GPS_T_TRACK: GPS and computer timestamps, position and
 * motion readings, alarm and status flags with matching text, a databag string and a range value.
 * The car is a foreign key in gpsCar_ID, owned on this side, and GpsCar maps no collection back.
 * Each setter assigns its field directly, so values such as range are stored as given and are not
 * worked out from other points here.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

@javax.persistence.Entity
@Table(name = "GPS_T_TRACK")
public class GpsTrack implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "gpsCar_ID")
	private GpsCar gpsCar;

	/**
	 * gpstime and comptertime are independent columns, and nothing here checks how they relate.
	 */
	private Timestamp gpstime;

	private Timestamp comptertime;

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

	private int gpsstate;

	/**
	 * The boolean flags and their strings are separate columns; setting alarm to true leaves
	 * alarmString unchanged, so callers keep the two in step.
	 */
	private boolean alarm;

	private boolean status;

	private String alarmString;

	private String statusString;

	/**
	 * databag holds up to 4000 characters by DDL size, and the entity neither parses nor checks
	 * it.
	 */
	@Column(length = 4000)
	private String databag;

	/**
	 * A primitive double like the other readings, so an unset range persists as 0.0 and a NULL
	 * column cannot be read back into it.
	 */
	@Column(columnDefinition = "number")
	private double range;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GpsCar getGpsCar() {
		return gpsCar;
	}

	public void setGpsCar(GpsCar gpsCar) {
		this.gpsCar = gpsCar;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getGpstime() {
		return gpstime;
	}

	public void setGpstime(Timestamp gpstime) {
		this.gpstime = gpstime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getComptertime() {
		return comptertime;
	}

	public void setComptertime(Timestamp comptertime) {
		this.comptertime = comptertime;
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

	public int getGpsstate() {
		return gpsstate;
	}

	public void setGpsstate(int gpsstate) {
		this.gpsstate = gpsstate;
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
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

	public String getDatabag() {
		return databag;
	}

	public void setDatabag(String databag) {
		this.databag = databag;
	}

	public double getRange() {
		return range;
	}

	public void setRange(double range) {
		this.range = range;
	}

}
