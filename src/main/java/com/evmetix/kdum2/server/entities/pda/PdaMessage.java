/*
 * Persists one message row in PDA_T_PDA_MESSAGE with sender and receiver ids and types, send,
 * receive and view timestamps, two long text bodies and a send status code. Sender and receiver
 * are held as raw id strings rather than entity links, so no foreign key checks them and they are
 * not tied to one entity type. No code here advances the timestamps or the status; callers set
 * each one.
 */
package com.evmetix.kdum2.server.entities.pda;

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
 * PDA消息
 */
@javax.persistence.Entity
@Table(name = "PDA_T_PDA_MESSAGE")
public class PdaMessage implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String serialNumber;
	private String send_man_id;
	/**
	 * Integer rather than int, so the type may be null and maps to a nullable column;
	 * received_man_type works the same way.
	 */
	private Integer send_man_type;
	private Timestamp send_time;
	private String received_man_id;
	private Integer received_man_type;
	/**
	 * Unlike the two Integer type fields this is a primitive int, so it defaults to 0 and a NULL
	 * column value cannot be loaded into it.
	 */
	private int received_main_type;
	private Timestamp received_time;
	private Timestamp view_time;

	/**
	 * Both text bodies allow 4000 characters instead of the default 255.
	 */
	@Column(length = 4000)
	private String receivedContent;

	@Column(length = 4000)
	private String noticeContent;
	/**
	 * Primitive int, starting at 0 on a new message until a caller sets it.
	 */
	private int send_status;

	public PdaMessage() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getSend_man_id() {
		return send_man_id;
	}

	public void setSend_man_id(String send_man_id) {
		this.send_man_id = send_man_id;
	}

	public Integer getSend_man_type() {
		return send_man_type;
	}

	public void setSend_man_type(Integer send_man_type) {
		this.send_man_type = send_man_type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSend_time() {
		return send_time;
	}

	public void setSend_time(Timestamp send_time) {
		this.send_time = send_time;
	}

	public String getReceived_man_id() {
		return received_man_id;
	}

	public void setReceived_man_id(String received_man_id) {
		this.received_man_id = received_man_id;
	}

	public Integer getReceived_man_type() {
		return received_man_type;
	}

	public void setReceived_man_type(Integer received_man_type) {
		this.received_man_type = received_man_type;
	}

	public int getReceived_main_type() {
		return received_main_type;
	}

	public void setReceived_main_type(int received_main_type) {
		this.received_main_type = received_main_type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReceived_time() {
		return received_time;
	}

	public void setReceived_time(Timestamp received_time) {
		this.received_time = received_time;
	}

	/**
	 * Stays null until a caller sets it, and a null value is stored as NULL.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getView_time() {
		return view_time;
	}

	public void setView_time(Timestamp view_time) {
		this.view_time = view_time;
	}

	public String getReceivedContent() {
		return receivedContent;
	}

	public void setReceivedContent(String receivedContent) {
		this.receivedContent = receivedContent;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public int getSend_status() {
		return send_status;
	}

	public void setSend_status(int send_status) {
		this.send_status = send_status;
	}
}
