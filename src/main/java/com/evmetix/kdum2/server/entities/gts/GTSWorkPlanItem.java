/*
 * JPA entity for table GTS_T_WORK_PLAN_ITEM. Each row belongs to one GTSWorkPlan and links a
 * current and a next GTSGarbageStation, with an orderNum for its position and an integer
 * stationType.
 */
package com.evmetix.kdum2.server.entities.gts;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GTS_T_WORK_PLAN_ITEM")
public class GTSWorkPlanItem implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	@ManyToOne
	@JoinColumn(name = "plan_ID")
	private GTSWorkPlan plan;

	/**
	 * Two separate foreign keys into the same station table, and either may be null. Nothing here
	 * checks that nextStation matches the currentStation of the item with the following orderNum.
	 */
	@ManyToOne
	@JoinColumn(name = "currentStation_ID")
	private GTSGarbageStation currentStation;

	@ManyToOne
	@JoinColumn(name = "nextStation_ID")
	private GTSGarbageStation nextStation;

	/**
	 * Primitive ints defaulting to 0; the class enforces no uniqueness of orderNum within a plan.
	 */
	private int orderNum;

	private int stationType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GTSWorkPlan getPlan() {
		return plan;
	}

	public void setPlan(GTSWorkPlan plan) {
		this.plan = plan;
	}

	public GTSGarbageStation getCurrentStation() {
		return currentStation;
	}

	public void setCurrentStation(GTSGarbageStation currentStation) {
		this.currentStation = currentStation;
	}

	public GTSGarbageStation getNextStation() {
		return nextStation;
	}

	public void setNextStation(GTSGarbageStation nextStation) {
		this.nextStation = nextStation;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getStationType() {
		return stationType;
	}

	public void setStationType(int stationType) {
		this.stationType = stationType;
	}

}
