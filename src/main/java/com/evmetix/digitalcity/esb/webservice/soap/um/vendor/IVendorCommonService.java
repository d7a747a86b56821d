package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IVendorCommonService {

	/**
	 * Method: findByHQLPage Description: 根据HQL进行分页
	 *
	 * @param clazz
	 * @param where
	 * @param parames
	 *            HQL parames
	 * @param orderby
	 * @param page
	 * @param pageSize
	 * @return VO<Object>
	 */
	public VO<Object> findByHQLPage(@WebParam(name = "clazz") Class<?> clazz, @WebParam(name = "where") String where,
			@WebParam(name = "parames") Object[] parames, @WebParam(name = "orderby") String orderby, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Method: findBySQLPage Description: 根据SQL进行分页
	 *
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @param page
	 * @param pageSize
	 * @return VO<Object>
	 */
	public VO<Object> findBySQLPage(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Method: findByHQLUnique Description: 根据openerpHQL查询唯一结果或空对象
	 *
	 * @param str
	 * @param params
	 *            参数
	 * @return Object
	 */
	public Object findByHQLUnique(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] params);

	/**
	 * Method: findBySQLUnique Description: 根据SQL查询唯一结果或空对象
	 *
	 * @param columns
	 * @param fromAndWhere
	 * @param params
	 *            参数
	 * @return Object
	 */
	public Object findBySQLUnique(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "params") Object[] params);

	/**
	 * Method: findByHQLAll Description: 获取所有结果集，没有过滤时使用，慎用
	 * 
	 * @param str
	 * @param params
	 * @return List
	 */
	public List findByHQLAll(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] params);

	/**
	 * Method: findBySQLAll Description: 获取所有结果集，没有过滤时使用，慎用
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @return List
	 */
	public List findBySQLAll(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params);

	/**
	 * Method: save Description: 保存
	 * 
	 * @param object
	 * @return boolean
	 */
	public boolean save(@WebParam(name = "object") Object object) ;

	/**
	 * Method: update Description: 更新
	 * 
	 * @param object
	 * @return boolean
	 */
	public boolean update(@WebParam(name = "object") Object object) ;

	/**
	 * Method: deleteBySql Description: 删除（直接从sql删除）
	 * 
	 * @param tableName
	 * @param objectIds
	 * @param isdel
	 * @return boolean
	 */
	public boolean deleteBySql(@WebParam(name = "tableName") String tableName, @WebParam(name = "objectIds") String[] objectIds,
			@WebParam(name = "isdel") boolean isdel);

	/**
	 * Method: findBySQLTop Description: 根据SQL，获取指定数量结果
	 *
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @param page
	 * @return List
	 */
	public List findBySQLTop(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params, @WebParam(name = "page") int page);

	/**
	 * Method: delete Description: 删除
	 * 
	 * @param object
	 * @param isdel
	 * @return
	 */
	public boolean delete(@WebParam(name = "object") Object object, @WebParam(name = "isdel") boolean isdel);
}
