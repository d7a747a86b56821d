/*
 * Offers delete by ids, fetch by id, save and update for YNEmission records over SOAP, plus a
 * paged search.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNEmissionService {
	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public YNEmission getById(@WebParam(name = "id") String id);

	/**
	 * The search filters with, and returns, QueryInfoEmission rather than YNEmission, so callers
	 * read results in the query shape. It uses the observer.vo VO.
	 */
	@WebMethod
	public VO<QueryInfoEmission> findList(@WebParam(name = "object") QueryInfoEmission object,
			@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNEmission bean);

	@WebMethod
	public boolean update(@WebParam(name = "entity") YNEmission bean);
}
