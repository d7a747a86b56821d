package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 公共访问数据接口(trioSTD专用)
 * 
 */
@WebService
public interface IKDUMCommonService {
	
	//###################   软删除批量处理(数据库中增加了isdel) 查询 1  start ####################
	/**
	 * 执行sql分页查询(select多列)
	 * @param columns 列名	 1,2,3
	 * @param from sql查询时使用的表名
	 * @param where 查询的条件
	 * @param orderBy 排序的列
	 * @param params 参数值
	 * @param pageInfo 分页模型对象
	 * @return 查询的结果列表 
	 */
	public List<Object[]> findBySQLPage(@WebParam(name = "columns") String columns,
			@WebParam(name = "from") String from, 
			@WebParam(name = "where") String where,
			@WebParam(name = "orderby") String orderBy,
			@WebParam(name = "params") Object[] params,  
			@WebParam(name = "pageInfo") StdPageInfo pageInfo);
	
	public List<Object[]> findByHQLPage(@WebParam(name = "clazz") Class<?> clazz, 
			@WebParam(name = "where") String where, 
			@WebParam(name = "parames") Object[] params,
			@WebParam(name = "orderby") String orderBy,
			@WebParam(name = "pageInfo") StdPageInfo pageInfo);
		
	public Object findByHQLUnique(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] params); 
	
	public List findByHQLAll(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] params);
	//###################   软删除批量处理(数据库中增加了isdel) 查询 1  end ####################	
	
	
	//###################   软删除批量处理(数据库中增加了isdel) 查询 2  start ####################
	@WebMethod
	public Object findBySQLUnique(@WebParam(name = "columns") String columns,
			@WebParam(name = "from") String from, 
			@WebParam(name = "where") String where, 
			@WebParam(name = "params") Object[] params);
	/**
	 * 执行sql查询(select多列)
	 * @param columns 列名	 1,2,3
	 * @param from sql查询时使用的表名
	 * @param where 查询的条件
	 * @param orderBy 排序的列
	 * @param params 参数值
	 * @return 查询的结果列表
	 */
	public List findBySQLAll(@WebParam(name = "columns") String columns,
			@WebParam(name = "from") String from,
			@WebParam(name = "where") String where, 
			@WebParam(name = "orderby") String orderBy,
			@WebParam(name = "params") Object[] params);
	//###################   软删除批量处理(数据库中增加了isdel) 查询 2  end ####################	
	
	
	//###################   软删除批量处理(数据库中增加了isdel) 操作 1  start ####################
	@WebMethod
	public boolean save(@WebParam(name = "object") Object object);

	@WebMethod
	public boolean update(@WebParam(name = "object") Object object);

	@WebMethod
	public boolean delete(@WebParam(name = "object") Object object, @WebParam(name = "isdel") boolean isDel);
	
	//注意:不是执行delete sql语句,执行的是update sql语句
	//tableName:表名	
	//objectId:删除对象ID
	//isDel:表示软删除 true 为软删除
	public boolean deleteBySql(@WebParam(name = "tableName") String tableName, 
			@WebParam(name = "objectId") String objectId, @WebParam(name = "isdel") boolean isDel);
	//###################   软删除批量处理(数据库中增加了isdel) 操作 1  end ####################
}
