/*
 * Holds paging state for a query: page number, page size, total row count and a zero-based start
 * offset. When no page was set, the page is derived from start the first time it is asked for.
 */
package com.evmetix.digitalcity.esb.common.page;

/**
 * 分页信息
 */
public class StdPageInfo implements PageInfo{

	private static final long serialVersionUID = -4282331591657001007L;
	/**
	 * 页码
	 */
	private int page;
	/**
	 * 每页显示的记录条数
	 */
	private int pageSize;
	/**
	 * 可从数据库中查询得出的记录总条数
	 */
	private int totalRow;
	/**
	 * 数据起始位置
	 */
	private int start;
	
	/**
	 * 构造方法
	 */
	public StdPageInfo(){
		
	}
	/**
	 * 构造方法
	 * @param pageSize
	 */
	public StdPageInfo(int pageSize){
		this.pageSize = pageSize;
	}
	/**
	 * 获 得页码
	 * @return
	 */
	public int getPage(){
		if(page <= 0 && start > 0 && pageSize > 0){
			// Finds the 1-based page that holds row start and caches it; for example start 20 with
			// pageSize 10 gives ceil(21/10) = 3.
			page = (int)Math.ceil((double)(start + 1)/pageSize);
		}
		return page;
	}
	/**
	 * 设置页码
	 * @param page
	 */
	public void setPage(int page){
		this.page = page;
	}
	/**
	 * 获得每页显示的记录条数
	 * @return
	 */
	public int getPageSize(){
		return pageSize;
	}
	/**
	 * 设置每页显示的记录条数
	 * @param PageSize
	 */
	public void setPageSize(int PageSize){
		if(pageSize != PageSize){
			pageSize = PageSize;
			if(start != 0){
				// Clearing page lets the next getPage recompute it from start under the new size.
				page = 0;
				setStart(start);
			}
		}
	}
	/**
	 * 获得数据库中符合条件的记录总条数
	 * @return
	 */
	public int getTotalRow(){
		return this.totalRow;
	}
	/**
	 * 设置数据库中符合条件的记录条数
	 * @param totalResult
	 */
	public void setTotalRow(int totalResult){
		this.totalRow = totalResult;
	}
	/**
	 * 获得数据库中符合条件的记录总页数
	 * @return
	 */
	public int getTotalPage(){
		// Ceiling division, e.g. 25 rows at 10 per page give 3 pages; pageSize must be nonzero.
		if(totalRow % pageSize == 0){
			return totalRow / pageSize;
		}else{
			return totalRow / pageSize + 1;
		}
	}
	
	public void setStart(int start){
		this.start = start;
	}
	
}
