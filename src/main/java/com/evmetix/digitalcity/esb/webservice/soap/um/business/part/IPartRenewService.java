/*
 * Declares a SOAP contract for part renewal records, each a PartRenewData holding
 * PartRenewDataItem entries and a history of PartAcceptFlow steps. Callers page or export items
 * with a PartRenewQueryInfo filter, lock and unlock records, process flow steps, read images and
 * items, and save or update items. Calls that depend on the acting user take it as a PmiUser
 * parameter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.part;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PartRenewQueryInfo;
import com.evmetix.kdum2.server.entities.event.PartAcceptFlow;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPartRenewService {
    
    /**
     * Takes one flow step and the acting user, and returns a String whose meaning the
     * implementation defines.
     */
    @WebMethod
    String processPartRenew(@WebParam(name = "partAcceptFlow") PartAcceptFlow paf,
            @WebParam(name = "curUser")PmiUser curUser);
    
    /**
     * Locking takes one id and the acting user and returns nothing. Unlocking takes an array of
     * ids with no user and reports a boolean.
     */
    @WebMethod
    void lockPartRenew(@WebParam(name = "dataId")String dataId,
            @WebParam(name = "curUser")PmiUser curUser);
    
    @WebMethod
    boolean unlockPartRenews(@WebParam(name = "dataIds")String[] dataIds);
    
    @WebMethod
    PageVO<PartRenewDataItem> findByPage(@WebParam(name = "queryInfo")PartRenewQueryInfo queryInfo,
            @WebParam(name = "curUser")PmiUser curUser,
            @WebParam(name = "page")int page,
            @WebParam(name = "pageSize")int pageSize);
    
    /**
     * Export takes explicit data ids alongside the filter and the user, and returns a plain list
     * rather than a page.
     */
    @WebMethod
    List<PartRenewDataItem> exportPartRenew(@WebParam(name = "curUser")PmiUser curUser,
            @WebParam(name="dataId") String[] dataId,
            @WebParam(name = "queryInfo")PartRenewQueryInfo queryInfo);
    
    @WebMethod
    List<PartAcceptFlow> getPartRenewFlowsById(@WebParam(name = "partRenewId")String partRenewId);
    
    /**
     * Images come back as strings for one item, but as untyped Object arrays per row for a whole
     * record.
     */
    @WebMethod
    List<String> getPartRenewImgsByItemId(@WebParam(name = "itemId")String itemId);
    
    @WebMethod
    List<Object[]> getPartRenewImgsById(@WebParam(name = "dataId")String dataId);
    
    @WebMethod
    List<PartRenewDataItem> getPartRenewItemsByDataId(@WebParam(name = "partRenewId")String partRenewId);
    
    /**
     * Saves a list of items in one call and returns the resulting PartRenewData record.
     */
    @WebMethod
    PartRenewData savePartRenewData(@WebParam(name = "items")List<PartRenewDataItem> parts);
    
    @WebMethod
    void updatePartRenewItem(@WebParam(name = "item")PartRenewDataItem item);
    
    @WebMethod
    PartRenewDataItem getPartRenewItemsById(@WebParam(name = "id")String id);

}
