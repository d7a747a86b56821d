/*
 * Extends the DredgeArea entity with figures for display: used and remaining booth counts,
 * district and street names, seconding vote counts with an agree percentage, and an application
 * status. Only the added fields live here.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

/** 
 * @ClassName: DredgeAreaInfo 
 * @Description: 疏导区域
 */
public class DredgeAreaInfo extends DredgeArea {

	private static final long serialVersionUID = -8651220759791143471L;

	/**
	 * Used and remaining counts are independent ints that both read 0 when unset; nothing here
	 * keeps their sum equal to any booth total.
	 */
	private int used_booth_num;//已使用的摊位数
	private int remain_booth_num;//剩余摊位数
	
	private String district_name;//城管区域名称
	private String street_name;//所属街道
	
	//附议统计
	private int total_num;//总人数
	/**
	 * Vote counts are primitive ints, unlike the Integers in AdviceInfo, so a missing count cannot
	 * be told apart from zero.
	 */
	private int agree_num;//同意人数
	private int disagree_num;//不同意人数
	private int other_num;//其他
	/**
	 * Only the agree share is held, as a preformatted string.
	 */
	private String percent;//同意百分比
      
    /**
     * Status is a String here, while DABTQueryInfo holds an application status as an Integer.
     */
    private String apply_status;//申请状态

	public int getUsed_booth_num() {
		return used_booth_num;
	}
	public void setUsed_booth_num(int used_booth_num) {
		this.used_booth_num = used_booth_num;
	}
	public int getRemain_booth_num() {
		return remain_booth_num;
	}
	public void setRemain_booth_num(int remain_booth_num) {
		this.remain_booth_num = remain_booth_num;
	}
	public int getTotal_num() {
		return total_num;
	}
	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}
	public int getAgree_num() {
		return agree_num;
	}
	public void setAgree_num(int agree_num) {
		this.agree_num = agree_num;
	}
	public int getDisagree_num() {
		return disagree_num;
	}
	public void setDisagree_num(int disagree_num) {
		this.disagree_num = disagree_num;
	}
	public int getOther_num() {
		return other_num;
	}
	public void setOther_num(int other_num) {
		this.other_num = other_num;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}
	public String getApply_status() {
		return apply_status;
	}
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}
}
