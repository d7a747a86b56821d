/*
 * Holds one vehicle's workload figures together with the vehicle, unit and district it belongs to.
 * Weight and mileage are doubles while trip count, work width, car type and district order are
 * ints. Every numeric field is a primitive, so a bean filled only partly reports 0 for the rest
 * rather than null, and the accessors do no rounding or validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;

/**
 * 车辆工作量统计
 */
public class StatisticalCarWorkBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String carId; // 车辆ID
	private String carNo; // 车牌号
	private int carType; // 车辆类型
	/**
	 * Double, so fractional amounts are kept; reads 0.0 until set.
	 */
	private double totalWeight; // 垃圾量
	private double workMileage; // 作业里程
	/**
	 * Whole trips only; defaults to 0 when no trips were recorded or the setter was never called.
	 */
	private int carCount; // 拉运车次
	private int workWidth; // 作业宽度
	private String unitId; // 单位ID
	private String unitName; // 单位名称
	private String districtId; // 区域ID
	private String districtName; // 区域名称
	/**
	 * Ordering value for the district, carried alongside the counts; 0 when unset, which ties with
	 * any district whose real order is 0.
	 */
	private int orderNum; // 区域排序

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public double getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}

	public double getWorkMileage() {
		return workMileage;
	}

	public void setWorkMileage(double workMileage) {
		this.workMileage = workMileage;
	}

	public int getCarCount() {
		return carCount;
	}

	public void setCarCount(int carCount) {
		this.carCount = carCount;
	}

	public int getWorkWidth() {
		return workWidth;
	}

	public void setWorkWidth(int workWidth) {
		this.workWidth = workWidth;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
}
