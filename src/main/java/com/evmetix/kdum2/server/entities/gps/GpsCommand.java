/*
 * Maps one GPS_T_COMMAND row: command content in two fields, a byte array in a LOB column and a
 * string declared 4000 long, plus a code, description, send status, sending user's id, SIM number
 * and two timestamps. Getters and setters pass values straight through, including the byte array
 * itself, so caller and entity share the same array. clone() returns a shallow field-by-field copy
 * for code that needs a second instance with the same values.
 */
package com.evmetix.kdum2.server.entities.gps;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_COMMAND")
public class GpsCommand implements Entity, Cloneable {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String code;

	@Lob
	private byte[] command;

	@Column(length = 4000)
	private String commandString;

	private String desctiption;

	private int sendStatus;

	private String sendUser_id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date sendtime;

	@Temporal(TemporalType.TIMESTAMP)
	private Date settime;

	private String simno;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public byte[] getCommand() {
		return command;
	}

	public void setCommand(byte[] command) {
		this.command = command;
	}

	public String getCommandString() {
		return commandString;
	}

	public void setCommandString(String commandString) {
		this.commandString = commandString;
	}

	public String getDesctiption() {
		return desctiption;
	}

	public void setDesctiption(String desctiption) {
		this.desctiption = desctiption;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getSendUser_id() {
		return sendUser_id;
	}

	public void setSendUser_id(String sendUser_id) {
		this.sendUser_id = sendUser_id;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}

	public Date getSettime() {
		return settime;
	}

	public void setSettime(Date settime) {
		this.settime = settime;
	}

	public String getSimno() {
		return simno;
	}

	public void setSimno(String simno) {
		this.simno = simno;
	}

	/**
	 * Object.clone copies every field, so the clone has the same id and the same command array;
	 * changing the array's contents through one object shows in the other. The class implements
	 * Cloneable, so the exception is not raised here and the catch only turns the checked
	 * exception into an unchecked one.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
