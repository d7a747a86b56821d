/*
 * Serializable message queued for a field service worker: an id, a numeric type, creation and send
 * timestamps, the text and the number of sends so far. Both timestamps carry TimestampAdapter on
 * their getters, so they pass through that adapter when bound to XML.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 下发给现场服务人员的消息（OBS_T_OBS_SEND_MS_LOG 一行）
 */
public class SynObserverMessageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**主键 */
	private String id;

	/**消息类型 */
	private int va_type;

	/**生成时间 */
	private Timestamp create_time;

	/**下发时间 */
	private Timestamp send_time;

	/**消息内容 */
	private String context;

	/**已下发次数 */
	private int sendcount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getVa_type() {
		return va_type;
	}

	public void setVa_type(int vaType) {
		va_type = vaType;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp createTime) {
		create_time = createTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSend_time() {
		return send_time;
	}

	public void setSend_time(Timestamp sendTime) {
		send_time = sendTime;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	/**
	 * sendcount is a primitive int that starts at 0 and only changes through the setter; nothing
	 * here increments it.
	 */
	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}
}
