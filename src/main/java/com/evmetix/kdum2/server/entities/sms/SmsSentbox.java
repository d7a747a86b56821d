/*
 * Persists an outgoing-message record in SMS_T_SENTBOX: the receiver id, message text, integer
 * state and counters, batch and message codes, a filter string and two timestamps. Hibernate
 * accesses the fields directly, and the two timestamp getters carry a JAXB adapter so the record
 * can be marshalled to XML.
 */
package com.evmetix.kdum2.server.entities.sms;

import com.evmetix.kdum2.server.entities.Entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 短信发件箱
 */
@javax.persistence.Entity
@Table(name = "SMS_T_SENTBOX")
public class SmsSentbox implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String smsreceiveid;

	/**
	 * The column allows up to 4000 characters of message text; longer text is not trimmed here.
	 */
	@Column(length = 4000)
	private String smscontext;
	/**
	 * smsstate, sendcount and is_need_replay are primitive ints, so each starts at 0 and a
	 * database NULL cannot be loaded into them; this class gives their values no meaning.
	 */
	private int smsstate;
	private int sendcount;
	private int is_need_replay;
	private String batchID;
	private String msgCode;
	private String filtrate;
	/**
	 * sendtime and settime are separate values; nothing here orders them or checks that one comes
	 * before the other.
	 */
	private Timestamp sendtime;
	private Timestamp settime;

	public SmsSentbox() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSmsreceiveid() {
		return smsreceiveid;
	}

	public void setSmsreceiveid(String smsreceiveid) {
		this.smsreceiveid = smsreceiveid;
	}

	public String getSmscontext() {
		return smscontext;
	}

	public void setSmscontext(String smscontext) {
		this.smscontext = smscontext;
	}

	public int getSmsstate() {
		return smsstate;
	}

	public void setSmsstate(int smsstate) {
		this.smsstate = smsstate;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	public int getIs_need_replay() {
		return is_need_replay;
	}

	public void setIs_need_replay(int is_need_replay) {
		this.is_need_replay = is_need_replay;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendtime() {
		return sendtime;
	}

	public void setSendtime(Timestamp sendtime) {
		this.sendtime = sendtime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSettime() {
		return settime;
	}

	public void setSettime(Timestamp settime) {
		this.settime = settime;
	}
}
