/*
 * Declares the JAX-WS SOAP contract for YNViolationType entries, adding an unpaged getAll
 * alongside the id lookup, paged search, delete, save and update operations.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.ynzt.YNViolationType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 服务接口类，用来执行增删改查
 */
@WebService
public interface IYNViolationTypeService {
    
	@WebMethod
	public YNViolationType getById(@WebParam(name = "id") String id);

	/**
	 * Unlike the sibling services, the filter is the entity type itself, and the page wrapper is
	 * VO of YNViolationType rather than of a query bean.
	 */
	@WebMethod
	public VO<YNViolationType> findList(@WebParam(name = "object") YNViolationType object,@WebParam(name = "page")int page ,@WebParam(name = "pageSize")int pageSize);

	
	
	/**
	 * 获取所有的违章类型
	 */
	@WebMethod
	public List<YNViolationType> getAll();
	

	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);
	
	/**
	 * 保存
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean save(@WebParam(name = "entity")YNViolationType entity);
	
	/**
	 * 修改
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean update(@WebParam(name = "entity")YNViolationType entity);
	
}
