/*
 * Maps a row of YN_T_ALARM: a generated string id, two eager @ManyToOne foreign keys (ALARMTYPE_ID
 * to YNAlarmType and CAR_ID to YNTransPortCar), a timestamp and a coordinate pair. The class only
 * carries state through getters and setters, and alarmTime is the one value routed through
 * TimestampAdapter when the object is written as XML.
 */
package com.evmetix.kdum2.server.entities.ynzt;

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

/**
 * 渣土车报警记录
 */
@javax.persistence.Entity
@Table(name = "YN_T_ALARM")
public class YNAlarm implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "ALARMTYPE_ID")
	private YNAlarmType alarmType;
	@ManyToOne
	@JoinColumn(name = "CAR_ID")
	private YNTransPortCar car;
	private Timestamp alarmTime;
	/**
	 * longitude and latitude are primitive doubles, so an unset position is stored as 0.0 rather
	 * than null, and nothing here checks their range.
	 */
	private double longitude;
	private double latitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public YNAlarmType getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(YNAlarmType alarmType) {
		this.alarmType = alarmType;
	}

	public YNTransPortCar getCar() {
		return car;
	}

	public void setCar(YNTransPortCar car) {
		this.car = car;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(Timestamp alarmTime) {
		this.alarmTime = alarmTime;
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
}
