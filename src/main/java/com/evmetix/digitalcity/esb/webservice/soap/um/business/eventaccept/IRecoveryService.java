/*
 * Declares a SOAP contract with one paged Event query filtered only by EventQueryInfo. Unlike the
 * locked and to-recall services, it takes no current user.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.Event;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IRecoveryService extends IKDUMCommonService{

	/**
	 * pageIndex is exposed on the wire as page.
	 */
	@WebMethod
	public PageVO<Event> findByPage(@WebParam(name = "queryInfo")EventQueryInfo queryInfo, @WebParam(name = "page")int pageIndex,
			@WebParam(name = "pageSize")int pageSize);

}
