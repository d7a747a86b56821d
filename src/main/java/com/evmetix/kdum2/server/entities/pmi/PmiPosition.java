/*
 * Maps a row of PMI_T_POSITION: a named, ordered entry that belongs to one department and records
 * the user who created it. Both links are many-to-one foreign keys in this table. The users
 * holding a position are not stored here but in PMI_T_POSITION_USER, which PmiUser owns.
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
 * 职位
 */
@javax.persistence.Entity
@Table(name = "PMI_T_POSITION")
public class PmiPosition implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Unannotated fields map to columns of the same name. order_num and db_status are primitive,
	 * so they default to 0 and cannot take a NULL read from the database.
	 */
	private String position_name;

	@Column(length = 4000)
	private String description;
	private int order_num;
	private int db_status;
	private Timestamp db_create_date;

	/**
	 * Foreign key create_user_ID; no cascade is declared, so the user must already be persistent
	 * when the position is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	@ManyToOne
	@JoinColumn(name = "department_ID")
	private PmiDepartment department;

	public PmiPosition() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPosition_name() {
		return position_name;
	}

	public void setPosition_name(String position_name) {
		this.position_name = position_name;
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
	 * java.sql.Timestamp has no no-arg constructor, so JAXB reads and writes it through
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

	public PmiDepartment getDepartment() {
		return department;
	}

	public void setDepartment(PmiDepartment department) {
		this.department = department;
	}
}
