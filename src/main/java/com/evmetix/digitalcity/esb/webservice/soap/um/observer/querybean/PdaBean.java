/*
 * Collects the criteria of a device query: street, code, device identifiers, two Integer status
 * values and two time windows, one for use and one for upkeep. code and iemi pass through
 * StringUtils.decoder on both set and read, while street and pdamobile are kept as given. Each of
 * the four Timestamps is stored as is and mapped for XML through TimestampAdapter on its getter
 * and setter parameter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class PdaBean implements Serializable {
	private static final long serialVersionUID = 1628571077434984459L;

	private String street; //街道

	private String code; //网格码

	private String pdamobile; //第三方唯一标识

	/**
	 * Both status fields are Integer, so an unset value is null rather than 0.
	 */
	private Integer useStatus; //使用状况

	private Integer pdause; //PDA使用状态

	/**
	 * Per the field comments, usetime1/usetime2 and maintime1/maintime2 bound two separate
	 * windows; nothing here checks their order.
	 */
	private Timestamp usetime1; //使用时间小

	private Timestamp usetime2; //使用时间大

	private Timestamp maintime1; //保养时间小

	private Timestamp maintime2; //保养时间大

	private String iemi;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCode() {
		return StringUtils.decoder(code);
	}

	public void setCode(String code) {
		this.code = StringUtils.decoder(code);
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUsetime1() {
		return usetime1;
	}

	public void setUsetime1(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp usetime1) {
		this.usetime1 = usetime1;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getUsetime2() {
		return usetime2;
	}

	public void setUsetime2(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp usetime2) {
		this.usetime2 = usetime2;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getMaintime1() {
		return maintime1;
	}

	public void setMaintime1(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp maintime1) {
		this.maintime1 = maintime1;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getMaintime2() {
		return maintime2;
	}

	public void setMaintime2(@XmlJavaTypeAdapter(TimestampAdapter.class)
    Timestamp maintime2) {
		this.maintime2 = maintime2;
	}

	public Integer getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Integer useStatus) {
		this.useStatus = useStatus;
	}

	public Integer getPdause() {
		return pdause;
	}

	public void setPdause(Integer pdause) {
		this.pdause = pdause;
	}

	public String getPdamobile() {
		return pdamobile;
	}

	public void setPdamobile(String pdamobile) {
		// Unlike code and iemi, this value reaches the field without going through decoder.
		this.pdamobile = pdamobile;
	}

	public String getIemi() {
		return StringUtils.decoder(iemi);
	}

	public void setIemi(String iemi) {
		this.iemi = StringUtils.decoder(iemi);
	}

}
