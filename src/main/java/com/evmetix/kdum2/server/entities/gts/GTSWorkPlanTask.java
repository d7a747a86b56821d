/*
 * JPA entity for table GTS_T_WORK_PLAN_TASK pairing a GTSWorkPlan with a start timestamp and an
 * integer processStatus; it stores state only.
 */
package com.evmetix.kdum2.server.entities.gts;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GTS_T_WORK_PLAN_TASK")
public class GTSWorkPlanTask implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * An eager many-to-one by JPA default, so reading a task also loads its plan and, through the
	 * plan's own eager links, its car, driver and line.
	 */
	@ManyToOne
	@JoinColumn(name = "plan_ID")
	private GTSWorkPlan plan;

	private Timestamp startTime;

	/**
	 * A primitive int, so a freshly built task has processStatus 0 until it is set.
	 */
	private int processStatus;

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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}

}
