/*
 * Web service contract for subordinate units. It offers top-N and paged reads, a paged filter
 * search by bean, single fetch by id, save, update, view count updates for several ids, and the
 * largest serial.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.SubordinateUnit;
import com.evmetix.kdum2.server.entities.web.WebSubordinateUnit;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebSubordinateUnitService {
	public List<WebSubordinateUnit> findByTop(int top);
	
	@WebMethod
	public VO<WebSubordinateUnit> query(@WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	public String saveEntity(@WebParam WebSubordinateUnit entity);
	
	@WebMethod
	public void updateEntity(@WebParam WebSubordinateUnit entity);
	
	@WebMethod
	public WebSubordinateUnit getEntity(@WebParam String id);
	
	/**
	 * The bean holds the filter values, while page and pageSize pick the slice that comes back
	 * inside the VO.
	 */
	@WebMethod
	public VO<WebSubordinateUnit> findByPage(@WebParam SubordinateUnit bean, @WebParam int page, @WebParam int pageSize);
	
	@WebMethod
	public boolean updateViewCount(@WebParam List<String> ids);
	
	@WebMethod
	public int getMaxSerial();
}
