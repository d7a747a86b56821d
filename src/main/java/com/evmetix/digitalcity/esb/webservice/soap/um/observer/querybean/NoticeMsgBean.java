/*
 * Holds the criteria of a notice query: a time window bounded by time1 and time2, and a title. The
 * title passes through StringUtils.decoder in both setter and getter. The two Timestamps are
 * stored untouched and mapped for XML through TimestampAdapter on their getters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class NoticeMsgBean implements Serializable {
	private static final long serialVersionUID = 2795944686206817799L;

	/**
	 * No check here keeps time1 before time2, and either may be left null.
	 */
	private Timestamp time1; //时间小

	private Timestamp time2; //时间大

	private String titleName; //事件标题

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

	public String getTitleName() {
		return StringUtils.decoder(titleName);
	}

	public void setTitleName(String titleName) {
		this.titleName = StringUtils.decoder(titleName);
	}

	
}
