/*
 * Web service contract for news items, with the same shape as the server message service. It
 * covers top-N by type, paged reads by type or filter bean, fetch by id, save, update, view count
 * updates and the largest serial.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.UmNews;
import com.evmetix.kdum2.server.entities.web.WebUMNews;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebUMNewsService {

	@WebMethod
	public List<WebUMNews> findByTop(@WebParam Integer type, @WebParam int top);
	/**
	 * 保存实体
	 * @param entity
	 */
	@WebMethod
	public String saveEntity(@WebParam WebUMNews entity);
	/**
	 * 修改实体
	 * @param entity
	 */
	@WebMethod
	public void updateEntity(@WebParam WebUMNews entity);
	
	/**
	 * The type is boxed, so it may be null. The result is a VO holding the page settings and the
	 * matching list.
	 */
	@WebMethod
	VO<WebUMNews> query(@WebParam Integer type, @WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	VO<WebUMNews> findByPage(@WebParam UmNews bean,@WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	public WebUMNews getEntity(@WebParam String id);
	
	@WebMethod
	public boolean updateViewCount(@WebParam List<String> ids);
	
	@WebMethod
	public int getMaxSerial();
	
}
