/*
 * Couples one page of result rows with the paging fields inherited from StdPageInfo; the
 * two-argument constructor passes the page size to the superclass before it sets the page number.
 */
package com.evmetix.digitalcity.esb.common.page;

import java.util.List;

/**
 * 分页结果：分页信息与当前页数据
 */
public class VO<T> extends StdPageInfo {

	private static final long serialVersionUID = 2818297725440731620L;

	/**
	 * 当前页数据
	 */
	private List<T> list;

	public VO(){
	}

	/**
	 * @param page 页码
	 * @param pageSize 每页记录条数
	 */
	public VO(int page, int pageSize){
		super(pageSize);
		setPage(page);
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
