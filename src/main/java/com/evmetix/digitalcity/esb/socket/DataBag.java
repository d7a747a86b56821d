/*
 * Holds the fields every terminal protocol frame shares (head, command code, length, content and
 * tail) as a mutable bean. equals and hashCode both use all five fields, and toString joins them
 * in that order.
 */
package com.evmetix.digitalcity.esb.socket;

import java.io.Serializable;

/**
 * 数据包(各终端协议数据包的公共部分：包头、命令码、长度、内容、包尾)
 */
public class DataBag implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 包头 */
	protected String bagHead;
	/** 命令码 */
	protected String bagCode;
	/** 长度 */
	protected int bagLength;
	/** 内容 */
	protected String bagContent;
	/** 包尾 */
	protected String bagEnd;

	public DataBag() {
	}

	public String getBagHead() {
		return bagHead;
	}

	public void setBagHead(String bagHead) {
		this.bagHead = bagHead;
	}

	public String getBagCode() {
		return bagCode;
	}

	public void setBagCode(String bagCode) {
		this.bagCode = bagCode;
	}

	public int getBagLength() {
		return bagLength;
	}

	public void setBagLength(int bagLength) {
		this.bagLength = bagLength;
	}

	public String getBagContent() {
		return bagContent;
	}

	public void setBagContent(String bagContent) {
		this.bagContent = bagContent;
	}

	public String getBagEnd() {
		return bagEnd;
	}

	public void setBagEnd(String bagEnd) {
		this.bagEnd = bagEnd;
	}

	@Override
	public String toString() {
		// Null fields appear as the text "null", and the length is written as a decimal number.
		return bagHead + bagCode + bagLength + bagContent + bagEnd;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bagCode == null) ? 0 : bagCode.hashCode());
		result = prime * result + ((bagContent == null) ? 0 : bagContent.hashCode());
		result = prime * result + ((bagEnd == null) ? 0 : bagEnd.hashCode());
		result = prime * result + ((bagHead == null) ? 0 : bagHead.hashCode());
		result = prime * result + bagLength;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass means a subclass instance never equals a plain DataBag with the same
		// five fields, and fields a subclass adds are not compared here.
		if (obj == null || getClass() != obj.getClass())
			return false;
		DataBag other = (DataBag) obj;
		return bagLength == other.bagLength && same(bagCode, other.bagCode)
				&& same(bagContent, other.bagContent) && same(bagEnd, other.bagEnd)
				&& same(bagHead, other.bagHead);
	}

	/**
	 * Null-safe comparison in which two nulls count as equal.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
