/*
 * SOAP contract for stored file and folder records (SystemFile): save, update, delete by id,
 * filtered listing, lookups by id or code, duplicate checks, and moving a list of record ids under
 * a parent record.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.system;

import com.evmetix.kdum2.server.entities.commons.SystemFile;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISystemFileService {
	
	@WebMethod
	SystemFile saveSysFile(@WebParam(name = "sysFile")SystemFile sysFile);

	@WebMethod
	boolean updSysFile(@WebParam(name = "sysFile")SystemFile sysFile);

	@WebMethod
	boolean delSysFile(@WebParam(name = "id")String id);

	@WebMethod
	List<SystemFile> getSysList(@WebParam(name = "sysFile")SystemFile sysFile);

	/**
	 * In SysFileServieImpl, true means no record has this code yet.
	 */
	@WebMethod
	boolean judSysFileCodeDouble(@WebParam(name = "sys_code")String sys_code);

	@WebMethod
	boolean judSysFileNameDouble(@WebParam(name = "filename")String filename,@WebParam(name = "id")String id);
	
	@WebMethod
	SystemFile getSysFileById(@WebParam(name = "id")String id);
	
	@WebMethod
	SystemFile getSysFileByCode(@WebParam(name = "code")String code);
	
	boolean updPreantId(@WebParam(name = "sysFile")SystemFile sysFile,@WebParam(name = "fileList")List<String> fileList);
}
