/*
 * Each run calls autoEndPub on the injected IDredgeAreaService, the same interface
 * EndDredgeAreaTask uses for autoEndDredgeArea.
 */
package com.evmetix.digitalcity.esb.task.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动结束到期的发布
 * 
 * 用于定时任务
 */
public class EndPublicTask {

	@Autowired
	private IDredgeAreaService dredgeAreaService;

	/**
	 * 任务执行函数.
	 */
	public void run() {
		dredgeAreaService.autoEndPub();
	}
}
