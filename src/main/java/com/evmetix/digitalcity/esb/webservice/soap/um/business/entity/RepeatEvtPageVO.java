/*
 * Pairs a page of results of element type E with the repeat-event condition behind it. Both are
 * added to the paging state inherited from StdPageInfo.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.kdum2.server.entities.event.EventRepeatCondition;

import java.io.Serializable;
import java.util.List;

/**
 * 重复事件分页查询对象
 */
public class RepeatEvtPageVO<E> extends StdPageInfo implements Serializable, PageInfo {

	private static final long serialVersionUID = 5065217124087990451L;

	/**
	 * Passes page and pageSize to the inherited setters. The no-argument form leaves them at
	 * whatever StdPageInfo starts with.
	 */
	public RepeatEvtPageVO(int page, int pageSize) {
		setPage(page);
		setPageSize(pageSize);
	}

	public RepeatEvtPageVO() {
	}

	/**
	 * Java serialization of this object also writes list, its elements and condition. Their
	 * runtime types must therefore be Serializable, or writing fails with
	 * NotSerializableException.
	 */
	private List<E> list;
	private EventRepeatCondition condition;

	/**
	 * @return the list
	 */
	public List<E> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<E> list) {
		this.list = list;
	}

	/**
	 * 获取condition
	 * 
	 * @return 返回 condition
	 */
	public EventRepeatCondition getCondition() {
		return condition;
	}

	/**
	 * 设置condition
	 * 
	 * @param condition
	 *            要设置的 condition
	 */
	public void setCondition(EventRepeatCondition condition) {
		this.condition = condition;
	}

}
