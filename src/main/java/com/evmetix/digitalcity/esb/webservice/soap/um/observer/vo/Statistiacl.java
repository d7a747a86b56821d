/*
 * Holds report, verify and audit counts as an Entity, and works out two of its values on read.
 * getVerify_intime and getAduit_intime subtract the out-of-time count from the total count, and
 * getReport_rate builds a percentage string from report_invaild and report_total. Because these
 * getters compute their results, the matching setters do not change what those getters return.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.kdum2.server.entities.Entity;

import java.text.DecimalFormat;

/**
 * <p>
 * Title:     统计 bo
 * </p>
 */
public class Statistiacl implements Entity {
	
	private static final long serialVersionUID = -8596904901019422433L;
	/**
	 * Protected counters default to 0 and can be set directly by subclasses.
	 */
	protected int report_total;
	protected int report_invaild;
	protected int verify_num;
	protected int verify_outtime;
	protected int verify_intime;
	protected int verify_need;
	protected int verify_not;
	protected int aduit_num;
	protected int aduit_outtime;
	protected int aduit_intime;
	protected int aduit_need;
	protected String report_rate;
	protected int aduit_not;
	public int getReport_total() {
		return report_total;
	}
	public void setReport_total(int report_total) {
		this.report_total = report_total;
	}
	public int getReport_invaild() {
		return report_invaild;
	}
	public void setReport_invaild(int report_invaild) {
		this.report_invaild = report_invaild;
	}
	public int getVerify_num() {
		return verify_num;
	}
	public void setVerify_num(int verify_num) {
		this.verify_num = verify_num;
	}
	public int getVerify_outtime() {
		return verify_outtime;
	}
	public void setVerify_outtime(int verify_outtime) {
		this.verify_outtime = verify_outtime;
	}
	public int getVerify_need() {
		return verify_need;
	}
	public void setVerify_need(int verify_need) {
		this.verify_need = verify_need;
	}
	public int getVerify_not() {
		return verify_not;
	}
	public void setVerify_not(int verify_not) {
		this.verify_not = verify_not;
	}
	public int getAduit_num() {
		return aduit_num;
	}
	public void setAduit_num(int aduit_num) {
		this.aduit_num = aduit_num;
	}
	public int getAduit_outtime() {
		return aduit_outtime;
	}
	public void setAduit_outtime(int aduit_outtime) {
		this.aduit_outtime = aduit_outtime;
	}
	public int getAduit_need() {
		return aduit_need;
	}
	public void setAduit_need(int aduit_need) {
		this.aduit_need = aduit_need;
	}
	public int getAduit_not() {
		return aduit_not;
	}
	public void setAduit_not(int aduit_not) {
		this.aduit_not = aduit_not;
	}
	/**
	 * Derived on every call, for example verify_num 10 and verify_outtime 3 give 7; the
	 * verify_intime field is not consulted.
	 */
	public int getVerify_intime() {
		return verify_num - verify_outtime;
	}
	/**
	 * Same derivation for audits, for example aduit_num 5 and aduit_outtime 5 give 0.
	 */
	public int getAduit_intime() {
		return aduit_num - aduit_outtime;
	}
	public void setVerify_intime(int verify_intime) {
		this.verify_intime = verify_intime;
	}
	public void setAduit_intime(int aduit_intime) {
		this.aduit_intime = aduit_intime;
	}
	public void setReport_rate(String report_rate) {
		this.report_rate = report_rate;
	}
	/**
	 * Computed from the counts on each call; the report_rate field is not read. A total of 0 gives
	 * "0%", equal counts give "100%", and when report_invaild exceeds report_total neither branch
	 * sets rate, so the result is also "0%".
	 */
	public String getReport_rate() {
		StringBuilder sb = new StringBuilder();
		double rate = 0;
		if(this.report_total != 0) {
			if(this.report_invaild == this.report_total) {
				rate = 1;
			}
			if(this.report_invaild < this.report_total) {
				// Cast before dividing so integer division does not truncate; for example 3 of 8
				// gives 0.375.
				rate = (double)this.report_invaild/this.report_total;
			}
		}
		if(rate == 0) {
			sb.append("0%");
		}else if(rate == 1) {
			sb.append("100%");
		}else {// 百分比
			// Pattern "0.##" keeps at most two decimals and uses the default locale's symbols:
			// 0.375 gives "37.5%", and 2 of 3 gives 66.666… which becomes "66.67%".
			DecimalFormat decimalFormat = new DecimalFormat();
			decimalFormat.applyPattern("0.##");
			sb.append(decimalFormat.format(rate*100)+"%");
		}
		return sb.toString();
	}
	
	

}
