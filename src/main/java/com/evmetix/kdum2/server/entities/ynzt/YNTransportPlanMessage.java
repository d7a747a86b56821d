/*
 * Maps one message row in YN_T_TRANSPORTPLANMESSAGE, tied to a YNApplication, holding a phone, a
 * content text of up to 4000 characters and an int send_status.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 运输计划短信
 */
@javax.persistence.Entity
@Table(name = "YN_T_TRANSPORTPLANMESSAGE")
public class YNTransportPlanMessage implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	// the application is deleted by its row alone: its messages go with it
	@ManyToOne
	@JoinColumn(name = "YNAPPLICATION_ID")
	@OnDelete(action = OnDeleteAction.CASCADE)
	private YNApplication ynApplication;
	/**
	 * Free text; nothing here checks its form.
	 */
	private String phone;
	@Column(length = 4000)
	private String content;
	/**
	 * Primitive int, so a new message starts at 0; this class gives the values no meaning and
	 * never changes them on its own.
	 */
	private int send_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public YNApplication getYnApplication() {
		return ynApplication;
	}

	public void setYnApplication(YNApplication ynApplication) {
		this.ynApplication = ynApplication;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSend_status() {
		return send_status;
	}

	public void setSend_status(int send_status) {
		this.send_status = send_status;
	}
}
