/*
 * Delegates run() entirely to the service proxy's gpsAlarm24(); setGpsCommonServiceProxy() must be
 * called first, since run() uses the field directly.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.task;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;

import java.io.Serializable;

public class GpsAlarm24Task implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	public void run(){
		gpsCommonServiceProxy.gpsAlarm24();
	}
	
	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy)
	{
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
