/*
 * Maps a row of EVT_T_PUB_EVAL with eager links to an Event, an EventAcceptFlow and a sending
 * PmiUser. It holds two groups of plain values: the send fields (smsid, smscontext, sendtime,
 * sendresult, sendcount, batchID, msgCode) and the re fields (filtrate, proposal, reresult,
 * retime). Nothing here computes or checks these values, so callers set each one.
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
 * 公众回访评价
 */
@javax.persistence.Entity
@Table(name = "EVT_T_PUB_EVAL")
public class EPublicEvaluation implements Entity {

	/**
	 * Serialization version for instances that get serialized; it stays 1 across field changes.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * The event and acceptFlow links are independent columns; nothing here checks that the flow
	 * belongs to the same event.
	 */
	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private Event event;
	@ManyToOne
	@JoinColumn(name = "ACCEPTFLOW_ID")
	private EventAcceptFlow acceptFlow;
	@ManyToOne
	@JoinColumn(name = "SENDMAN_ID")
	private PmiUser sendman;
	/**
	 * ptype, sendresult, sendcount and reresult are primitives, so each starts at 0 on a new row,
	 * and a NULL column cannot be loaded into any of them.
	 */
	private int ptype;
	private String smsid;
	/**
	 * Sized at 4000 characters in the generated schema, as is proposal.
	 */
	@Column(length = 4000)
	private String smscontext;
	private Timestamp sendtime;
	private int sendresult;
	/**
	 * A plain int that callers set; nothing here increments it on each send.
	 */
	private int sendcount;
	/**
	 * batchID and msgCode are default-length strings with no uniqueness declared.
	 */
	private String batchID;
	private String msgCode;
	private String filtrate;
	@Column(length = 4000)
	private String proposal;
	private int reresult;
	private Timestamp retime;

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

	public EventAcceptFlow getAcceptFlow() {
		return acceptFlow;
	}

	public void setAcceptFlow(EventAcceptFlow acceptFlow) {
		this.acceptFlow = acceptFlow;
	}

	public PmiUser getSendman() {
		return sendman;
	}

	public void setSendman(PmiUser sendman) {
		this.sendman = sendman;
	}

	public int getPtype() {
		return ptype;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public String getSmsid() {
		return smsid;
	}

	public void setSmsid(String smsid) {
		this.smsid = smsid;
	}

	public String getSmscontext() {
		return smscontext;
	}

	public void setSmscontext(String smscontext) {
		this.smscontext = smscontext;
	}

	/**
	 * Only JAXB reads this annotation; sendtime and retime are both marshalled through
	 * TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendtime() {
		return sendtime;
	}

	public void setSendtime(Timestamp sendtime) {
		this.sendtime = sendtime;
	}

	public int getSendresult() {
		return sendresult;
	}

	public void setSendresult(int sendresult) {
		this.sendresult = sendresult;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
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

	public String getProposal() {
		return proposal;
	}

	public void setProposal(String proposal) {
		this.proposal = proposal;
	}

	public int getReresult() {
		return reresult;
	}

	public void setReresult(int reresult) {
		this.reresult = reresult;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRetime() {
		return retime;
	}

	public void setRetime(Timestamp retime) {
		this.retime = retime;
	}
}
