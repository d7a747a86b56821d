package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * @Description: 勤务时间信息
 */
public class OpWorkScheduleInfo
{
	/**
	 * Bound at the getter through TimestampAdapter, since JAXB cannot map java.sql.Timestamp
	 * directly.
	 */
	private Timestamp scheduleDate;
	/**
	 * Stored and returned as given. It is null until set, so callers must handle a missing list as
	 * well as an empty one.
	 */
	private List<OpWorkNoInfo> opWorkNoInfos;
	
	/**
	 * @return the scheduleDate
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getScheduleDate() {
		return scheduleDate;
	}
	/**
	 * @param scheduleDate the scheduleDate to set
	 */
	public void setScheduleDate(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
	/**
	 * @return the opWorkNoInfos
	 */
	public List<OpWorkNoInfo> getOpWorkNoInfos() {
		return opWorkNoInfos;
	}
	/**
	 * @param opWorkNoInfos the opWorkNoInfos to set
	 */
	public void setOpWorkNoInfos(List<OpWorkNoInfo> opWorkNoInfos) {
		this.opWorkNoInfos = opWorkNoInfos;
	}
	
}
