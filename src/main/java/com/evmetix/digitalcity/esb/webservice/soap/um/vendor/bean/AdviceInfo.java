/*
 * Holds one row of seconding statistics: a period given by start and end time strings, a total
 * head count, and the agree, disagree and other counts, each paired with a percentage. It also
 * holds the names of the district and community the row belongs to. It is a plain JavaBean with no
 * logic: every getter returns its field and every setter overwrites it, so a caller may fill it in
 * any order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

/** 
 * @ClassName: AdviceInfo 
 * @Description: 附议统计bean
 */
public class AdviceInfo {

	/**
	 * Times are plain strings, with no parsing or format check.
	 */
	private String start_time;//开始时间
	private String end_time;//结束时间
	/**
	 * Counts are boxed Integers, so an unset count reads as null rather than 0, and unboxing it
	 * into an int throws.
	 */
	private Integer total_num;//总人数
	private Integer agree_num;//同意人数
	/**
	 * Percentages are kept as ready-made strings; nothing here derives them from the counts or
	 * checks that they match.
	 */
	private String agree_percent;//同意百分比
	private Integer disagree_num;//不同意人数
	private String disagree_percent;//不同意百分比
	private Integer other_num;//其他
	private String other_percent;//其他
	private String district_name;//城管区域名称
	private String dredge_area_name;//所属社区

    public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public Integer getTotal_num() {
		return total_num;
	}
	public void setTotal_num(Integer total_num) {
		this.total_num = total_num;
	}
	public Integer getAgree_num() {
		return agree_num;
	}
	public void setAgree_num(Integer agree_num) {
		this.agree_num = agree_num;
	}
	public String getAgree_percent() {
		return agree_percent;
	}
	public void setAgree_percent(String agree_percent) {
		this.agree_percent = agree_percent;
	}
	public Integer getDisagree_num() {
		return disagree_num;
	}
	public void setDisagree_num(Integer disagree_num) {
		this.disagree_num = disagree_num;
	}
	public String getDisagree_percent() {
		return disagree_percent;
	}
	public void setDisagree_percent(String disagree_percent) {
		this.disagree_percent = disagree_percent;
	}
	public Integer getOther_num() {
		return other_num;
	}
	public void setOther_num(Integer other_num) {
		this.other_num = other_num;
	}
	public String getOther_percent() {
		return other_percent;
	}
	public void setOther_percent(String other_percent) {
		this.other_percent = other_percent;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}
	public String getDredge_area_name() {
		return dredge_area_name;
	}
	public void setDredge_area_name(String dredge_area_name) {
		this.dredge_area_name = dredge_area_name;
	}  
}
