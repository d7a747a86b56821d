/*
 * Defines the SOAP contract for observer GPS tracking. A track can be saved either as an Observer
 * plus a GPSDataBag or as one ObserverTrack. Other operations update an observer's status, online
 * flag and GPS signal, and read back the latest track per observer or the tracks within a Date
 * range.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGPSService {
	/**
	 * The Observer travels under the wire element name "name", not "observer", so clients must
	 * send that element.
	 */
	@WebMethod
	public void saveGPSTrack1(@WebParam(name = "name") Observer observer,
			@WebParam(name = "bag") GPSDataBag bag) ;
	@WebMethod
	public void saveGPSTrack(@WebParam(name = "observerTrack") ObserverTrack observerTrack) ;
	@WebMethod
	public void updateObserverStatus(@WebParam(name = "name") Observer observer) ;
	/**
	 * isonline is a primitive int on the wire, so a value must always be sent; which values are
	 * accepted is up to the implementation.
	 */
	@WebMethod
	public void updateObserverLoginById(@WebParam(name = "id") String id,@WebParam(name = "isonline") int isonline) ;
	@WebMethod
	public void updateObserverGpsSignal(@WebParam(name ="observerId") String observerId) ;
	@WebMethod
	public ObserverTrack getLastTrackerByObserverID(
			@WebParam(name = "Id") String Id) ;
	@WebMethod
	public List<ObserverTrack> queryTracker(@WebParam(name = "Id") String Id,
			@WebParam(name = "stime")  Date stime,
			@WebParam(name = "etime")  Date etime) ;
	@WebMethod
	public List<ObserverTrack> listLastTracker() ;
	
}
