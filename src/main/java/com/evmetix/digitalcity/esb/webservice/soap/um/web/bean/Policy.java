/*
 * Search conditions for policies and regulations, consultations included: fuzzy title and code,
 * status, type, and an inclusive range of creation times. Status and type are Integer objects, so
 * each can be null, which a primitive int could not be. The range timestamps are bound to XML
 * through TimestampAdapter on their getters, and nothing here checks their order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.bean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 政策法规（及咨询）查询条件
 */
public class Policy implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title; // 标题（模糊）
	private String code; // 编号（模糊）
	private Integer db_status; // 状态
	private Integer type; // 类型
	private Timestamp startTime; // 创建时间起（含）
	private Timestamp endTime; // 创建时间止（含）

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getDb_status() {
		return db_status;
	}

	public void setDb_status(Integer db_status) {
		this.db_status = db_status;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}
}
