/*
 * Holds one dynamic query condition: a joining flag, an operator type, name and id, a time window
 * and a step code. The two Timestamp properties are marshalled through TimestampAdapter. Unlike
 * the other query objects here, it does not implement Serializable.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class DynamicConditionsInfo {

	/**
	 * Kept as a String rather than a boolean, so its accepted values are whatever the callers
	 * agree on.
	 */
	private String dynamicIsAnd;
	private String dynamicOpType;
	private String dynamicOpName;
	private String dynamicOpId;
	private Timestamp dynamicTimeStart;
	private Timestamp dynamicTimeEnd;
	private String dynamicTacheCode;
	
	public String getDynamicIsAnd() {
		return dynamicIsAnd;
	}
	public void setDynamicIsAnd(String dynamicIsAnd) {
		this.dynamicIsAnd = dynamicIsAnd;
	}
	public String getDynamicOpType() {
		return dynamicOpType;
	}
	public void setDynamicOpType(String dynamicOpType) {
		this.dynamicOpType = dynamicOpType;
	}
	public String getDynamicOpName() {
		return dynamicOpName;
	}
	public void setDynamicOpName(String dynamicOpName) {
		this.dynamicOpName = dynamicOpName;
	}
	public String getDynamicOpId() {
		return dynamicOpId;
	}
	public void setDynamicOpId(String dynamicOpId) {
		this.dynamicOpId = dynamicOpId;
	}
	/**
	 * JAXB cannot bind java.sql.Timestamp directly, so the adapter converts it. The getter and the
	 * setter parameter are annotated alike, and the same holds for both time bounds.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDynamicTimeStart() {
		return dynamicTimeStart;
	}
	public void setDynamicTimeStart(
			@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp dynamicTimeStart) {
		this.dynamicTimeStart = dynamicTimeStart;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDynamicTimeEnd() {
		return dynamicTimeEnd;
	}
	public void setDynamicTimeEnd(
			@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp dynamicTimeEnd) {
		this.dynamicTimeEnd = dynamicTimeEnd;
	}
	public String getDynamicTacheCode() {
		return dynamicTacheCode;
	}
	public void setDynamicTacheCode(String dynamicTacheCode) {
		this.dynamicTacheCode = dynamicTacheCode;
	}
	
}
