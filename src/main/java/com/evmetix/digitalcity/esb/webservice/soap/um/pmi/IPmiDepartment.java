/*
 * Declares a SOAP endpoint for department records, covering create, update, fetch and batch delete
 * by id arrays, plus read paths for filtered paged searches, per-id lookups and children of a
 * parent. JAX-WS binds each parameter to the element named in its @WebParam, so callers must send
 * fid, name, status, page and pageSize under exactly those names. Writes mostly report success as
 * a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiDepartment {
	@WebMethod
	public boolean saveDepartment(@WebParam(name = "dep") PmiDepartment dep);
	
	/**
	 * Takes the same dep element as saveDepartment but returns a PmiDepartment rather than a
	 * boolean, so the two differ on the wire only by operation name and result type.
	 */
	@WebMethod
	public PmiDepartment saveDepartment1(@WebParam(name = "dep") PmiDepartment dep);
	
	@WebMethod
	public boolean updateDepartment(@WebParam(name = "dep") PmiDepartment dep);
	
	@WebMethod
	public PmiDepartment getDepartmentById(@WebParam(name="id")String id);
	
	@WebMethod	
	public boolean deleteDepartmentByIds(@WebParam(name="ids")String[] ids);

	@WebMethod	
	public VO<PmiDepartment> findDepartmentList(@WebParam(name="fid")String fid,@WebParam(name="name")String name,
			@WebParam(name="status")int status,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * Results come back as untyped Object arrays, so callers must know the position and type of
	 * each column themselves.
	 */
	@WebMethod
	public List<Object[]> getAjaxByIds(@WebParam(name="ids")String[] ids);
	
	@WebMethod
	public List<PmiDepartment> getDepListByParentId(@WebParam(name="id")String id);
}
