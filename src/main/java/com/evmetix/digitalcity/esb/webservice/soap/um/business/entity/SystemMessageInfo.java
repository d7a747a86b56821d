/*
 * Holds one system message with its sender, receiver, publish and finish times, attachment count
 * and a display flag. Accessors only read and write fields. The two time getters have JAXB convert
 * their values through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 系统消息（OA）
 */
public class SystemMessageInfo {

	private String id; // String 消息ID
	private String msg_title; // String 消息标题
	private String msg_content;// String 消息内容
	/**
	 * Sender and receiver are separate PmiUser references, stored as given; either may be null.
	 */
	private PmiUser create_user; // PmiUser 发送的用户信息
	private Timestamp pubTime; // 发布时间
	private Timestamp finishTime;// 完成时间
	/**
	 * annexe_num is a count supplied by the caller. The class holds no attachment list to check it
	 * against.
	 */
	private int annexe_num; // 附件数量
	private PmiUser receive_user; // 接受消息的用户
	/**
	 * Defaults to false, so isDisplay returns false for any message whose flag was never set.
	 */
	private boolean display; // 数据是否显示

	/**
	 * Named isDisplay rather than getDisplay, following the JavaBeans form for boolean properties.
	 */
	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPubTime() {
		return pubTime;
	}

	public void setPubTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp pubTime) {
		this.pubTime = pubTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp finishTime) {
		this.finishTime = finishTime;
	}

	public int getAnnexe_num() {
		return annexe_num;
	}

	public void setAnnexe_num(int annexe_num) {
		this.annexe_num = annexe_num;
	}

	public PmiUser getReceive_user() {
		return receive_user;
	}

	public void setReceive_user(PmiUser receive_user) {
		this.receive_user = receive_user;
	}

}
