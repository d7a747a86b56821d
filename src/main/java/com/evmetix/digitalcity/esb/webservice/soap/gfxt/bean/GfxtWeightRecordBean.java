/*
 * Holds one weighing-record row as a serializable value object. Its snake_case properties match
 * the column labels of GfxtDao's query, and GfxtDao fills each field from one result row. The
 * entry and exit times arrive as preformatted text, and the three weights arrive as doubles.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean;

import java.io.Serializable;

/**
 * 称重记录实体
 */
public class GfxtWeightRecordBean implements Serializable{

	/**
	 * Explicit version id that Java serialization checks when a serialized record is read back.
	 */
	private static final long serialVersionUID = -7910325755937719648L;
	private String id;
	private String car_no;
	private String getter_name;

	private String distinct_code;
	private String distinct_name;
	private String type_name;

	private String station_id;
	private String station_name;

	/**
	 * The entry and exit times are plain strings that GfxtDao supplies as 'yyyy-MM-dd HH24:mi:ss'
	 * text. A null database time stays null here.
	 */
	private String in_time;
	/**
	 * The weights are primitives, so a missing or unreadable column leaves them at 0.0 rather than
	 * null. Callers cannot tell a real zero weight from an absent one.
	 */
	private double in_weight;
	private String out_time;
	private double out_weight;
	private double net_weight;

	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCar_no() {
		return car_no;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public String getGetter_name() {
		return getter_name;
	}

	public void setGetter_name(String getter_name) {
		this.getter_name = getter_name;
	}

	public String getDistinct_code() {
		return distinct_code;
	}

	public void setDistinct_code(String distinct_code) {
		this.distinct_code = distinct_code;
	}

	public String getDistinct_name() {
		return distinct_name;
	}

	public void setDistinct_name(String distinct_name) {
		this.distinct_name = distinct_name;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getStation_id() {
		return station_id;
	}

	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public double getIn_weight() {
		return in_weight;
	}

	public void setIn_weight(double in_weight) {
		this.in_weight = in_weight;
	}

	public String getOut_time() {
		return out_time;
	}

	public void setOut_time(String out_time) {
		this.out_time = out_time;
	}

	public double getOut_weight() {
		return out_weight;
	}

	public void setOut_weight(double out_weight) {
		this.out_weight = out_weight;
	}

	public double getNet_weight() {
		return net_weight;
	}

	public void setNet_weight(double net_weight) {
		this.net_weight = net_weight;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
