/*
 * Bundles the search criteria for querying part-renewal events: accept-code parts, a report-time
 * window, status values, event classes and free-text fields. Callers fill in only the criteria
 * they need. The bean applies no defaults, validation or cross-field rules of its own. Both window
 * timestamps are converted by JAXB through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 部件更新查询条件
 */
public class PartRenewQueryInfo {
	/**
	 * Year and number are kept as two separate Strings. Nothing joins them or checks that both are
	 * present.
	 */
	private String eventCodeYear; // 受理年度
	private String eventCodeNum; // 受理编号
	private String identifier;// String 事件唯一标示
	/**
	 * Start and end are independent and either may be null. Nothing checks that start comes before
	 * end.
	 */
	private Timestamp report_time_start;// 查询条件录入开始时间
	private Timestamp report_time_end;// 查询条件录入结束时间
	/**
	 * These int criteria default to 0 when unset, so this object alone cannot distinguish a
	 * criterion that was never given from an explicit 0.
	 */
	private int partRenewStatus;// int 更新状态
	/**
	 * bigtype, eventBigClass and eventSmallClass are stored separately. Their setters, placed at
	 * the end of the class, do not keep them consistent with one another.
	 */
	private int bigtype;// int 事件大类
	private EventBigClass eventBigClass; // 大类
	private EventSmallClass eventSmallClass; // 小类
	private int markStatus; // 差异标注状态
	private String observerName; // 观察员姓名
	private String location; // 地址
	private String pcontent; // 内容

	private int queryType; // 查询类型

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * JAXB reads the adapter from this getter, so report_time_start is converted through
	 * TimestampAdapter on marshal and unmarshal.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReport_time_start() {
		return report_time_start;
	}

	public void setReport_time_start(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp report_time_start) {
		this.report_time_start = report_time_start;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getReport_time_end() {
		return report_time_end;
	}

	public void setReport_time_end(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp report_time_end) {
		this.report_time_end = report_time_end;
	}

	public int getPartRenewStatus() {
		return partRenewStatus;
	}

	public void setPartRenewStatus(int partRenewStatus) {
		this.partRenewStatus = partRenewStatus;
	}

	public int getBigtype() {
		return bigtype;
	}

	public EventBigClass getEventBigClass() {
		return eventBigClass;
	}

	public EventSmallClass getEventSmallClass() {
		return eventSmallClass;
	}

	public int getMarkStatus() {
		return markStatus;
	}

	public void setMarkStatus(int markStatus) {
		this.markStatus = markStatus;
	}

	public String getObserverName() {
		return observerName;
	}

	public void setObserverName(String observerName) {
		this.observerName = observerName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPcontent() {
		return pcontent;
	}

	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}

	public String getEventCodeYear() {
		return eventCodeYear;
	}

	public void setEventCodeYear(String eventCodeYear) {
		this.eventCodeYear = eventCodeYear;
	}

	public String getEventCodeNum() {
		return eventCodeNum;
	}

	public void setEventCodeNum(String eventCodeNum) {
		this.eventCodeNum = eventCodeNum;
	}

	public void setBigtype(int bigtype) {
		this.bigtype = bigtype;
	}

	public void setEventBigClass(EventBigClass eventBigClass) {
		this.eventBigClass = eventBigClass;
	}

	public void setEventSmallClass(EventSmallClass eventSmallClass) {
		this.eventSmallClass = eventSmallClass;
	}

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

}
