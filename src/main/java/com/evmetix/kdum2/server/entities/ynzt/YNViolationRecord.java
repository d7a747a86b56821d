/*
 * Maps one violation in YN_T_VIOLATIONCORD: the YNTransPortCar involved, its YNViolationType,
 * content and remarks texts, the creating user, and two times, when the violation happened and
 * when the row was created. Accessors only read and write fields, and both times pass through
 * TimestampAdapter for XML.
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
 * 违规记录
 */
@javax.persistence.Entity
@Table(name = "YN_T_VIOLATIONCORD")
public class YNViolationRecord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Eager by JPA default and without cascade, so the car and the type must be persistent before
	 * save; either may be null, since the joins are optional by default.
	 */
	@ManyToOne
	@JoinColumn(name = "CAR_ID")
	private YNTransPortCar car;
	@ManyToOne
	@JoinColumn(name = "VIOLATIONTYPE_ID")
	private YNViolationType violationType;
	/**
	 * Both texts are capped at 4000 characters in generated DDL.
	 */
	@Column(length = 4000)
	private String content;
	@Column(length = 4000)
	private String remarks;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;
	/**
	 * violation_time and create_date are set separately; nothing here fills create_date or checks
	 * that it follows violation_time.
	 */
	private Timestamp violation_time;
	private Timestamp create_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public YNTransPortCar getCar() {
		return car;
	}

	public void setCar(YNTransPortCar car) {
		this.car = car;
	}

	public YNViolationType getViolationType() {
		return violationType;
	}

	public void setViolationType(YNViolationType violationType) {
		this.violationType = violationType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getViolation_time() {
		return violation_time;
	}

	public void setViolation_time(Timestamp violation_time) {
		this.violation_time = violation_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
}
