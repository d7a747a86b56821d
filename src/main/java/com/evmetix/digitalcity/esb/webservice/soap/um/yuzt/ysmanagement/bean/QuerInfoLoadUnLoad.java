/*
 * Extends the YNLoadAndUnLoad entity with extra query and display fields, so one object can carry
 * both record columns and search criteria. The criteria include a count time window, a cycle, the
 * consite, emi and enterprise codes and names, a recorder, a licence plate and three Double
 * amounts. All the extra state is plain get/set pairs with no validation, and the two Timestamp
 * properties are bound through TimestampAdapter for XML.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNLoadAndUnLoad;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 查询装卸车记录对象
 */
public class QuerInfoLoadUnLoad extends YNLoadAndUnLoad {

	private static final long serialVersionUID = 8133658819415041153L;

	// 统计开始时间
	private Timestamp countstartTime;

	// 统计结束时间
	private Timestamp countendTime;

	// 查询周期
	private String cycle;
	
	//消纳场编码
	private String consite_code;
	//消纳场名称
	private String consite_name;
	
	// 字符编码
	private String emi_code;
	// 字符名称
	private String emi_name;

	// 运输单位编码
	private String enterprise_code;
	// 运输单位名称
	private String enterprise_name;
	
	// 录入人
	private String record_user;

	// 车辆牌照
	private String licenseplate;
	
   //装载量程
	private Double zylc;
	
	//运载量
	private Double yzweight;
	
	//车厢重量
	private Double chweight;

	/**
	 * JAXB cannot bind java.sql.Timestamp directly because the class has no no-argument
	 * constructor, so the adapter on this getter converts the value for the SOAP payload. Keep
	 * this annotation on any new time property.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCountstartTime() {
		return countstartTime;
	}

	/**
	 * Nothing ties this value to countendTime, so a start that falls after the end is accepted as
	 * given.
	 */
	public void setCountstartTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp countstartTime) {
		this.countstartTime = countstartTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCountendTime() {
		return countendTime;
	}

	public void setCountendTime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp countendTime) {
		this.countendTime = countendTime;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	/**
	 * The underscore-named accessors produce JavaBean property names such as consite_code, which
	 * under default JAXB binding also become the XML element names.
	 */
	public String getConsite_code() {
		return consite_code;
	}

	public void setConsite_code(String consiteCode) {
		consite_code = consiteCode;
	}

	public String getConsite_name() {
		return consite_name;
	}

	public void setConsite_name(String consiteName) {
		consite_name = consiteName;
	}

	public String getEmi_code() {
		return emi_code;
	}

	public void setEmi_code(String emiCode) {
		emi_code = emiCode;
	}

	public String getEmi_name() {
		return emi_name;
	}

	public void setEmi_name(String emiName) {
		emi_name = emiName;
	}
	
	public String getEnterprise_code() {
		return enterprise_code;
	}

	public void setEnterprise_code(String enterpriseCode) {
		enterprise_code = enterpriseCode;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterpriseName) {
		enterprise_name = enterpriseName;
	}
	
	public String getRecord_user() {
		return record_user;
	}

	public void setRecord_user(String recordUser) {
		record_user = recordUser;
	}

	public String getLicenseplate() {
		return licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		this.licenseplate = licenseplate;
	}

	/**
	 * The three Double fields are boxed, so null means unset rather than zero, and callers that
	 * unbox them must guard against null.
	 */
	public Double getZylc() {
		return zylc;
	}

	public void setZylc(Double zylc) {
		this.zylc = zylc;
	}

	public Double getYzweight() {
		return yzweight;
	}

	public void setYzweight(Double yzweight) {
		this.yzweight = yzweight;
	}

	public Double getChweight() {
		return chweight;
	}

	public void setChweight(Double chweight) {
		this.chweight = chweight;
	}
	
	

}
