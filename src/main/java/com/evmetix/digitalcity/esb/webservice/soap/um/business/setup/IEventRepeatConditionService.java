/*
 * Declares a SOAP contract for a user's repeat-event conditions and the search that uses them.
 * Callers list or fetch conditions, then pass a source event and a condition to
 * findRepeatEventsByCondition to page through matching events.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.RepeatEvtPageVO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventRepeatCondition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventRepeatConditionService extends IKDUMCommonService {

    @WebMethod
    public PageVO findByPage(@WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public EventRepeatCondition getEventRepeatConditionById(@WebParam(name = "id") String id);

    @WebMethod
    public List<EventRepeatCondition> findEventRepeatConditionsByUser(@WebParam(name = "curUser") PmiUser curUser);

    /**
     * Returns a RepeatEvtPageVO rather than the plain PageVO used by findByPage. queryType is an
     * int whose values the implementation defines.
     */
    @WebMethod
    public RepeatEvtPageVO<Event> findRepeatEventsByCondition(@WebParam(name = "curUser") PmiUser curUser,
            @WebParam(name = "sourceEvent") Event sourceEvent,
            @WebParam(name = "condition") EventRepeatCondition condition,
            @WebParam(name = "queryType") int queryType, @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    /**
     * updateCondition and updateInuseStatus take unannotated parameters, so their SOAP element
     * names fall back to the framework defaults.
     */
    @WebMethod
    public boolean updateCondition(EventRepeatCondition erc);

    /**
     * Takes only the user, with no condition id, and returns nothing.
     */
    @WebMethod
    public void updateInuseStatus(PmiUser curUser);
}
