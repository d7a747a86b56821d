/*
 * Gathers eight int counters of pending and online work in a plain bean. Each getter returns its
 * field and each setter overwrites it with no checks. The class is neither Serializable nor
 * annotated for JAXB.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

/**
 * 座席代表待处理任务
 */
public class OperatorTaskInfo {

	/**
	 * Every counter is a primitive int, so an unset count reads 0 and cannot be told apart from a
	 * real zero. Negative values pass through the setters unchanged.
	 */
	private int lian_count; // 立案数量
	private int jiean_count; // 结案数量
	private int obs_online_count; // 上线观察员数量
	private int operator_online_count; // 上线代表数量
	private int todo_event_count; // 待办事件数量
	private int todo_leader_event_count; // 待办领导批示数量
	private int todo_complaint_count; // 待办投诉数量
	private int todo_intserv_count; // 待办查询

	public int getLian_count() {
		return lian_count;
	}

	public void setLian_count(int lian_count) {
		this.lian_count = lian_count;
	}

	public int getJiean_count() {
		return jiean_count;
	}

	public void setJiean_count(int jiean_count) {
		this.jiean_count = jiean_count;
	}

	public int getObs_online_count() {
		return obs_online_count;
	}

	public void setObs_online_count(int obs_online_count) {
		this.obs_online_count = obs_online_count;
	}

	public int getOperator_online_count() {
		return operator_online_count;
	}

	public void setOperator_online_count(int operator_online_count) {
		this.operator_online_count = operator_online_count;
	}

	public int getTodo_event_count() {
		return todo_event_count;
	}

	public void setTodo_event_count(int todo_event_count) {
		this.todo_event_count = todo_event_count;
	}

	public int getTodo_leader_event_count() {
		return todo_leader_event_count;
	}

	public void setTodo_leader_event_count(int todo_leader_event_count) {
		this.todo_leader_event_count = todo_leader_event_count;
	}

	public int getTodo_complaint_count() {
		return todo_complaint_count;
	}

	public void setTodo_complaint_count(int todo_complaint_count) {
		this.todo_complaint_count = todo_complaint_count;
	}

	public int getTodo_intserv_count() {
		return todo_intserv_count;
	}

	public void setTodo_intserv_count(int todo_intserv_count) {
		this.todo_intserv_count = todo_intserv_count;
	}

}
