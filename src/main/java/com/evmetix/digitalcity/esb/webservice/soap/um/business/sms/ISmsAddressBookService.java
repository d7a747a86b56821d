/*
 * SOAP contract for SMS address book entries, extending IKDUMCommonService: paged search by book
 * and current user, lookup by id or by name, and moving a set of entries into an address group.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsAddressBook;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISmsAddressBookService extends IKDUMCommonService {

	@WebMethod
	public PageVO<SmsAddressBook> findByPage(@WebParam(name = "book") SmsAddressBook book,
			@WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public SmsAddressBook getSmsAddressBookById(@WebParam(name = "id") String id);
	
	@WebMethod	
	public void moveToAdderssGroup(String ids[], String addrGrpId);
	
	@WebMethod
	public SmsAddressBook findSmsAddressBookByName(@WebParam(name = "name") String name);
	
}
