/*
 * Defines the SOAP contract for vehicle transport applications: a paged lookup of application and
 * vehicle details scoped to a calling PmiUser, fetch by id, save, update and delete by ids,
 * binding a vehicle to an application, sending applications for approval, and approving a cycle
 * plan. Operations that act on many records take a String array of ids. The listing takes page and
 * pageSize beside a QueryInfoYsApplication filter and returns the common.page VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoYsApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNApplication;
import com.evmetix.kdum2.server.entities.ynzt.YNTransportAppCar;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Each parameter's SOAP element name comes from its WebParam, so renaming one changes the wire
 * contract for existing clients. sendToApproval carries no WebParam, so JAX-WS names its argument
 * arg0 by default. The exceptions planApproval declares reach a SOAP caller as faults rather than
 * as a false result.
 */
@WebService
public interface IYNApplicationService {
	/**
	 * 查询运输车辆申请基本信息，包括车辆信息与运输车辆申请单信息
	 * 
	 * @param queryInfoYsApplication
	 * @return
	 */
	@WebMethod
	public VO<QueryInfoYsApplication> findApplicationInfoList(
			@WebParam(name = "queryInfoYsApplication") QueryInfoYsApplication queryInfoYsApplication,
			@WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 更新车辆申请单
	 * 
	 * @param ysApplication
	 * @return
	 */
	@WebMethod
	public boolean updateApplication(@WebParam(name = "ynYsApplication") YNApplication ysApplication);

	/**
	 * 删除车辆申请单
	 * 
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean deleteApplication(@WebParam(name = "ids") String[] ids);

	/**
	 * 查找申请单
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public YNApplication findApplicationById(@WebParam(name = "id") String id);

	/**
	 * 保存申请单
	 * 
	 * @param ysApplication
	 * @return
	 */
	@WebMethod
	public boolean saveEntity(@WebParam(name = "YsApplication") YNApplication ysApplication);

	/**
	 * 保存申请申请单绑定的车辆(通过拖动方式执行此方法)
	 * 
	 * @param ynTransportAppCar
	 * @return
	 */
	@WebMethod
	public YNTransportAppCar saveAppCar(@WebParam(name = "ynTransportAppCar") YNTransportAppCar ynTransportAppCar);

	/**
	 * 发送申请
	 * 
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean sendToApproval(String[] ids);

	/**
	 * 运输周期计划
	 * 
	 * @param plan
	 * @param curUser
	 * @throws AdvException
	 * @throws Exception
	 */
	@WebMethod
	public boolean planApproval(@WebParam(name = "plan") YNApplication plan, @WebParam(name = "curUser") PmiUser curUser)
			throws AdvException, Exception;
}
