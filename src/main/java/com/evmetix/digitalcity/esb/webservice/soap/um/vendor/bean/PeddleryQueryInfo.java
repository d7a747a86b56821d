/*
 * Holds the criteria for searching mobile vendors: identity and contact details, registration
 * time, status, organization, booth area, addresses, assignment flag, authority and usage status.
 * It is a plain mutable bean with the default constructor and no logic, and each getter returns
 * exactly what its setter last stored. condition_type is a primitive int, so when never set it
 * reads as 0, while the numeric fields typed Integer stay null; a caller therefore cannot tell an
 * unset condition_type from an explicit 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class PeddleryQueryInfo {
	private String peddlery_name;
	private String telephone;
	private String peddlery_code;
	/**
	 * Kept as a String rather than a date, so the value is stored exactly as given, without
	 * parsing or format checks.
	 */
	private String register_time;
	/**
	 * Primitive int: defaults to 0 when never set, unlike home_address, authority and applyStatus,
	 * which default to null.
	 */
	private int condition_type;
	private String base_condition;
	private String temporary_card;
	private String id_card;
	private String dredge_code;
	private String dredge_name;
	private String booth_code;
	private String now_address;
	/**
	 * Typed Integer while now_address is a String, so the two address fields cannot be copied into
	 * each other without conversion.
	 */
	private Integer home_address;
	private String is_assign;
	/**
	 * Boxed Integer, so null means no value was supplied, which differs from any numeric level.
	 */
	private Integer authority;
	private Integer applyStatus;// 使用状态
	/**
	 * 流动摊贩姓名
	 * @return
	 */
	public String getPeddlery_name() {
		return peddlery_name;
	}

	public void setPeddlery_name(String peddlery_name) {
		this.peddlery_name = peddlery_name;
	}

	/**
	 * 联系电话
	 * @return
	 */
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * 流动摊贩身份编号
	 * @return
	 */
	public String getPeddlery_code() {
		return peddlery_code;
	}

	public void setPeddlery_code(String peddlery_code) {
		this.peddlery_code = peddlery_code;
	}

	/**
	 * 登记时间
	 * @return
	 */
	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}

	/**
	 * 人员状态
	 * @return
	 */
	public int getCondition_type() {
		return condition_type;
	}

	/**
	 * Takes a primitive, so a null from a boxed source would throw on unboxing before reaching
	 * this setter.
	 */
	public void setCondition_type(int condition_type) {
		this.condition_type = condition_type;
	}

	/**
	 * 申请表编号
	 * @return
	 */
	public String getTemporary_card() {
		return temporary_card;
	}

	public void setTemporary_card(String temporary_card) {
		this.temporary_card = temporary_card;
	}

	/**
	 * 证件号码
	 * @return
	 */
	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	/**
	 * 流动摊贩组织id
	 * @return
	 */
	public String getDredge_code() {
		return dredge_code;
	}

	public void setDredge_code(String dredge_code) {
		this.dredge_code = dredge_code;
	}

	/**
	 * 流动摊贩组织
	 * @return
	 */
	public String getDredge_name() {
		return dredge_name;
	}

	public void setDredge_name(String dredge_name) {
		this.dredge_name = dredge_name;
	}

	/**
	 * 摊位区域
	 * @return
	 */
	public String getBooth_code() {
		return booth_code;
	}

	public void setBooth_code(String booth_code) {
		this.booth_code = booth_code;
	}

	/**
	 * 流动摊贩当前住址
	 * @return
	 */
	public String getNow_address() {
		return now_address;
	}

	public void setNow_address(String now_address) {
		this.now_address = now_address;
	}

	/**
	 * Returns null when the field was never set, since it is an Integer.
	 */
	public Integer getHome_address() {
		return this.home_address;
	}

	public void setHome_address(Integer home_address) {
		this.home_address = home_address;
	}

	/**
	 * 是否指派
	 * @return
	 */
	public String getIs_assign() {
		return is_assign;
	}

	/**
	 * is_assign is a String, so any text is accepted; no fixed set of values is enforced here.
	 */
	public void setIs_assign(String is_assign) {
		this.is_assign = is_assign;
	}

	/**
	 * 权限
	 * @return
	 */
	public Integer getAuthority() {
		return authority;
	}

	public void setAuthority(Integer authority) {
		this.authority = authority;
	}

	/**
	 * 使用状态
	 * @return
	 */
	public Integer getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(Integer applyStatus) {
		this.applyStatus = applyStatus;
	}
	/**
	 * 基本情况
	 * @return
	 */
	public String getBase_condition() {
		return base_condition;
	}

	public void setBase_condition(String base_condition) {
		this.base_condition = base_condition;
	}
}
