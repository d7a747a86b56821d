/*
 * Holds the criteria of a provision query: an int type, a publish-time window in time1 and time2,
 * and title, content and summary text. All three strings pass through StringUtils.decoder in both
 * setter and getter, so each value that is read has gone through it twice. The Timestamps are
 * stored as given and mapped through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class ProvisionBean implements Serializable {
	private static final long serialVersionUID = 8410851984559518047L;

	/**
	 * As a primitive int, an unset type reads as 0.
	 */
	private int type; //类型

	/**
	 * Both window bounds may be left null; nothing here requires either or checks their order.
	 */
	private Timestamp time1; //发布时间小

	private Timestamp time2; //发布时间大

	private String title; //标题

	private String content; //内容

	private String summary; //摘要

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getTitle() {
		return StringUtils.decoder(title);
	}

	public void setTitle(String title) {
		this.title = StringUtils.decoder(title);
	}

	public String getContent() {
		return StringUtils.decoder(content);
	}

	public void setContent(String content) {
		this.content = StringUtils.decoder(content);
	}

	public String getSummary() {
		return StringUtils.decoder(summary);
	}

	public void setSummary(String summary) {
		this.summary = StringUtils.decoder(summary);
	}

	

}
