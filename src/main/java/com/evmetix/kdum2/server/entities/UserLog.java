/*
 * JPA entity for the T_SYS_USER_LOG table: each row records a log text, the time it was logged and
 * the login name, name and type of the user it concerns.
 */
package com.evmetix.kdum2.server.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * 用户日志
 */
@javax.persistence.Entity
@Table(name = "T_SYS_USER_LOG")
public class UserLog implements Entity {

	/**
	 * Generated by Hibernate's uuid generator on first save, so callers leave it unset.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String logText;

	/**
	 * TIMESTAMP keeps both the date and the time of day in the column, where DATE would drop the
	 * time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date logTime;
	/**
	 * The user details are plain string columns, not a relation to a user entity.
	 */
	private String userLoginName;
	private String userName;
	private String userType;

	public UserLog() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogText() {
		return logText;
	}

	public void setLogText(String logText) {
		this.logText = logText;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
