/*
 * Stores one log entry per row in OBS_T_OBSERVER_LOGIN_LOG for an Observer. Each entry holds a
 * creation time, a login time, a log type code, two pairs of coordinates, and links to the
 * District, Street and WorkGrid the entry belongs to. Together with observer, four eager
 * many-to-one links are loaded for each entry by default.
 */
package com.evmetix.kdum2.server.entities.observer;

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
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_LOGIN_LOG")
public class ObserverLoginLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	private Timestamp create_time;

	private Timestamp login_time;

	/**
	 * Primitive int, so a new entry starts with type 0.
	 */
	private int logtype;

	/**
	 * Four coordinates follow, each a double stored in a column whose DDL type is overridden to
	 * "number". geo_x/geo_y and abs_x/abs_y are separate pairs, and nothing here converts one pair
	 * into the other.
	 */
	@Column(columnDefinition = "number")
	private double geo_x;

	@Column(columnDefinition = "number")
	private double geo_y;

	@Column(columnDefinition = "number")
	private double abs_x;

	@Column(columnDefinition = "number")
	private double abs_y;

	/**
	 * District, Street and WorkGrid are independent links with their own foreign key columns.
	 * Nothing here checks that the street lies in the district or the grid in the street.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	@ManyToOne
	@JoinColumn(name = "workgrid_ID")
	private WorkGrid workgrid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	/**
	 * login_time is kept apart from create_time, so the recorded login moment and the moment the
	 * row was made can differ. Both go through TimestampAdapter for JAXB.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLogin_time() {
		return login_time;
	}

	public void setLogin_time(Timestamp login_time) {
		this.login_time = login_time;
	}

	public int getLogtype() {
		return logtype;
	}

	public void setLogtype(int logtype) {
		this.logtype = logtype;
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

	public double getAbs_x() {
		return abs_x;
	}

	public void setAbs_x(double abs_x) {
		this.abs_x = abs_x;
	}

	public double getAbs_y() {
		return abs_y;
	}

	public void setAbs_y(double abs_y) {
		this.abs_y = abs_y;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}

	public WorkGrid getWorkgrid() {
		return workgrid;
	}

	public void setWorkgrid(WorkGrid workgrid) {
		this.workgrid = workgrid;
	}

}
