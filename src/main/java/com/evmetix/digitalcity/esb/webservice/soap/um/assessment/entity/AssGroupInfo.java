/*
 * Extends the group entity with its task, a score, a list of districts typed from the gas package,
 * and an event count, all plain fields with accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

public class AssGroupInfo extends AssGroup{
	
	/** 任务对应的分数 */
	private double points;
	
	/** 考评任务*/
	private AssTask assTask;
	
	/** 所属区域集合 */
	private List<DistrictInfo> disList;
	
	/** 事件数 */
	private int eventNum;

	/**
	 * points reads 0.0 and eventNum reads 0 until set; neither is computed from assTask or
	 * disList.
	 */
	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}

	public AssTask getAssTask() {
		return assTask;
	}

	public void setAssTask(AssTask assTask) {
		this.assTask = assTask;
	}

	public List<DistrictInfo> getDisList() {
		return disList;
	}

	public void setDisList(List<DistrictInfo> disList) {
		this.disList = disList;
	}

	public int getEventNum() {
		return eventNum;
	}

	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}

}
