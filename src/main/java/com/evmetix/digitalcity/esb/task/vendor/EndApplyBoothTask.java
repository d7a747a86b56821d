/*
 * Each run hands the whole job to IBoothService.autoEndApplyBooth; the task adds no selection or
 * timing logic itself.
 */
package com.evmetix.digitalcity.esb.task.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IBoothService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动结束到期的摊位申请
 */
public class EndApplyBoothTask {

	@Autowired
	private IBoothService boothService;

	/**
	 * 任务执行函数.
	 */
	public void run() {
		boothService.autoEndApplyBooth();
	}

}
