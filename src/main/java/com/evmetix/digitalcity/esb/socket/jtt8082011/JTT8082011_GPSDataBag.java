/*
 * Carries one decoded frame. The DataBag superclass holds the head, message ID, length, text body
 * and end flag. This class adds the parsed header fields, the raw body and serial bytes, the
 * checksum and, for split messages, a list of numbered parts. The decoder builds a fresh instance
 * for each frame, sets its fields in wire order and writes it to the output; equality and hash
 * extend the superclass with the serial number string only.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.DataBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * JTT8082011数据包
 * 
 */
public class JTT8082011_GPSDataBag extends DataBag implements Serializable {
	private static final long serialVersionUID = -4262821712872027511L;
	/** 消息体属性(2个字节) */
	private String msgBodyProperty;
	/** 消息体长度(10位) */
	private int msgBodyLength;
	/** GPS的SIM卡号(6个字节) */
	private String simNo;
	/** 消息流水号(2个字节) */
	private String msgSerialNumber;
	/** 消息流水号(2个字节)-原始字节数组 */
	private byte[] msgSerialNumberArray;
	/** 分包数量(2个字节) */
	private short bagCount;
	/** 校验码 */
	private String validateCode;
	/** 是否加密（0非加密，1加密） */
	private boolean isEncode;
	/** 消息包是否分包处理（0否，1是） */
	private boolean isSplitBag;
	/** 分包后的数据包 */
	private List<SubBag> subBags = new ArrayList<SubBag>();

	/** 转换成消息内容的字节数组类型 */
	private byte[] msgBodyArray;

	public String getMsgBodyProperty() {
		return msgBodyProperty;
	}

	public void setMsgBodyProperty(String msgBodyProperty) {
		this.msgBodyProperty = msgBodyProperty;
	}

	public int getMsgBodyLength() {
		return msgBodyLength;
	}

	public void setMsgBodyLength(int msgBodyLength) {
		this.msgBodyLength = msgBodyLength;
	}

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getMsgSerialNumber() {
		return msgSerialNumber;
	}

	public void setMsgSerialNumber(String msgSerialNumber) {
		this.msgSerialNumber = msgSerialNumber;
	}

	public byte[] getMsgSerialNumberArray() {
		return msgSerialNumberArray;
	}

	public void setMsgSerialNumberArray(byte[] msgSerialNumberArray) {
		this.msgSerialNumberArray = msgSerialNumberArray;
	}

	public short getBagCount() {
		return bagCount;
	}

	public void setBagCount(short bagCount) {
		this.bagCount = bagCount;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public boolean isEncode() {
		return isEncode;
	}

	public void setEncode(boolean isEncode) {
		this.isEncode = isEncode;
	}

	public boolean isSplitBag() {
		return isSplitBag;
	}

	public void setSplitBag(boolean isSplitBag) {
		this.isSplitBag = isSplitBag;
	}

	public List<SubBag> getSubBags() {
		return subBags;
	}

	public void setSubBags(List<SubBag> subBags) {
		this.subBags = subBags;
	}

	public byte[] getMsgBodyArray() {
		return msgBodyArray;
	}

	public void setMsgBodyArray(byte[] msgBodyArray) {
		this.msgBodyArray = msgBodyArray;
	}

	/**
	 * Appends a part, then re-sorts the whole list by bagIndex, so getSubBags is in ascending
	 * index order whatever the arrival order, e.g. adding 2, 0, 1 yields 0, 1, 2. Parts with the
	 * same index are both kept, in arrival order because Collections.sort is stable; each call
	 * costs a full sort.
	 */
	public void addSubBag(int bagIndex, byte[] content) {
		subBags.add(new SubBag(bagIndex, content));
		Collections.sort(subBags, new Comparator<SubBag>() {
			@Override
			public int compare(SubBag o1, SubBag o2) {
				return (o1.bagIndex > o2.bagIndex) ? 1
						: ((o1.bagIndex < o2.bagIndex) ? -1 : 0);
			}

		});
	}

	@Override
	public String toString() {
		// Joins head, message ID, serial number, length, body and end with no separators, skipping
		// null strings; the serial number comes before the length, unlike the wire order, and
		// bagLength is appended without a null check.
		StringBuffer sb = new StringBuffer();
		if (super.bagHead != null) {
			sb.append(super.bagHead);
		}
		if (super.bagCode != null) {
			sb.append(super.bagCode);
		}
		if (msgSerialNumber != null) {
			sb.append(msgSerialNumber);
		}
		sb.append(super.bagLength);
		if (super.bagContent != null) {
			sb.append(super.bagContent);
		}
		if (super.bagEnd != null) {
			sb.append(super.bagEnd);
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash so that it agrees with equals, which also requires
		// superclass equality; a null serial number contributes 0.
		int result = super.hashCode();
		result = prime * result
				+ ((msgSerialNumber == null) ? 0 : msgSerialNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Superclass equality is checked first, then the exact runtime class, so a subclass
		// instance never equals this class; after that only msgSerialNumber is compared, two nulls
		// count as equal, and the SIM number, body and parts are ignored.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		JTT8082011_GPSDataBag other = (JTT8082011_GPSDataBag) obj;
		if (msgSerialNumber == null) {
			if (other.msgSerialNumber != null)
				return false;
		} else if (!msgSerialNumber.equals(other.msgSerialNumber))
			return false;
		return true;
	}

	/**
	 * One part of a split message: the part index as read from the frame and the raw body bytes of
	 * that part.
	 */
	public static class SubBag implements Serializable {
		/** 当前包序号(2个字节) */
		private int bagIndex;

		/** 当前子包消息体字节数组 */
		private byte[] bagContent;

		public SubBag(int bagIndex, byte[] bagContent) {
			this.bagIndex = bagIndex;
			// The array is kept by reference, not copied, so later writes to the caller's array
			// show up here.
			this.bagContent = bagContent;
		}

		public int getBagIndex() {
			return bagIndex;
		}

		public void setBagIndex(int bagIndex) {
			this.bagIndex = bagIndex;
		}

		public byte[] getBagContent() {
			return bagContent;
		}

		public void setBagContent(byte[] bagContent) {
			this.bagContent = bagContent;
		}

	}
}
