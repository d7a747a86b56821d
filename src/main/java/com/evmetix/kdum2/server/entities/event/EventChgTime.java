/*
 * Maps one row of EVT_T_EVENT_APPLY_CHG_TIME to a JPA entity that holds a request on an event and
 * its approval outcome. The applicant, unit, time, type and reason sit next to the approver,
 * approval time, result, reason and a computed end time, and the class sets or checks none of them
 * itself. Event and EventAcceptFlow hold no collection of these rows, so they are found by
 * querying on either key.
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
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 事件延期申请
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_APPLY_CHG_TIME")
public class EventChgTime implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The event and the flow step are separate foreign keys; nothing checks that
	 * eventAcceptFlow.event is the same Event.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "EVENTACCEPTFLOW_ID")
	private EventAcceptFlow eventAcceptFlow;
	@ManyToOne
	@JoinColumn(name = "APPLY_MAN_ID")
	private PmiUser apply_man;
	@ManyToOne
	@JoinColumn(name = "APPLY_UNIT_ID")
	private PmiDepartment apply_unit;
	private Timestamp apply_time;
	/**
	 * The numeric type and its text form are stored side by side, and neither setter updates the
	 * other.
	 */
	private int applytype;
	private String applytypeStr;
	@Column(length = 4000)
	private String applyreason;
	/**
	 * The approver, approval time and reasons stay NULL, and approresult stays 0, until the
	 * approval is recorded; a 0 result is indistinguishable from an unset one.
	 */
	@ManyToOne
	@JoinColumn(name = "APPROVERMAN_ID")
	private PmiUser approverman;
	private Timestamp appretime;
	private int approresult;
	@Column(length = 4000)
	private String apprereason;
	/**
	 * Stored as given; the class does not derive it from apply_time or the approval.
	 */
	private Timestamp reckonEndTime;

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

	public EventAcceptFlow getEventAcceptFlow() {
		return eventAcceptFlow;
	}

	public void setEventAcceptFlow(EventAcceptFlow eventAcceptFlow) {
		this.eventAcceptFlow = eventAcceptFlow;
	}

	public PmiUser getApply_man() {
		return apply_man;
	}

	public void setApply_man(PmiUser apply_man) {
		this.apply_man = apply_man;
	}

	public PmiDepartment getApply_unit() {
		return apply_unit;
	}

	public void setApply_unit(PmiDepartment apply_unit) {
		this.apply_unit = apply_unit;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getApply_time() {
		return apply_time;
	}

	public void setApply_time(Timestamp apply_time) {
		this.apply_time = apply_time;
	}

	public int getApplytype() {
		return applytype;
	}

	public void setApplytype(int applytype) {
		this.applytype = applytype;
	}

	public String getApplytypeStr() {
		return applytypeStr;
	}

	public void setApplytypeStr(String applytypeStr) {
		this.applytypeStr = applytypeStr;
	}

	public String getApplyreason() {
		return applyreason;
	}

	public void setApplyreason(String applyreason) {
		this.applyreason = applyreason;
	}

	public PmiUser getApproverman() {
		return approverman;
	}

	public void setApproverman(PmiUser approverman) {
		this.approverman = approverman;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getAppretime() {
		return appretime;
	}

	public void setAppretime(Timestamp appretime) {
		this.appretime = appretime;
	}

	public int getApproresult() {
		return approresult;
	}

	public void setApproresult(int approresult) {
		this.approresult = approresult;
	}

	public String getApprereason() {
		return apprereason;
	}

	public void setApprereason(String apprereason) {
		this.apprereason = apprereason;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReckonEndTime() {
		return reckonEndTime;
	}

	public void setReckonEndTime(Timestamp reckonEndTime) {
		this.reckonEndTime = reckonEndTime;
	}
}
