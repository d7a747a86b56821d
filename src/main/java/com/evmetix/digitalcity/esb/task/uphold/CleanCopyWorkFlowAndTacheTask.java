/*
 * Each run delegates to the injected IPmiWorkFlow's cleanCopyWorkFlow call and keeps no state
 * between runs.
 */
package com.evmetix.digitalcity.esb.task.uphold;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiWorkFlow;

import org.springframework.beans.factory.annotation.Autowired;

public class CleanCopyWorkFlowAndTacheTask {
	@Autowired
	private IPmiWorkFlow pmiWorkFlow;

	public void run() {
		pmiWorkFlow.cleanCopyWorkFlow();
	}
}
