/*
 * Holds the filter values of an audit-and-verify query sent over the SOAP service: text criteria,
 * an Integer type, a big-class string and a reporting-time window given by time1 and time2. Of the
 * text fields, obname, wgcode, ecode and pdaMobile go through StringUtils.decoder both when set
 * and when read, while street and bigclass are stored as given. The Timestamp getters carry
 * XmlJavaTypeAdapter, so JAXB maps them through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class AuditVerifyBean implements Serializable {
	private static final long serialVersionUID = 6478842478711959561L;

	private String street; //街道

	private String obname; //名称

	private String wgcode; //网格编码
	
	private String ecode; //事件编码

	/**
	 * etype is an Integer, so an unset value is null rather than 0.
	 */
	private Integer etype; //身份

	private String pdaMobile; //第三方唯一编号

	/**
	 * Per the field comments, time1 and time2 are the lower and upper bounds of the window;
	 * nothing here checks their order or that either is set.
	 */
	private Timestamp time1; //上报时间小
	
	private String bigclass; //事件大类
	
	private Timestamp time2; //上报时间大

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getObname() {
		return StringUtils.decoder(obname);
	}

	public void setObname(String obname) {
		// A value set here and read back through getObname passes through decoder twice, once on
		// each side.
		this.obname = StringUtils.decoder(obname);
	}

	public String getWgcode() {
		return StringUtils.decoder(wgcode);
	}

	public void setWgcode(String wgcode) {
		this.wgcode = StringUtils.decoder(wgcode);
	}

	public String getEcode() {
		return StringUtils.decoder(ecode);
	}

	public void setEcode(String ecode) {
		this.ecode = StringUtils.decoder(ecode);
	}

	public Integer getEtype() {
		return etype;
	}

	public void setEtype(Integer etype) {
		this.etype = etype;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTime1() {
		return time1;
	}

	public void setTime1(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp time1) {
		this.time1 = time1;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTime2() {
		return time2;
	}

	public void setTime2(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp time2) {
		this.time2 = time2;
	}

	public String getPdaMobile() {
		// The getter decodes the stored value without writing it back to the field, so every read
		// returns the same result.
		return StringUtils.decoder(pdaMobile);
	}

	public void setPdaMobile(String pdaMobile) {
		this.pdaMobile = StringUtils.decoder(pdaMobile);
	}

	public String getBigclass() {
		return bigclass;
	}

	public void setBigclass(String bigclass) {
		this.bigclass = bigclass;
	}
	
}
