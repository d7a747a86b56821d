/*
 * Stores one verification or check record for an event in EVT_T_EVENT_OB_VERIFY_LOG. It links the
 * Event, the EventAcceptFlow step, the Observer who handled it and the operating PmiUser. Integer
 * codes carry the record's type, its status and the event status. Five timestamps, create_time,
 * send_time, show_time, over_send_time and feedback_time, stand beside them. Attachments live in
 * ver_annexes only in memory, so callers that need them must set them after reading the row.
 */
package com.evmetix.kdum2.server.entities.event;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 事件核实核查记录
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_OB_VERIFY_LOG")
public class EventObVerifyLog implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * All four links are eager many-to-one joins, so reading one log row pulls in its event, flow,
	 * observer and operator.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "FLOW_ID")
	private EventAcceptFlow flow;
	@ManyToOne
	@JoinColumn(name = "OBSERVER_ID")
	private Observer observer;
	@ManyToOne
	@JoinColumn(name = "OPERATOR_ID")
	private PmiUser operator;
	/**
	 * The meaning of each code is not defined in this class; as primitives they read back as 0
	 * when a row was saved without setting them.
	 */
	private int va_type;
	private int va_status;
	private int event_status;
	private int centerVA;
	/**
	 * An int, unlike the timestamp fields below; its unit is not fixed in this class.
	 */
	private int verify_time;
	@Column(length = 4000)
	private String note;
	/**
	 * Each timestamp is nullable and independent; nothing here orders them, so send_time may be
	 * unset while feedback_time is filled.
	 */
	private Timestamp create_time;
	private Timestamp send_time;
	private Timestamp show_time;
	private Timestamp over_send_time;
	private Timestamp feedback_time;
	@Transient
	private Set<UMSystemAnnexe> ver_annexes;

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

	public EventAcceptFlow getFlow() {
		return flow;
	}

	public void setFlow(EventAcceptFlow flow) {
		this.flow = flow;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public PmiUser getOperator() {
		return operator;
	}

	public void setOperator(PmiUser operator) {
		this.operator = operator;
	}

	public int getVa_type() {
		return va_type;
	}

	public void setVa_type(int va_type) {
		this.va_type = va_type;
	}

	public int getVa_status() {
		return va_status;
	}

	public void setVa_status(int va_status) {
		this.va_status = va_status;
	}

	public int getEvent_status() {
		return event_status;
	}

	public void setEvent_status(int event_status) {
		this.event_status = event_status;
	}

	public int getCenterVA() {
		return centerVA;
	}

	public void setCenterVA(int centerVA) {
		this.centerVA = centerVA;
	}

	public int getVerify_time() {
		return verify_time;
	}

	public void setVerify_time(int verify_time) {
		this.verify_time = verify_time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSend_time() {
		return send_time;
	}

	public void setSend_time(Timestamp send_time) {
		this.send_time = send_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getShow_time() {
		return show_time;
	}

	public void setShow_time(Timestamp show_time) {
		this.show_time = show_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getOver_send_time() {
		return over_send_time;
	}

	public void setOver_send_time(Timestamp over_send_time) {
		this.over_send_time = over_send_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getFeedback_time() {
		return feedback_time;
	}

	public void setFeedback_time(Timestamp feedback_time) {
		this.feedback_time = feedback_time;
	}

	/**
	 * Returns whatever set a caller attached; null unless one was set since the entity was created
	 * or loaded.
	 */
	public Set<UMSystemAnnexe> getVer_annexes() {
		return ver_annexes;
	}

	public void setVer_annexes(Set<UMSystemAnnexe> ver_annexes) {
		this.ver_annexes = ver_annexes;
	}
}
