/*
 * SOAP contract for SMS keywords: a paged listing that takes only page and pageSize, and lookup of
 * one keyword by id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.sms.SmsKeyword;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISmsKeywordService extends IKDUMCommonService {

	@WebMethod
	public PageVO findByPage(@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public SmsKeyword getSmsKeywordById(@WebParam(name = "id") String id);
}
