/*
 * Maps one PART_T_RENEW_DATA row: an accept code, an Observer, counts, report details, the islock,
 * clockman and locked_time fields, and workflow references. PartRenewDataItem and PartAcceptFlow
 * rows point here through their own join columns. This class keeps no collection of either, so
 * partCount is a stored value, not derived from item rows. The accessors copy values without
 * checks.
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
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

/**
 * 部件普查数据
 */
@javax.persistence.Entity
@Table(name = "PART_T_RENEW_DATA")
public class PartRenewData implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String accept_code;
	/**
	 * Loaded eagerly by default; no cascade, so the Observer must be persistent before save.
	 */
	@ManyToOne
	@JoinColumn(name = "OBSERVER_ID")
	private Observer observer;
	/**
	 * Primitive int starting at 0; it is set directly and not recalculated from PartRenewDataItem
	 * rows.
	 */
	private int partCount;
	private int report_method;
	private Timestamp report_time;
	private int status;
	/**
	 * islock, clockman and locked_time are three separate columns. Setting one does not change the
	 * others, so they must be updated together by the caller.
	 */
	private int islock;
	@ManyToOne
	@JoinColumn(name = "CLOCKMAN_ID")
	private PmiUser clockman;
	private Timestamp locked_time;
	/**
	 * cworktache and workflow are independent foreign keys; nothing in this mapping checks that
	 * the tache belongs to the workflow.
	 */
	@ManyToOne
	@JoinColumn(name = "CWORKTACHE_ID")
	private WorkTache cworktache;
	@ManyToOne
	@JoinColumn(name = "WORKFLOW_ID")
	private WorkFlow workflow;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String accept_code) {
		this.accept_code = accept_code;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public int getPartCount() {
		return partCount;
	}

	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}

	public int getReport_method() {
		return report_method;
	}

	public void setReport_method(int report_method) {
		this.report_method = report_method;
	}

	/**
	 * TimestampAdapter converts this for JAXB output only; JPA maps the field.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReport_time() {
		return report_time;
	}

	public void setReport_time(Timestamp report_time) {
		this.report_time = report_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public PmiUser getClockman() {
		return clockman;
	}

	public void setClockman(PmiUser clockman) {
		this.clockman = clockman;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLocked_time() {
		return locked_time;
	}

	public void setLocked_time(Timestamp locked_time) {
		this.locked_time = locked_time;
	}

	public WorkTache getCworktache() {
		return cworktache;
	}

	public void setCworktache(WorkTache cworktache) {
		this.cworktache = cworktache;
	}

	public WorkFlow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(WorkFlow workflow) {
		this.workflow = workflow;
	}
}
