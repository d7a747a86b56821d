/*
 * Declares the JAX-WS contract for assessment users: create, update, delete, paged listing,
 * per-task lookup, duplicate check, login and task lists by login name. Four methods carry no
 * @WebMethod, yet @WebService still exposes them as operations.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssUserServiceProxy {
	public boolean saveAssUser(@WebParam(name = "assUser")AssUser assUser);
	
	public boolean updAssUser(@WebParam(name = "assUser")AssUser assUser);

	public boolean delAssUser(@WebParam(name = "id")String id);
	
	public PageVO<AssUserInfo> getAssUserOnPage(@WebParam(name = "assUserInfo")AssUserInfo assUserInfo, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	@WebMethod
	public List<AssUserInfo> getAssUserByTask(@WebParam(name = "id")String id);
	
	/**
	 * The duplicate check takes only an id, with no name part.
	 */
	@WebMethod
	public boolean judgeAssUserDouble(@WebParam(name = "id")String id);
	
	/**
	 * Sends loginName and passWord as plain string parts and returns an untyped Object[] whose
	 * layout the implementation defines.
	 */
	@WebMethod
	public Object[]  doLogin(@WebParam(name = "loginName")String loginName,@WebParam(name = "passWord")String passWord);
	
	@WebMethod
	public List<AssTask> getAssTaskByLoginName(@WebParam(name = "loginName")String loginName);
	
	/**
	 * Takes the same loginName part as getAssTaskByLoginName and also returns a list of AssTask.
	 */
	@WebMethod
	public List<AssTask> getEndTaskByLoginName(@WebParam(name = "loginName")String loginName);
}
