/*
 * Maps a row of COM_T_SYS_MSG_RECEIVE_USER that pairs one PmiUser, loaded eagerly through
 * receiver_ID, with a display flag. SystemMessage reaches these rows through its join table, and
 * no link runs back from here.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统消息接收用户
 */
@javax.persistence.Entity
@Table(name = "COM_T_SYS_MSG_RECEIVE_USER")
public class SystemMessageReceiverUser implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * Primitive boolean, so a new object starts false, and a NULL column value cannot be loaded
	 * into it.
	 */
	private boolean display;

	/**
	 * Many-to-one, so one user may appear in many of these rows, for example once per message.
	 */
	@ManyToOne
	@JoinColumn(name = "receiver_ID")
	private PmiUser receiver;

	public SystemMessageReceiverUser() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public PmiUser getReceiver() {
		return receiver;
	}

	public void setReceiver(PmiUser receiver) {
		this.receiver = receiver;
	}
}
