/*
 * Offers CRUD and paged-listing operations over YNBadBehavType, with the entity itself serving as
 * the filter. The paged result is wrapped in the observer.vo VO, a different type from the one the
 * sibling bad-behaviour service returns.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.ynzt.YNBadBehavType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNBadBehavTypeService {
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    @WebMethod
    public YNBadBehavType getById(@WebParam(name = "id") String id);

    @WebMethod
    public VO<YNBadBehavType> findList(
            @WebParam(name = "object") YNBadBehavType bean,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public boolean save(@WebParam(name = "entity") YNBadBehavType bean);

    @WebMethod
    public boolean update(@WebParam(name = "entity") YNBadBehavType bean);

    /**
     * Returns every type without paging or filtering.
     */
    @WebMethod
    public List<YNBadBehavType> getAll();
}
