/*
 * Four code lookups, each taking an id and returning a String; without @WebMethod they are still
 * published, as @WebService exposes every public method.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊区编号获取的服务
 * @ClassName: IDredgeAreaCodeService 
 */
@WebService
public interface IDredgeAreaCodeService {

	public String getDaCode(@WebParam(name = "id") String id);

	public String getFbCode(@WebParam(name = "id") String id);

	public String getBtCode(@WebParam(name = "id") String id);

	public String getApBtCode(@WebParam(name = "id") String id);

}
