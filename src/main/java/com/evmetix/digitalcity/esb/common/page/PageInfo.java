package com.evmetix.digitalcity.esb.common.page;

import java.io.Serializable;

/**
 * 分页信息
 * 
 */
public interface PageInfo extends Serializable {
	/**
	 * 获 得页码
	 * @return
	 */
	public int getPage();
	/**
	 * 设置页码
	 * @param page
	 */
	public void setPage(int page);

	/**
	 * 获得每页显示的记录条数
	 * @return
	 */
	public int getPageSize();
	/**
	 * 设置每页显示的记录条数
	 * @param PageSize
	 */
	public void setPageSize(int PageSize);
	/**
	 * 获得数据库中符合条件的记录总条数
	 * @return
	 */
	public int getTotalRow();
	/**
	 * 设置数据库中符合条件的记录条数
	 * @param totalResult
	 */
	public void setTotalRow(int totalResult);
	/**
	 * 获得数据库中符合条件的记录总页数
	 * @return
	 */
	public int getTotalPage();

	/**
	 * 设置数据起始位置
	 * @param start
	 */
	public void setStart(int start);
	
	
}
