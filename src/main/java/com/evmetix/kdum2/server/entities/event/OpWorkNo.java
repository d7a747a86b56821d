/*
 * Maps a row of EVT_T_OP_WORK_NO holding a name, a start time kept as free text and an int status,
 * with a generated key.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 受理员班次
 */
@javax.persistence.Entity
@Table(name = "EVT_T_OP_WORK_NO")
public class OpWorkNo implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String cName;
	/**
	 * Kept as a String, so no time parsing, ordering or validation happens here.
	 */
	private String beginTime1;
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * By JavaBeans rules the property for getCName is named CName, not cName, because the first
	 * two letters after get are both capitals.
	 */
	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public String getBeginTime1() {
		return beginTime1;
	}

	public void setBeginTime1(String beginTime1) {
		this.beginTime1 = beginTime1;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
