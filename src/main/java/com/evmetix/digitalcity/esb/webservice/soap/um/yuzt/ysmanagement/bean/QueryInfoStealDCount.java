/*
 * Carries the criteria of a theft count query: a violation text, a count and a plate.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

/**
 * 偷电统计查询对象
 */
public class QueryInfoStealDCount {

	// 违规内容(模糊匹配)
	private String content;

	// 次数
	private int count;

	// 车辆牌照
	private String licenseplate;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * count is a primitive int, so a caller that never sets it sends 0, not an absent value.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getLicenseplate() {
		return licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		this.licenseplate = licenseplate;
	}
}
