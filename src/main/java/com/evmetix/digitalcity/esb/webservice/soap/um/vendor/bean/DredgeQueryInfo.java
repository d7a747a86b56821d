/*
 * Carries the criteria for a dredge area search. It holds location filters by district, street and
 * community; text filters on name, address, code, department and contact fields; publicity dates;
 * and start/end bounds for booth, idle booth, used booth and area figures. It also carries a role
 * flag and the current user, so the query knows who is asking, plus a classification id, an
 * applied area and a to-do type. There is no logic: a caller sets only the criteria it needs.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.pmi.PmiUser;

public class DredgeQueryInfo {
	
	/**
	 * The role flag and current user travel with the filters, so one object holds both the search
	 * and who is asking.
	 */
	private RoleFlag role_flag;//疏导区域角色标识
	private PmiUser curUser;//当前操作用户
	
	/**
	 * Location ids are strings, and district, street and community are independent fields with no
	 * check that they nest.
	 */
	private String district_id;//城管区域编码
	private String street_id;//街道编码
	private String community_id;//社区编码
	
	private String name;//疏导区域名称
	private String address;//疏导区域地址
	
	/**
	 * There are three separate time strings: this one marks the area's publicity start, and the
	 * next two bound a publicity window. None of them is parsed here.
	 */
	private String start_time;//疏导区域公示开始时间
	private String public_start_time;//公示开始时间
	private String public_end_time;//公示结束时间
	
	private String dredge_code;//疏导区域编码
	/**
	 * Bounds come in start/end pairs and are boxed, so each bound stays null until set; nothing
	 * here checks that a start is not above its end.
	 */
	private Integer start_booth_num;//开始摊位数量
	private Integer end_booth_num;//结束摊位数量
	private Integer start_unused_num;//开始闲置摊位数量
	private Integer end_unused_num;//结束闲置摊位数量
	private Integer start_used_num;//开始已使用的摊位数量
	private Integer end_used_num;//结束已使用的摊位数量
	/**
	 * Area bounds are Float objects for the same reason, unlike the primitive area field below.
	 */
	private Float start_area;//疏导区域面积 开始
	private Float end_area;//疏导区域面积 结束
	
	private String department;//疏导区域责任单位
	private String manager;//联系人
	private String telephone;//联系方式
	private String work_model;//作业方式
	/**
	 * Work model and forbid type are held as strings rather than numeric codes.
	 */
	private String forbid_type;//禁摆类别
	
	private Integer event_type;//城管分类id
	/**
	 * Primitive float, so the applied area reads 0.0 when never set and can never be null.
	 */
	private float area;//申请的占地面积
	/**
	 * The to-do type is boxed and stays null until set.
	 */
	private Integer db_status;//待办类型
	
	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getStreet_id() {
		return street_id;
	}

	public void setStreet_id(String street_id) {
		this.street_id = street_id;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPublic_start_time() {
		return public_start_time;
	}

	public void setPublic_start_time(String public_start_time) {
		this.public_start_time = public_start_time;
	}

	public String getPublic_end_time() {
		return public_end_time;
	}

	public void setPublic_end_time(String public_end_time) {
		this.public_end_time = public_end_time;
	}

	public String getDredge_code() {
		return dredge_code;
	}

	public void setDredge_code(String dredge_code) {
		this.dredge_code = dredge_code;
	}

	public Integer getStart_booth_num() {
		return start_booth_num;
	}

	public void setStart_booth_num(Integer start_booth_num) {
		this.start_booth_num = start_booth_num;
	}

	public Integer getEnd_booth_num() {
		return end_booth_num;
	}

	public void setEnd_booth_num(Integer end_booth_num) {
		this.end_booth_num = end_booth_num;
	}

	public Integer getStart_unused_num() {
		return start_unused_num;
	}

	public void setStart_unused_num(Integer start_unused_num) {
		this.start_unused_num = start_unused_num;
	}

	public Integer getEnd_unused_num() {
		return end_unused_num;
	}

	public void setEnd_unused_num(Integer end_unused_num) {
		this.end_unused_num = end_unused_num;
	}

	public Integer getStart_used_num() {
		return start_used_num;
	}

	public void setStart_used_num(Integer start_used_num) {
		this.start_used_num = start_used_num;
	}

	public Integer getEnd_used_num() {
		return end_used_num;
	}

	public void setEnd_used_num(Integer end_used_num) {
		this.end_used_num = end_used_num;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getWork_model() {
		return work_model;
	}

	public void setWork_model(String work_model) {
		this.work_model = work_model;
	}

	public String getForbid_type() {
		return forbid_type;
	}

	public void setForbid_type(String forbid_type) {
		this.forbid_type = forbid_type;
	}

	public Integer getEvent_type() {
		return event_type;
	}

	public void setEvent_type(Integer event_type) {
		this.event_type = event_type;
	}

	public float getArea() {
		return area;
	}

	public void setArea(float area) {
		this.area = area;
	}

	public Integer getDb_status() {
		return db_status;
	}

	public void setDb_status(Integer db_status) {
		this.db_status = db_status;
	}

	/**
	 * Area bound getters return the Float as it is, so a caller that unboxes a null bound gets a
	 * NullPointerException.
	 */
	public Float getStart_area() {
		return start_area;
	}

	public void setStart_area(Float start_area) {
		this.start_area = start_area;
	}

	public Float getEnd_area() {
		return end_area;
	}

	public void setEnd_area(Float end_area) {
		this.end_area = end_area;
	}

	public RoleFlag getRole_flag() {
		return role_flag;
	}

	public void setRole_flag(RoleFlag role_flag) {
		this.role_flag = role_flag;
	}

	public PmiUser getCurUser() {
		return curUser;
	}

	public void setCurUser(PmiUser curUser) {
		this.curUser = curUser;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
}
