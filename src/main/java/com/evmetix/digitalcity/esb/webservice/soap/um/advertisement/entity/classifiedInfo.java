/*
 * Holds one area's advertisement statistics: an id and a name, then a count and an area for each
 * of three categories, plus a total pair. It is a plain holder. num4 and area4 are set like any
 * other field and are not computed here from the other three pairs. Counts are int and areas are
 * float, so a field that is never set reads as 0 or 0.0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity;

/**
 *------------------------类描述------------------------
 * 各区合法、非法、无证广告相关信息
 * @see classifiedInfo
 */
public class classifiedInfo {
	/**
	 * 区域id
	 */
	private String areaId;
	
	/**
	 * 区域名称
	 */
	private String areaName;
	
	/**
	 * 合规数量
	 */
	private int num1;
	
	/**
	 * 合规面积
	 */
	private float area1;
	
	/**
	 * 临时数量
	 */
	private int num2;
	
	/**
	 * 临时面积
	 */
	private float area2;
	
	/**
	 * 无证数量
	 */
	private int num3;
	
	/**
	 * 无证面积
	 */
	private float area3;
	
	/**
	 * 总数
	 */
	private int num4;
	
	/**
	 * 总面积
	 */
	private float area4;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getNum1() {
		return num1;
	}

	public void setNum1(int num1) {
		this.num1 = num1;
	}

	public float getArea1() {
		return area1;
	}

	public void setArea1(float area1) {
		this.area1 = area1;
	}

	public int getNum2() {
		return num2;
	}

	public void setNum2(int num2) {
		this.num2 = num2;
	}

	public float getArea2() {
		return area2;
	}

	public void setArea2(float area2) {
		this.area2 = area2;
	}

	public int getNum3() {
		return num3;
	}

	public void setNum3(int num3) {
		this.num3 = num3;
	}

	public float getArea3() {
		return area3;
	}

	public void setArea3(float area3) {
		this.area3 = area3;
	}

	/**
	 * Returns only what setNum4 stored; no sum of num1 to num3 is taken.
	 */
	public int getNum4() {
		return num4;
	}

	public void setNum4(int num4) {
		this.num4 = num4;
	}

	public float getArea4() {
		return area4;
	}

	public void setArea4(float area4) {
		this.area4 = area4;
	}

}
