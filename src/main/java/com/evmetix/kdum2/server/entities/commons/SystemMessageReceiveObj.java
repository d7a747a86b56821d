/*
 * Maps a row of COM_T_SYS_MSG_RECEIVE_OBJ that holds a receiver id, a name and an integer type as
 * plain values with no foreign key. Nothing in the mapping ties receiverId to an existing row.
 * SystemMessage reaches these rows through its join table, and this side holds no link back.
 */
package com.evmetix.kdum2.server.entities.commons;

import com.evmetix.kdum2.server.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统消息接收对象
 */
@javax.persistence.Entity
@Table(name = "COM_T_SYS_MSG_RECEIVE_OBJ")
public class SystemMessageReceiveObj implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String receiverId;
	private String receiverName;
	/**
	 * Starts at 0 on a new object, and a NULL column cannot be loaded into it; the mapping gives
	 * the values no meaning.
	 */
	private int receiverType;

	public SystemMessageReceiveObj() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public int getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(int receiverType) {
		this.receiverType = receiverType;
	}
}
