/*
 * Declares a SOAP service for FreqWords: paged listing by current user, lookup by id and update,
 * plus the generic queries and saves inherited from IVendorCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.FreqWords;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IVDFreqWordsService extends IVendorCommonService{
	
	@WebMethod
	public VO<FreqWords> findByPage(@WebParam(name="curUser")PmiUser curUser,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);
	
	@WebMethod
	public FreqWords getFreqWordsById(@WebParam(name="id")String id);
	
	/**
	 * The words parameter has no WebParam name, so JAX-WS gives its SOAP part a default name.
	 */
	@WebMethod
	public boolean updateWords(FreqWords words);

	@WebMethod
	public VO<FreqWords> findByPageForAjax(@WebParam(name="curUser")PmiUser curUser,@WebParam(name="page")int page,
			 @WebParam(name="pageSize")int pageSize);
}
