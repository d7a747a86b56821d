/*
 * Maps one ASS_T_CONTENT row: a named category under an AssType, holding a double pointUpper,
 * integer weigth and business codes, a description, a status and a creation time. AssEventBigClass
 * rows hang off it through ASSCONTENT_ID, and AssGroup links sets of it through
 * ASS_T_GROUP_CONTENT, so it sits between AssType and the event classes.
 */
package com.evmetix.kdum2.server.entities.ass;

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
 * 考核内容类别
 */
@javax.persistence.Entity
@Table(name = "ASS_T_CONTENT")
public class AssContent implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String content_name;
	@ManyToOne
	@JoinColumn(name = "ASSTYPE_ID")
	private AssType assType;
	/**
	 * pointUpper is a double, so decimal values are kept, while weigth is an int. Nothing here
	 * relates the two or bounds either of them.
	 */
	private double pointUpper;
	private int weigth;
	private int business;
	@Column(length = 4000)
	private String descript;
	/**
	 * Like the other assessment entities, the class carries db_status as a plain int. It gives the
	 * value no meaning itself and stores whatever callers set, 0 when unset.
	 */
	private int db_status;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public AssType getAssType() {
		return assType;
	}

	public void setAssType(AssType assType) {
		this.assType = assType;
	}

	public double getPointUpper() {
		return pointUpper;
	}

	public void setPointUpper(double pointUpper) {
		this.pointUpper = pointUpper;
	}

	public int getWeigth() {
		return weigth;
	}

	public void setWeigth(int weigth) {
		this.weigth = weigth;
	}

	public int getBusiness() {
		return business;
	}

	public void setBusiness(int business) {
		this.business = business;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
