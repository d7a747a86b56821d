package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IUserSynchronizeService {
	
	
	
	
	/*******************************************  人员信息同步  *******************************************/
	/** 
	 * 向本地人员同步表插入一条人员记录
	 * <pre>
	 * 示例：
	 *		NewUserRequest ur = new NewUserRequest();
	 *		ur.setSysCode( "000001" );
	 *		ur.setUserCode( "00000001" );
	 *		...
	 *		put属性...
	 *		String request = SynUtil.beanToXml( ur );
	 *		String yourXml = yourService.newUser( request );
	 *</pre>
	 * @method newUser
	 * @param newUserRequest 新用户XML数据
	 */
	@WebMethod
	public String newUser(@WebParam(name="newUserRequest")String newUserRequest);
	
	/**
	 * 向本地人员同步表插入修改人员信息记录
	 * @method modifyUser
	 * @param modifyUserRequest 用户修改信息XML数据
	 */
	@WebMethod
	public String modifyUser( @WebParam(name="modifyUserRequest")String modifyUserRequest);
	
	
	/**
	 * 禁用删除本地用户
	 * @method disuseUser
	 * @param disUserRequest 禁用用户信息XML数据
	 */
	@WebMethod
	public String disuseUser( @WebParam(name="disuseUserRequest")String disUserRequest);
	
	
	
	
	/**
	 * 向本地人员同步表插入修改人员密码记录
	 * @method modifyUserPassword
	 * @param modifyUserPasswordRequest 用户修改信息XML数据
	 */
	@WebMethod
	public String modifyUserPassword( @WebParam(name="modifyUserPasswordRequest")String modifyUserPasswordRequest);
	
	
	
	
	/**
	 * 向本地人员同步表插入修改人员所属组织信息记录
	 * @method modifyUserOrg
	 * @param modifyUserOrgRequest 用户修改信息XML数据
	 */
	@WebMethod
	public String modifyUserOrg( @WebParam(name="modifyUserOrgRequest")String modifyUserOrgRequest);
	
		
	/*******************************************  组织信息同步  *******************************************/
	/**
	 * 向本地组织同步表插入新建组织记录
	 * @method newOrganization
	 * @param newOrganizationRequest
	 */
	@WebMethod
	public String newOrganization( @WebParam(name="newOrganizationRequest")String newOrganizationRequest);
	
	/**
	 * 向本地组织同步表插入更新组织信息记录
	 * @method modifyOrganization
	 * @param modifyOrganizationRequest
	 */
	@WebMethod
	public String modifyOrganization( @WebParam(name="modifyOrganizationRequest")String modifyOrganizationRequest);
	
	
	/**
	 * 禁用本地组织同步表插入更新组织信息记录
	 * @method disUseOrganization
	 * @param disUseOrganizationRequest
	 */
	@WebMethod
	public String disUseOrganization( @WebParam(name="disUseOrganizationRequest")String disUseOrganizationRequest);
	
}
