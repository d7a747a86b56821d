/*
 * Declares the SOAP contract for GPS users. It covers login by name and password, delete by id
 * array, fetch by id, and a paged list filtered by department, name, login name and status. It
 * also covers a login-name check, save and update, password change, and importing a PMI user with
 * a role.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsUserService {
	/**
	 * Login returns the GpsUser itself rather than a flag.
	 */
	@WebMethod
	public GpsUser login(@WebParam(name = "loginname") String loginname,
			@WebParam(name = "password") String password);

	@WebMethod
	public boolean deleteGpsUserByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public GpsUser getGpsUserById(@WebParam(name = "id") String id);

	@WebMethod
	public VO<GpsUser> findGpsUserList(@WebParam(name = "dptId")String dptId,
			@WebParam(name = "name")String name,
			@WebParam(name = "loginName")String loginName,
			@WebParam(name = "status")int status,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);

	/**
	 * The check answers with an int rather than a boolean, and the operation keeps the spelling
	 * validateLoingName.
	 */
	@WebMethod
	public int validateLoingName(@WebParam(name = "loginName") String loginName);

	@WebMethod
	public boolean saveGpsUser(@WebParam(name = "user") GpsUser user);

	@WebMethod
	public boolean updateGpsUser(@WebParam(name = "user") GpsUser user);

	/**
	 * The password change takes the login name with old and new passwords, and reports its outcome
	 * as a String.
	 */
	@WebMethod
	public String modifyGpsUserPassword(@WebParam(name = "loginname") String loginname,
			@WebParam(name = "oldpwd") String oldpwd,
			@WebParam(name = "newpwd") String newpwd);
	@WebMethod
	public ImportResult importPmiUserToGpsUser(@WebParam(name = "id")String id,
			@WebParam(name = "role")int role);
	public GpsUser saveReturnUser(@WebParam(name = "user") GpsUser user);
}
