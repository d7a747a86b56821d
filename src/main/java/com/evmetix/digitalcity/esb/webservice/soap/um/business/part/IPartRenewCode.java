/*
 * Declares a SOAP contract for event accept codes: producing a new code as a String, listing
 * accept code years as strings, and fetching the EventAcceptCode record.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.part;

import com.evmetix.kdum2.server.entities.event.EventAcceptCode;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface IPartRenewCode {
    
    @WebMethod
    public String getNewAcceptCode();
    
    @WebMethod
    List<String> getAcceptCodeYears();
    
    @WebMethod
    public EventAcceptCode getEventAcceptCode();

}
