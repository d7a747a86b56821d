/*
 * Declares one operation that synchronizes advertisement data and returns a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.advertisement;

public interface IAdvSynDataServiceProxy {
	
	/**
	 * 广告信息同步
	 * 
	 */
	public boolean synAdvData();

}
