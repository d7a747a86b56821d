/*
 * Handles YNBoundAriesSet records over SOAP in two groups. The first saves or deletes a setting
 * and sends it to the targets named by a simIds array, recorded against a setUser, with separate
 * pairs for aries and for routes. The second covers plain delete, fetch, save, update and paged
 * listing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNBoundArieSetService {

    @WebMethod
    public boolean saveAndSendAries(@WebParam(name = "setUser") PmiUser setUser, @WebParam(name = "entity") YNBoundAriesSet bean, @WebParam(name = "simIds") String[] simIds);

    /**
     * Deletion here takes a single ariesId, unlike deleteByIds, which takes an array.
     */
    @WebMethod
    public boolean sendDeleteAriesSet(@WebParam(name = "setUser") PmiUser setUser, @WebParam(name = "ariesId") String ariesId, @WebParam(name = "simIds") String[] simIds);

    @WebMethod
    public boolean saveAndSendRoutes(@WebParam(name = "setUser") PmiUser setUser, @WebParam(name = "entity") YNBoundAriesSet bean, @WebParam(name = "simIds") String[] simIds);

    @WebMethod
    public boolean sendDeleteRouteSet(@WebParam(name = "setUser") PmiUser setUser, @WebParam(name = "routeId") String routeId, @WebParam(name = "simIds") String[] simIds);

    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    @WebMethod
    public YNBoundAriesSet getById(@WebParam(name = "id") String id);

    /**
     * Lacks WebMethod and WebParam. JAX-WS still exposes the public methods of a WebService
     * interface by default, with the arguments named arg0 and arg1.
     */
    public List<YNBoundAriesSet> findBoundAriesSetByUserType(int userType, int type);

    @WebMethod
    public VO<YNBoundAriesSet> findList(
            @WebParam(name = "object") YNBoundAriesSet bean,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    @WebMethod
    public boolean save(@WebParam(name = "entity") YNBoundAriesSet bean);

    @WebMethod
    public boolean update(@WebParam(name = "entity") YNBoundAriesSet bean);

}
