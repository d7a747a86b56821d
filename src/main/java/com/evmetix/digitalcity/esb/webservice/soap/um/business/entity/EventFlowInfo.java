/*
 * Holds one step in an event's processing flow. It carries the event, the current, previous and
 * next work nodes, the sender and sender's department, the node's entry and exit timestamps and
 * limit, plus handling text, attachments, time-change records, messages, an evaluation, an
 * overtime flag and verification logs. It is a mutable bean with one getter/setter pair per field
 * and no logic of its own. The two Timestamp properties carry TimestampAdapter for JAXB binding,
 * while the others bind by default. Entities and collections are stored by reference, so changes
 * the caller makes after setting them are visible through the getters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptMessage;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class EventFlowInfo implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances compatible across compatible changes;
	 * altering it makes older serialized data unreadable.
	 */
	private static final long serialVersionUID = 3991838245152945502L;

	private String id; // 主键		
	private Event event; // 对应工作事件
	private WorkTache cworkFlow; // 当前处理节点
	private WorkTache lasteflow; // 前一处理节点
	private WorkTache nextflow; // 后一节点	
	private PmiUser	send_man; //发件人	
	private PmiDepartment send_department; // 发件人单位	
	private Timestamp tache_start_time; // 当前节点进入时间	
	private Timestamp tache_end_time; // 当前节点离开时间	
	/**
	 * tache_limit_time and limitTimeStr are set separately and neither is derived from the other
	 * here, so updating only one lets them disagree.
	 */
	private int tache_limit_time; // 当前节点限制时间	
	private Observer observer; // 业主	
	private int disposeType; // 办理方式
	
	private String handlidea;
    private Set<UMSystemAnnexe> annexes;
    private String limitTimeStr;
    
    private List<EventChgTime> chgtime_record;
    private List<EventAcceptMessage> message;    
    
    private EPublicEvaluation pubmsg;
    
    /**
     * This is a stored flag, not computed from tache_start_time, tache_end_time or the limit, so
     * whoever fills the bean must set it.
     */
    private boolean overtime;
    
    private List<EventObVerifyLog> obVerifyLog;

	/**
	 * Keep this public no-arg constructor, because JAXB and bean tooling create instances through
	 * it. It remains available even if constructors with arguments are added.
	 */
	public EventFlowInfo() {

	}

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

	public PmiDepartment getSend_department() {
		return send_department;
	}

	public void setSend_department(PmiDepartment send_department) {
		this.send_department = send_department;
	}

	/**
	 * The adapter on the getter tells JAXB to convert this java.sql.Timestamp through
	 * TimestampAdapter instead of binding it directly. The end-time property below is handled the
	 * same way.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_start_time() {
		return tache_start_time;
	}

	public void setTache_start_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp tache_start_time) {
		this.tache_start_time = tache_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_end_time() {
		return tache_end_time;
	}

	public void setTache_end_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp tache_end_time) {
		this.tache_end_time = tache_end_time;
	}

	public int getTache_limit_time() {
		return tache_limit_time;
	}

	public void setTache_limit_time(int tache_limit_time) {
		this.tache_limit_time = tache_limit_time;
	}

	public Observer getObserver() {
		return observer;
	}

	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	public int getDisposeType() {
		return disposeType;
	}

	public void setDisposeType(int disposeType) {
		this.disposeType = disposeType;
	}


	/**
	 * The caller's Set is kept and returned as is, so any change made to it elsewhere is visible
	 * here.
	 */
	public Set<UMSystemAnnexe> getAnnexes() {
		return annexes;
	}

	public void setAnnexes(Set<UMSystemAnnexe> annexes) {
		this.annexes = annexes;
	}

	public String getLimitTimeStr() {
		return limitTimeStr;
	}

	public void setLimitTimeStr(String limitTimeStr) {
		this.limitTimeStr = limitTimeStr;
	}


	/**
	 * Like message and obVerifyLog, this list is null until set; consumers must handle null as
	 * well as empty.
	 */
	public List<EventChgTime> getChgtime_record() {
		return chgtime_record;
	}

	public void setChgtime_record(List<EventChgTime> chgtime_record) {
		this.chgtime_record = chgtime_record;
	}

	public List<EventAcceptMessage> getMessage() {
		return message;
	}

	public void setMessage(List<EventAcceptMessage> message) {
		this.message = message;
	}

	public String getHandlidea() {
		return handlidea;
	}

	public void setHandlidea(String handlidea) {
		this.handlidea = handlidea;
	}

	public EPublicEvaluation getPubmsg() {
		return pubmsg;
	}

	public void setPubmsg(EPublicEvaluation pubmsg) {
		this.pubmsg = pubmsg;
	}

	/**
	 * The boolean getter uses the get prefix, which JavaBeans also accepts, so the property is
	 * still named overtime.
	 */
	public boolean getOvertime() {
		return overtime;
	}

	public void setOvertime(boolean overtime) {
		this.overtime = overtime;
	}

	public List<EventObVerifyLog> getObVerifyLog() {
		return obVerifyLog;
	}

	public void setObVerifyLog(List<EventObVerifyLog> obVerifyLog) {
		this.obVerifyLog = obVerifyLog;
	}
	
}
