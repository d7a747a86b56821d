/*
 * Describes one step of an approval workflow as display values: step name, handler, times,
 * durations, advice, attachment count and status. Every time and duration is a String, so
 * formatting and units are decided by whoever fills the bean; nothing here parses or computes
 * them. The class has only accessors and no constructor or validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class ProcessInfo {
	private String tache_name;//环节名称
	private String manager;//处理人
	private String receive_time;//收到时间
	private String finish_time;//完成时间
	/**
	 * Held as text and not derived from receive_time and finish_time, so the three can disagree
	 * when set independently.
	 */
	private String tache_all_time;//环节耗时
	/**
	 * Remaining time is supplied by the caller; no limit or clock is consulted here to compute it.
	 */
	private String tache_limit_time;//环节剩余时间
	/**
	 * A whole-case total set by the caller; it is not summed from the steps' tache_all_time
	 * values.
	 */
	private String cumulative_time;//办件累计耗时
	private String advice;//审批意见
	/**
	 * Integer, so null means not set, which is distinct from a count of 0.
	 */
	private Integer annexe_num;//附件数量
	private String process_status;//环节状态
	/**
	 * 环节名称
	 * @return
	 */
	public String getTache_name() {
		return tache_name;
	}
	public void setTache_name(String tache_name) {
		this.tache_name = tache_name;
	}
	/**
	 * 处理人
	 * @return
	 */
	public String getManager() {
		return manager;
	}
	public void setManager(String manager) {
		this.manager = manager;
	}
	/**
	 * 收到时间
	 * @return
	 */
	public String getReceive_time() {
		return receive_time;
	}
	public void setReceive_time(String receive_time) {
		this.receive_time = receive_time;
	}
	/**
	 * 完成时间
	 * @return
	 */
	public String getFinish_time() {
		return finish_time;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	/**
	 * 环节耗时
	 * @return
	 */
	public String getTache_all_time() {
		return tache_all_time;
	}
	public void setTache_all_time(String tache_all_time) {
		this.tache_all_time = tache_all_time;
	}
	/**
	 * 环节剩余时间
	 * @return
	 */
	public String getTache_limit_time() {
		return tache_limit_time;
	}
	public void setTache_limit_time(String tache_limit_time) {
		this.tache_limit_time = tache_limit_time;
	}
	/**
	 * 办件累计耗时
	 * @return
	 */
	public String getCumulative_time() {
		return cumulative_time;
	}
	public void setCumulative_time(String cumulative_time) {
		this.cumulative_time = cumulative_time;
	}
	/**
	 * 审批意见
	 * @return
	 */
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	/**
	 * 附件数量
	 * @return
	 */
	public Integer getAnnexe_num() {
		return annexe_num;
	}
	public void setAnnexe_num(Integer annexe_num) {
		this.annexe_num = annexe_num;
	}
	/**
	 * 环节状态
	 * @return
	 */
	public String getProcess_status() {
		return process_status;
	}
	public void setProcess_status(String process_status) {
		this.process_status = process_status;
	}
	
}
