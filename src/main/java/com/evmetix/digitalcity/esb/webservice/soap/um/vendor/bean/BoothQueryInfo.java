/*
 * Bundles booth search criteria. It inherits every Booth field so a query can filter on booth
 * data, and adds the stall holder name, ID card, dredge area name, district id, classification id,
 * a role flag and the current user. It carries no logic: a caller fills the fields it wants and
 * passes the object on as one argument.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.Booth;

/** 
 * @ClassName: BoothQueryInfo 
 * @Description: 摊位查询bean
 */
public class BoothQueryInfo extends Booth{
	private static final long serialVersionUID = 5708210303889583742L;
	private String peddlery_name;//摊主名称
	private String id_card;//摊主身份证
	private String dredge_name;//疏导区域名称
	
	private String district_id;//城管区域id
	/**
	 * Boxed, so an unset classification reads as null rather than 0.
	 */
	private Integer event_type;//城管分类id
	private RoleFlag role_flag;//摊位信息角色标识
	/**
	 * The user travels with the criteria, so one object holds both what to find and who is asking.
	 */
	private PmiUser curUser;//当前操作用户
	
	public String getPeddlery_name() {
		return peddlery_name;
	}
	public void setPeddlery_name(String peddlery_name) {
		this.peddlery_name = peddlery_name;
	}
	public String getId_card() {
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public String getDredge_name() {
		return dredge_name;
	}
	public void setDredge_name(String dredge_name) {
		this.dredge_name = dredge_name;
	}
	public String getDistrict_id() {
		return district_id;
	}
	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}
	public Integer getEvent_type() {
		return event_type;
	}
	public void setEvent_type(Integer event_type) {
		this.event_type = event_type;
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
	
}
