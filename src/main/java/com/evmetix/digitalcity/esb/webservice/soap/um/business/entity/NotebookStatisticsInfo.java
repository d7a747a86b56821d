/*
 * Carries counts of sent and replied records for one sender unit in a plain Serializable bean
 * whose accessors only read and write fields.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;

public class NotebookStatisticsInfo implements Serializable {
	/**
	 * A fixed ID keeps serialized instances readable after recompiling. Changing it makes streams
	 * written earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5005599449272974905L;

	private String senderId; // 被需检单位id
	private String senderName; // 被需检单位名称
	private String senderTypeStr; // 被需检单位类别
	private String department; // 迎检单位
	/**
	 * sendNum and replyNum are set independently and default to 0. Nothing here keeps replyNum at
	 * or below sendNum.
	 */
	private int sendNum; // 观察点（事件）的迎检记录数量
	private int replyNum; // 观察点（事件）的迎检回复记录数量
	private String reply_notebooksId; // 回复的迎检记录ID
	
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSenderTypeStr() {
		return senderTypeStr;
	}
	public void setSenderTypeStr(String senderTypeStr) {
		this.senderTypeStr = senderTypeStr;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public int getSendNum() {
		return sendNum;
	}
	public void setSendNum(int sendNum) {
		this.sendNum = sendNum;
	}
	public int getReplyNum() {
		return replyNum;
	}
	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}
	public String getReply_notebooksId() {
		return reply_notebooksId;
	}
	public void setReply_notebooksId(String reply_notebooksId) {
		this.reply_notebooksId = reply_notebooksId;
	}
	
}
