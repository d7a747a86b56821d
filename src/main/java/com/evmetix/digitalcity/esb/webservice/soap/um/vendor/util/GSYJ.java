/*
 * Holds one public-notice opinion from the exchange platform's gsyj message: the area id, the
 * submitter's name, phone and address, the opinion text and a vote.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

/**
 * 公示意见（交换平台报文 &lt;gsyj&gt;）
 */
public class GSYJ {
	private String lssdqId;//临时疏导区id
	private String name;
	private String phone;
	private String address;
	private String advice;//意见内容
	/**
	 * vote is a primitive int, so an unset vote reads as 0, never null.
	 */
	private int vote;//投票
	
	public String getLssdqId() {
		return lssdqId;
	}
	public void setLssdqId(String lssdqId) {
		this.lssdqId = lssdqId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	public int getVote() {
		return vote;
	}
	public void setVote(int vote) {
		this.vote = vote;
	}
}
