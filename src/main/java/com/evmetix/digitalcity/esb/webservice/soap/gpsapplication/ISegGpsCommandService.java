/*
 * Declares a two-method SOAP contract, a speed-limit command sent to a GpsEquipment and a product
 * code getter, whose parameters, lacking @WebParam, are named arg0 and arg1.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import javax.jws.WebService;

@WebService
public interface ISegGpsCommandService {

	public boolean sendLimitSpeedCommand(GpsEquipment device, int speedLimit) ;
 
	public int getCodeProduct() ;
 
}
