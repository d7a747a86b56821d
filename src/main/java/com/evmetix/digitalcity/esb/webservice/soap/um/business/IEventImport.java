/*
 * Declares one SOAP operation that imports events from a file and returns a success flag.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import java.io.File;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 事件导入接口
 * 
 */
@WebService
public interface IEventImport {

	@WebMethod
	public boolean importFile(@WebParam(name = "file") File file);
}
