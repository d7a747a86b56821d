/*
 * Extends the YNViolationRecord entity with a licence plate, category, content and a pair of
 * timestamps, stime and etime. Both timestamps carry a JAXB XmlJavaTypeAdapter naming
 * TimestampAdapter, so XML binding converts them through that adapter instead of mapping Timestamp
 * directly.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNViolationRecord;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class QueryInfoViolation extends YNViolationRecord
{

	private static final long serialVersionUID = 8973222955945420854L;
	private String car_licenseplate;
	private String category;
	private String content;
	private Timestamp stime;
	private Timestamp etime;

	public String getCar_licenseplate()
	{
		return car_licenseplate;
	}

	public void setCar_licenseplate(String car_licenseplate)
	{
		this.car_licenseplate = car_licenseplate;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getContent()
	{
		return content;
	}

	/**
	 * Overrides the inherited setContent but stores the value in this class's own content field
	 * without calling super, and getContent reads it back from there.
	 */
	@Override
	public void setContent(String content)
	{
		this.content = content;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStime()
	{
		return stime;
	}

	public void setStime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp stime)
	{
		this.stime = stime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEtime()
	{
		return etime;
	}

	public void setEtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp etime)
	{
		this.etime = etime;
	}
}
