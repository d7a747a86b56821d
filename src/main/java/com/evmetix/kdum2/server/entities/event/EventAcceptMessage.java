/*
 * Maps one row of EVT_T_EVENT_ACCEPT_MESSAGE to a JPA entity that records an outgoing message tied
 * to one EventAcceptFlow and one receiving PmiUser. It reaches the Event only through that flow,
 * and neither Event nor EventAcceptFlow holds a collection of messages. The class sends nothing
 * itself: it only stores the address, text, type, status, count and time given by its callers.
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
 * 事件流转短信
 */
@javax.persistence.Entity
@Table(name = "EVT_T_EVENT_ACCEPT_MESSAGE")
public class EventAcceptMessage implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Foreign key to the flow step; there is no cascade, so the flow row must exist before this
	 * message is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "ACCEPTFLOW_ID")
	private EventAcceptFlow acceptFlow;
	@ManyToOne
	@JoinColumn(name = "SMSRECEIVER_ID")
	private PmiUser smsReceiver;
	/**
	 * The address is a separate text column, not read from smsReceiver, so the two can disagree.
	 */
	private String sendaddress;
	@Column(length = 4000)
	private String sendcontext;
	/**
	 * sendtype, issendok and sendcount start at 0 for a new instance. The class neither increments
	 * sendcount nor checks issendok against it.
	 */
	private int sendtype;
	private int issendok;
	private int sendcount;
	/**
	 * Written as NULL until the send time is set.
	 */
	private Timestamp sendtime;
	private String batchID;
	private String msgCode;
	private String filtrate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public EventAcceptFlow getAcceptFlow() {
		return acceptFlow;
	}

	public void setAcceptFlow(EventAcceptFlow acceptFlow) {
		this.acceptFlow = acceptFlow;
	}

	public PmiUser getSmsReceiver() {
		return smsReceiver;
	}

	public void setSmsReceiver(PmiUser smsReceiver) {
		this.smsReceiver = smsReceiver;
	}

	public String getSendaddress() {
		return sendaddress;
	}

	public void setSendaddress(String sendaddress) {
		this.sendaddress = sendaddress;
	}

	public String getSendcontext() {
		return sendcontext;
	}

	public void setSendcontext(String sendcontext) {
		this.sendcontext = sendcontext;
	}

	public int getSendtype() {
		return sendtype;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public int getIssendok() {
		return issendok;
	}

	public void setIssendok(int issendok) {
		this.issendok = issendok;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendtime() {
		return sendtime;
	}

	public void setSendtime(Timestamp sendtime) {
		this.sendtime = sendtime;
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getFiltrate() {
		return filtrate;
	}

	public void setFiltrate(String filtrate) {
		this.filtrate = filtrate;
	}
}
