/*
 * Carries a set of role flags as Integer values plus a list of codes within the user's command
 * scope. The flags are Integer rather than boolean, so each can be null or any number; the class
 * neither restricts nor interprets them. Each field has one getter and one setter with no logic.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import java.util.List;

public class RoleFlag {
	private Integer is_jdgzry;
	private Integer is_jdfwzxld;
	private Integer is_qgzry;
	private Integer is_qfwzxld;
	private Integer is_sjgly;
	/**
	 * The setter keeps the given list reference and the getter returns that same reference, so
	 * later changes to the list by either side are shared, and null is kept as null.
	 */
	private List<String> receive_code_list;
	/**
	 *  是否街道-工作人员
	 * @return
	 */
	public Integer getIs_jdgzry() {
		return is_jdgzry;
	}
	public void setIs_jdgzry(Integer is_jdgzry) {
		this.is_jdgzry = is_jdgzry;
	}
	/**
	 * 是否街道-服务中心领导
	 * @return
	 */
	public Integer getIs_jdfwzxld() {
		return is_jdfwzxld;
	}
	public void setIs_jdfwzxld(Integer is_jdfwzxld) {
		this.is_jdfwzxld = is_jdfwzxld;
	}
	/**
	 * 是否区县-工作人员
	 * @return
	 */
	public Integer getIs_qgzry() {
		return is_qgzry;
	}
	public void setIs_qgzry(Integer is_qgzry) {
		this.is_qgzry = is_qgzry;
	}
	/**
	 * 是否区县-服务中心领导
	 * @return
	 */
	public Integer getIs_qfwzxld() {
		return is_qfwzxld;
	}
	public void setIs_qfwzxld(Integer is_qfwzxld) {
		this.is_qfwzxld = is_qfwzxld;
	}
	/**
	 * 是否省级管理
	 * @return
	 */
	public Integer getIs_sjgly() {
		return is_sjgly;
	}
	public void setIs_sjgly(Integer is_sjgly) {
		this.is_sjgly = is_sjgly;
	}
	/**
	 * 用户指挥系统范围内所包含的街道code(区县级)
	 * @return
	 */
	public List<String> getReceive_code_list() {
		return receive_code_list;
	}
	public void setReceive_code_list(List<String> receive_code_list) {
		this.receive_code_list = receive_code_list;
	}
	
}
