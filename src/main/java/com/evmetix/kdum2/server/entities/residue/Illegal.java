/*
 * Maps a row of RES_T_ILLEGAL: one record tying a ResidueCar to an IllegalCategory, with free-text
 * content and remarks, an illegal_time, and the time and user of entry. All three links are
 * many-to-one foreign keys held in this table with no cascade, so the car, category and user must
 * be persistent first.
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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
@Table(name = "RES_T_ILLEGAL")
public class Illegal implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * JPA's default many-to-one is optional, so car_ID and category_ID may be null; nothing here
	 * requires them.
	 */
	@ManyToOne
	@JoinColumn(name = "car_ID")
	private ResidueCar car;

	@ManyToOne
	@JoinColumn(name = "category_ID")
	private IllegalCategory category;

	@Column(length = 4000)
	private String content;

	@Column(length = 4000)
	private String remarks;

	/**
	 * illegal_time and create_date are independent, and neither is filled in automatically, so
	 * callers must set both.
	 */
	private Timestamp illegal_time;

	private Timestamp create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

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

	public IllegalCategory getCategory() {
		return category;
	}

	public void setCategory(IllegalCategory category) {
		this.category = category;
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

	/**
	 * Both timestamps go through TimestampAdapter in XML, since JAXB cannot build a
	 * java.sql.Timestamp itself.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getIllegal_time() {
		return illegal_time;
	}

	public void setIllegal_time(Timestamp illegal_time) {
		this.illegal_time = illegal_time;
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
