/*
 * Maps a row of WEB_T_POLICY to a JPA entity; beyond the WebNotice fields it adds an int type
 * whose values are not interpreted here. The mapping annotations are on the fields, so JPA uses
 * field access, and the XML adapters on the getters change only JAXB output.
 */
package com.evmetix.kdum2.server.entities.web;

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
 * 政策法规
 */
@javax.persistence.Entity
@Table(name = "WEB_T_POLICY")
public class WebPolicy implements Entity {

	/**
	 * Key generated by Hibernate's uuid strategy on first save; the column is 36 characters wide.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String title;
	/**
	 * A primitive int with no range check, so any value is accepted, and 0 is the default for new
	 * instances.
	 */
	private int type;
	/**
	 * A 4000-character column; the other strings keep the JPA default length of 255.
	 */
	@Column(length = 4000)
	private String descript;
	private String resource;
	private int serial;
	/**
	 * A nullable Integer: the primitive serial and db_status cannot represent a missing value, but
	 * this field can.
	 */
	private Integer readCount;
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public Integer getReadCount() {
		return readCount;
	}

	public void setReadCount(Integer readCount) {
		this.readCount = readCount;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}
}
