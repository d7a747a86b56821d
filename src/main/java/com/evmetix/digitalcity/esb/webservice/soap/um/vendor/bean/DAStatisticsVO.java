/*
 * Combines paging state inherited from StdPageInfo with a generic result list and four
 * pending-stall totals: people waiting, occupied area, booth count and idle booth count. It also
 * carries a success flag.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName: DAStatisticsVO 
 * @Description: 待摆摊阶段统计数据vo
 */
public class DAStatisticsVO<E> extends StdPageInfo implements Serializable,PageInfo{
	
	private static final long serialVersionUID = 2823899910909047569L;

	/**
	 * Starts true, so a result counts as successful unless a caller sets it to false.
	 */
	private boolean success = true;
	public void setSuccess(boolean success) {
		this.success = success;
	}

	private List<E> list;//复合对象集合
	
	private int da_num;//待摆摊人数
	/**
	 * Area is a float while the counts are ints; all four default to 0 until set.
	 */
	private float area_num;//占地面积
	private int bt_num;//摊位数量
	private int unuse_bt_num;//闲置摊位数量

	public List<E> getList() {
		return list;
	}
	public void setList(List<E> list) {
		this.list = list;
	}
	public int getDa_num() {
		return da_num;
	}
	public void setDa_num(int da_num) {
		this.da_num = da_num;
	}
	public float getArea_num() {
		return area_num;
	}
	public void setArea_num(float area_num) {
		this.area_num = area_num;
	}
	public int getBt_num() {
		return bt_num;
	}
	public void setBt_num(int bt_num) {
		this.bt_num = bt_num;
	}
	public int getUnuse_bt_num() {
		return unuse_bt_num;
	}
	public void setUnuse_bt_num(int unuse_bt_num) {
		this.unuse_bt_num = unuse_bt_num;
	}
	public boolean isSuccess() {
		return success;
	}
	/**
	 * Sets page and page size through the inherited setters after the super constructor runs; the
	 * no-arg form leaves both at StdPageInfo's defaults.
	 */
	public DAStatisticsVO(int page, int pageSize) {
		super();
		this.setPage(page);
		this.setPageSize(pageSize);
	}
	public DAStatisticsVO() {
		super();
	}
	
}
