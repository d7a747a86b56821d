/*
 * Maps a row of PMI_T_RESOURCE: a coded, named item belonging to one application, with a sort
 * number, a status value, and the user and time of creation. Its application link uses the column
 * pmi_application_ID, unlike the application_ID column in PmiPrivilege.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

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

/**
 * 资源
 */
@javax.persistence.Entity
@Table(name = "PMI_T_RESOURCE")
public class PmiResource implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String resource_code;
	private String resource_name;

	@Column(length = 4000)
	private String description;
	/**
	 * Primitive int: a new resource stores 0 unless set, and a NULL in this column fails when
	 * Hibernate loads the row.
	 */
	private int order_num;
	private int db_status;
	private Timestamp db_create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * No cascade is declared, so the application must be persistent before this resource is
	 * flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "pmi_application_ID")
	private PmiApplication pmi_application;

	public PmiResource() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResource_code() {
		return resource_code;
	}

	public void setResource_code(String resource_code) {
		this.resource_code = resource_code;
	}

	public String getResource_name() {
		return resource_name;
	}

	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * JAXB cannot build a java.sql.Timestamp on its own, so the value goes through
	 * TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDb_create_date() {
		return db_create_date;
	}

	public void setDb_create_date(Timestamp db_create_date) {
		this.db_create_date = db_create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public PmiApplication getPmi_application() {
		return pmi_application;
	}

	public void setPmi_application(PmiApplication pmi_application) {
		this.pmi_application = pmi_application;
	}
}
