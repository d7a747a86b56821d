/*
 * Maps each row of VDR_T_ACCEPT_FLOW to one record about some object, which is named by object_id
 * and object_type without a foreign key. Five @ManyToOne links, fetched eagerly by JPA default,
 * point to the current and last WorkTache, the sending PmiUser, and the receiving PmiRole and
 * PmiUser. Three Timestamps and an int limit hold timing, and JAXB converts the Timestamps through
 * TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.vendor;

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
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 摊贩管理流程流转记录
 */
@javax.persistence.Entity
@Table(name = "VDR_T_ACCEPT_FLOW")
public class VdAcceptFlow implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A bare id string with an int type code, so the referenced row is neither checked nor joined.
	 */
	private String object_id;
	private int object_type;
	/**
	 * Both tache fields point at WorkTache through separate columns, CURRENT_TACHE_ID and
	 * LAST_TACHE_ID, so a row may reference two different WorkTache rows or the same one twice.
	 */
	@ManyToOne
	@JoinColumn(name = "CURRENT_TACHE_ID")
	private WorkTache current_tache;
	@ManyToOne
	@JoinColumn(name = "LAST_TACHE_ID")
	private WorkTache last_tache;
	@ManyToOne
	@JoinColumn(name = "SEND_MAN_ID")
	private PmiUser send_man;
	/**
	 * recieve_role and recieve_user are independent nullable links; nothing here requires exactly
	 * one of them or checks that the user holds the role.
	 */
	@ManyToOne
	@JoinColumn(name = "RECIEVE_ROLE_ID")
	private PmiRole recieve_role;
	@ManyToOne
	@JoinColumn(name = "RECIEVE_USER_ID")
	private PmiUser recieve_user;
	/**
	 * Allows up to 4000 characters, the same size as advice in DAFlowHistory.
	 */
	@Column(length = 4000)
	private String advice;
	/**
	 * receive_time, tache_start_time and tache_end_time are set separately; the class neither
	 * orders them nor computes one from another.
	 */
	private Timestamp receive_time;
	private Timestamp tache_start_time;
	private Timestamp tache_end_time;
	/**
	 * A primitive int that this class never compares with the timestamps, and nothing here gives
	 * it a unit.
	 */
	private int tache_limit_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public int getObject_type() {
		return object_type;
	}

	public void setObject_type(int object_type) {
		this.object_type = object_type;
	}

	public WorkTache getCurrent_tache() {
		return current_tache;
	}

	public void setCurrent_tache(WorkTache current_tache) {
		this.current_tache = current_tache;
	}

	public WorkTache getLast_tache() {
		return last_tache;
	}

	public void setLast_tache(WorkTache last_tache) {
		this.last_tache = last_tache;
	}

	public PmiUser getSend_man() {
		return send_man;
	}

	public void setSend_man(PmiUser send_man) {
		this.send_man = send_man;
	}

	public PmiRole getRecieve_role() {
		return recieve_role;
	}

	public void setRecieve_role(PmiRole recieve_role) {
		this.recieve_role = recieve_role;
	}

	public PmiUser getRecieve_user() {
		return recieve_user;
	}

	public void setRecieve_user(PmiUser recieve_user) {
		this.recieve_user = recieve_user;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(Timestamp receive_time) {
		this.receive_time = receive_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_start_time() {
		return tache_start_time;
	}

	public void setTache_start_time(Timestamp tache_start_time) {
		this.tache_start_time = tache_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_end_time() {
		return tache_end_time;
	}

	public void setTache_end_time(Timestamp tache_end_time) {
		this.tache_end_time = tache_end_time;
	}

	public int getTache_limit_time() {
		return tache_limit_time;
	}

	public void setTache_limit_time(int tache_limit_time) {
		this.tache_limit_time = tache_limit_time;
	}
}
