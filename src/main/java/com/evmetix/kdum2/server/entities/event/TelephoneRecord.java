/*
 * Maps one EVT_T_TELEPHONE_RECORD row holding a caller number, a user name string and an int flag,
 * with a generated key and no links to other entities.
 */
package com.evmetix.kdum2.server.entities.event;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 来电记录
 */
@javax.persistence.Entity
@Table(name = "EVT_T_TELEPHONE_RECORD")
public class TelephoneRecord implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Stored as plain text of default length 255, without format checks.
	 */
	private String callInTel;
	private String cc_username;
	/**
	 * Primitive int, so a new record holds 0 and a NULL column value cannot be loaded.
	 */
	private int ccms_call_end;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCallInTel() {
		return callInTel;
	}

	public void setCallInTel(String callInTel) {
		this.callInTel = callInTel;
	}

	public String getCc_username() {
		return cc_username;
	}

	public void setCc_username(String cc_username) {
		this.cc_username = cc_username;
	}

	public int getCcms_call_end() {
		return ccms_call_end;
	}

	public void setCcms_call_end(int ccms_call_end) {
		this.ccms_call_end = ccms_call_end;
	}
}
