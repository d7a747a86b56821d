/*
 * Declares the JAX-WS SOAP contract for YNTransProtRoute records, in the same shape as the
 * transport point service. It offers fetch by id, a paged filtered search, delete by an id array,
 * and save or update, which return true on success and false on failure.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoTransPortRoute;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 服务接口类，用来执行增删改查
 */
@WebService
public interface IYNTransPortRouteService {
    
	@WebMethod
	public YNTransProtRoute getById(@WebParam(name = "id") String id);

	/**
	 * The filter travels in the SOAP element named object, and the results come back wrapped in
	 * the observer VO type.
	 */
	@WebMethod
	public VO<QueryInfoTransPortRoute> findList(@WebParam(name = "object") QueryInfoTransPortRoute object,@WebParam(name = "page")int page ,@WebParam(name = "pageSize")int pageSize);

	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);
	
	/**
	 * 保存
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean save(@WebParam(name = "entity")YNTransProtRoute entity);
	
	/**
	 * 修改
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean update(@WebParam(name = "entity")YNTransProtRoute entity);
	

}
