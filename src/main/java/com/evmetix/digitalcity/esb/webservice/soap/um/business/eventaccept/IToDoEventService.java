package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 我的待办接口
 * 
 */
@WebService
public interface IToDoEventService  extends IKDUMCommonService{
	
	@WebMethod
	public PageVO<ToDoEventInfo> findByPage(@WebParam(name = "queryInfo") EventQueryInfo queryInfo,
			@WebParam(name = "curUser") PmiUser user,@WebParam(name = "page")int pageIndex,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 保存新增事件对象
	 * @param event：新增事件对象
	 * @param receiveRoleId：接待角色ID
	 * @param user：当前用户
	 * @return 返回保存成功的事件对象
	 */
	@WebMethod
	public Event addNewEvent(@WebParam(name = "event")Event event,@WebParam(name = "receiveRoleId") String receiveRoleId,@WebParam(name = "curUser") PmiUser user);

	/**
	 * 修改事件对象
	 * @param event：传入的待修改的事件对象
	 * @param user：当前用户
	 * @return true：修改成功，false:修改失败
	 */
	@WebMethod
	public boolean editEvent(@WebParam(name = "event")Event event,@WebParam(name = "curUser") PmiUser user);

	/**
	 * 根据事件ID查询事件对象
	 * @param eventId：事件ID
	 * @return 查询到的事件对象
	 */
	@WebMethod
	public Event getEventById(@WebParam(name = "eventId")String eventId);

	/**
	 * 查询用于查询条件的环节列表
	 * @return 环节列表
	 */
	@WebMethod
	public List<WorkTache> getTachesForQuery();
	
	/**
	 * 查询我的待办模块的首页数据
	 * @return ToDoEventInfo
	 */
	@WebMethod
	public ToDoEventInfo getToDoEventInfo();
	
	/**
	 * 我的待办导出功能
	 * @param eventIds:待导出的事件ID数组
	 * @param queryInfo：查询信息封装类
	 * @param curUser：当前用户
	 * @return：List<ToDoEventInfo>:待导出事件列表
	 */
	@WebMethod
	public List<ToDoEventInfo> exportEvent(@WebParam(name = "eventIds")String[] eventIds,@WebParam(name = "queryInfo")EventQueryInfo queryInfo,@WebParam(name = "curUser")PmiUser curUser);

	
}
