/*
 * Declares a SOAP contract for paging through the urge records of one event. It does not extend
 * IKDUMCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventUrge;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/*
 * 事件督办记录操作接口
 */
@WebService
public interface IEventUrgeService {
	
	/**
	 * urgeType is a plain int filter, and this contract sets no allowed values for it.
	 */
	@WebMethod
	public PageVO<EventUrge> findByPage(@WebParam(name = "eventId") String eventId,
			@WebParam(name = "urgeType") int urgeType,
			@WebParam(name = "page") int pageIndex,
			@WebParam(name = "pageSize") int pageSize) ;

}
