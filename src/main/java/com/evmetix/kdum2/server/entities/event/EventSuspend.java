/*
 * Records a suspension of one event in EVT_T_EVENT_SUSPEND, linking the Event, an EventSuspendType
 * and the creating user, with a free-text reason and a start and end time. Start and end are
 * stored as given; nothing in this class checks that the end follows the start or that suspensions
 * of one event do not overlap.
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
 * 事件挂账
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_SUSPEND")
public class EventSuspend implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Many-to-one, so one event can carry any number of suspension rows.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "SUSPENDTYPE_ID")
	private EventSuspendType suspendType;
	@Column(length = 4000)
	private String reason;
	/**
	 * Either time may be null, so a row with a start but no end is allowed by this mapping.
	 */
	private Timestamp suspendStartTime;
	private Timestamp suspendEndTime;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public EventSuspendType getSuspendType() {
		return suspendType;
	}

	public void setSuspendType(EventSuspendType suspendType) {
		this.suspendType = suspendType;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendStartTime() {
		return suspendStartTime;
	}

	public void setSuspendStartTime(Timestamp suspendStartTime) {
		this.suspendStartTime = suspendStartTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSuspendEndTime() {
		return suspendEndTime;
	}

	public void setSuspendEndTime(Timestamp suspendEndTime) {
		this.suspendEndTime = suspendEndTime;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}
}
