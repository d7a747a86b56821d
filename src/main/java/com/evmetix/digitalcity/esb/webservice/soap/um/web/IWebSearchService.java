/*
 * JAX-WS contract with two operations. One runs a paged search over content text and returns
 * SearchResult items in a VO page; the other saves a WebSearchLog entity and returns a String.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.dto.SearchResult;
import com.evmetix.kdum2.server.entities.web.WebSearchLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebSearchService {	
	/**
	 * 根据搜索内容分页，查询信息
	 * @param searchContent 搜索内容
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<SearchResult> findByPage(@WebParam String searchContent, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 向日志记录表中插值
	 */
	@WebMethod
	String save(@WebParam WebSearchLog webSearchLog);
}
