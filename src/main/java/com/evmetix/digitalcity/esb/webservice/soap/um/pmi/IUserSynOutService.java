package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IUserSynOutService {
	/**
	 * 目标系统用户同步：新增用户
	 * @method newUser
	 * @param user
	 */
	@WebMethod
	public synResult newUser(@WebParam(name="user")PmiUser user);
	
	/**
	 * 目标系统用户同步：更新用户
	 * @method modifyUser
	 * @param user
	 */
	@WebMethod
	public synResult modifyUser(@WebParam(name="user")PmiUser user);
	
	
	/**
	 * 目标系统用户同步：删除用户
	 * @method disuseUser
	 * @param id
	 */
	@WebMethod
	public synResult disuseUser(@WebParam(name="id")String id);
	
	
	/**
	 * 目标系统用户同步：修改用户密码
	 * @method modifyUserPassword
	 * @param id
	 * @param oldPassword
	 * @param newPassword
	 */
	@WebMethod
	public synResult modifyUserPassword(@WebParam(name="id")String id,
										@WebParam(name="oldPassword")String oldPassword,
										@WebParam(name="newPassword")String newPassword);
	
	/**
	 * 目标系统用户同步：修改用户所属部门
	 * @method modifyUserOrg
	 * @param id
	 * @param oldOrgCode
	 * @param newOrgCode
	 */
	@WebMethod
	public synResult modifyUserOrg(@WebParam(name="id")String id,
										@WebParam(name="oldOrgCode")String oldOrgCode,
										@WebParam(name="newOrgCode")String newOrgCode);
	
	
}
