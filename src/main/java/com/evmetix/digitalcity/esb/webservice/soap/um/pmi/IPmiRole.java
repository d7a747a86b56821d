/*
 * Declares a SOAP endpoint for role records. saveOrUpdateRole takes the role plus operating user,
 * user ids, privilege ids and spit_str as single strings, while saveRole and updateRole take only
 * the entity. Reads cover fetch by id, batch delete, paged search by department, name and several
 * int flags, per-id Object array lookups and an id lookup by name. changePrivilege applies a list
 * of PmiPrivilegeChange entries to one role.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilegeChange;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiRole {
	/**
	 * userIds and privilegeIds are each one String next to spit_str, not arrays, so callers must
	 * join several ids into it before sending.
	 */
	@WebMethod
	public boolean saveOrUpdateRole(@WebParam(name="role") PmiRole role,
			@WebParam(name="operationUserId") String operationUserId,
			@WebParam(name="userIds") String userIds,@WebParam(name="privilegeIds") String privilegeIds,
			@WebParam(name="spit_str") String spit_str);
	@WebMethod
	public PmiRole getRoleById(@WebParam(name="id") String id);
	@WebMethod
	public boolean deleteRoleByIds(@WebParam(name="ids") String[] ids);
	/**
	 * status, type, useType and visibility are plain ints with no range fixed here, sent under
	 * exactly these element names.
	 */
	@WebMethod
	public VO<PmiRole> findRoleList(@WebParam(name="dptId") String dptId,
			@WebParam(name="name")String name,@WebParam(name="status")int status,
			@WebParam(name="type")int type,@WebParam(name="useType") int useType,
			@WebParam(name="visibility")int visibility,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);
	@WebMethod
	public List<Object[]> getAjaxByIds(@WebParam(name="ids") String[] ids);
	@WebMethod
	public boolean changePrivilege(
			@WebParam(name="roleid") String roleid,
			 String operationUserId, List<PmiPrivilegeChange> changeList);
	
	@WebMethod
	public boolean saveRole(@WebParam(name="role") PmiRole role);
	/**
	 * The role parameter is bound to an element named user, so a client must send the PmiRole
	 * under that name rather than role.
	 */
	@WebMethod
	public boolean updateRole(@WebParam(name="user") PmiRole role);
	@WebMethod
	public String getRoleIdByName(@WebParam(name="name") String name);
}
