/*
 * Declares a one-operation SOAP contract that takes a GpsTreaty as input and returns the matching
 * GpsTreaty.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsTreatyService2 {
	@WebMethod
    public GpsTreaty findGpsTreaty(@WebParam(name="treaty")GpsTreaty treaty);
}
