/*
 * Maps a row of ASS_T_USER with an id, a pmiUserId string, a user_type code, db_status and
 * creation time. AssTask links to these rows through ASS_T_TASK_ASS_T_USER.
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
 * 考核用户
 */
@javax.persistence.Entity
@Table(name = "ASS_T_USER")
public class AssUser implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A plain string column rather than a mapped relation. JPA neither joins it nor enforces a
	 * foreign key, so a value that matches no row still saves.
	 */
	private String pmiUserId;
	/**
	 * user_type is a primitive int, 0 until set; a NULL in the column cannot be loaded into it.
	 */
	private int user_type;
	private int db_status;
	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPmiUserId() {
		return pmiUserId;
	}

	public void setPmiUserId(String pmiUserId) {
		this.pmiUserId = pmiUserId;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * The XML form of create_time is produced by TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
