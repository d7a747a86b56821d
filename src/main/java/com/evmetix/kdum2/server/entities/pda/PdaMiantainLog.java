/*
 * Persists one maintenance record for a Pda in PDA_T_PDA_MIANTAIN_LOG, with its time, a reason
 * text, a repair amount, a cost type, a status and audit timestamps. The Pda link is a many-to-one
 * through pda_ID with no cascade, so the device must already be saved.
 */
package com.evmetix.kdum2.server.entities.pda;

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
 * PDA维修记录
 */
@javax.persistence.Entity
@Table(name = "PDA_T_PDA_MIANTAIN_LOG")
public class PdaMiantainLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private Timestamp miantain_time;

	@Column(length = 4000)
	private String reason;
	/**
	 * columnDefinition only shapes generated DDL, giving the column a database default of 0; a new
	 * Java instance also starts at 0.0, so an unset sum is saved as 0 either way.
	 */
	@Column(columnDefinition = "number default 0")
	private double repairsum;
	/**
	 * costtype and status are bare int codes with no range check here.
	 */
	private int costtype;
	private int status;
	/**
	 * Generated DDL declares a ten-digit whole-number column defaulting to 0, which matches the
	 * primitive int's own default.
	 */
	@Column(columnDefinition = "number(10,0) default 0")
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

	/**
	 * Eager by JPA default, so loading a log also loads its device; a null pda leaves pda_ID
	 * empty.
	 */
	@ManyToOne
	@JoinColumn(name = "pda_ID")
	private Pda pda;

	public PdaMiantainLog() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getMiantain_time() {
		return miantain_time;
	}

	public void setMiantain_time(Timestamp miantain_time) {
		this.miantain_time = miantain_time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public double getRepairsum() {
		return repairsum;
	}

	public void setRepairsum(double repairsum) {
		this.repairsum = repairsum;
	}

	public int getCosttype() {
		return costtype;
	}

	public void setCosttype(int costtype) {
		this.costtype = costtype;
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

	public Pda getPda() {
		return pda;
	}

	public void setPda(Pda pda) {
		this.pda = pda;
	}
}
