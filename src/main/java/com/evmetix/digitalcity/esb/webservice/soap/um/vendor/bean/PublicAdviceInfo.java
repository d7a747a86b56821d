/*
 * Holds one row of public-advice statistics for a district and a year-month: the total advice
 * count, replies on time and late, an other count, a processing rate and an evaluation value. It
 * has only getters and setters; each count is an Integer and stays null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class PublicAdviceInfo {
	private static final long serialVersionUID = -2970871325274419038L;
	private String district_code;
	/**
	 * Year and month are kept together in one String, and no format is enforced here.
	 */
	private String year_month;
	private Integer advice_num;
	/**
	 * On-time and late replies are set separately; nothing checks that they, together with
	 * other_num, add up to advice_num.
	 */
	private Integer reply_ontime_num;
	private Integer reply_outtime_num;
	private Integer other_num;
	/**
	 * Stored as text and not computed from the counts in this class, so whoever sets it must keep
	 * it consistent with them.
	 */
	private String process_rate;
	/**
	 * Integer, null when never set; no range is enforced.
	 */
	private Integer evaluate;
	
	public String getDistrict_code() {
		return district_code;
	}
	public void setDistrict_code(String district_code) {
		this.district_code = district_code;
	}
	public String getYear_month() {
		return year_month;
	}
	public void setYear_month(String year_month) {
		this.year_month = year_month;
	}
	public Integer getAdvice_num() {
		return advice_num;
	}
	public void setAdvice_num(Integer advice_num) {
		this.advice_num = advice_num;
	}
	public Integer getReply_ontime_num() {
		return reply_ontime_num;
	}
	public void setReply_ontime_num(Integer reply_ontime_num) {
		this.reply_ontime_num = reply_ontime_num;
	}
	public Integer getReply_outtime_num() {
		return reply_outtime_num;
	}
	public void setReply_outtime_num(Integer reply_outtime_num) {
		this.reply_outtime_num = reply_outtime_num;
	}
	public Integer getOther_num() {
		return other_num;
	}
	public void setOther_num(Integer other_num) {
		this.other_num = other_num;
	}
	public String getProcess_rate() {
		return process_rate;
	}
	public void setProcess_rate(String process_rate) {
		this.process_rate = process_rate;
	}
	public Integer getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(Integer evaluate) {
		this.evaluate = evaluate;
	}

}
