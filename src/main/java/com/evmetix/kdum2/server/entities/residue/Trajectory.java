/*
 * Records one timestamped position sample for a ResidueCar in RES_T_TRAJECTORY: longitude,
 * latitude, speed, altitude and azimuth as doubles, with the GPS time. Many rows share a car
 * through car_ID, and ResidueCar holds no list of them, so a car's track is obtained by querying
 * this table by car and, if needed, ordering by gpstime.
 */
package com.evmetix.kdum2.server.entities.residue;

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
@Table(name = "RES_T_TRAJECTORY")
public class Trajectory implements Entity {

	/**
	 * The uuid generator assigns the key on first save, in a 36-character column.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * An eager many-to-one: each loaded sample also loads its car.
	 */
	@ManyToOne
	@JoinColumn(name = "car_ID")
	private ResidueCar car;

	private Timestamp gpstime;

	/**
	 * columnDefinition sets the DDL type to number for each of these doubles. As primitives they
	 * read back 0.0 when never set, which cannot be told apart from a real zero reading.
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ResidueCar getCar() {
		return car;
	}

	public void setCar(ResidueCar car) {
		this.car = car;
	}

	/**
	 * JAXB formats gpstime through TimestampAdapter; persistence ignores this annotation.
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

}
