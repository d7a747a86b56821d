/*
 * Maps one row of YN_T_RFID: a code, the YNMonitorUnit it belongs to, an approval time, a
 * description and a nullable status, with accessors that only read and write fields.
 */
package com.evmetix.kdum2.server.entities.ynzt;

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
 * RFID 卡
 */
@javax.persistence.Entity
@Table(name = "YN_T_RFID")
public class YNRFid implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Nothing here makes code unique or checks its form.
	 */
	private String code;
	/**
	 * Joined through YNMONITORUNIT_ID, eager by JPA default and without cascade, so the unit must
	 * be persistent before this row is flushed; the join is optional, so it may be null.
	 */
	@ManyToOne
	@JoinColumn(name = "YNMONITORUNIT_ID")
	private YNMonitorUnit ynMonitorUnit;
	private Timestamp approval_time;
	@Column(length = 4000)
	private String description;
	/**
	 * Integer, so null is allowed and is distinct from 0.
	 */
	private Integer status;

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

	public YNMonitorUnit getYnMonitorUnit() {
		return ynMonitorUnit;
	}

	public void setYnMonitorUnit(YNMonitorUnit ynMonitorUnit) {
		this.ynMonitorUnit = ynMonitorUnit;
	}

	/**
	 * TimestampAdapter applies only to XML binding; Hibernate stores the Timestamp as is.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(Timestamp approval_time) {
		this.approval_time = approval_time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
