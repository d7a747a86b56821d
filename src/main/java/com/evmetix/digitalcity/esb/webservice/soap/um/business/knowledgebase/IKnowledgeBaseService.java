/*
 * Declares a SOAP contract for reading knowledge base entries. It offers a paged search filtered
 * by a sample entity, lookup by id, lookup by small-class id, and a list call keyed on a time
 * string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IKnowledgeBaseService extends IKDUMCommonService{
    
    @WebMethod
    PageVO<KnowledgeBase> findByPage(@WebParam(name = "knowledgeBase")KnowledgeBase m_KnowledgeBase,
            @WebParam(name = "page")int page,@WebParam(name = "pageSize") int pageSize);
    
    @WebMethod
    KnowledgeBase getKnowledgeBaseById(@WebParam(name = "id")String id);
    
    /**
     * The signature returns one entry, not a list, for a given small-class id.
     */
    @WebMethod
    KnowledgeBase findKnowledgeBaseBySClassId(@WebParam(name = "smallClassId")String smallClassId);
    
    /**
     * The time is passed as a String, so its format is set by the implementation and not by this
     * contract.
     */
    @WebMethod
    List<KnowledgeBase> findKnowledgeBaseForPDA(@WebParam(name = "mtime")String mtime);

}
