/*
 * Serializable record of one handheld device: identifiers, street, a use flag and a status code,
 * several time fields, a count, version, description, user name and pdafitting. Every time value,
 * including create_time, is a String, so parsing and formatting happen outside this class and
 * nothing here orders them. The int fields read 0 until set, and for pdaStatus 0 is itself one of
 * the listed states.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * @类名: PdaVo
 */
public class PdaVo implements Serializable {

	private static final long	serialVersionUID	= 7814758576241366954L;
	private String						pid;
	private String						code;
	private String						num;
	private String						iemi;
	/**
	 * 所属街道
	 */
	private String						street;
	/**
	 * 是否停用
	 */
	private int							pdause;
	/**
	 * 状态 0 绑定 1 使用中 2 已回收
	 */
	private int							pdaStatus;

	/**
	 * usetime, lasttime and miantaintime are unparsed strings, so comparing them as times needs
	 * parsing first; a plain string compare only works if every writer uses one fixed, zero-padded
	 * format.
	 */
	private String						usetime;

	private String						lasttime;

	private String						miantaintime;

	/**
	 * Primitive int that starts at 0 and changes only through its setter; nothing here increments
	 * it.
	 */
	private int							miancount;

	private String						version;

	private String						desc;

	private String						user_name;

	private String						pdafitting;

	/**
	 * Unlike the Timestamp create_time in ObTrackInfo, this one is a String.
	 */
	private String						create_time;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public int getPdause() {
		return pdause;
	}

	public void setPdause(int pdause) {
		this.pdause = pdause;
	}

	public int getPdaStatus() {
		return pdaStatus;
	}

	public void setPdaStatus(int pdaStatus) {
		this.pdaStatus = pdaStatus;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getMiantaintime() {
		return miantaintime;
	}

	public void setMiantaintime(String miantaintime) {
		this.miantaintime = miantaintime;
	}

	public int getMiancount() {
		return miancount;
	}

	public void setMiancount(int miancount) {
		this.miancount = miancount;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getIemi() {
		return iemi;
	}

	public void setIemi(String iemi) {
		this.iemi = iemi;
	}

	public String getPdafitting() {
		return pdafitting;
	}

	public void setPdafitting(String pdafitting) {
		this.pdafitting = pdafitting;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
