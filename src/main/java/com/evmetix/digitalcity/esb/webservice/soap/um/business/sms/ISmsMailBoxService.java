/*
 * SOAP contract for the SMS sent box: paged search taking a SmsSentbox argument sent under the
 * part name book, lookup of one sent record by id, and sending one text to several receiver ids on
 * behalf of the current user.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsSentbox;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISmsMailBoxService extends IKDUMCommonService {

	@WebMethod
	public PageVO findByPage(@WebParam(name = "book") SmsSentbox book, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public SmsSentbox getSmsSentboxById(@WebParam(name = "id") String id);
	
	@WebMethod
	public void sendSms(@WebParam(name = "smsReceiveIds") String[] smsReceiveIds,@WebParam(name = "smsContent") String smsContent, @WebParam(name = "curUser") PmiUser curUser);
}
