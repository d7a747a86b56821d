/*
 * Search conditions for organization leaders: code, name, status, and an inclusive range of
 * creation times. Status is an Integer rather than an int, so it can be null, which a primitive
 * cannot. Both range timestamps are bound to XML through TimestampAdapter on their getters; either
 * end may be null, and nothing here checks that the start is not after the end.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.bean;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 机构领导查询条件
 */
public class Leader implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code; // 编号
	private String name; // 姓名
	private Integer db_status; // 状态
	private Timestamp startTime; // 创建时间起（含）
	private Timestamp endTime; // 创建时间止（含）

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDb_status() {
		return db_status;
	}

	public void setDb_status(Integer db_status) {
		this.db_status = db_status;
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
