/*
 * Publishes SOAP operations for bad-behaviour records: delete by an id array, fetch by id, save,
 * update and a paged search.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoBadBehav;
import com.evmetix.kdum2.server.entities.ynzt.YNBadBehav;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNBadBehavService {
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    @WebMethod
    public YNBadBehav getById(@WebParam(name = "id") String id);

    /**
     * Takes and returns the QueryInfoBadBehav bean rather than YNBadBehav, so rows come back in
     * the query shape. The VO here is the common.page one.
     */
    @WebMethod
    public VO<QueryInfoBadBehav> findList(
            @WebParam(name = "object") QueryInfoBadBehav bean,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public boolean save(@WebParam(name = "entity") YNBadBehav bean);

    @WebMethod
    public boolean update(@WebParam(name = "entity") YNBadBehav bean);
}
