package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAdvCommonService {
	/**
	 * 根据hql语句分页查询
	 * 
	 * @param clazz
	 * @param where
	 * @param parames
	 * @param orderby
	 * @param page
	 * @param pageSize
	 * @return VO<Object>
	 */
	@WebMethod
	public VO<Object> findByHQLPage(@WebParam(name = "clazz") Class<?> clazz, @WebParam(name = "where") String where, @WebParam(name = "parames") Object[] parames, @WebParam(name = "orderby") String orderby, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据sql语句分页查询
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @param page
	 * @param pageSize
	 * @return VO<Object>
	 */
	@WebMethod
	public VO<Object> findBySQLPage(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据hql查询唯一值
	 * 
	 * @param hql
	 * @param parames
	 * @return Object
	 */
	@WebMethod
	public Object findByHQLUnique(@WebParam(name = "str") String hql, @WebParam(name = "parames") Object[] parames);

	/**
	 * 根据sql查询唯一值
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param params
	 * @return Object
	 */
	@WebMethod
	public Object findBySQLUnique(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "params") Object[] params);

	/**
	 * 根据hql获取所有值
	 * 
	 * @param hql
	 * @param parames
	 * @return List
	 */
	@WebMethod
	public List findByHQLAll(@WebParam(name = "str") String hql, @WebParam(name = "parames") Object[] parames);

	/**
	 * 根据sql获取所有值
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @return List
	 */
	@WebMethod
	public List findBySQLAll(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params);

	/**
	 * 数据保存
	 * 
	 * @param object
	 * @return boolean
	 */
	@WebMethod
	public boolean save(@WebParam(name = "object") Object object);

	/**
	 * 数据编辑
	 * 
	 * @param object
	 * @return boolean
	 */
	@WebMethod
	public boolean update(@WebParam(name = "object") Object object);

	/**
	 * 数据删除
	 * 
	 * @param tableName
	 * @param objectIds
	 * @param isdel
	 * @return boolean
	 */
	@WebMethod
	public boolean deleteBySql(@WebParam(name = "tableName") String tableName, @WebParam(name = "objectIds") String[] objectIds, @WebParam(name = "isdel") boolean isdel);

	/**
	 * 根据sql语句获取前几条数据的方法
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @param page
	 * @return List
	 */
	@WebMethod
	public List findBySQLTop(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params, @WebParam(name = "page") int page);
}
