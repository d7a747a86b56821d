/*
 * Maps one EVT_T_OP_WORK_SCHEDULE row linking an OpWorkNo, a PmiUser and a date, each row with its
 * own generated key. Both links are plain many-to-one columns with no unique constraint declared,
 * so nothing in this mapping stops the same user and work number from appearing on many dates.
 */
package com.evmetix.kdum2.server.entities.event;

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
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 受理员排班
 */
@javax.persistence.Entity
@Table(name = "EVT_T_OP_WORK_SCHEDULE")
public class OpWorkSchedule implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * No cascade: the OpWorkNo must already be stored before the schedule is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "WORKNO_ID")
	private OpWorkNo workNo;
	@ManyToOne
	@JoinColumn(name = "OPUSER_ID")
	private PmiUser opUser;
	private Timestamp workDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public OpWorkNo getWorkNo() {
		return workNo;
	}

	public void setWorkNo(OpWorkNo workNo) {
		this.workNo = workNo;
	}

	public PmiUser getOpUser() {
		return opUser;
	}

	public void setOpUser(PmiUser opUser) {
		this.opUser = opUser;
	}

	/**
	 * TimestampAdapter affects only the JAXB output of this value.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getWorkDate() {
		return workDate;
	}

	public void setWorkDate(Timestamp workDate) {
		this.workDate = workDate;
	}
}
