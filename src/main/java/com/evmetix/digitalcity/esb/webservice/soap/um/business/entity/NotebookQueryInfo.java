/*
 * Holds message search criteria as a serializable bean. Callers set a number, sender, replier, a
 * time range, a keyword and three int flags, and readers get them back unchanged. The two
 * Timestamp properties carry a JAXB type adapter for XML binding, and no method validates or
 * relates the values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/** 
 * 留言查询条件信息
 */ 
public class NotebookQueryInfo implements Serializable{

	/**
	 * Java serialization matches streams by this fixed value, so changing a field's type while
	 * keeping it breaks reading of older streams.
	 */
	private static final long serialVersionUID = -4889888566627106174L;

	/**
	 * notebook_num is a primitive int, so 0 stands both for "not set" and for a number of 0.
	 */
	private int notebook_num;//留言单号
	private String sender;//留言发送人
	private String replyer;//留言接收人
	private Timestamp startTime;//留言发送时间
	private Timestamp endTime;//留言接收时间
	private String keyword;//留言标题或内容关键字
	private int notebookType;//留言状态
	/**
	 * queryType and msgStatisticsType default to 0 when never set, which is one of the two values
	 * each field's comment lists.
	 */
	private int queryType;//该变量用于区分是否为过滤前查询，0为否，1为是
	private int msgStatisticsType;//该变量系统消息提醒图标是否脉动标识 0不显示，1显示
	
	
	public int getNotebook_num() {
		return notebook_num;
	}
	public void setNotebook_num(int notebook_num) {
		this.notebook_num = notebook_num;
	}
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public String getReplyer() {
		return replyer;
	}
	public void setReplyer(String replyer) {
		this.replyer = replyer;
	}
	/**
	 * The getter carries the adapter for JAXB binding. The setter stores the caller's mutable
	 * Timestamp reference without copying.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}
	public void setStartTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp startTime) {
		this.startTime = startTime;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}
	public void setEndTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp endTime) {
		this.endTime = endTime;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public int getNotebookType() {
		return notebookType;
	}
	public void setNotebookType(int notebookType) {
		this.notebookType = notebookType;
	}
	public int getQueryType() {
		return queryType;
	}
	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}
	public int getMsgStatisticsType() {
		return msgStatisticsType;
	}
	public void setMsgStatisticsType(int msgStatisticsType) {
		this.msgStatisticsType = msgStatisticsType;
	}
}
