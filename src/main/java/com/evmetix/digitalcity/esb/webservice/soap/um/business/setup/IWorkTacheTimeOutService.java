/*
 * Declares a SOAP contract for workflow tache timeouts: listing taches as WorkTacheTimeoutInfo and
 * updating one tache, with a boolean outcome.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheTimeoutInfo;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWorkTacheTimeOutService {
	
	@WebMethod
	public List<WorkTacheTimeoutInfo> findAllWorkTache();
	@WebMethod
	public boolean update(@WebParam(name = "tache")WorkTache workTache);
        
}
