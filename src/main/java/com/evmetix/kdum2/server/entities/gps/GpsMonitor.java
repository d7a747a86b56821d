/*
 * Maps a GPS_T_MONITOR row of alarm data for one car: the car link, alarm index, alarm and status
 * text, alarmTime and lastalarmtime, the position and motion values, a business alarm type, a
 * driver id, and processing fields for status, text, time and person. The car is the only entity
 * association, into GpsCar from the gpscar package; the driver is kept as a plain string id.
 * Hibernate persists the fields directly, and the four Timestamp getters use TimestampAdapter for
 * their XML form.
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
@Table(name = "GPS_T_MONITOR")
public class GpsMonitor implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * car_ID foreign key; ManyToOne is eager by default, so each monitor row loads its GpsCar.
	 */
	@ManyToOne
	@JoinColumn(name = "car_ID")
	private GpsCar car;

	private int alarmindex;

	private String alarmString;

	private String statusString;

	private String description;

	/**
	 * alarmTime and lastalarmtime are separate columns; nothing here keeps lastalarmtime at or
	 * after alarmTime.
	 */
	private Timestamp alarmTime;

	private Timestamp lastalarmtime;

	/**
	 * columnDefinition number affects only generated DDL; as primitive doubles, a record built
	 * without position data stores 0.0 in each of these five columns.
	 */
	@Column(columnDefinition = "number")
	private double latitude;

	@Column(columnDefinition = "number")
	private double longitude;

	@Column(columnDefinition = "number")
	private double speed;

	@Column(columnDefinition = "number")
	private double altitude;

	@Column(columnDefinition = "number")
	private double azimuth;

	private int businessAlramType;

	private String driverid;

	/**
	 * processStatus starts at 0 on a new record, and processtext, processtime and processman are
	 * set independently, so nothing here keeps the four processing fields consistent.
	 */
	private int processStatus;

	/**
	 * Declares a 4000-character column, larger than the default used by the other string fields.
	 */
	@Column(length = 4000)
	private String processtext;

	private Timestamp processtime;

	private String processman;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GpsCar getCar() {
		return car;
	}

	public void setCar(GpsCar car) {
		this.car = car;
	}

	public int getAlarmindex() {
		return alarmindex;
	}

	public void setAlarmindex(int alarmindex) {
		this.alarmindex = alarmindex;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(Timestamp alarmTime) {
		this.alarmTime = alarmTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLastalarmtime() {
		return lastalarmtime;
	}

	public void setLastalarmtime(Timestamp lastalarmtime) {
		this.lastalarmtime = lastalarmtime;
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

	public int getBusinessAlramType() {
		return businessAlramType;
	}

	public void setBusinessAlramType(int businessAlramType) {
		this.businessAlramType = businessAlramType;
	}

	public String getDriverid() {
		return driverid;
	}

	public void setDriverid(String driverid) {
		this.driverid = driverid;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}

	public String getProcesstext() {
		return processtext;
	}

	public void setProcesstext(String processtext) {
		this.processtext = processtext;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getProcesstime() {
		return processtime;
	}

	public void setProcesstime(Timestamp processtime) {
		this.processtime = processtime;
	}

	public String getProcessman() {
		return processman;
	}

	public void setProcessman(String processman) {
		this.processman = processman;
	}

}
