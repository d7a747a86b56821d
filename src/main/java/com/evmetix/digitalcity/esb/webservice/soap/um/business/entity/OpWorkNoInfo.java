package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

/**
 * @Description: 勤务编号信息
 */
public class OpWorkNoInfo
{
	/**
	 * Instances are collected in OpWorkScheduleInfo.opWorkNoInfos. Every field is null until set.
	 */
	private String opWorkNoId;
	private String opWorkNoName;
	/**
	 * The schedule ids and names are single strings set separately. Nothing here keeps them
	 * matched in count or order.
	 */
	private String opScheduleIds;
	private String opScheduleNames;
	
	/**
	 * @return the opWorkNoId
	 */
	public String getOpWorkNoId() {
		return opWorkNoId;
	}
	/**
	 * @param opWorkNoId the opWorkNoId to set
	 */
	public void setOpWorkNoId(String opWorkNoId) {
		this.opWorkNoId = opWorkNoId;
	}
	/**
	 * @return the opWorkNoName
	 */
	public String getOpWorkNoName() {
		return opWorkNoName;
	}
	/**
	 * @param opWorkNoName the opWorkNoName to set
	 */
	public void setOpWorkNoName(String opWorkNoName) {
		this.opWorkNoName = opWorkNoName;
	}
	/**
	 * @return the opScheduleIds
	 */
	public String getOpScheduleIds() {
		return opScheduleIds;
	}
	/**
	 * @param opScheduleIds the opScheduleIds to set
	 */
	public void setOpScheduleIds(String opScheduleIds) {
		this.opScheduleIds = opScheduleIds;
	}
	/**
	 * @return the opScheduleNames
	 */
	public String getOpScheduleNames() {
		return opScheduleNames;
	}
	/**
	 * @param opScheduleNames the opScheduleNames to set
	 */
	public void setOpScheduleNames(String opScheduleNames) {
		this.opScheduleNames = opScheduleNames;
	}
	
}
