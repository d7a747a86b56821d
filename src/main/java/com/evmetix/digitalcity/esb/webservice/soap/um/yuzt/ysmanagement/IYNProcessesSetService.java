/*
 * Provides delete by ids, fetch, save and update for YNProcessesSet records over SOAP, plus a
 * paged search.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoProcessesSet;
import com.evmetix.kdum2.server.entities.ynzt.YNProcessesSet;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNProcessesSetService {
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    @WebMethod
    public YNProcessesSet getById(@WebParam(name = "id") String id);

    /**
     * Filters with, and returns, QueryInfoProcessesSet rather than the entity, so list rows can
     * differ in shape from what getById returns. Results come in the observer.vo VO.
     */
    @WebMethod
    public VO<QueryInfoProcessesSet> findList(
            @WebParam(name = "object") QueryInfoProcessesSet object,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public boolean save(@WebParam(name = "entity") YNProcessesSet bean);

    @WebMethod
    public boolean update(@WebParam(name = "entity") YNProcessesSet bean);
}
