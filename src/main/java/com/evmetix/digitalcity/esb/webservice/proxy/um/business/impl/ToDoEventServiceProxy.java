/*
 * Serves the to-do event list by forwarding each call to an injected IToDoEventService. It covers
 * generic SQL and HQL queries, save, update and delete, paged and exported listings, and creating,
 * editing and loading events. The proxy holds no state besides that service and transforms
 * nothing, so results, nulls and exceptions come straight from the delegate. Each forwarding
 * method calls through the field without a check, so setToDoEventService must run before any of
 * them.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IToDoEventServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/**
 * 待办事件
 */
public class ToDoEventServiceProxy implements IToDoEventServiceProxy {
	private IToDoEventService toDoEventService;

	/**
	 * 查询功能：分页查询 sql语句公用，HQL需注意
	 */
	@Override
	public List<Object[]> findBySQLPage(String columns, String from,String where, String orderby, Object[] params, StdPageInfo pageInfo) {
		// The SQL fragments and params array go to the delegate as separate arguments; the proxy
		// does no joining or escaping.
		return toDoEventService.findBySQLPage(columns, from, where, orderby, params, pageInfo);
	}

	/**
	 * 按HQL分页查询
	 */
	@Override
	public List<Object[]> findByHQLPage(Class<?> clazz, String where, Object[] params, String orderBy, StdPageInfo pageInfo){
		// params precedes orderBy here, the reverse of findBySQLPage, which takes orderby before
		// params.
		return toDoEventService.findByHQLPage(clazz, where, params, orderBy, pageInfo);
	}

	@Override
	public Object findByHQLUnique(String str, Object[] params) {
		return toDoEventService.findByHQLUnique(str, params);
	}

	@Override
	public List findByHQLAll(String str, Object[] params) {
		return toDoEventService.findByHQLAll(str, params);
	}

	@Override
	public Object findBySQLUnique(String columns, String from,String where, Object[] params) {
		return toDoEventService.findBySQLUnique(columns, from, where, params);
	}
	
	@Override
	public List findBySQLAll(String columns, String from,String where, String orderby, Object[] params) {
		return toDoEventService.findBySQLAll(columns, from, where, orderby, params);
	}

	/**
	 * 增加功能：调用时传入增加实体
	 */
	@Override
	public boolean save(Object object) {
		return toDoEventService.save(object);

	}

	/**
	 * 更新功能：调用时传入更新实体
	 */
	@Override
	public boolean update(Object object) {
		return toDoEventService.update(object);
	}
	

	/**
	 * 删除功能，调用时传入更新实体
	 */
	@Override
	public boolean delete(Object object, boolean isdelete) {
		// Passes isdelete through to the delegate, unlike the knowledge base proxy, whose delete
		// returns false without forwarding.
		return toDoEventService.delete(object, isdelete);
	}

	@Override
	public boolean deleteBySql(String tableName,String objectId,boolean isdelete) {
		return toDoEventService.deleteBySql(tableName, objectId, isdelete);
	}

	@Override
	public PageVO<ToDoEventInfo> findByPage(EventQueryInfo queryInfo,
			PmiUser curUser, int page, int pageSize) {
		// queryInfo, curUser and the paging values are forwarded unvalidated, so a zero or
		// negative page reaches the delegate as is.
		return toDoEventService.findByPage(queryInfo, curUser, page, pageSize);
	}

	@Override
	public Event addNewEvent(Event event , String receiveRoleId ,PmiUser curUser) {
		// Sends receiveRoleId and curUser along with the event. The Event returned comes from the
		// delegate, so it may be a different instance from the argument.
		return toDoEventService.addNewEvent(event, receiveRoleId, curUser);
	}

	@Override
	public boolean editEvent(Event event, PmiUser curUser) {
		// Reports success as a boolean, whereas addNewEvent returns an Event.
		return toDoEventService.editEvent(event, curUser);
	}

	@Override
	public Event getEventById(String eventId) {
		return toDoEventService.getEventById(eventId);
	}

	public IToDoEventService getToDoEventService() {
		return toDoEventService;
	}

	public void setToDoEventService(IToDoEventService toDoEventService) {
		this.toDoEventService = toDoEventService;
	}

	@Override
	public List<WorkTache> getTachesForQuery() {
		// Takes no arguments, so the tache list offered for queries is decided by the delegate
		// alone.
		return toDoEventService.getTachesForQuery();
	}

	@Override
	public ToDoEventInfo getToDoEventInfo() {
		return toDoEventService.getToDoEventInfo();
	}

	@Override
	public List<ToDoEventInfo> exportEvent(String[] eventIds,
			EventQueryInfo queryInfo, PmiUser curUser) {
		// Takes eventIds, queryInfo and curUser in that order, while findByPage takes queryInfo
		// before curUser and the part export takes curUser first; keep the order when calling
		// through the interface.
		return toDoEventService.exportEvent(eventIds, queryInfo, curUser);
	}

	
}
