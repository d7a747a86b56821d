/*
 * Declares a SOAP contract for common phrases. It offers paged searches by user and by a sample
 * EventCommonLanguage, fetch by id, update, and the list of workflow taches as WorkTacheInfo.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.kdum2.server.entities.event.EventCommonLanguage;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IFreqWordsService extends IKDUMCommonService{
    
    /**
     * findByPage and findByPageForAjax take the same parameters. By signature they differ only in
     * that this one returns a raw PageVO and the Ajax one a PageVO of EventCommonLanguage.
     */
    @WebMethod
    public PageVO findByPage(@WebParam(name = "curUser")PmiUser curUser,
             @WebParam(name = "language")EventCommonLanguage language,@WebParam(name = "page")int page,
             @WebParam(name = "pageSize")int pageSize);
    
    @WebMethod
    public List<WorkTacheInfo> getAllWorkFlowTaches();
    
    @WebMethod
    public EventCommonLanguage getEventCommonLanguageById(@WebParam(name = "id")String id);
    
    /**
     * The parameter is unannotated, so its SOAP element name is the framework default; the boolean
     * reports the outcome of the update.
     */
    @WebMethod
    public boolean updateWords(EventCommonLanguage ecl);
    
    @WebMethod
    public PageVO<EventCommonLanguage> findByPageForAjax(@WebParam(name = "curUser")PmiUser curUser,
            @WebParam(name = "language")EventCommonLanguage language,@WebParam(name = "page")int page,
            @WebParam(name = "pageSize")int pageSize);

}
