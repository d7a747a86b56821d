/*
 * JPA entity for table GTS_T_WORK_DUBAN_RECORD. Each row ties a work order, its plan, car and
 * driver to a text entry, the time it was made, the PmiUser who made it and a GpsCommand. All six
 * references are separate many-to-one foreign keys that are set independently, and the class has
 * no logic of its own.
 */
package com.evmetix.kdum2.server.entities.gts;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

@javax.persistence.Entity
@Table(name = "GTS_T_WORK_DUBAN_RECORD")
public class GTSWorkDubanRecord implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * workOrder and workPlan are stored as separate keys. Nothing here keeps workPlan equal to
	 * workOrder.getWorkPlan(), so callers that set one must set the other to match; the same holds
	 * for workCar and driver.
	 */
	@ManyToOne
	@JoinColumn(name = "workOrder_ID")
	private GTSGarbageWorkOrder workOrder;

	@ManyToOne
	@JoinColumn(name = "workPlan_ID")
	private GTSWorkPlan workPlan;

	@ManyToOne
	@JoinColumn(name = "workCar_ID")
	private CleWorkCar workCar;

	@ManyToOne
	@JoinColumn(name = "driver_ID")
	private ClePerson driver;

	/**
	 * Schema generation sizes this column at 4000 characters, so a longer value exceeds the column
	 * when inserted.
	 */
	@Column(length = 4000)
	private String dubanContent;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dubanTime;

	@ManyToOne
	@JoinColumn(name = "dubanUser_ID")
	private PmiUser dubanUser;

	/**
	 * Fetched eagerly by JPA default like the other links; a null command leaves command_ID empty.
	 */
	@ManyToOne
	@JoinColumn(name = "command_ID")
	private GpsCommand command;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public GTSGarbageWorkOrder getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(GTSGarbageWorkOrder workOrder) {
		this.workOrder = workOrder;
	}

	public GTSWorkPlan getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(GTSWorkPlan workPlan) {
		this.workPlan = workPlan;
	}

	public CleWorkCar getWorkCar() {
		return workCar;
	}

	public void setWorkCar(CleWorkCar workCar) {
		this.workCar = workCar;
	}

	public ClePerson getDriver() {
		return driver;
	}

	public void setDriver(ClePerson driver) {
		this.driver = driver;
	}

	public String getDubanContent() {
		return dubanContent;
	}

	public void setDubanContent(String dubanContent) {
		this.dubanContent = dubanContent;
	}

	public Date getDubanTime() {
		return dubanTime;
	}

	public void setDubanTime(Date dubanTime) {
		this.dubanTime = dubanTime;
	}

	public PmiUser getDubanUser() {
		return dubanUser;
	}

	public void setDubanUser(PmiUser dubanUser) {
		this.dubanUser = dubanUser;
	}

	public GpsCommand getCommand() {
		return command;
	}

	public void setCommand(GpsCommand command) {
		this.command = command;
	}

}
