/*
 * Declares a SOAP endpoint for privilege records, offering two ways to write them.
 * saveOrUpdatePrivilege takes the entity plus an operating user id, a roleIds string and spit_str.
 * savePrivilege and updatePrivilege take only the entity. Reads cover fetch by id, batch delete by
 * id array, paged search by application, name, code and status, per-id Object array lookups, and
 * PermissionInfo lists either across all systems or for one application.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.PermissionInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiPrivilege {
	/**
	 * Role ids arrive as one String alongside spit_str rather than as a String array like ids
	 * elsewhere, so callers must build that string themselves before sending it.
	 */
	@WebMethod
	public boolean saveOrUpdatePrivilege(@WebParam(name="privilege") PmiPrivilege privilege,
			@WebParam(name="operationUserId") String operationUserId,@WebParam(name="roleIds") String roleIds,@WebParam(name="spit_str") String spit_str);
	@WebMethod
	public PmiPrivilege getPrivilegeById(@WebParam(name="id") String id);
	@WebMethod
	public boolean deletePrivilegeByIds(@WebParam(name="ids") String[] ids);
	@WebMethod
	public VO<PmiPrivilege> findPrivilegeList(@WebParam(name="appId")String appId,
			@WebParam(name="name")String name,@WebParam(name="code")String code,
			@WebParam(name="status")int status,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);

	/**
	 * Returns untyped Object arrays per id, leaving the meaning of each column to the caller.
	 */
	@WebMethod
	public List<Object[]> getAjaxByIds(@WebParam(name="ids") String[] ids);
	@WebMethod
	public boolean savePrivilege(@WebParam(name="privilege") PmiPrivilege privilege);
	@WebMethod
	public boolean updatePrivilege(@WebParam(name="privilege") PmiPrivilege privilege);
	/**
	 * Takes no filter; findPermissionBySystem below returns the same PermissionInfo type narrowed
	 * by applicationId.
	 */
	@WebMethod
	public List<PermissionInfo> findSystemPermission();
	@WebMethod
	public List<PermissionInfo> findPermissionBySystem(@WebParam(name="applicationId") String applicationId);
}
