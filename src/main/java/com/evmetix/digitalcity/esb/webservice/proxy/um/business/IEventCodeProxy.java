/*
 * Declares accept-code operations: getting a new code as a string, listing the years in which
 * codes were used, and fetching the EventAcceptCode record.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.kdum2.server.entities.event.EventAcceptCode;

import java.util.List;

public interface IEventCodeProxy {
	/**
	 * 获取最大的事件编号
	 * @return
	 */
	public String getNewAcceptCode();
	/**
	 * 获取被使用过的年
	 * @return
	 */
	public List<String> getAcceptCodeYears();
	/**
	 * 获取事件编码对象
	 * @return
	 */
	public EventAcceptCode getEventAcceptCode();
	}
