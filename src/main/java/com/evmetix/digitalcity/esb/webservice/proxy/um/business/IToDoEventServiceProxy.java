package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebService;

@WebService
public interface IToDoEventServiceProxy extends IKDUMCommonService{

	/**
	 * 根据条件查询所要处理的事件
	 * @param queryInfo 条件
	 * @param curUser 当前用户
	 * @param pageIndex 当前页
	 * @param pageSize 最大数
	 * @return
	 */
	public PageVO<ToDoEventInfo> findByPage(EventQueryInfo queryInfo, PmiUser curUser, int pageIndex, int pageSize);
	
	/**
	 * 新增事件
	 * @param event 事件
	 * @param taskFlag 事件进入的接口标识
	 * @param curUser 事件产生的用户
	 * @return
	 */
	public Event addNewEvent(Event event,String taskFlag, PmiUser curUser);
	
	/**
	 * Returns a boolean, whereas addNewEvent returns the Event.
	 */
	public boolean editEvent(Event event, PmiUser curUser);
	public Event getEventById(String id);
	
	/**
	 * 获取所有环节
	 * @return
	 */
	public List<WorkTache> getTachesForQuery();
	
	/**
	 * @Description: 获取ToDoEventInfo 实体结构
	 * @return ToDoEventInfo
	 */
	public ToDoEventInfo getToDoEventInfo();
	
	/**
	 * Argument order differs from findByPage: ids come first and the user last.
	 */
	public List<ToDoEventInfo> exportEvent(String[] ids, EventQueryInfo queryInfo, PmiUser user);
	
}
