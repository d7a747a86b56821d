/*
 * Pairs one page of rows of any type with a Statistiacl holding the overall totals, adding both to
 * the paging state it inherits from StdPageInfo.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

/**
 * <p>
 * Title:     分页统计
 * </p>
 */
public class StatistiaclPageVo<E>  extends StdPageInfo implements Entity {

	private static final long serialVersionUID = -8596904901019422433L;
	private List<E> list;
	/**
	 * Holds the totals as a separate object, not one computed from the list, so the caller fills
	 * it.
	 */
	private Statistiacl total;
	
	public StatistiaclPageVo(){}
	/**
	 * Sets the paging values through the inherited setters; the list and the totals stay null
	 * until set.
	 */
	public StatistiaclPageVo(int page, int pageSize) {
		setPage(page);
		setPageSize(pageSize);
	}
	
	public List<E> getList() {
		return list;
	}
	public void setList(List<E> list) {
		this.list = list;
	}
	public Statistiacl getTotal() {
		return total;
	}
	public void setTotal(Statistiacl total) {
		this.total = total;
	}

}
