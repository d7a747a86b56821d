/*
 * Maps a row of ASS_T_TYPE: a named type with an integer type_type, a double pointUpper,
 * description, two int status columns and a creation time. AssTask refers to it through its
 * ASSTYPE_ID foreign key.
 */
package com.evmetix.kdum2.server.entities.ass;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 考核类型
 */
@javax.persistence.Entity
@Table(name = "ASS_T_TYPE")
public class AssType implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String type_name;
	private int type_type;
	/**
	 * Stored as given and starts at 0.0. Nothing in this class compares it with any points value.
	 */
	private double pointUpper;
	@Column(length = 4000)
	private String descript;
	/**
	 * status and db_status are separate int columns, both 0 on a new instance. Their values are
	 * assigned by callers; this class gives them no meaning.
	 */
	private int status;
	private int db_status;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public int getType_type() {
		return type_type;
	}

	public void setType_type(int type_type) {
		this.type_type = type_type;
	}

	public double getPointUpper() {
		return pointUpper;
	}

	public void setPointUpper(double pointUpper) {
		this.pointUpper = pointUpper;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * XML output of the creation time goes through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
