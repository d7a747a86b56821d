/*
 * Serializable attachment holding a short type code and raw bytes, with equality defined by
 * content so two annexes carrying the same type and bytes match.
 */
package com.evmetix.digitalcity.esb.socket.um.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 消息附件：一个前置/后置文件(类型码见IUM_Constants，如jpg为11)
 */
public class MessageAnnex implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 附件类型 */
	private short type;
	/** 附件数据 */
	private byte[] data;

	public MessageAnnex() {
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * Equal type and equal bytes make equal annexes, so MessageBag compares annex arrays by content.
	 */
	public int hashCode() {
		// Example: type 11 with null data gives 31 * 11 + 0 = 341, since Arrays.hashCode(null) is
		// 0.
		return 31 * type + Arrays.hashCode(data);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		MessageAnnex other = (MessageAnnex) obj;
		// Arrays.equals treats two null arrays as equal, so two annexes of the same type with no
		// data compare equal.
		return type == other.type && Arrays.equals(data, other.data);
	}
}
