/*
 * Maps one PART_T_ACCEPT_FLOW row tied to a PartRenewData record. Each row holds three WorkTache
 * references, a sending user, a receiving role, handling text and three timestamps. Many rows may
 * point to the same PartRenewData through PART_ID. PartRenewData keeps no collection of them, so
 * the rows for one record are found by querying that column.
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
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 部件普查流转
 */
@javax.persistence.Entity
@Table(name = "PART_T_ACCEPT_FLOW")
public class PartAcceptFlow implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * No cascade, so the PartRenewData must be persistent before this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "PART_ID")
	private PartRenewData part;
	/**
	 * Three many-to-one links to the same WorkTache table, told apart only by the join columns
	 * CWORKFLOW_ID, LASTEFLOW_ID and NEXTFLOW_ID. Calling the wrong setter stores a tache in the
	 * wrong column.
	 */
	@ManyToOne
	@JoinColumn(name = "CWORKFLOW_ID")
	private WorkTache cworkFlow;
	@ManyToOne
	@JoinColumn(name = "LASTEFLOW_ID")
	private WorkTache lasteflow;
	@ManyToOne
	@JoinColumn(name = "NEXTFLOW_ID")
	private WorkTache nextflow;
	@ManyToOne
	@JoinColumn(name = "SEND_MAN_ID")
	private PmiUser send_man;
	/**
	 * The receiver is recorded as a role rather than a user, so no single receiving user is stored
	 * on this row.
	 */
	@ManyToOne
	@JoinColumn(name = "RECIEVE_ROLE_ID")
	private PmiRole recieve_role;
	@Column(length = 4000)
	private String handlidea;
	/**
	 * Three independent timestamps; nothing here requires tache_start_time to precede
	 * tache_end_time.
	 */
	private Timestamp receive_time;
	private Timestamp tache_start_time;
	private Timestamp tache_end_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PartRenewData getPart() {
		return part;
	}

	public void setPart(PartRenewData part) {
		this.part = part;
	}

	public WorkTache getCworkFlow() {
		return cworkFlow;
	}

	public void setCworkFlow(WorkTache cworkFlow) {
		this.cworkFlow = cworkFlow;
	}

	public WorkTache getLasteflow() {
		return lasteflow;
	}

	public void setLasteflow(WorkTache lasteflow) {
		this.lasteflow = lasteflow;
	}

	public WorkTache getNextflow() {
		return nextflow;
	}

	public void setNextflow(WorkTache nextflow) {
		this.nextflow = nextflow;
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

	public String getHandlidea() {
		return handlidea;
	}

	public void setHandlidea(String handlidea) {
		this.handlidea = handlidea;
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
}
