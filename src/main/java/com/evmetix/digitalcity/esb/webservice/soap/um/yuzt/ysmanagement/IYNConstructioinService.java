/*
 * Exposes construction-site records as SOAP operations: delete by ids, fetch, save, update, and a
 * paged search that filters with, and returns, QueryInfoConstructionSite in the observer.vo VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNConstructioinService {
	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public YNConstructionSite getById(
			@WebParam(name = "id") String id);

	@WebMethod
	public VO<QueryInfoConstructionSite> findList(
			@WebParam(name = "object") QueryInfoConstructionSite object,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNConstructionSite business);

	@WebMethod
	public boolean update(@WebParam(name = "entity") YNConstructionSite business);

	/**
	 * Takes a batch of ids and yields an int rather than a boolean, so callers get a number
	 * instead of a success flag.
	 */
	@WebMethod
	public int get_consrefrece_confirm(@WebParam(name = "ids") String[] ids);

	/**
	 * Returns the whole tree as one String with no arguments, so its text format is set entirely
	 * by the implementation.
	 */
	@WebMethod
	public String getCompanyTree();
}
