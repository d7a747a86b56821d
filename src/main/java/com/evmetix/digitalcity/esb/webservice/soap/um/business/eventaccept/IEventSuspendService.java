/*
 * Declares the SOAP contract for event suspension records. It offers a paged query driven by an
 * EventQueryInfo filter, a lookup of records for a given array of event IDs, a list of suspension
 * info with no arguments, and an export that takes both IDs and a filter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSuspendInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventSuspend;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventSuspendService extends IKDUMCommonService {
	
	@WebMethod
	public PageVO<EventSuspend> findByPage(@WebParam(name = "queryInfo") EventQueryInfo queryInfo,
			@WebParam(name = "page") int pageIndex,@WebParam(name = "pageSize") int pageSize);
	
	/**
	 * The eventIds parameter has no WebParam annotation, so its wire name follows the JAX-WS
	 * defaults; the same holds for both parameters of exportEvent.
	 */
	@WebMethod
	public List<EventSuspend> getAllToDelayEvents(String[] eventIds);
	
	@WebMethod
	public List<EventSuspendInfo> getAllEndSuspendInToday();
	
	@WebMethod
	public List<EventSuspend> exportEvent(String[] eventIds,EventQueryInfo queryInfo);
	
}
