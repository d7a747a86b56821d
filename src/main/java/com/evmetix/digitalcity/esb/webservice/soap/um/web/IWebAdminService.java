package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.web.WebAdmin;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.security.auth.login.LoginException;

/**
 * SOAP contract for site back-office accounts. findAdmins takes the page size before the page
 * number. login reports failure through the checked LoginException.
 */
@WebService
public interface IWebAdminService {
	/**
	 * 保存.
	 * @param admin
	 */
	@WebMethod
	void saveAdmin(@WebParam WebAdmin admin);
	
	/**
	 * 通过id取得后台账号
	 * @param id
	 * @return
	 */
	@WebMethod
	WebAdmin getEntity(@WebParam String id);
	
	/**
	 * 验证登录
	 * @param username
	 * @param password
	 * @return
	 * @throws LoginException
	 */
	@WebMethod
	WebAdmin login(@WebParam String username, @WebParam String password) throws LoginException;
	
	/**
	 * 取得网站后台账号分页列表
	 */
	@WebMethod
	VO<WebAdmin> findAdmins(@WebParam int count, @WebParam int pageNum);
	
	/**
	 * 通过email取得网站后台用户
	 * @param email
	 * @return
	 */
	@WebMethod
	WebAdmin adminByEmail(@WebParam String email);
	
	/**
	 * 更新网站后台账号资料
	 * @param admin
	 */
	@WebMethod
	void updateAdmin(@WebParam WebAdmin admin);
	
	/**
	 * 后台管理平台使用
	 * 获取行政人员信息
	 * @param id
	 * @return
	 */
	@WebMethod
	WebAdmin getAdmin(@WebParam String id);
}
