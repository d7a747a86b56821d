/*
 * Holds one record entry for display, with its title, text, author, place and time. Replies are
 * kept as further instances of this same class, so a record and its replies form a tree. Every
 * accessor only reads or writes its field, with no checks: each String and the timestamp stay
 * null, and notebook_num stays 0, until set. JAXB converts the timestamp through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 迎检记录显示单元
 */
public class NotebookShowInfo {

	private String id;// String 迎检记录id
	private int notebook_num;// int 迎检记录序号（创建顺序）
	private String title;// String 迎检记录主题
	private String content;// String 迎检记录内容
	private String ip;// String 所在IP
	private String msguser;// String 留言人
	private String msguser_dept;// String 留言人部门
	private String msguser_type;// String 留言人类型
	private Timestamp msgtime;// 留言时间

	/**
	 * Has no access modifier, so classes in this package can read or replace the list directly
	 * without the setter. Each reply can carry its own reply_msg, which allows nesting to any
	 * depth; null means no list was set.
	 */
	List<NotebookShowInfo> reply_msg;// List<NotebookShowInfo> 回复信息列表

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNotebook_num() {
		return notebook_num;
	}

	public void setNotebook_num(int notebook_num) {
		this.notebook_num = notebook_num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMsguser() {
		return msguser;
	}

	public void setMsguser(String msguser) {
		this.msguser = msguser;
	}

	public String getMsguser_dept() {
		return msguser_dept;
	}

	public void setMsguser_dept(String msguser_dept) {
		this.msguser_dept = msguser_dept;
	}

	public String getMsguser_type() {
		return msguser_type;
	}

	public void setMsguser_type(String msguser_type) {
		this.msguser_type = msguser_type;
	}

	/**
	 * JAXB reads the adapter from this getter, so msgtime is converted through TimestampAdapter
	 * whenever the property is marshalled or unmarshalled.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getMsgtime() {
		return msgtime;
	}

	public void setMsgtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp msgtime) {
		this.msgtime = msgtime;
	}

	public List<NotebookShowInfo> getReply_msg() {
		return reply_msg;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes to that list show
	 * through getReply_msg.
	 */
	public void setReply_msg(List<NotebookShowInfo> reply_msg) {
		this.reply_msg = reply_msg;
	}
}
