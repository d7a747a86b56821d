/*
 * Plain holder for an assessment user's id, name, login name and password, with no checks on any
 * value.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

/**
 * 考评用户(封装类)
 */
public class AssUserWrapper {
	private String id;
	private String name;
	private String loginName;
	private String password;

	public AssUserWrapper() {
	}

	/**
	 * Stores all four values as given; null is accepted for any of them.
	 */
	public AssUserWrapper(String id, String name, String loginName, String password) {
		this.id = id;
		this.name = name;
		this.loginName = loginName;
		this.password = password;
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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
