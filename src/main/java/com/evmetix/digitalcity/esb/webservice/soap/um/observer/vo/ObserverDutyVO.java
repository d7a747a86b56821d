/*
 * Extends Statistiacl with the observer id, code and name, so one instance is a statistics row
 * attributed to one observer.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * 按网格员统计任务Vo对象
 */
public class ObserverDutyVO extends Statistiacl {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 769855463552798863L;
	/**网格员id*/
	private String obid;
	/**网格员编号*/
	private String code;
	/**网格员姓名*/
	private String name;

	public String getObid() {
		return obid;
	}

	public void setObid(String obid) {
		this.obid = obid;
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
