/*
 * Declares SOAP operations for ObserverProvision records. Save and update take the record plus a
 * list of officer ids, delete takes an id array, a paged search takes a ProvisionBean filter, and
 * one record is fetched by id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ProvisionBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObserverProvision;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsProvisionService {
	/**
	 * 保存工资供给信息
	 * @return
	 */
	@WebMethod
	public boolean saveObsProvision(@WebParam(name = "provision")ObserverProvision provision,
			List<String> observers);
	/**
	 * 修改工资供给信息
	 * @return
	 */
	@WebMethod
	public boolean updateObsProvision(@WebParam(name = "provision")ObserverProvision provision,
			List<String> observers);
	/**
	 * 根据供给信息ID删除供给信息
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean delObsProvision(@WebParam(name = "ids")String[] ids);
	/**
	 * 分页查询工资供给信息
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<ObserverProvision> findObsProvisionList(
			@WebParam(name = "bean")ProvisionBean bean,
			@WebParam(name = "page")int page, 
			@WebParam(name = "pageSize")int pageSize );
	/**
	 * 根据ID获取ObserverProvision
	 * @param id
	 * @return
	 */
	@WebMethod
	ObserverProvision getProvision(String id);
}
