package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

/**
 * Vote tally for one temporary dredge area category. Every count is held as a String, so nothing
 * here checks that the values are numeric or that twUse plus twNoUse equals twSum.
 */
public class Feedback {

	/**
	 * 临时疏导区大类id
	 */
	private String lssdqId;
	/**
	 * 投票总数
	 */
	private String twSum;
	/**
	 * 赞同票数
	 */
	private String twUse;
	/**
	 * 反对票数
	 */
	private String twNoUse;
	
	/**
	 * 获取lssdqId
	 * @return String
	 */
	public String getLssdqId() {
		return lssdqId;
	}
	/**
	 * 设置lssdqId
	 * @param lssdqId 临时疏导区大类id
	 */
	public void setLssdqId(String lssdqId) {
		this.lssdqId = lssdqId;
	}
	/**
	 * 获取twSum
	 * @return String
	 */
	public String getTwSum() {
		return twSum;
	}
	/**
	 * 设置twSum 投票总数
	 * @param twSum
	 */
	public void setTwSum(String twSum) {
		this.twSum = twSum;
	}
	/**
	 * 获取twUse 赞同票数
	 * @return String
	 */
	public String getTwUse() {
		return twUse;
	}
	/**
	 * 设置twUse 赞同票数
	 * @param twUse
	 */
	public void setTwUse(String twUse) {
		this.twUse = twUse;
	}
	/**
	 * 获取 twNoUse 反对票数
	 * @return String
	 */
	public String getTwNoUse() {
		return twNoUse;
	}
	/**
	 * 设置 twNoUse 反对票数
	 * @param twNoUse 反对票数
	 */
	public void setTwNoUse(String twNoUse) {
		this.twNoUse = twNoUse;
	}
	
}
