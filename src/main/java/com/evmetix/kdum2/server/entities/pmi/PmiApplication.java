/*
 * Persists one application row in PMI_T_APPLICATION with code, name, a lower-cased name copy,
 * path, type, description and ordering, plus the creating PmiUser and an optional parent
 * application. The parent link points back to this same class, so applications form a tree whose
 * roots have a null parent_ID. Nothing here fills lowered_application_name from application_name,
 * so callers must set both.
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
 * 应用
 */
@javax.persistence.Entity
@Table(name = "PMI_T_APPLICATION")
public class PmiApplication implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String application_code;
	private String application_name;
	private String lowered_application_name;
	private String app_path;
	private int app_type;

	@Column(length = 4000)
	private String description;
	/**
	 * Primitive int, so an unset order is saved as 0.
	 */
	private int order_num;
	private int db_status;
	/**
	 * Only a creation time is kept; this entity has no modify timestamp.
	 */
	private Timestamp db_create_date;

	/**
	 * Eager many-to-one to the creating user with no cascade, so the user must exist before this
	 * row is saved.
	 */
	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Self-reference with eager fetching, so loading an application also loads its parent, which
	 * loads its own parent, up to a root with no parent.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_ID")
	private PmiApplication parent;

	public PmiApplication() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApplication_code() {
		return application_code;
	}

	public void setApplication_code(String application_code) {
		this.application_code = application_code;
	}

	public String getApplication_name() {
		return application_name;
	}

	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}

	public String getLowered_application_name() {
		return lowered_application_name;
	}

	public void setLowered_application_name(String lowered_application_name) {
		this.lowered_application_name = lowered_application_name;
	}

	public String getApp_path() {
		return app_path;
	}

	public void setApp_path(String app_path) {
		this.app_path = app_path;
	}

	public int getApp_type() {
		return app_type;
	}

	public void setApp_type(int app_type) {
		this.app_type = app_type;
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

	public PmiApplication getParent() {
		return parent;
	}

	public void setParent(PmiApplication parent) {
		this.parent = parent;
	}
}
