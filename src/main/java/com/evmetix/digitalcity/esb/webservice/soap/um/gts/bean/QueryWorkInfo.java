/*
 * Carries the filters for a work plan query: plate number, a start and end time, a query type and
 * a plan code. Dates and strings may be null, while the query type is a primitive.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 作业计划查询条件
 */
public class QueryWorkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String carNo; // 车牌号
	private Date start; // 开始时间
	private Date end; // 结束时间
	/**
	 * Primitive int, so a query that never sets it reads 0, which is distinct from the 99 case
	 * described beside the field.
	 */
	private int queryType; // 查询类型（99：有督办记录）
	private String codeNum; // 计划名称

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public String getCodeNum() {
		return codeNum;
	}

	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}
}
