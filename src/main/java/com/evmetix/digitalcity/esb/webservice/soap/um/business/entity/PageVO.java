/*
 * Paged result combining StdPageInfo paging state with the current page's rows. It has the same
 * shape as the assessment PageVO but is a distinct class with its own serialVersionUID.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

/**
 * 分页结果：分页信息与当前页数据
 */
public class PageVO<E> extends StdPageInfo implements Entity {

	private static final long serialVersionUID = -2262317306412875104L;
	private List<E> list;

	public PageVO() {
	}

	public PageVO(int page, int pageSize) {
		setPage(page);
		setPageSize(pageSize);
	}

	public List<E> getList() {
		return list;
	}

	public void setList(List<E> list) {
		this.list = list;
	}

}
