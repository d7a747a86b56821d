/*
 * Mirrors the track lookups of IGPSService, but every argument and result is a String. Time bounds
 * and track data therefore cross the wire as text in a format the implementation defines.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObserverService {
	
	@WebMethod
	public String getLastTrackerByObserverID(@WebParam(name = "Id") String Id);
	@WebMethod
	public String getLastTrackerByObserverIDS(@WebParam(name = "Ids") String Ids);
	@WebMethod
	public String queryTracker(@WebParam(name = "Id") String Id,
			@WebParam(name = "stime") String stime,
			@WebParam(name = "etime") String etime);
	@WebMethod
	public String listLastTracker();
}
