/*
 * Declares a SOAP contract for a user's favourite event types: a paged listing and a full listing
 * for a given user, fetch by id, and update.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventFavouriteType;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventFavouriteTypeService extends IKDUMCommonService {
    
    /**
     * Returns a raw PageVO, so this signature does not fix the element type of the page.
     */
    @WebMethod
    public PageVO findByPage(@WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "page")int page,
            @WebParam(name = "pageSize")int pageSize);
    
    @WebMethod
    public EventFavouriteType getEventFavouriteTypeById(@WebParam(name = "id")String id);
    
    @WebMethod
    public List<EventFavouriteType> findEventFavouriteTypesByUser(@WebParam(name = "curUser")PmiUser curUser);
    
    @WebMethod
    public boolean updateType(EventFavouriteType eft); 
}
