package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventChgTimeService extends IKDUMCommonService{

	/**
	 * 计算时限申请List，分页
	 * @param curUser：当前用户对象
	 * @param pageIndex：当前页码
	 * @param pageSize：一页展示多少条记录
	 * @return 分页列表
	 */
	@WebMethod
	public PageVO<EventChgTime> findByPage(@WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "page") int pageIndex, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 获得已审批的计算时限调整列表
	 * @param eventId:事件ID
	 * @param chgTimeFlowId：时限调整流程ID
	 * @return
	 */
	@WebMethod
	public List<EventChgTime> getApproveredChgTimeByFlow(@WebParam(name = "eventId")String eventId,@WebParam(name = "flowID")String chgTimeFlowId);
	
	/**
	 * 获得待审批的计算时限调整列表
	 * @param eventId:事件ID
	 * @param chgTimeFlowId：时限调整流程ID
	 * @return
	 */
	@WebMethod
	public List<EventChgTime> getToApproveredChgTimeByFlow(@WebParam(name = "eventId")String eventId,@WebParam(name = "flowID")String chgTimeFlowId);
	
	/**
	 *获得所有的计算时限调整列表
	 * @param eventId:事件ID
	 * @param chgTimeFlowId：计算时限调整流程ID
	 * @return
	 */
	@WebMethod
	public List<EventChgTime> getAllChgTimeByFlow(@WebParam(name = "eventId")String eventId,@WebParam(name = "flowID")String chgTimeFlowId);
	
	/**
	 * 查询事件的时限调整流程
	 * @param eventId:事件ID
	 * @return
	 */
	@WebMethod
	public List<EventChgTime> getEventChgTimeType(@WebParam(name = "eventId")String eventId);
	
	/**
	 * 调整计算时限申请
	 * @param chgTime:计算时限调整对象
	 * @return true：保存成功，false：保存失败
	 */
	@WebMethod
	public boolean saveEventChgTimeApply(@WebParam(name = "chgTime")EventChgTime chgTime);
	
	/***
	 * 根据表ID查询EventChgTime对象
	 */
	@WebMethod
	public EventChgTime getEventChgTimeById(@WebParam(name = "id")String id);
	
	/**
	 * 调整计算时限审批
	 * @param id：计算时限调整ID
	 * @param approveResult：审批结果
	 * @param approveReason：审批原因
	 * @param curUser：当前用户
	 */
	@WebMethod
	public void approveEventChgTime(@WebParam(name = "id")String id,@WebParam(name = "approresult")int approveResult,@WebParam(name = "apprereason")String approveReason,@WebParam(name = "curUser")PmiUser curUser);
}
