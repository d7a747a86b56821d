/*
 * Holds search criteria for pending stall disputes: applicant name, household registration, sex,
 * ethnicity, support condition, booth code and application status. It is a plain bean with no
 * logic.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

/** 
 * @ClassName: DABTQueryInfo 
 * @Description: 待摆摊争议查询 bean
 */
public class DABTQueryInfo {

	private String name;//申请人姓名
	/**
	 * Household registration, like sex, nation, condition type and status, is an Integer code
	 * rather than text; because it is boxed, an unset criterion stays null.
	 */
	private Integer home_address;//户籍
	private Integer sex;//申请人性别
	private Integer nation;//民族
	private Integer condition_type;//保障条件
	private String booth_code;//摊位编码
	private Integer apply_status;//申请状态
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getHome_address() {
		return home_address;
	}
	public void setHome_address(Integer home_address) {
		this.home_address = home_address;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public Integer getNation() {
		return nation;
	}
	public void setNation(Integer nation) {
		this.nation = nation;
	}
	public Integer getCondition_type() {
		return condition_type;
	}
	public void setCondition_type(Integer condition_type) {
		this.condition_type = condition_type;
	}
	public String getBooth_code() {
		return booth_code;
	}
	public void setBooth_code(String booth_code) {
		this.booth_code = booth_code;
	}
	public Integer getApply_status() {
		return apply_status;
	}
	public void setApply_status(Integer apply_status) {
		this.apply_status = apply_status;
	}
}
