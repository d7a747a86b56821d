/*
 * Serializable bean holding one row of a site search; its getters and setters are its only
 * behaviour.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 站内搜索结果（视图 V_WEB_ARTICLES 的一行）
 */
public class SearchResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id; // 文章id
	private String description; // 内容
	private String title; // 标题
	/**
	 * Primitive int, so an unset or missing category reads as 0, which lies outside the listed
	 * codes, rather than null.
	 */
	private int type; // 文章类别：1新闻 2通知公告 3政策法规 4公开文章 5服务信息
	private String note; // 文章编号
	/**
	 * Only this timestamp passes through TimestampAdapter when JAXB writes the result, because the
	 * annotation is placed on its getter.
	 */
	private Timestamp last_modify_time; // 最后修改时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns 0 when the type was never set.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLast_modify_time() {
		return last_modify_time;
	}

	public void setLast_modify_time(Timestamp last_modify_time) {
		this.last_modify_time = last_modify_time;
	}
}
