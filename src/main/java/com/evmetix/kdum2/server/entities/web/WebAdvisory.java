/*
 * Maps each row of WEB_T_ADVISORY to a code, a title, an int type, an int db_status and a creation
 * time, which JAXB converts through TimestampAdapter.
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
 * 咨询
 */
@javax.persistence.Entity
@Table(name = "WEB_T_ADVISORY")
public class WebAdvisory implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Both are default 255-character string columns, and no uniqueness is declared for code.
	 */
	private String code;
	private String title;
	private int type;
	/**
	 * Primitive, so a new object holds 0 and a NULL column cannot be loaded into it, unlike
	 * DredgeArea's Integer db_status.
	 */
	private int db_status;
	/**
	 * Not set by this class, so callers must fill it; the getter returns the stored Timestamp
	 * itself.
	 */
	private Timestamp create_time;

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
