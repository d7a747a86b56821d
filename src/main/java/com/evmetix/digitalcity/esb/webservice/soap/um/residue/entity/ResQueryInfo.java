/*
 * Query criteria bean for residue records: the year and sequence parts of a file number, a status,
 * the source, transport route, disposal unit, declarant and the two timestamps stime and etime.
 * Each field has a plain getter and setter with no checks. The timestamp getters carry
 * TimestampAdapter, so XML binding converts those values through that adapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class ResQueryInfo {
	private String codeYear;//剩余物档案编号年份

	private String codeNum;//剩余物档案编号序号
	
	/**
	 * Defaults to 0 until set, since it is a primitive int.
	 */
	private int status; // 状态
	
	private String residueSource ; //垃圾源
	
	private String transportLine ; //运输路线
	
	private String desposal ; //处置单位
	
	private String declaration_user; //申报人

	/**
	 * Read and written only through the adapted accessors below; nothing here checks these values
	 * or relates them to each other.
	 */
	private Timestamp stime ;
	
	private Timestamp etime ;
	
	/**
	 * 剩余物档案编号年份
	 * */
	public String getCodeYear() {
		return codeYear;
	}
	
	public void  setCodeYear(String codeYear) {
		this.codeYear = codeYear;
	}

	/**
	 * 剩余物档案编号序号
	 * */
	public String getCodeNum() {
		return codeNum;
	}

	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}
	/**
	 * 状态
	 * */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResidueSource() {
		return residueSource;
	}

	public void setResidueSource(String residueSource) {
		this.residueSource = residueSource;
	}

	public String getTransportLine() {
		return transportLine;
	}

	public void setTransportLine(String transportLine) {
		this.transportLine = transportLine;
	}

	public String getDesposal() {
		return desposal;
	}

	public void setDesposal(String desposal) {
		this.desposal = desposal;
	}

	public String getDeclaration_user() {
		return declaration_user;
	}

	public void setDeclaration_user(String declaration_user) {
		this.declaration_user = declaration_user;
	}

	/**
	 * Placed on the getter, so the property is mapped through the adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStime() {
		return stime;
	}

	public void setStime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp stime) {
		this.stime = stime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEtime() {
		return etime;
	}

	public void setEtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp etime) {
		this.etime = etime;
	}
}
