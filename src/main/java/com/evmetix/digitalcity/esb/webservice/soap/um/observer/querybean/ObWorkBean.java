/*
 * Extends ObserverBean with the keys of a work-log lookup: gid, oid, a day, group_id and obid.
 * Every field is a plain String that is stored and returned as given, with no decoding or parsing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import java.io.Serializable;

/***
 * 网格员工作日志实体
 *
 */
public class ObWorkBean  extends ObserverBean implements Serializable{

	private static final long serialVersionUID = 3915754496778811368L;

	private String gid;  //网格id

	private String oid; //单位id

	/**
	 * day is a String, so its format is whatever the caller sends; nothing here parses or checks
	 * it.
	 */
	private String day;  //日期

	private String group_id;

	private String obid;


	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getObid() {
		return obid;
	}

	public void setObid(String obid) {
		this.obid = obid;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String groupId) {
		group_id = groupId;
	}

	

}
