/*
 * Maps one row of EVT_T_EVENT_ACCEPT_CODE to a JPA entity made only of string columns and a
 * generated key. It has no links to other entities, and the class itself never combines its parts
 * into a code.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 事件受理号
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_ACCEPT_CODE")
public class EventAcceptCode implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The head, body and foot parts are separate 255-character columns by default; nothing here
	 * joins them or checks that they fit together.
	 */
	private String event_accept_code_head;
	private String event_accept_code_body;
	private String event_accept_code_foot;
	/**
	 * The year and number are stored as strings, so a database comparison is textual: "10" sorts
	 * before "9" unless the values are padded to equal length.
	 */
	private String curYear;
	private String evtNumber;
	/**
	 * Gets a 4000-character column, wider than the default of the other columns.
	 */
	@Column(length = 4000)
	private String hasRecordYear;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEvent_accept_code_head() {
		return event_accept_code_head;
	}

	public void setEvent_accept_code_head(String event_accept_code_head) {
		this.event_accept_code_head = event_accept_code_head;
	}

	public String getEvent_accept_code_body() {
		return event_accept_code_body;
	}

	public void setEvent_accept_code_body(String event_accept_code_body) {
		this.event_accept_code_body = event_accept_code_body;
	}

	public String getEvent_accept_code_foot() {
		return event_accept_code_foot;
	}

	public void setEvent_accept_code_foot(String event_accept_code_foot) {
		this.event_accept_code_foot = event_accept_code_foot;
	}

	public String getCurYear() {
		return curYear;
	}

	public void setCurYear(String curYear) {
		this.curYear = curYear;
	}

	public String getEvtNumber() {
		return evtNumber;
	}

	public void setEvtNumber(String evtNumber) {
		this.evtNumber = evtNumber;
	}

	public String getHasRecordYear() {
		return hasRecordYear;
	}

	public void setHasRecordYear(String hasRecordYear) {
		this.hasRecordYear = hasRecordYear;
	}
}
