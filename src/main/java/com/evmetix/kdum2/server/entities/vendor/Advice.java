/*
 * Persists one submitted opinion in VDR_T_ADVICE, tied through DREDGE_AREA_ID to a DredgeArea,
 * with the submitter's name, mobile and address, an integer type, up to 4000 characters of text
 * and a timestamp. Hibernate uses field access, and the timestamp getter is marshalled to XML
 * through TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.vendor;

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
 * 疏导区公示意见
 */
@javax.persistence.Entity
@Table(name = "VDR_T_ADVICE")
public class Advice implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Loaded eagerly by JPA default; a null here leaves the opinion unlinked to any area.
	 */
	@ManyToOne
	@JoinColumn(name = "DREDGE_AREA_ID")
	private DredgeArea dredge_area;
	private String name;
	private String mobile;
	private String address;
	/**
	 * Primitive, so an unset type reads as 0; no value range is checked.
	 */
	private int advice_type;
	@Column(length = 4000)
	private String context;
	private Timestamp advice_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DredgeArea getDredge_area() {
		return dredge_area;
	}

	public void setDredge_area(DredgeArea dredge_area) {
		this.dredge_area = dredge_area;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAdvice_type() {
		return advice_type;
	}

	public void setAdvice_type(int advice_type) {
		this.advice_type = advice_type;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	/**
	 * Timestamp lacks a no-argument constructor, so JAXB needs this adapter to marshal the
	 * property.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAdvice_time() {
		return advice_time;
	}

	public void setAdvice_time(Timestamp advice_time) {
		this.advice_time = advice_time;
	}
}
