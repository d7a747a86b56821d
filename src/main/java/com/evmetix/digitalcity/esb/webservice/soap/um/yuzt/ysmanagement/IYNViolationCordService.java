/*
 * Declares the JAX-WS SOAP contract for YNViolationRecord entries. It offers id lookup, a paged
 * search filtered by a QueryInfoViolation, delete by an id array, boolean save and update, and a
 * paged statistics call over an stime to etime date range that returns raw Object arrays.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoViolation;
import com.evmetix.kdum2.server.entities.ynzt.YNViolationRecord;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 服务接口类，用来执行增删改查
 */
@WebService
public interface IYNViolationCordService {
    
	@WebMethod
	public YNViolationRecord getById(@WebParam(name = "id") String id);

	/**
	 * The VO returned here is imported from the esb.common.page package, not from the observer.vo
	 * package the sibling services use, so these are distinct types and client code cannot treat
	 * them as the same.
	 */
	@WebMethod
	public VO<QueryInfoViolation> findList(@WebParam(name = "object") QueryInfoViolation object,@WebParam(name = "page")int page ,@WebParam(name = "pageSize")int pageSize);

	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);
	
	/**
	 * 保存
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean save(@WebParam(name = "entity")YNViolationRecord entity);
	
	/**
	 * 修改
	 * @param entity
	 * @return  成功返回true  失败返回  false
	 */
	@WebMethod
	public boolean update(@WebParam(name = "entity")YNViolationRecord entity);
	
	/**
	 * 统计数据
	 * @param stime
	 * @param etime
	 * @param page
	 * @param pageSize
	 */
	@WebMethod
	public List<Object[]> statistics(@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime,@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);
}
