/*
 * Records one shift assignment for one grid on one day: the assignment id, the observer's name and
 * the date as text.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 一个网格一个班次某一天的排班
 */
public class PreWorkLog implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 3732252637045090146L;
	/**排班id*/
	private String id;
	/**值班网格员姓名*/
	private String name;
	/**日期 yyyy-MM-dd*/
	private String date;

	public PreWorkLog() {
	}

	/**
	 * Stores the three values as given; the date is not parsed or checked against its format.
	 */
	public PreWorkLog(String id, String name, String date) {
		this.id = id;
		this.name = name;
		this.date = date;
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

	/**
	 * Returned as stored text, so sorting these strings orders by date only while they follow the
	 * zero-padded format.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
