/*
 * Extends the YNBadBehav entity with search criteria: a plate, an stime/etime window, a behaviour
 * type and an enterprise. One object therefore carries both entity fields and filter values over
 * SOAP.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNBadBehav;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 不良行为查询对象
 */
public class QueryInfoBadBehav extends YNBadBehav {
	
	private static final long serialVersionUID = 8973222955945420854L;
	
	//车辆牌照
	private String car_licenseplate;
	
	// 查询开始时间
	private Timestamp stime;

	// 查询结束时间
	private Timestamp etime;
	
    //行为类型
	private String badbehavType;
	
	//所属企业
	private String enterprise;

	
	public String getCar_licenseplate() {
		return car_licenseplate;
	}

	public void setCar_licenseplate(String carLicenseplate) {
		car_licenseplate = carLicenseplate;
	}
    /**
     * The adapter on this getter lets JAXB marshal the Timestamp. stime and etime are not checked
     * against each other, so the window may be null on either side or inverted.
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

	public String getBadbehavType() {
		return badbehavType;
	}

	public void setBadbehavType(String badbehavType) {
		this.badbehavType = badbehavType;
	}

	/**
	 * enterprise is a free string, and nothing in this bean fixes whether it holds a code or a
	 * name.
	 */
	public String getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(String enterprise) {
		this.enterprise = enterprise;
	}
	

	
	
	
	

}
