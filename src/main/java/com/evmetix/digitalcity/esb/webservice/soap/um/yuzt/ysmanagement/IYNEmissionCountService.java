/*
 * Declares one SOAP operation that searches emission counts by a cycle string, a
 * QueryInfoEmissionCount filter and the calling PmiUser, returning one page of results in the
 * common.page VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoEmissionCount;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNEmissionCountService {
	@WebMethod
	public VO<QueryInfoEmissionCount> findByCondition(@WebParam(name = "cycle") String cycle,
			@WebParam(name = "queryInfoEmissionCount") QueryInfoEmissionCount queryInfoEmissionCount,
			@WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
}
