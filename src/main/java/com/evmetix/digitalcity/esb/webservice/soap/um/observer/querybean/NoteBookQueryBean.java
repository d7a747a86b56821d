/*
 * Gathers the conditions of a message-board query: user, sender and replyer IDs, a row count, a
 * time window, a keyword and three int selectors for message kind, query kind and statistics kind.
 * Unlike most beans in this package, no field goes through StringUtils.decoder, so strings are
 * kept exactly as set. Only the two Timestamp getters carry XmlJavaTypeAdapter with
 * TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 条件查询
 * 
 */
public class NoteBookQueryBean implements Serializable {
	private static final long serialVersionUID = -2309432378687349450L;
	private String obid; // 用户ID
	/**
	 * As a primitive int, an unset count reads as 0, not null.
	 */
	private int notebook_num; // 显示条数
	private String sender; // 发起者登录ID
	private String replyer; // 接收者登录ID
	private Timestamp startTime; // 留言的开始时间
	private Timestamp endTime; // 留言的截止时间
	private String keyword; // 关键词
	/**
	 * Primitive with default 0, so an unset notebookType equals the value its comment gives for
	 * broadcast.
	 */
	private int notebookType;// 0广播1回复
	/**
	 * An unset queryType reads as 0, which is none of the values 1 to 3 listed in its comment.
	 */
	private int queryType;// 1全部，2奖励缺失3积分
	private int msgStatisticsType;//消息统计的分类
	public int getNotebook_num() {
		return notebook_num;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this prefix.
	 */
	public void setNotebook_num(int notebookNum) {
		notebook_num = notebookNum;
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
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp startTime) {
		this.startTime = startTime;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp endTime) {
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
	public String getObid() {
		return obid;
	}

	public void setObid(String obid) {
		this.obid = obid;
	}
}
