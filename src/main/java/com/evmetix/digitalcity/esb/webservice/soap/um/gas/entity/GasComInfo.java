/*
 * Extends GasCompany with a date range, several counters, a SecurityChe record, a display flag and
 * the system_ind string. All of them are held by plain getters and setters with no logic between
 * them.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;

import java.util.Date;

public class GasComInfo extends GasCompany{
	private static final long serialVersionUID = 1L;
	/**
	 * The two dates are stored independently; nothing in this class orders or checks them.
	 */
	private Date startDate;
	private Date endDate;
	
	//燃气事件处置数量
	private int resNum;
	//接到燃气紧急事件数量
	private int recNum;
	/**
	 * These counters are independent ints defaulting to 0; no method here derives one from
	 * another.
	 */
	private int puniNum;
	private int qualNum;
	private int secQualNum;
	
	private int noQualNum;
	
	//安全检查
	private SecurityChe secChe;
	
	//是否显示
	private boolean is_show;
	
	/**
	 * Stored as given; null until set.
	 */
	private String system_ind;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getResNum() {
		return resNum;
	}

	public void setResNum(int resNum) {
		this.resNum = resNum;
	}

	public int getRecNum() {
		return recNum;
	}

	public void setRecNum(int recNum) {
		this.recNum = recNum;
	}

	public int getPuniNum() {
		return puniNum;
	}

	public void setPuniNum(int puniNum) {
		this.puniNum = puniNum;
	}

	

	public int getQualNum() {
		return qualNum;
	}

	public void setQualNum(int qualNum) {
		this.qualNum = qualNum;
	}

	public int getNoQualNum() {
		return noQualNum;
	}

	public void setNoQualNum(int noQualNum) {
		this.noQualNum = noQualNum;
	}

	public SecurityChe getSecChe() {
		return secChe;
	}

	public void setSecChe(SecurityChe secChe) {
		this.secChe = secChe;
	}

	/**
	 * Named isIs_show because the boolean field is_show gets the JavaBeans is prefix, so bean
	 * tools see the property as is_show.
	 */
	public boolean isIs_show() {
		return is_show;
	}

	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}

	public int getSecQualNum() {
		return secQualNum;
	}

	public void setSecQualNum(int secQualNum) {
		this.secQualNum = secQualNum;
	}

	public String getSystem_ind() {
		return system_ind;
	}

	public void setSystem_ind(String system_ind) {
		this.system_ind = system_ind;
	}
	
	
}
