/*
 * Declares the SOAP contract for working with ExchangeWebsiteData records. Records can be paged
 * per user and fetched by id. A record named by exchangeId can be turned into an Event,
 * IntservForm or ComplaintForm. Events can be sent onward, and replies, status and results can be
 * written back. Most operations report only a boolean outcome.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.ExchangeWebsiteData;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.IntservForm;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IProcessWebsiteDataService {

    @WebMethod
    public PageVO<ExchangeWebsiteData> findByPage(@WebParam(name = "info")ExchangeWebsiteData info,
                                             @WebParam(name = "curUser")PmiUser curUser,
                                             @WebParam(name = "page")int page,
                                             @WebParam(name = "pageSize")int pageSize);


    @WebMethod
    public ExchangeWebsiteData getWebsiteExchangeDataById(@WebParam(name = "id")String id);

    /**
     * Takes the source record's exchangeId together with a caller-built Event, a receiving role id
     * and the current user. It returns an Event, which need not be the same object that was passed
     * in.
     */
    @WebMethod
    public Event convertToEvent(@WebParam(name = "exchangeId") String exchangeId,
                               @WebParam(name = "event")Event event,
                               @WebParam(name = "receiveRoleId")String receiveRoleId,
                               @WebParam(name = "curUser")PmiUser curUser);

    /**
     * This is the only operation here that declares a checked Exception, and it returns a String
     * rather than a boolean, so callers must handle both the exception and the string.
     */
    @WebMethod
    public String sendEventTo12319(@WebParam(name = "event")Event event, @WebParam(name = "curUser")PmiUser curUser)throws Exception;

    @WebMethod
    public IntservForm convertToIntserv(@WebParam(name = "exchangeId")String exchangeId, @WebParam(name = "intserv")IntservForm intserv);

    @WebMethod
    public ComplaintForm convertToComplaint(@WebParam(name="exchangeId")String exchangeId, @WebParam(name="complaint")ComplaintForm complaint);

    @WebMethod
    public boolean replyWebsiteData(@WebParam(name = "info")ExchangeWebsiteData info);

    /**
     * The Java parameter is named ids but the wire name is id, so SOAP clients must send an
     * element called id. This interface does not define which int values are valid for status.
     */
    @WebMethod
    public boolean updateWebsiteDataStatus(@WebParam(name = "id")String ids, @WebParam(name = "status")int status);

    @WebMethod
    public boolean updateResult(@WebParam(name = "info")ExchangeWebsiteData info);

    @WebMethod
    public boolean feedBackWebsiteData(@WebParam(name = "exchangeId")String exchangeId);


}
