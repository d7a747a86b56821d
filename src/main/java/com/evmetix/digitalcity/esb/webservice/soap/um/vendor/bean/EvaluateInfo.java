/*
 * Holds one disposing unit's evaluation row: its name, phone and address, three case counts by
 * source (reported and accepted, video inspection, citizen complaints), and a completion rate and
 * a satisfaction degree. It is a plain bean with no logic.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class EvaluateInfo {

	private String department_name;//处置单位
	private String telephone;//联系方式
	private String address;//地址
	/**
	 * Counts are primitive ints and read 0 until set.
	 */
	private int report_num;//上报受理
	private int video_check_num;//视频稽查
	private int complaint_num;//市民投诉
	/**
	 * The rate and satisfaction are kept as ready-made strings; nothing here derives them from the
	 * counts.
	 */
	private String dispose_rate;//办结率
	private String degree;//满意度
	
	public String getDepartment_name() {
		return department_name;
	}
	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getReport_num() {
		return report_num;
	}
	public void setReport_num(int report_num) {
		this.report_num = report_num;
	}
	public int getVideo_check_num() {
		return video_check_num;
	}
	public void setVideo_check_num(int video_check_num) {
		this.video_check_num = video_check_num;
	}
	public int getComplaint_num() {
		return complaint_num;
	}
	public void setComplaint_num(int complaint_num) {
		this.complaint_num = complaint_num;
	}
	public String getDispose_rate() {
		return dispose_rate;
	}
	public void setDispose_rate(String dispose_rate) {
		this.dispose_rate = dispose_rate;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
}
