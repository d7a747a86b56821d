/*
 * Holds one SMS record as a mutable JavaBean for the SOAP lists. Its accessors only store and
 * return values, with no validation or defaults, so any field may be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class SMSAllEntity {
	private String id;
	private String classname;
	private String phoneid;
	private String smscontext;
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

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getPhoneid() {
		return phoneid;
	}

	public void setPhoneid(String phoneid) {
		this.phoneid = phoneid;
	}

	public String getSmscontext() {
		return smscontext;
	}

	public void setSmscontext(String smscontext) {
		this.smscontext = smscontext;
	}

	/**
	 * JAXB binds this class through its getter/setter pairs by default, so the adapter placed here
	 * converts sendtime to and from XML.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendtime() {
		return sendtime;
	}

	/**
	 * Stores the caller's Timestamp instance itself, so later changes to that object show through
	 * this entity.
	 */
	public void setSendtime(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp sendtime) {
		this.sendtime = sendtime;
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

	public String getBatchID() {
		return batchID;
	}

	public void setBatchID(String batchID) {
		this.batchID = batchID;
	}
}
