/*
 * Defines the online-help contract: save a SystemHelp document, list them, delete one by id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.kdum2.server.entities.commons.SystemHelp;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 在线帮助接口
 * 
 */
@WebService
public interface ISystemHelpDocService {

	@WebMethod
	public boolean saveSystemHelpDoc(@WebParam(name = "syshelp") SystemHelp sysHelp);
	
	@WebMethod
	public List<SystemHelp> showSystemHelpDoc();
	
	public boolean delSystemHelpDoc(@WebParam(name = "id") String id);
}
