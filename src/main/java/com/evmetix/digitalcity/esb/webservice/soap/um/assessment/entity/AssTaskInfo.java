/*
 * Extends the AssTask entity with a period (year, mouth), an event count, a user list, a user, a
 * points value and six boolean flags. Every addition is a stored field with a plain getter and
 * setter. The meaning of each flag and of points comes from whoever populates the object.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

public class AssTaskInfo extends AssTask{

	private static final long serialVersionUID = 1L;
	private int eventNum;
	private int year;
	private int mouth;
	/**
	 * The setter keeps the caller's list itself, so the task and the caller share one list; it is
	 * null until set.
	 */
	private List<AssUserInfo> userList;//用户集
	/**
	 * The flags default to false and are read through isIs_ accessors, which bean introspection
	 * exposes as properties named like the fields, such as is_app.
	 */
	private boolean is_app;
	private boolean is_regit;
	private boolean is_dist;
	private boolean is_startOrEnd;
	private boolean is_myAec;//是否接受监管
	private boolean is_myApp;//是否为申请人
	private PmiUser pmiUser;
	/**
	 * points is independent of userList; nothing here sums per-user values into it.
	 */
	private double points;//所占分数
	public int getEventNum() {
		return eventNum;
	}
	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public int getMouth() {
		return mouth;
	}
	public void setMouth(int mouth) {
		this.mouth = mouth;
	}
	
	public List<AssUserInfo> getUserList() {
		return userList;
	}
	public void setUserList(List<AssUserInfo> userList) {
		this.userList = userList;
	}
	public boolean isIs_app() {
		return is_app;
	}
	public void setIs_app(boolean is_app) {
		this.is_app = is_app;
	}
	public boolean isIs_regit() {
		return is_regit;
	}
	public void setIs_regit(boolean is_regit) {
		this.is_regit = is_regit;
	}
	public boolean isIs_dist() {
		return is_dist;
	}
	public void setIs_dist(boolean is_dist) {
		this.is_dist = is_dist;
	}
	
	public PmiUser getPmiUser() {
		return pmiUser;
	}
	public void setPmiUser(PmiUser pmiUser) {
		this.pmiUser = pmiUser;
	}
	public double getPoints() {
		return points;
	}
	public void setPoints(double points) {
		this.points = points;
	}
	
	public boolean isIs_startOrEnd() {
		return is_startOrEnd;
	}
	public void setIs_startOrEnd(boolean is_startOrEnd) {
		this.is_startOrEnd = is_startOrEnd;
	}
	public boolean isIs_myAec() {
		return is_myAec;
	}
	public void setIs_myAec(boolean is_myAec) {
		this.is_myAec = is_myAec;
	}
	public boolean isIs_myApp() {
		return is_myApp;
	}
	public void setIs_myApp(boolean is_myApp) {
		this.is_myApp = is_myApp;
	}

	
	
	
}
