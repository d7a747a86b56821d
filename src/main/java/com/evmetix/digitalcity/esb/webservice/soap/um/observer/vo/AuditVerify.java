/*
 * Serializable bean for one audit item. It holds wcode and ecode, etype and eclass, the register,
 * send and feedback times, obname and observer_id, e_id, street, location, note, padmobile and
 * msgstatus. Every field is private and has a plain getter and setter, with no logic.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

public class AuditVerify  implements Serializable{

	private static final long serialVersionUID = 1804655994286066L;
	
	private String wcode;
	private String ecode;
	/**
	 * etype and msgstatus are int, so each reads 0 until set.
	 */
	private int etype;
	private String eclass;
	/**
	 * The times are held as String, not Timestamp, so no adapter applies and each keeps whatever
	 * form the caller stored.
	 */
	private String eregister_time;
	private String esend_time;
	private String obname;
	public String getWcode() {
		return wcode;
	}
	public void setWcode(String wcode) {
		this.wcode = wcode;
	}
	public String getEcode() {
		return ecode;
	}
	public void setEcode(String ecode) {
		this.ecode = ecode;
	}
	public int getEtype() {
		return etype;
	}
	public void setEtype(int etype) {
		this.etype = etype;
	}
	public String getEregister_time() {
		return eregister_time;
	}
	public void setEregister_time(String eregisterTime) {
		eregister_time = eregisterTime;
	}
	public String getEsend_time() {
		return esend_time;
	}
	public void setEsend_time(String esendTime) {
		esend_time = esendTime;
	}
	public String getObname() {
		return obname;
	}
	public void setObname(String obname) {
		this.obname = obname;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getEclass() {
		return eclass;
	}
	public void setEclass(String eclass) {
		this.eclass = eclass;
	}
	public String getObserver_id() {
		return observer_id;
	}
	public void setObserver_id(String observerId) {
		observer_id = observerId;
	}
	public String getE_id() {
		return e_id;
	}
	public void setE_id(String eId) {
		e_id = eId;
	}
	/**
	 * These fields are declared below the accessors that use them. Java resolves a field from
	 * anywhere in the class body, so this order has no effect.
	 */
	private String street;
	private String location;
	private String note;
	private String observer_id;
	private String e_id;
	private String efeedback_time;
	private String efeedback_note;
	private String padmobile;
	public String getEfeedback_time() {
		return efeedback_time;
	}
	public void setEfeedback_time(String efeedbackTime) {
		efeedback_time = efeedbackTime;
	}
	public String getEfeedback_note() {
		return efeedback_note;
	}
	public void setEfeedback_note(String efeedbackNote) {
		efeedback_note = efeedbackNote;
	}
	public String getPadmobile() {
		return padmobile;
	}
	public void setPadmobile(String padmobile) {
		this.padmobile = padmobile;
	}
	public int getMsgstatus() {
		return msgstatus;
	}
	public void setMsgstatus(int msgstatus) {
		this.msgstatus = msgstatus;
	}
	private int msgstatus;
}
