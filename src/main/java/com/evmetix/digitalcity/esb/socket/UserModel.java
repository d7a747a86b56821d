/*
 * Bean describing one online user for a listing: its category, whether it is online, the MINA
 * session id of its connection, and its login name, id and display name. It carries data only,
 * with nothing beyond accessors.
 */
package com.evmetix.digitalcity.esb.socket;

import java.io.Serializable;

/**
 * 在线用户
 */
public class UserModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 用户类别(会话名称) */
	private String category;
	/**
	 * False until set.
	 */
	private boolean online;
	private long sessionId;
	private String loginName;
	private String userId;
	private String userName;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
