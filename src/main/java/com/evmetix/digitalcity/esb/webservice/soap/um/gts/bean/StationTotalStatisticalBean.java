/*
 * Holds one row of per-station statistics: district and station names, a trip count, several
 * weight figures, a span with its unit size, and a date. Both convenience constructors take
 * whole-number weights and widen them to double. The four-argument one leaves dayWeight, carWeight
 * and onSpan at zero, spanCount at its default and date at null, so callers fill those through
 * setters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;
import java.util.Date;

public class StationTotalStatisticalBean implements Serializable {
	private static final long serialVersionUID = 1406392686237081242L;
	private String districtName;	//区域名称
	private String stationName;		//垃圾站
	private int carCount;			//拉运车次
	private double totalWeight;		//当前库存量
	private double dayWeight;		//储量闲置最多天数
	private double carWeight;		//拉运垃圾总重量
	private int onSpan;				//工作量跨度
	/**
	 * Defaults to 1, so an object built with the no-argument or four-argument constructor still
	 * has a nonzero unit size.
	 */
	private int spanCount=1;		//跨度中每个单位的天数
	private Date date;				//日期
	
	public StationTotalStatisticalBean(){}
	
	/**
	 * Weight arrives as int and is stored as double, so a value of 12 reads back as 12.0 from
	 * getTotalWeight.
	 */
	public StationTotalStatisticalBean(String districtName, String stationName, int carCount, int totalWeight){
		this.districtName=districtName;
		this.stationName=stationName;
		this.carCount=carCount;
		this.totalWeight=totalWeight;
	}
	
	public StationTotalStatisticalBean(String districtName, String stationName, int carCount, int totalWeight, int dayWeight, int carWeight, int onSpan, int spanCount){
		this.districtName=districtName;
		this.stationName=stationName;
		this.carCount=carCount;
		this.totalWeight=totalWeight;
		this.dayWeight=dayWeight;
		this.carWeight=carWeight;
		this.onSpan=onSpan;
		this.spanCount=spanCount;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public int getCarCount() {
		return carCount;
	}
	public void setCarCount(int carCount) {
		this.carCount = carCount;
	}
	public double getTotalWeight() {
		return totalWeight;
	}
	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}
	
	public int getOnSpan() {
		return onSpan;
	}
	public void setOnSpan(int onSpan) {
		this.onSpan = onSpan;
	}


	public int getSpanCount() {
		return spanCount;
	}

	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
	}

	public double getDayWeight() {
		return dayWeight;
	}

	public void setDayWeight(double dayWeight) {
		this.dayWeight = dayWeight;
	}

	public double getCarWeight() {
		return carWeight;
	}

	public void setCarWeight(double carWeight) {
		this.carWeight = carWeight;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Prints only the district and the span count, e.g. "North:1" for a district named North with
	 * the default span count.
	 */
	@Override
	public String toString() {
		return districtName+":"+spanCount;
	}
	
	
}
