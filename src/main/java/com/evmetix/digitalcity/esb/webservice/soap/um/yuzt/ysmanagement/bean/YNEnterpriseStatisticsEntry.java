/*
 * Serializable row with the same badType, badCount, badScore, badEnterprise, onSpan and spanCount
 * values as YNEnterpriseStatisticsBean, but with no nested list. spanCount starts at 1 through its
 * field initialiser, while the count, score and onSpan start at zero and the strings at null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;

public class YNEnterpriseStatisticsEntry implements Serializable {
	 private static final long serialVersionUID = 5834065846610733153L;
	 private String badType;
	 private int badCount;
	 private double badScore;
	 private String badEnterprise;
	 private int onSpan;
	 private int spanCount = 1;
	public String getBadType() {
		return badType;
	}
	public void setBadType(String badType) {
		this.badType = badType;
	}
	public int getBadCount() {
		return badCount;
	}
	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}
	public double getBadScore() {
		return badScore;
	}
	public void setBadScore(double badScore) {
		this.badScore = badScore;
	}
	public String getBadEnterprise() {
		return badEnterprise;
	}
	public void setBadEnterprise(String badEnterprise) {
		this.badEnterprise = badEnterprise;
	}
	public int getOnSpan() {
		return onSpan;
	}
	public void setOnSpan(int onSpan) {
		this.onSpan = onSpan;
	}
	/**
	 * Returns 1 for a new entry unless setSpanCount was called; the setter accepts any int,
	 * including zero or negatives.
	 */
	public int getSpanCount() {
		return spanCount;
	}
	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}
	  
}
