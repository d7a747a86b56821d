/*
 * Logs one online entry attempt in EVT_T_EVENT_REPORT_LOG: the observer's id as plain text, an
 * event type code, a success flag, the submitted content and the time rtime. It holds no object
 * relations, so the observer id is not checked against any table.
 */
package com.evmetix.kdum2.server.entities.event;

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
 * 在线录入记录
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_REPORT_LOG")
public class EventReportInfo implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A bare string rather than a join, so it can hold any id, including one with no matching
	 * observer.
	 */
	private String observerid;
	private int eventtype;
	/**
	 * An int rather than a boolean, so the success and failure codes are up to the caller; it
	 * reads 0 when unset.
	 */
	private int issuccess;
	@Column(length = 4000)
	private String eventcontext;
	private Timestamp rtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObserverid() {
		return observerid;
	}

	public void setObserverid(String observerid) {
		this.observerid = observerid;
	}

	public int getEventtype() {
		return eventtype;
	}

	public void setEventtype(int eventtype) {
		this.eventtype = eventtype;
	}

	public int getIssuccess() {
		return issuccess;
	}

	public void setIssuccess(int issuccess) {
		this.issuccess = issuccess;
	}

	public String getEventcontext() {
		return eventcontext;
	}

	public void setEventcontext(String eventcontext) {
		this.eventcontext = eventcontext;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRtime() {
		return rtime;
	}

	public void setRtime(Timestamp rtime) {
		this.rtime = rtime;
	}
}
