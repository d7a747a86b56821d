/*
 * Declares a SOAP contract with one paged query of its own. The query returns EventAcceptFlow
 * records rather than Event, filtered by EventQueryInfo and scoped to the current PmiUser.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ITransferEventService extends IKDUMCommonService{
	
	/**
	 * curUser comes second, after queryInfo, as in ILockedEventService and IToRecallEventService.
	 * IToBeEventService puts the user first.
	 */
	@WebMethod
	public PageVO<EventAcceptFlow> findByPage(@WebParam(name = "queryInfo")EventQueryInfo queryInfo, @WebParam(name = "curUser")PmiUser curUser,
			@WebParam(name = "page")int pageIndex, @WebParam(name = "pageSize")int pageSize);

}
