/*
 * Extends the paged VO result with three headcounts: people online, people with GPS signal and the
 * total. Each is a primitive int that defaults to 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * 在岗情况分页结果：分页信息、当前页数据与在线、GPS有信号人数
 */
public class OnDutyPageVo<E> extends VO<E> {

	private static final long serialVersionUID = 8150361830681995000L;
	/**在线人数*/
	private int online;
	/**GPS有信号人数*/
	private int gps;
	/**总人数*/
	private int total;

	public OnDutyPageVo() {
	}

	/**
	 * Hands page and pageSize to the VO constructor; the three counts stay 0 until set.
	 */
	public OnDutyPageVo(int page, int pageSize) {
		super(page, pageSize);
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getGps() {
		return gps;
	}

	public void setGps(int gps) {
		this.gps = gps;
	}

	/**
	 * Set independently of online and gps, so nothing here keeps either of them at or below the
	 * total.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
