/*
 * Records one urging notice on an event in EVT_T_EVENT_URG, tied to the Event, the EventAcceptFlow
 * step it concerns and three users: monitor, receiveman and create_man. It adds the notice text,
 * an integer type and a creation time. All five links are eager many-to-one joins, so loading a
 * notice loads each linked row.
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
 * 事件催办
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_URG")
public class EventUrge implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "EVENTFLOW_ID")
	private EventAcceptFlow eventflow;
	/**
	 * The three user columns point into the same PmiUser table under different names; nothing here
	 * forbids one user filling more than one of them.
	 */
	@ManyToOne
	@JoinColumn(name = "MONITOR_ID")
	private PmiUser monitor;
	@ManyToOne
	@JoinColumn(name = "RECEIVEMAN_ID")
	private PmiUser receiveman;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	@Column(length = 4000)
	private String notion;
	/**
	 * A raw int whose codes are not defined in this class; an unset value saves as 0.
	 */
	private int type;
	private Timestamp create_time;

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

	public EventAcceptFlow getEventflow() {
		return eventflow;
	}

	public void setEventflow(EventAcceptFlow eventflow) {
		this.eventflow = eventflow;
	}

	public PmiUser getMonitor() {
		return monitor;
	}

	public void setMonitor(PmiUser monitor) {
		this.monitor = monitor;
	}

	public PmiUser getReceiveman() {
		return receiveman;
	}

	public void setReceiveman(PmiUser receiveman) {
		this.receiveman = receiveman;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public String getNotion() {
		return notion;
	}

	public void setNotion(String notion) {
		this.notion = notion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
}
