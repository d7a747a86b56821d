/*
 * Persists a row of SMS_T_INBOX that carries only a batch identifier and a send timestamp beside
 * the generated key.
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
 * 短信收件箱
 */
@javax.persistence.Entity
@Table(name = "SMS_T_INBOX")
public class SmsInbox implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String batchID;
	/**
	 * The setter stores the caller's Timestamp reference without copying it, so later changes to
	 * that object show up here.
	 */
	private Timestamp sendtime;

	public SmsInbox() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}

	/**
	 * java.sql.Timestamp has no no-argument constructor, so JAXB marshals this property through
	 * TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendtime() {
		return sendtime;
	}

	public void setSendtime(Timestamp sendtime) {
		this.sendtime = sendtime;
	}
}
