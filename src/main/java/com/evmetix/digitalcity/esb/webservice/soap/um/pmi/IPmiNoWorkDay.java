/*
 * Declares a SOAP endpoint for non-working days. A day is saved as a NoWorkDay entity sent under
 * the element name noWorkDate, and deleted by a date given as a String. Lookups take a
 * java.util.Date and return a list, so callers supply the same day in two different forms
 * depending on the operation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.kdum2.server.entities.pmi.NoWorkDay;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiNoWorkDay {
	/**
	 *根据时间删除非工作日
	 * @param noWorkDate
	 */
	@WebMethod
	public boolean deleteByNoWorkDate(@WebParam(name="noWorkDate") String noWorkDate);
	/**
	 * 保存非工作日
	 * @param noWorkDate
	 */
	@WebMethod
	public boolean saveNoWorkDay(@WebParam(name="noWorkDate")NoWorkDay noWorkDate);
	/**
	 *根据时间查询是非工作日
	 * @param date
	 */
	@WebMethod
	public List<NoWorkDay> findWorkDayByDate(@WebParam(name="date") Date date);


}
