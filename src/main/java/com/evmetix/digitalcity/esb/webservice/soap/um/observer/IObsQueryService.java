/*
 * Declares a SOAP service interface with no operations.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import javax.jws.WebService;

@WebService
public interface IObsQueryService {
}
