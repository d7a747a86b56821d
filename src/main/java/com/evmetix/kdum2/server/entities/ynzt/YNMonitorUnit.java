/*
 * Maps one row of YN_T_MONUNIT, holding a unit's identifying text, contact fields, a longitude and
 * latitude pair, a description, a status, and a creation stamp with the creating user. YNRFid rows
 * point at it through YNMONITORUNIT_ID. Hibernate uses field access because @Id is on a field, so
 * the getters and setters only serve callers and JAXB.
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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 监管单位
 */
@javax.persistence.Entity
@Table(name = "YN_T_MONUNIT")
public class YNMonitorUnit implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A text field separate from the generated id; nothing here keeps the two in step or makes
	 * unit_id unique.
	 */
	private String unit_id;
	private String unit_name;
	private String unit_address;
	private String corporation_name;
	private String principal_name;
	private String linkman_tel;
	private String business_license_id;
	/**
	 * columnDefinition number sets the DDL type directly; as a primitive double, a coordinate
	 * never set reads as 0.0 rather than as missing.
	 */
	@Column(columnDefinition = "number")
	private double longitude;
	@Column(columnDefinition = "number")
	private double latitude;
	/**
	 * Capped at 4000 characters in generated DDL only; there is no check in this class.
	 */
	@Column(length = 4000)
	private String description;
	/**
	 * Integer, unlike the int db_status, so it can stay null both in the object and in the column.
	 */
	private Integer status;
	private int db_status;
	private Timestamp create_date;
	/**
	 * No cascade, so the PmiUser must already be persistent, and JPA's default eager fetch loads
	 * it with the unit.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getUnit_address() {
		return unit_address;
	}

	public void setUnit_address(String unit_address) {
		this.unit_address = unit_address;
	}

	public String getCorporation_name() {
		return corporation_name;
	}

	public void setCorporation_name(String corporation_name) {
		this.corporation_name = corporation_name;
	}

	public String getPrincipal_name() {
		return principal_name;
	}

	public void setPrincipal_name(String principal_name) {
		this.principal_name = principal_name;
	}

	public String getLinkman_tel() {
		return linkman_tel;
	}

	public void setLinkman_tel(String linkman_tel) {
		this.linkman_tel = linkman_tel;
	}

	public String getBusiness_license_id() {
		return business_license_id;
	}

	public void setBusiness_license_id(String business_license_id) {
		this.business_license_id = business_license_id;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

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
