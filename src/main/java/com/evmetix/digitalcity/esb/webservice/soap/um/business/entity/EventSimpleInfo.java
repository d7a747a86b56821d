/*
 * Carries one case as a flat summary record with display strings, status, coordinates and two
 * photo lists, filled through setters and read back through getters. No method computes anything;
 * each accessor stores or returns its field unchanged. The class implements Serializable with a
 * fixed serialVersionUID, so Java serialization matches streams by that value rather than by a
 * computed one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.io.Serializable;
import java.util.List;

public class EventSimpleInfo  implements Serializable {
	/**
	 * Keeping this value while changing a field's type breaks reading of streams written before
	 * the change. Adding or removing fields is tolerated, and fields absent from the stream are
	 * left at their defaults.
	 */
	private static final long serialVersionUID = 4442017331275658749L;
	private String eventId;
	/**
	 * The status string and db_status are set independently. Nothing here derives one from the
	 * other, so they can disagree.
	 */
	private String event_status_str;//案件当前状态字符串
	private int db_status;//案件当前状态
	private String eventCode;//案件编码
	private String report_time;//上报时间
	private String location;//案件地址
	private String content;//案件内容
	/**
	 * Coordinates are kept as Strings, so there is no parsing or numeric range check here, and an
	 * empty string or null is stored as given.
	 */
	private String geo_x;
	private String geo_y;
	private String abs_x;
	private String abs_y;
	private String streetname;
	/**
	 * Both photo lists hold the caller's references without copying and stay null if never set, so
	 * a reader cannot count on an empty list.
	 */
	private List<UMSystemAnnexe> evt_pic_before;//案件照片
	private List<UMSystemAnnexe> evt_pic_after;//处置照片
	/**
	 * bigType is an int and bigClassName is text. They are stored separately, so one can be set
	 * without the other.
	 */
	private int bigType;
	private String bigClassName;//案件大类名称
	private String smallClassName;//案件小类名称
	private int resource; //案件来源 
	private String ctachename;
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public String getEvent_status_str() {
		return event_status_str;
	}
	public void setEvent_status_str(String event_status_str) {
		this.event_status_str = event_status_str;
	}
	public int getDb_status() {
		return db_status;
	}
	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
	public String getEventCode() {
		return eventCode;
	}
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	public String getReport_time() {
		return report_time;
	}
	public void setReport_time(String report_time) {
		this.report_time = report_time;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getGeo_x() {
		return geo_x;
	}
	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
	}
	public String getGeo_y() {
		return geo_y;
	}
	public void setGeo_y(String geo_y) {
		this.geo_y = geo_y;
	}
	public String getAbs_x() {
		return abs_x;
	}
	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}
	public String getAbs_y() {
		return abs_y;
	}
	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}
	public String getStreetname() {
		return streetname;
	}
	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}
	public List<UMSystemAnnexe> getEvt_pic_before() {
		return evt_pic_before;
	}
	public void setEvt_pic_before(List<UMSystemAnnexe> evt_pic_before) {
		this.evt_pic_before = evt_pic_before;
	}
	public List<UMSystemAnnexe> getEvt_pic_after() {
		return evt_pic_after;
	}
	public void setEvt_pic_after(List<UMSystemAnnexe> evt_pic_after) {
		this.evt_pic_after = evt_pic_after;
	}
	public int getBigType() {
		return bigType;
	}
	public void setBigType(int bigType) {
		this.bigType = bigType;
	}
	public String getBigClassName() {
		return bigClassName;
	}
	public void setBigClassName(String bigClassName) {
		this.bigClassName = bigClassName;
	}
	public String getSmallClassName() {
		return smallClassName;
	}
	public void setSmallClassName(String smallClassName) {
		this.smallClassName = smallClassName;
	}
	public int getResource() {
		return resource;
	}
	public void setResource(int resource) {
		this.resource = resource;
	}
	public String getCtachename() {
		return ctachename;
	}
	public void setCtachename(String ctachename) {
		this.ctachename = ctachename;
	}
}
