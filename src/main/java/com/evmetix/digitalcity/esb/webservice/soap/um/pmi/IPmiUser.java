package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiUser {
	
	/**
	 * 保存或修改用户
	 * @param 	user 用户
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean saveOrUpdateUser(
			@WebParam(name="user")PmiUser user,
			@WebParam(name="operationUserId")String operationUserId,
            @WebParam(name="departmentIds")String departmentIds,
            @WebParam(name="roleIds")String roleIds,
            @WebParam(name="spit_str")String spit_str);
	
	/**
	 * 根据用户ID获取用户
	 * @param 	id 用户ID
	 * @return 	用户
	 */
	@WebMethod
	public PmiUser getUserById(@WebParam(name="id")String id);
	
	
	/**
	 * 根据登录名获取用户
	 * @param 	loginName 登录名
	 * @return 	用户
	 */
	@WebMethod
	public PmiUser getUserByLoginName(@WebParam(name="loginName")String loginName);
	
	
	/**
	 * 根据用户ID删除用户
	 * @param 	userIds 用户IDS
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean deleteUserByIds(@WebParam(name="ids")String[] userIds);
	
	
	
	/**
	 * 根据用户名称删除用户
	 * @param 	loginName 用户名称
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean deleteUserByLoginName(@WebParam(name="loginName")String loginName);
	
	
	/**
     * 根据组织id、姓名、登录名、状态查询用户信息(分页)
     * @param dptId	    
     * @param name
     * @param loginName
     * @param status
     * @param page	当前页
     * @param pageSize	每页显示记录条数
     * @return 分页信息
     */
	@WebMethod
	public VO<PmiUser> findUserList(
			@WebParam(name="dptId"		)String 	dptId,
            @WebParam(name="name"		)String 	name,
            @WebParam(name="loginName"	)String 	loginName,
            @WebParam(name="status"		)int 	    status,
            @WebParam(name="page"		)int 		page,
            @WebParam(name="pageSize"	)int 		pageSize);
	
	
	/**
	 * 根据ids获取json数据设置到前台
	 * @method getAjaxByIds
	 */
	@WebMethod
	public List<Object[]> getAjaxByIds(@WebParam(name="ids")String[] ids);
	
	
	/**
	 * 验证登录名有效性
	 * @method validateLoingName
	 */
	@WebMethod
	public int validateLoingName(@WebParam(name="loginName")String loginName);
	
	
	
	/**
	 * 保存用户
	 * @param 	user 用户
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean saveUser(@WebParam(name="user")PmiUser user);
	
	
	/**
	 * 修改用户
	 * @param 	user 用户
	 * @return 	是否操作成功
	 */
	@WebMethod
	public boolean updateUser(@WebParam(name="user")PmiUser user);
	
	
	
	/**
	 * 根据登录名获取所属呼叫中心名称
	 * @method getCallCenterNameByLoginName
	 * @param loginName
	 */
	@WebMethod
	public String getCallCenterNameByLoginName(@WebParam(name="loginName")String loginName);
	
	/**
	 * 根据组织编码查用户
	 * @param depCode 组织编码
	 * @return 用户列表
	 */
	public List<PmiUser> findUserByDepCode(@WebParam(name="depCode")String depCode);
	
	/**
	 * 根据组织id查用户
	 * @param id 组织id
	 * @return 用户列表
	 */
	public List<PmiUser> findUserByDepId(@WebParam(name="id")String id);
	
	
	
	
	/**
	 * 根据组织id,岗位和查询条件分页查询用户信息
	 * @param depId
	 * @param roleName
	 * @param userName
	 * @param loginName
	 * @param status
	 * @param page	当前页
	 * @param pageSize	每页显示记录条数
	 * @return	分页数据的VO类
	 */
	public VO<PmiUser> findUserList1(
			@WebParam(name="depId")String depId,
            @WebParam(name="roleName")String roleName,
            @WebParam(name="userName")String userName,
            @WebParam(name="loginName")String loginName,
            @WebParam(name="status")int status,
            @WebParam(name="page")int page,
            @WebParam(name="pageSize")int pageSize);
	
	
	/**
	 * 修改个人配置信息
	 * @method updatePersonalConfig
	 * @return	boolean	true 成功 false 失败
	 */
	@WebMethod
	public boolean updatePersonalConfig(@WebParam(name="edittype")int edittype,@WebParam(name="user")PmiUser user);
}
