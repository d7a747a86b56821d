/*
 * Exposes monitoring-unit records as SOAP operations: delete by ids, fetch by id, save, update,
 * and a paged listing filtered by an example YNMonitorUnit that returns the observer.vo VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNMonitorService  {

    //删除数据
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    //根据id获取数据
    @WebMethod
    public YNMonitorUnit getById(@WebParam(name = "id") String id);

    //重分页获取数据
    @WebMethod
    public VO<YNMonitorUnit> findList(
            @WebParam(name = "object") YNMonitorUnit bean,
            @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    //保存数据
    @WebMethod
    public boolean save(@WebParam(name = "entity") YNMonitorUnit bean);

    //更新数据
    @WebMethod
    public boolean update(@WebParam(name = "entity") YNMonitorUnit bean);

    /**
     * Returns a company tree as one String and takes no filter or paging arguments.
     */
    @WebMethod
    public String getCompanyTree();

}
