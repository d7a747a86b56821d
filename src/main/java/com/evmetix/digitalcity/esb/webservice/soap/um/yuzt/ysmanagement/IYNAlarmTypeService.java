/*
 * Exposes create, read, update, delete and listing of YNAlarmType records as SOAP operations. The
 * paged listing filters by an example YNAlarmType and returns the VO from the observer.vo package,
 * not the common.page one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.ynzt.YNAlarmType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNAlarmTypeService {
	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public YNAlarmType getById(@WebParam(name = "id") String id);

	@WebMethod
	public VO<YNAlarmType> findList(@WebParam(name = "object") YNAlarmType object, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNAlarmType bussiness);

	@WebMethod
	public boolean update(@WebParam(name = "entity") YNAlarmType bussiness);

	/**
	 * Unpaged and unfiltered, unlike findList.
	 */
	@WebMethod
	public List<YNAlarmType> getAll();
}
