/*
 * Represents a meeting notice with id, title, place, meeting time, notice time and the names of
 * its recipients. Times are kept as formatted strings and never parsed here.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 会议通知Vo对象
 */
public class Conference implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 5780477231652609397L;
	/**通知id*/
	private String id;
	/**标题*/
	private String titleName;
	/**会议地点*/
	private String address;
	/**会议时间 yyyy-mm-dd hh24:mi:ss*/
	private String prvTime;
	/**通知时间 yyyy-mm-dd hh24:mi:ss*/
	private String noticeTime;
	/**接收人姓名*/
	private List<String> observers;

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public Conference() {
	}

	/**
	 * Sets every field except observers, which stays null until setObservers is called.
	 */
	public Conference(String id, String titleName, String address, String prvTime, String noticeTime) {
		this.id = id;
		this.titleName = titleName;
		this.address = address;
		this.prvTime = prvTime;
		this.noticeTime = noticeTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returned as the stored text; no parsing or format check is done, so a malformed value passes
	 * through.
	 */
	public String getPrvTime() {
		return prvTime;
	}

	public void setPrvTime(String prvTime) {
		this.prvTime = prvTime;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	/**
	 * Null unless set; the same list reference is returned.
	 */
	public List<String> getObservers() {
		return observers;
	}

	public void setObservers(List<String> observers) {
		this.observers = observers;
	}
}
