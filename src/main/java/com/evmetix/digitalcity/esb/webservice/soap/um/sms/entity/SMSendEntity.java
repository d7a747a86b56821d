/*
 * One outgoing text message: the source record id, the recipient phone number and the message
 * text, all plain strings with no format or length check.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity;

/**
 * 待发送的短信，通过 SOAP 传给短信网关程序
 */
public class SMSendEntity {
	private String id; // 来源记录的id（发送后据此回写发送结果）
	private String phoneid; // 接收手机号
	private String smscontext; // 短信内容

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhoneid() {
		return phoneid;
	}

	public void setPhoneid(String phoneid) {
		this.phoneid = phoneid;
	}

	public String getSmscontext() {
		return smscontext;
	}

	public void setSmscontext(String smscontext) {
		this.smscontext = smscontext;
	}
}
