/*
 * Declares a SOAP service over EventFrom12319 records. It supports paged querying filtered by an
 * EventQueryInfo and the calling PmiUser, fetching, saving and checking for records by id or
 * exchange id, and reading a synchronisation time point as a string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventFrom12319;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventFrom12319Service{

    /**
     * page and pageSize are plain ints with no range given here, so whether paging starts at zero
     * or one is up to the implementation.
     */
    public PageVO<EventFrom12319> findByPage(@WebParam(name = "queryInfo")EventQueryInfo queryInfo,
                                             @WebParam(name = "curUser") PmiUser curUser,
                                             @WebParam(name = "page") int page,
                                             @WebParam(name = "pageSize") int pageSize);

    public EventFrom12319 getEventFrom12319ById(@WebParam(name = "id")String id);

    public boolean saveEventFrom12319(@WebParam(name = "event")EventFrom12319 event);

    public boolean isExistEventFrom12319(@WebParam(name = "exchangeid")String exchangeid);

    public String getLastSynTimePoint();

}
