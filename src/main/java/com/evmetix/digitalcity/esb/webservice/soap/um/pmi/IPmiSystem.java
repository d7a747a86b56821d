package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiResource;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiSystem {
	/**
	 * 保存应用系统
	 * @param 	application 应用系统
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean saveApplication(@WebParam(name="app")PmiApplication application);
	
	/**
	 * 修改应用系统
	 * @param 	application 应用系统
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean updateApplication(@WebParam(name="app")PmiApplication application);
	
	/**
	 * 根据应用系统ID获取应用系统
	 * @param 	id 系统ID
	 * @return 	应用系统
	 */
	@WebMethod
	public PmiApplication getApplicationById(@WebParam(name="id")String id);
	
	/**
	 * 根据应用系统ID删除应用系统
	 * @param 	applicationIds 系统IDs
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean deleteApplicationByIds(@WebParam(name="ids")String[] applicationIds);
	
	/**
	 * 根据查询条件分页查询应用系统
	 * @param 	appClassId 	应用系统所属分类Id
	 * @param 	name		应用系统名称
	 * @param 	status 		应用系统状态
	 * @param 	page 	  	当前页
	 * @param 	pageSize 	每页记录数
	 * @return	分页数据 VO
	 */
	@WebMethod
	public VO<PmiApplication> findApplicationList(
			@WebParam(name="parentId"	)String 	appClassId,
			@WebParam(name="name"		)String 	name,
			@WebParam(name="status"		)int 		status,
			@WebParam(name="page"		)int 		page,
			@WebParam(name="pageSize"	)int 		pageSize);
	
	/**
	 * 保存资源项
	 * @param 	resource 资源项
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean saveResource(@WebParam(name="resource")PmiResource resource);
	
	/**
	 * 修改资源项
	 * @param 	resource 资源项
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean updateResource(@WebParam(name="resource")PmiResource resource);
	
	/**
	 * 根据资源项ID获取资源项
	 * @param 	id 资源项ID
	 * @return 	资源项
	 */
	@WebMethod
	public PmiResource getResourceById(@WebParam(name="id")String id);
	
	/**
	 * 根据资源项ID删除资源项
	 * @param 	applicationIds 资源项IDs
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean deleteResourceByIds(@WebParam(name="ids")String[] applicationIds);
	
	/**
	 * 根据查询条件分页查询资源项
	 * @param 	applicationId 	应用系统Id
	 * @param 	name			资源项名称
	 * @param 	status 			资源项状态
	 * @param 	page 	  		当前页
	 * @param 	pageSize 		每页记录数
	 * @return	分页数据 VO
	 */
	@WebMethod
	public VO<PmiResource> findResourceList(
			@WebParam(name="appId"		)String 	applicationId,
			@WebParam(name="name"		)String 	name,
			@WebParam(name="status"		)int 		status,
			@WebParam(name="page"		)int 		page,
			@WebParam(name="pageSize"	)int 		pageSize);
}
