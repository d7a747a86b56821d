/*
 * Declares a single SOAP operation that accepts a question payload as a string and returns a
 * string reply.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebsiteExchangeService {

    @WebMethod
    public String submitQuestionInfo(@WebParam(name="questionXML")String questionXML);

}
