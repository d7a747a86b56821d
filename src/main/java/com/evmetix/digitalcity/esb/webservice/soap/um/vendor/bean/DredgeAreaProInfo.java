/*
 * Records the approval trail of a dredge area during a pending stall dispute. It holds a flow node
 * marker and three tiers of review (an auditor, a manager and a leader), each with a name, a time
 * and an opinion. It is a plain bean, and which tiers get filled is up to its callers.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

/** 
 * @ClassName: DredgeAreaProInfo 
 * @Description: 待摆摊争议 疏导区域流程审批信息
 */
public class DredgeAreaProInfo {

	/**
	 * Boxed, so it stays null until a node marker is set.
	 */
	private Integer pro_tache_type;//流程各节点标识
	private String audit_name;//审批者名称
	/**
	 * Review times are plain strings with no parsing; like the names and opinions, each stays null
	 * until set.
	 */
	private String audit_time;//审批时间
	private String audit_advice;//审批意见
	/**
	 * The manager and leader triplets mirror the audit triplet field by field.
	 */
	private String manager_name;//审批者管理员名称
	private String manager_time;//管理员审批时间
	private String manager_advice;//管理员审批意见
	private String leader_name;//审批者领导名称
	private String leader_time;//审批者领导时间
	private String leader_advice;//审批者领导意见
	
	public Integer getPro_tache_type() {
		return pro_tache_type;
	}
	public void setPro_tache_type(Integer pro_tache_type) {
		this.pro_tache_type = pro_tache_type;
	}
	public String getAudit_name() {
		return audit_name;
	}
	public void setAudit_name(String audit_name) {
		this.audit_name = audit_name;
	}
	public String getAudit_time() {
		return audit_time;
	}
	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}
	public String getAudit_advice() {
		return audit_advice;
	}
	public void setAudit_advice(String audit_advice) {
		this.audit_advice = audit_advice;
	}
	public String getManager_name() {
		return manager_name;
	}
	public void setManager_name(String manager_name) {
		this.manager_name = manager_name;
	}
	public String getManager_time() {
		return manager_time;
	}
	public void setManager_time(String manager_time) {
		this.manager_time = manager_time;
	}
	public String getManager_advice() {
		return manager_advice;
	}
	public void setManager_advice(String manager_advice) {
		this.manager_advice = manager_advice;
	}
	public String getLeader_name() {
		return leader_name;
	}
	public void setLeader_name(String leader_name) {
		this.leader_name = leader_name;
	}
	public String getLeader_time() {
		return leader_time;
	}
	public void setLeader_time(String leader_time) {
		this.leader_time = leader_time;
	}
	public String getLeader_advice() {
		return leader_advice;
	}
	public void setLeader_advice(String leader_advice) {
		this.leader_advice = leader_advice;
	}
}
