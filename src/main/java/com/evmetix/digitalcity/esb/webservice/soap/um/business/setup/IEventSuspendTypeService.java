/*
 * Declares a SOAP contract for event suspend types: an unfiltered paged listing, fetch by id, and
 * a full list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventSuspendType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventSuspendTypeService extends IKDUMCommonService {
    
    /**
     * Paging takes no filter or user, and the raw PageVO leaves its element type open.
     */
    @WebMethod
    public PageVO findByPage(@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);
    
    @WebMethod
    public EventSuspendType getEventSuspendTypeById(@WebParam(name = "id")String id);
    
    @WebMethod
    List<EventSuspendType> getAllEventSuspendTypes();
}
