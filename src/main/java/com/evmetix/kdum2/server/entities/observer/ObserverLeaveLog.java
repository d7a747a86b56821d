/*
 * Records one leave entry per row in OBS_T_OBSERVER_LEAVE_LOG for an Observer. Each entry holds
 * three timestamps, a type code, two day values kept as strings, free-text leave and audit notes,
 * pass, audit and send markers, and a creation time. The class checks nothing: the order of
 * starttime, endtime and leaveendtime, and any relation between ispass, isaudit and issend, are
 * left to callers.
 */
package com.evmetix.kdum2.server.entities.observer;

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

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_LEAVE_LOG")
public class ObserverLeaveLog implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Eager by default, so each loaded log also loads its Observer through column observer_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "observer_ID")
	private Observer observer;

	private Timestamp starttime;

	private Timestamp endtime;

	private Timestamp leaveendtime;

	private int leavetype;

	/**
	 * apply_day and leave_day are strings, so any arithmetic on them needs parsing first, and a
	 * non-numeric value is accepted here.
	 */
	private String apply_day;

	private String leave_day;

	/**
	 * leavelog and auditlog each hold at most 4000 characters.
	 */
	@Column(length = 4000)
	private String leavelog;

	@Column(length = 4000)
	private String auditlog;

	/**
	 * A boxed Boolean has three states: null when unset, true or false. isaudit and issend below
	 * are primitive ints that start at 0 and cannot hold NULL.
	 */
	private Boolean ispass;

	private int isaudit;

	private int issend;

	private Timestamp create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	/**
	 * JAXB converts each timestamp of this class through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStarttime() {
		return starttime;
	}

	public void setStarttime(Timestamp starttime) {
		this.starttime = starttime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndtime() {
		return endtime;
	}

	public void setEndtime(Timestamp endtime) {
		this.endtime = endtime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLeaveendtime() {
		return leaveendtime;
	}

	public void setLeaveendtime(Timestamp leaveendtime) {
		this.leaveendtime = leaveendtime;
	}

	public int getLeavetype() {
		return leavetype;
	}

	public void setLeavetype(int leavetype) {
		this.leavetype = leavetype;
	}

	public String getApply_day() {
		return apply_day;
	}

	public void setApply_day(String apply_day) {
		this.apply_day = apply_day;
	}

	public String getLeave_day() {
		return leave_day;
	}

	public void setLeave_day(String leave_day) {
		this.leave_day = leave_day;
	}

	public String getLeavelog() {
		return leavelog;
	}

	public void setLeavelog(String leavelog) {
		this.leavelog = leavelog;
	}

	public String getAuditlog() {
		return auditlog;
	}

	public void setAuditlog(String auditlog) {
		this.auditlog = auditlog;
	}

	public Boolean getIspass() {
		return ispass;
	}

	public void setIspass(Boolean ispass) {
		this.ispass = ispass;
	}

	public int getIsaudit() {
		return isaudit;
	}

	public void setIsaudit(int isaudit) {
		this.isaudit = isaudit;
	}

	public int getIssend() {
		return issend;
	}

	public void setIssend(int issend) {
		this.issend = issend;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

}
