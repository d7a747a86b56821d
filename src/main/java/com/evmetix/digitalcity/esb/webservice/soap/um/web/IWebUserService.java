/*
 * Web service contract for web users. It saves and updates entities, pages through users matching
 * a filter bean, and looks a user up by email or by id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.User;
import com.evmetix.kdum2.server.entities.web.WebUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebUserService {
	/**
	 * 保存实体
	 * @param entity
	 */
	@WebMethod
	public String saveEntity(@WebParam WebUser entity);
	/**
	 * 修改实体
	 * @param entity
	 */
	@WebMethod
	public void updateEntity(@WebParam WebUser entity);


	
	@WebMethod
	public VO<WebUser> findByPage(@WebParam User bean, @WebParam int page, @WebParam int pageSize);
	/**
	 * A lookup keyed on the email string instead of the id, for callers that only know the
	 * address.
	 */
	@WebMethod
	public WebUser getByEmail(@WebParam String email);
	@WebMethod
	public WebUser getEntity(@WebParam String id);
}
