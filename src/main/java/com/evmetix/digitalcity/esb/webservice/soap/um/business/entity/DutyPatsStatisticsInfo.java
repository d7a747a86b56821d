/*
 * Per-subclass part count record holding a subclass ID, a part name and a count.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

/**
 * 责任部件统计：小类ID、部件名称、部件数量
 */
public class DutyPatsStatisticsInfo {

	private String smallClass_id;
	private String partName;
	/**
	 * The count is stored as a String, not a number, so callers must parse it before doing
	 * arithmetic.
	 */
	private String partCount;

	public String getSmallClass_id() {
		return smallClass_id;
	}
	public void setSmallClass_id(String smallClass_id) {
		this.smallClass_id = smallClass_id;
	}
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	public String getPartCount() {
		return partCount;
	}
	public void setPartCount(String partCount) {
		this.partCount = partCount;
	}

}
