/*
 * Serializable value object for one shift: an id, a name, start and end times kept as hh24:mi
 * text, and a validity flag. It only stores and returns these values; nothing here parses the
 * times or checks that the end falls after the start.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 班次Vo对象
 */
public class Shift implements Serializable {

	private static final long serialVersionUID = 8483336888761275327L;
	/**班次id*/
	private String id;
	/**班次名称*/
	private String name;
	/**开始时间 hh24:mi*/
	private String starttime;
	/**结束时间 hh24:mi*/
	private String endtime;
	/**是否有效*/
	private boolean valid;

	/**
	 * Leaves every field null or false, so the object can be built empty and then filled through
	 * the setters.
	 */
	public Shift() {
	}

	public Shift(String id, String name, String starttime, String endtime, boolean valid) {
		this.id = id;
		this.name = name;
		this.starttime = starttime;
		this.endtime = endtime;
		this.valid = valid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
