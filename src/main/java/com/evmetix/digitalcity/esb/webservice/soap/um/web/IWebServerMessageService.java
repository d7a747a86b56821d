/*
 * Web service contract for server messages. Clients read the newest entries of a type, page
 * through them by type or by a filter bean, fetch one by id, save or update an entity, update view
 * counts for a list of ids, and read the largest serial.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.ServerMessage;
import com.evmetix.kdum2.server.entities.web.WebServerMessage;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebServerMessageService {
	/**
	 * 获取最新公告
	 */
	@WebMethod
	public List<WebServerMessage> findByTop(@WebParam Integer type, @WebParam int top);
	/**
	 * 保存实体
	 * @param entity
	 */
	@WebMethod
	public String saveEntity(@WebParam WebServerMessage entity);
	/**
	 * 修改实体
	 * @param entity
	 */
	@WebMethod
	public void updateEntity(@WebParam WebServerMessage entity);
	
	/**
	 * The type is an Integer rather than an int, so null can be passed. The VO carries the
	 * requested page and page size along with that page's list.
	 */
	@WebMethod
	public VO<WebServerMessage> query(@WebParam Integer type, @WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	VO<WebServerMessage> findByPage(@WebParam ServerMessage bean,@WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	WebServerMessage getEntity(@WebParam String id) ;
	
	@WebMethod
	public boolean updateViewCount(@WebParam List<String> ids);
	
	public int getMaxSerial();
	
}
