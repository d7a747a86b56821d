/*
 * Maps YN_T_EMI rows with the same fields and mapping as YNConstructionSite: code, name, location,
 * District and YNMonitorUnit foreign keys, contact fields, coordinates, description, status,
 * creation time and creating PmiUser. YNApplication refers to these rows through YN_T_APP_EMI.
 * Only status differs, since it is a primitive int here.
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
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 消纳场
 */
@javax.persistence.Entity
@Table(name = "YN_T_EMI")
public class YNEmission implements Entity {

	/**
	 * Hibernate's "uuid" strategy generates the id when a new instance is persisted, and setId
	 * overwrites it without any check.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	private String location;
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	@ManyToOne
	@JoinColumn(name = "MANAGERUNIT_ID")
	private YNMonitorUnit managerunit;
	private String dutyname;
	private String phone;
	/**
	 * columnDefinition = "number" only shapes generated DDL; in Java both coordinates are doubles
	 * that default to 0.0, and no range is checked.
	 */
	@Column(columnDefinition = "number")
	private double longitude;
	@Column(columnDefinition = "number")
	private double latitude;
	@Column(length = 4000)
	private String description;
	/**
	 * As a primitive int, status starts at 0 and cannot hold NULL, so Hibernate fails to load a
	 * row whose status column is NULL, unlike YNConstructionSite's Integer.
	 */
	private int status;
	private Timestamp create_date;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public YNMonitorUnit getManagerunit() {
		return managerunit;
	}

	public void setManagerunit(YNMonitorUnit managerunit) {
		this.managerunit = managerunit;
	}

	public String getDutyname() {
		return dutyname;
	}

	public void setDutyname(String dutyname) {
		this.dutyname = dutyname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Only create_date goes through TimestampAdapter when the object is marshalled to XML. The
	 * setter needs no annotation because JAXB takes it from the getter of the same property.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}
}
