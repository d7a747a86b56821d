/*
 * Holds log search criteria in a plain bean; each accessor stores or returns its field with no
 * checks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.util.Date;

public class LogQueryInfo {

	private String keyword; //案件编码查询
	private Date log_date_start;//操作日期 （起始）
	private Date log_date_end;//操作日期 （结束）
	private int type;//日志类型 0表示指定类型 1 表示立案日志 2表示坐席操作日志 3表示PDA日志 4系统信息
	/**
	 * log_type is tied to type being 0 only by the field comment; the class does not enforce it.
	 * Both default to 0, so an untouched bean already reads as type 0 with log_type 0.
	 */
	private int log_type;//指定类型
	private int error_type;//日志异常 0 表示无异常 1 表示无法提交
	
	/**
	 * firstQuery is a primitive int that defaults to 0; no meaning is fixed for it here.
	 */
	private int firstQuery;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Date getLog_date_start() {
		return log_date_start;
	}

	public void setLog_date_start(Date log_date_start) {
		this.log_date_start = log_date_start;
	}

	public Date getLog_date_end() {
		return log_date_end;
	}

	public void setLog_date_end(Date log_date_end) {
		this.log_date_end = log_date_end;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLog_type() {
		return log_type;
	}

	public void setLog_type(int log_type) {
		this.log_type = log_type;
	}

	public int getError_type() {
		return error_type;
	}

	public void setError_type(int error_type) {
		this.error_type = error_type;
	}

	public int getFirstQuery() {
		return firstQuery;
	}

	public void setFirstQuery(int firstQuery) {
		this.firstQuery = firstQuery;
	}
	
	
}
