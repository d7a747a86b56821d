/*
 * Declares a SOAP endpoint for data backup records: save one entity, delete a batch either by ids
 * or by paths, or list them all; the save and delete operations report success as a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.kdum2.server.entities.pmi.PmiDataBackup;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiDataBackup {
	@WebMethod
	public boolean saveDataBackup(@WebParam(name="backup") PmiDataBackup backup);
	@WebMethod
	public boolean deleteDataBackupByIds(@WebParam(name="ids") String [] ids);
	@WebMethod
	public boolean deleteDataBackupByPaths(@WebParam(name="paths") String [] paths);
	@WebMethod
	public List<PmiDataBackup> getDataBackupList();
}
