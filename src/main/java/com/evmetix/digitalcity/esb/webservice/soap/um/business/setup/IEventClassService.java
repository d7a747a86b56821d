/*
 * Declares a SOAP contract for a two-level event classification, where small classes belong to a
 * big class identified by id and big classes are grouped by an int type. It offers paged and full
 * listings at both levels, fetch by id and by name, and deletion of each kind. A separate
 * small-class fetch is named for its time limit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventClassService extends IKDUMCommonService {
    /**
     * The Java parameter is bigType but its SOAP element is named bigtype, while
     * findBigClassByName uses bigType. XML element names are case-sensitive, so callers must match
     * each one exactly.
     */
    @WebMethod
    public PageVO<EventBigClass> findBigClassByPage(@WebParam(name = "bigtype") int bigType,
            @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public PageVO<EventSmallClass> findSmallClassByPage(@WebParam(name = "bigClassId") String bigClassId,
            @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public List<EventBigClass> findAllBigClassByType(@WebParam(name = "bigtype") int bigType);

    @WebMethod
    public List<EventSmallClass> findSmallClassByBigClassId(@WebParam(name = "bigClassId") String bigClassId);

    @WebMethod
    public List<EventBigClass> findAllBigClass();

    @WebMethod
    public List<EventSmallClass> findAllSmallClass();

    @WebMethod
    public EventBigClass getBigClassById(@WebParam(name = "id") String id);

    @WebMethod
    public EventSmallClass getSmallClassById(@WebParam(name = "id") String id);

    /**
     * Deletion takes the whole entity rather than an id and reports the outcome as a boolean.
     */
    @WebMethod
    public boolean delSmallClass(@WebParam(name = "smallClass") EventSmallClass smallClass);

    @WebMethod
    public boolean delBigClass(@WebParam(name = "bigClass") EventBigClass bigClass);

    /**
     * Returns the same EventSmallClass type as getSmallClassById; which fields it fills is up to
     * the implementation.
     */
    @WebMethod
    public EventSmallClass getSmallClassLimitTimeById(@WebParam(name = "smallClassId") String smallClassId);

    @WebMethod
    public EventBigClass findBigClassByName(@WebParam(name = "bigType") int bigType,
            @WebParam(name = "name") String name);

    /**
     * Small-class lookup by name takes no big class or type, unlike findBigClassByName.
     */
    @WebMethod
    public EventSmallClass findSmallClassByName(@WebParam(name = "name") String name);
}
