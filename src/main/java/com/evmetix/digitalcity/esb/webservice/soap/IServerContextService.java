/*
 * Declares a SOAP service for managing server sessions and user logs. It can end sessions by login
 * name or by numeric session id, list user categories, record a UserLog entry, and search logs. A
 * search uses a UserLog example and a start and end date, and returns results either whole or as a
 * page. Every method declares throws Exception, so implementations may pass any failure out to the
 * caller.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.digitalcity.esb.socket.UserCategoryModel;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.UserLog;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IServerContextService extends Serializable {
	@WebMethod
	boolean killByUserName(@WebParam(name = "userLoginName") String userLoginName) throws Exception;

	@WebMethod
	boolean killBySessionId(@WebParam(name = "sessionId") long sessionId) throws Exception;

	@WebMethod
	List<UserCategoryModel> getUserCategorys() throws Exception;

	/**
	 * pageInfo carries the paging request in the same VO type that the page of matching logs is
	 * returned in.
	 */
	@WebMethod
	VO<UserLog> findLogsByPage(@WebParam(name = "user") UserLog user, @WebParam(name = "start") Date start,
			@WebParam(name = "end") Date end, @WebParam(name = "pageInfo") VO<UserLog> pageInfo) throws Exception;
	/**
	 * This is the unpaged counterpart of findLogsByPage, filtered by the same example and dates.
	 */
	@WebMethod
	List<UserLog> findLogs(@WebParam(name = "user") UserLog user, @WebParam(name = "start") Date start,
			@WebParam(name = "end") Date end) throws Exception;

	@WebMethod
	boolean log(@WebParam(name = "log") UserLog log) throws Exception;
}
