/*
 * Declares a generic SOAP data-access contract. Callers pass HQL or SQL fragments with parameter
 * arrays and get back pages, single values or full lists; they can also save, update and delete
 * arbitrary objects. Fixed lookups return all districts, units, sites, enterprises, RFids, routes
 * and emissions, and the cars for one enterprise. Most methods carry no @WebMethod, which JAX-WS
 * does not require to expose the public methods of an endpoint interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;
import com.evmetix.kdum2.server.entities.ynzt.YNRFid;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 提供通用的增删改查接口
 */
@WebService
public interface IYnCommonService {

	/**
	 * The HQL query comes as an entity class, a where clause and an orderby clause, with its
	 * arguments in the element named parames. The SQL variants name that array params instead, and
	 * clients must send the exact element names.
	 */
	public VO<Object> findByHQLPage(@WebParam(name = "clazz") Class<?> clazz, @WebParam(name = "where") String where, @WebParam(name = "parames") Object[] parames, @WebParam(name = "orderby") String orderby,
			@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * The SQL is passed as a column list and a fromAndWhere fragment, with orderby and params as
	 * separate elements, in a different argument order from findByHQLPage.
	 */
	public VO<Object> findBySQLPage(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby,
			@WebParam(name = "params") Object[] params, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	public Object findByHQLUnique(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] parames);

	public Object findBySQLUnique(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "params") Object[] params);

	public List findByHQLAll(@WebParam(name = "str") String str, @WebParam(name = "parames") Object[] parames);

	public List findBySQLAll(@WebParam(name = "columns") String columns, @WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby,
			@WebParam(name = "params") Object[] params);

	public boolean save(@WebParam(name = "object") Object object);

	public boolean update(@WebParam(name = "object") Object object);

	public boolean deleteBySql(@WebParam(name = "tableName") String tableName, @WebParam(name = "objectIds") String[] objectIds, @WebParam(name = "isdel") boolean isdel);
	
	/**
	 * The row limit is the Java parameter Topnumber, but it travels in the SOAP element named
	 * page.
	 */
	public List findBySQLTop(@WebParam(name = "columns") String columns,
			@WebParam(name = "fromAndWhere") String fromAndWhere, @WebParam(name = "orderby") String orderby, @WebParam(name = "params") Object[] params,@WebParam(name = "page") int Topnumber);

	public boolean delete(@WebParam(name = "object") Object object,@WebParam(name = "isdel")  boolean isdel);

	/**
	 * 获取所有区域
	 */
	public List<District> getAllDistrict();

	/**
	 * 获取所有单位
	 */
	public List<YNMonitorUnit> getAllMonitorUnits();

	/**
	 * 获取所有受理单主体
	 */
	public List<YNConstructionSite> getAllConstructionSites();

	/**
	 * 获取所有企业
	 */
	public List<YNEnterprise> getAllEnterprises();

	/**
	 * 获取所有RFid
	 */
	public List<YNRFid> getAllYnrFids();
	
	/**
	 * 获取所有路线
	 */
	@WebMethod
	public List<YNTransProtRoute> getAllTransProtRoute();
	
	
	@WebMethod
	public List<YNTransPortCar> getAllCarsByEnterPeriseId(String enterpriseId);
	
	/**
	 * 获取所有字符类型
	 */
	@WebMethod
	public List<YNEmission> getAllEmissions();
}
