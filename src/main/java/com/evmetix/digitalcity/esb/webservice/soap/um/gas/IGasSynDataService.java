/*
 * Declares a SOAP web service, via the JAX-WS annotations, whose operations run data
 * synchronisation jobs and report a boolean or Boolean result. Four operations take no arguments,
 * and five take a file path.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGasSynDataService {
    
    @WebMethod
    public boolean synGasCompanyData();
   
    @WebMethod
    public Boolean sysnYnYsqyDatas();
    
    @WebMethod
    public Boolean sysnYnCarDatas();
    
    /**
     * Each of the five path-taking operations publishes its argument under the parameter name
     * "path", not the Java name filePath.
     */
    @WebMethod
    public Boolean sysnGasPipeDatas(@WebParam(name = "path") String filePath);
    
    @WebMethod
    public Boolean sysnGasToolDatas(@WebParam(name = "path") String filePath);
    
    @WebMethod
    public Boolean sysnGasSupplyDatas(@WebParam(name = "path") String filePath);
    
    @WebMethod
    public Boolean sysnGasStationDatas(@WebParam(name = "path") String filePath);
    
    @WebMethod
    public boolean sysnGasBasicData();
    
    @WebMethod
    public boolean sysoGasEquip(@WebParam(name = "path") String filePath);

}
