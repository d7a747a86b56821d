/*
 * Implements the advertisement sync contract by forwarding each call unchanged to an injected SOAP
 * service and returning that service's boolean result.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.advertisement.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.advertisement.IAdvSynDataServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvSynDataService;

public class AdvSynDataServiceProxy implements IAdvSynDataServiceProxy {
	/**
	 * Assigned only through the setter, and synAdvData dereferences it, so it must be set before
	 * the first call.
	 */
	private IAdvSynDataService  advSynDataService;
	

	@Override
	public boolean synAdvData() {
		return advSynDataService.synAdvData();
	}


	public IAdvSynDataService getAdvSynDataService() {
		return advSynDataService;
	}


	public void setAdvSynDataService(IAdvSynDataService advSynDataService) {
		this.advSynDataService = advSynDataService;
	}
	

}
