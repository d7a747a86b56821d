/*
 * Declares a SOAP contract for notebook entries. It offers a paged search and a paged draft
 * listing scoped to a supplied user, saving an entry linked to an object by type and id,
 * statistics over the search filter, replies looked up by message id, and fetch by id. The acting
 * user is passed in on each scoped call, because the interface carries no state of its own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.notebook;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.Notebook;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface INotebookService extends IKDUMCommonService{
    
    /**
     * Search results come back as NotebookShowInfo views, while the draft listing, save and fetch
     * use the Notebook entity itself.
     */
    @WebMethod
    public PageVO<NotebookShowInfo> findByPage(@WebParam(name = "queryInfo")NotebookQueryInfo queryInfo,
                @WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "page")int page,
                @WebParam(name = "pageSize")int pageSize);
    
    @WebMethod
    public PageVO<Notebook> draftFindByPage(@WebParam(name = "curUser")PmiUser curUser,
                @WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);
    
    /**
     * objectType and objectId name the object the saved entry is linked to, and the saved Notebook
     * is handed back to the caller.
     */
    @WebMethod
    public Notebook saveNotebook(@WebParam(name = "notebook")Notebook notebook,
            @WebParam(name = "objectType")int objectType,@WebParam(name = "objectId")String objectId);
    
    /**
     * Takes the same NotebookQueryInfo filter as findByPage but returns a flat list of statistics
     * rows, with no paging.
     */
    @WebMethod
    public List<NotebookStatisticsInfo> getNotebookStatistics(@WebParam(name = "queryInfo")NotebookQueryInfo queryInfo);
    
    @WebMethod
    public List<NotebookShowInfo> getReplyNotebookByMsgId(@WebParam(name = "msgId")String msgId);
    
    @WebMethod
    public Notebook getNotebookById(@WebParam(name = "id")String id);
            
}
