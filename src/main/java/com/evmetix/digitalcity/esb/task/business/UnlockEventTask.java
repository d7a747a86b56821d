/*
 * Each run calls the two injected services in turn, first autoUnlockEvents and then
 * autoUnlockComplaints; an exception from the first skips the second for that run.
 */
package com.evmetix.digitalcity.esb.task.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBusiness;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IComplaintService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动解锁事件工单<br>
 * 自动解锁投诉工单
 */
public class UnlockEventTask {

	@Autowired
	private IEventBusiness eventBusinessService;

	@Autowired
	private IComplaintService complaintService;

	/**
	 * 任务执行函数.
	 */
	public void run() {
		eventBusinessService.autoUnlockEvents();
		complaintService.autoUnlockComplaints();
	}

}
