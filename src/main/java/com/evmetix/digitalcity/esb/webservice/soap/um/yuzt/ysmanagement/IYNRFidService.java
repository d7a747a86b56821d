/*
 * Exposes YNRFid records as SOAP operations: delete by an id array, fetch by id, save, update and
 * a paged search.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoRFid;
import com.evmetix.kdum2.server.entities.ynzt.YNRFid;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNRFidService {
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    @WebMethod
    public YNRFid getById(@WebParam(name = "id") String id);

    /**
     * Uses QueryInfoRFid both for the filter and for the rows returned, wrapped in the observer.vo
     * VO rather than the common.page one.
     */
    @WebMethod
    public VO<QueryInfoRFid> findList(
            @WebParam(name = "object") QueryInfoRFid object,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public boolean save(@WebParam(name = "entity") YNRFid bean);

    @WebMethod
    public boolean update(@WebParam(name = "entity") YNRFid bean);
}
