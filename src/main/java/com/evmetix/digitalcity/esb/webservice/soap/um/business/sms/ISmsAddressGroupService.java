/*
 * SOAP contract for SMS address groups, extending IKDUMCommonService: paged listing under a parent
 * id, lookup by id or by name, and an unpaged list of the groups under a parent for the current
 * user.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsAddressGroup;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISmsAddressGroupService extends IKDUMCommonService {

	@WebMethod
	public PageVO<SmsAddressGroup> findByPage(@WebParam(name = "parentId") String parentId,
			@WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public SmsAddressGroup getSmsAddressGroupById(@WebParam(name = "id") String id);
	
	/**
	 * The Java parameter is parentId but its SOAP part is named id, so clients must send the
	 * parent identifier under id.
	 */
	@WebMethod	
	public List<SmsAddressGroup> findSmsAddressGroupByParentId(@WebParam(name = "id") String parentId,@WebParam(name = "curUser") PmiUser curUser);
	
	@WebMethod
	public SmsAddressGroup findSmsAddressGroupByName(@WebParam(name = "name") String name);
}
