/*
 * run delegates to IDredgeAreaService.autoEndDredgeArea, the same interface that EndPublicTask
 * uses for its autoEndPub call.
 */
package com.evmetix.digitalcity.esb.task.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaService;

import org.springframework.beans.factory.annotation.Autowired;

public class EndDredgeAreaTask {

	@Autowired
	private IDredgeAreaService dredgeAreaService;

	/**
	 * 任务执行函数.
	 */
	public void run() {
		dredgeAreaService.autoEndDredgeArea();
	}

}
