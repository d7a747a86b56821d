/*
 * Serializable holder for a badType, badCount, badScore and badEnterprise, plus a list of
 * YNEnterpriseStatisticsEntry rows and the integers onSpan and spanCount. The constructor gives
 * each new instance an empty list and a spanCount of 1, while badCount, badScore and onSpan start
 * at zero.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YNEnterpriseStatisticsBean implements Serializable {
	 private static final long serialVersionUID = 5834065846610733153L;
	 private String badType;
	 private int badCount;
	 private double badScore;
	 private String badEnterprise;
	 private List<YNEnterpriseStatisticsEntry> entries;
	 private int onSpan;
	 private int spanCount;
	 public YNEnterpriseStatisticsBean(){
		 // Starting with an empty ArrayList lets callers add entries through getEntries without a
		 // null check; setEntries replaces the list, and passing null brings the null case back.
		 entries = new ArrayList<YNEnterpriseStatisticsEntry>();
		 spanCount=1;
	 }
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
	public List<YNEnterpriseStatisticsEntry> getEntries() {
		return entries;
	}
	public void setEntries(List<YNEnterpriseStatisticsEntry> entries) {
		this.entries = entries;
	}
	public int getOnSpan() {
		return onSpan;
	}
	public void setOnSpan(int onSpan) {
		this.onSpan = onSpan;
	}
	public int getSpanCount() {
		return spanCount;
	}
	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}
	 
	 
}
