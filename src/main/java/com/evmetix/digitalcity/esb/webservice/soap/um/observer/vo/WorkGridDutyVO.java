/*
 * Per-grid task statistics row: it adds a grid's id, code and name to the fields it inherits from
 * Statistiacl, so one object carries both the grid and its figures.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * 按网格统计任务Vo对象
 */
public class WorkGridDutyVO extends Statistiacl {

	private static final long serialVersionUID = 4248133559662554674L;
	/**网格id*/
	private String id;
	/**网格编号*/
	private String code;
	/**网格名称*/
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
