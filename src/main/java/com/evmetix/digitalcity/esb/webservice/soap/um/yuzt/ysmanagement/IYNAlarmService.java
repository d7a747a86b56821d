/*
 * Declares the SOAP operations for alarm records: a paged query and an unpaged query, both driven
 * by the same QueryInfoAlarm filter, plus a save. The paged query returns the VO from the
 * common.page package.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoAlarm;
import com.evmetix.kdum2.server.entities.ynzt.YNAlarm;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNAlarmService {
	@WebMethod
	public VO<YNAlarm> findList(@WebParam(name = "object") QueryInfoAlarm query, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNAlarm business);

	@WebMethod
	public List<YNAlarm> findListNoPage(@WebParam(name = "object") QueryInfoAlarm query);
}
