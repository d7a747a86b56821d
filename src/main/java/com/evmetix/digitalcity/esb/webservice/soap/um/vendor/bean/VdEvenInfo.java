/*
 * Summarizes one case for a list view: case code, category, application date and current step, all
 * held as Strings with plain getters and setters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

public class VdEvenInfo {
	private String manager_code;//办件编号
	private String category;//体检项目
	/**
	 * A date held as text, stored without parsing or validation.
	 */
	private String apply_date;//申报日期
	/**
	 * Holds a step name as text, like tache_name in ProcessInfo; no link between the two beans is
	 * kept here.
	 */
	private String current_tache;//当前环节

	/**
	 * 办件编码
	 * @return
	 */
	public String getManager_code() {
		return manager_code;
	}

	public void setManager_code(String manager_code) {
		this.manager_code = manager_code;
	}

		/**
	 * 	体检项目
	 * @return
	 */
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * 申报日期
	 * @return
	 */
	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	/**
	 * 当前环节
	 * @return
	 */
	public String getCurrent_tache() {
		return current_tache;
	}

	public void setCurrent_tache(String current_tache) {
		this.current_tache = current_tache;
	}

}
