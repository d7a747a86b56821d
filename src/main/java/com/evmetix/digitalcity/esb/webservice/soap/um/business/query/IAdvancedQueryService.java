/*
 * Declares a SOAP contract for advanced event search. It offers a paged search with an
 * EventQueryInfo filter scoped to the calling user, export of events by id or by filter, and the
 * list of workflow taches offered for querying.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.query;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAdvancedQueryService extends IKDUMCommonService{
    
    @WebMethod
    public PageVO<Event> findByPage(@WebParam(name = "queryInfo")EventQueryInfo queryInfo,
             @WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "page")int page,
             @WebParam(name = "pageSize") int pageSize);
    
    /**
     * Export takes explicit event ids together with the filter and the user, and returns an
     * unpaged list of Event entities.
     */
    @WebMethod
    public List<Event> exportEvent(@WebParam(name = "eventIds")String[] eventIds,
    		 @WebParam(name = "queryInfo")EventQueryInfo queryInfo,@WebParam(name = "curUser")PmiUser curUser);
    
    /**
     * Takes no user or filter, unlike the search and export calls.
     */
    @WebMethod
    public List<WorkTache> getTachesForQuery();
}
