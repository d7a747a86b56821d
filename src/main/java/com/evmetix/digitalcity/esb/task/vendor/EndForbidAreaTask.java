/*
 * run has no logic of its own and forwards the call to the injected IForbidAreaService's
 * autoEndForbidArea method.
 */
package com.evmetix.digitalcity.esb.task.vendor;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IForbidAreaService;

import org.springframework.beans.factory.annotation.Autowired;

public class EndForbidAreaTask {
	@Autowired
	private IForbidAreaService  ForbidAreaService;
	public void run() {
		ForbidAreaService.autoEndForbidArea();
	}
}
