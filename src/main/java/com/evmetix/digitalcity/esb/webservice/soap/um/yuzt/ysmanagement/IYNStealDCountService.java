/*
 * Declares a single SOAP operation that returns QueryInfoStealDCount rows for a filter bean and
 * the calling PmiUser.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoStealDCount;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The method takes page and pageSize, yet the result is a plain List, so no VO paging wrapper
 * comes back with it. The Java parameter is named pmiuser, but its SOAP element is curUser.
 */
@WebService
public interface  IYNStealDCountService {

    /**
     * 超时盗门次数列表展示
     * @param queryInfoStealDCount
     * @param pmiuser
     * @param page
     * @param pageSize
     * @return
     */

    @WebMethod
    public List<QueryInfoStealDCount> findByContent(@WebParam(name = "queryInfoStealDCount") QueryInfoStealDCount queryInfoStealDCount,
                                                    @WebParam(name = "curUser") PmiUser pmiuser,
                                                    @WebParam(name = "page") int page,
                                                    @WebParam(name = "pageSize") int pageSize);


}
