/*
 * Holds one position report for a GpsEquipment in GPS_T_REALTIME_COORD: two timestamps, position
 * and motion readings, an alarm flag with an optional GpsAlarmType, the GpsTreaty it relates to,
 * and two integer state codes. The readings are doubles whose columns are declared with the
 * database type number, and the three references are foreign keys that load eagerly under the JPA
 * ManyToOne default. GpsTrack stores a similar set of readings but is keyed to a GpsCar instead of
 * to equipment.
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

@javax.persistence.Entity
@Table(name = "GPS_T_REALTIME_COORD")
public class GpsRealtimeCoord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "equipment_ID")
	private GpsEquipment equipment;

	private Timestamp gpstime;

	private Timestamp comptertime;

	/**
	 * Primitive, so a new instance starts at false and a NULL in the column cannot be loaded into
	 * it; the same holds for the int and double fields below, which start at 0.
	 */
	private boolean alarm;

	@ManyToOne
	@JoinColumn(name = "alarmType_ID")
	private GpsAlarmType alarmType;

	@ManyToOne
	@JoinColumn(name = "treaty_ID")
	private GpsTreaty treaty;

	/**
	 * columnDefinition replaces the generated DDL type with number, so schema generation needs a
	 * database that accepts that type name.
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

	private int gpsstate;

	private int flag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GpsEquipment getEquipment() {
		return equipment;
	}

	public void setEquipment(GpsEquipment equipment) {
		this.equipment = equipment;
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

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public GpsAlarmType getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(GpsAlarmType alarmType) {
		this.alarmType = alarmType;
	}

	public GpsTreaty getTreaty() {
		return treaty;
	}

	public void setTreaty(GpsTreaty treaty) {
		this.treaty = treaty;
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

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
