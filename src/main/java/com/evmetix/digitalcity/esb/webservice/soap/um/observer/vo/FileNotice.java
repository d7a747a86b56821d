/*
 * Represents a file notice by id, title and notice time, with the time held as formatted text.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 文件通知Vo对象
 */
public class FileNotice implements Serializable {

	private static final long serialVersionUID = 7065539034086810890L;
	/**通知id*/
	private String id;
	/**标题*/
	private String titleName;
	/**通知时间 yyyy-mm-dd hh24:mi:ss*/
	private String noticeTime;

	/**
	 * Leaves all three fields null for setter-based filling.
	 */
	public FileNotice() {
	}

	/**
	 * Fills all three fields at once; values are stored as given, with no format check on the time
	 * string.
	 */
	public FileNotice(String id, String titleName, String noticeTime) {
		this.id = id;
		this.titleName = titleName;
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

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}
}
