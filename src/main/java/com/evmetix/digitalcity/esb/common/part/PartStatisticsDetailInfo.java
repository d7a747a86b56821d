package com.evmetix.digitalcity.esb.common.part;

/**
 * 案件部件统计详细信息
 * 
 *
 */
public class PartStatisticsDetailInfo {
	
	/**
	 * 类别名称
	 */
	private String objname;
	
	/**
	 * 数量
	 */
	private int objnum;

	/**
	 * objname
	 * @return  the objname
	 */
	public String getObjname() {
		return objname;
	}

	/**
	 * @param objname  the objname to set
	 */
	public void setObjname(String objname) {
		this.objname = objname;
	}

	/**
	 * objnum
	 * @return  the objnum
	 */
	public int getObjnum() {
		// The count for this category name, which stays 0 until set.
		return objnum;
	}

	/**
	 * @param objnum  the objnum to set
	 */
	public void setObjnum(int objnum) {
		this.objnum = objnum;
	}
	
	
	
}
