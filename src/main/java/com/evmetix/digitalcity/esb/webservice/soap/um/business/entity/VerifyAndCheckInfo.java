package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;

import java.io.Serializable;

/**
 * 核实核查时间信息
 */
public class VerifyAndCheckInfo implements Serializable {
	private static final long serialVersionUID = 2302236386543764641L;
	/**
	 * Held by reference. Java serialization of this object also needs EventAcceptFlow to be
	 * serializable.
	 */
	private EventAcceptFlow flow; //基本信息对象
	/**
	 * The level and its text are set separately and are not kept in step. The level is 0 until
	 * set.
	 */
	private int remainTimeLevel; // 剩余时间等级
	private String remainTimeStr; // 剩余时间
	
	/**
	 * 获取flow
	 * @return 返回 flow
	 */
	public EventAcceptFlow getFlow() {
		return flow;
	}
	/**
	 * 设置flow
	 * @param flow 要设置的flow
	 */
	public void setFlow(EventAcceptFlow flow) {
		this.flow = flow;
	}
	/**
	 * 获取remainTimeLevel
	 * @return 返回 remainTimeLevel
	 */
	public int getRemainTimeLevel() {
		return remainTimeLevel;
	}
	/**
	 * 设置remainTimeLevel
	 * @param remainTimeLevel 要设置的remainTimeLevel
	 */
	public void setRemainTimeLevel(int remainTimeLevel) {
		this.remainTimeLevel = remainTimeLevel;
	}
	/**
	 * 获取remainTimeStr
	 * @return 返回 remainTimeStr
	 */
	public String getRemainTimeStr() {
		return remainTimeStr;
	}
	/**
	 * 设置remainTimeStr
	 * @param remainTimeStr 要设置的remainTimeStr
	 */
	public void setRemainTimeStr(String remainTimeStr) {
		this.remainTimeStr = remainTimeStr;
	}
	
	
}
