/*
 * Ties one grid and shift id to a list of PreWorkLog entries, as a plain serializable bean with
 * getters and setters only.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title: 打卡记录工作时间段日志实体对象
 * </p>
 */
public class WorkArrangeLog implements Serializable {

	private static final long serialVersionUID = -4704049760603178358L;
	private String gridId;
	private String shift_id;
	/**
	 * Null until set; the list reference is stored and returned as given.
	 */
	private List<PreWorkLog> pre_log;

	public String getGridId() {
		return gridId;
	}

	public void setGridId(String gridId) {
		this.gridId = gridId;
	}

	public String getShift_id() {
		return shift_id;
	}

	public void setShift_id(String shift_id) {
		this.shift_id = shift_id;
	}

	public List<PreWorkLog> getPre_log() {
		return pre_log;
	}

	public void setPre_log(List<PreWorkLog> pre_log) {
		this.pre_log = pre_log;
	}

}
