/*
 * Exposes event big-class and small-class maintenance by forwarding each call to an
 * IEventClassService delegate. Two groups of methods sit side by side: generic query and
 * persistence calls that take SQL or HQL fragments, parameter arrays and a StdPageInfo, and typed
 * calls that page, list, look up by id or name, and delete big and small classes. Each is a single
 * delegation with results returned as received. setEventClassService must be called first.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventClassServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.util.List;

/***
 * 基础的事件大小类数据操作
 * *
 */
public class EventClassServiceProxy implements IEventClassServiceProxy {
	/**
	 * The single delegate reference; null until injected.
	 */
	private IEventClassService eventClassService;

	/**
	 * The columns, from, where and orderby strings are handed on as written, and the proxy neither
	 * assembles nor inspects them; the params array goes alongside them in the same call.
	 */
	public List<Object[]> findBySQLPage(String columns, String from,
			String where, String orderby, Object[] params, StdPageInfo pageInfo) {
		return eventClassService.findBySQLPage(columns, from, where, orderby, params, pageInfo);
	}

	/**
	 * The Class argument and the where and orderby fragments go to the delegate as given, with
	 * parameters in the same order as the proxy receives them.
	 */
	public List<Object[]> findByHQLPage(Class<?> clazz, String where,
			Object[] parames, String orderby, StdPageInfo pageInfo) {
		return eventClassService.findByHQLPage(clazz, where, parames, orderby, pageInfo);
	}

	public Object findByHQLUnique(String str, Object[] parames) {
		return eventClassService.findByHQLUnique(str, parames);
	}

	/**
	 * Declared with a raw List, so elements reach the caller untyped and must be cast.
	 */
	public List findByHQLAll(String str, Object[] parames) {
		return eventClassService.findByHQLAll(str, parames);
	}

	public Object findBySQLUnique(String columns, String from, String where,
			Object[] params) {
		return eventClassService.findBySQLUnique(columns, from, where, params);
	}

	public List findBySQLAll(String columns, String from, String where,
			String orderby, Object[] params) {
		return eventClassService.findBySQLAll(columns, from, where, orderby, params);
	}

	public boolean save(Object object) {
		return eventClassService.save(object);
	}

	public boolean update(Object object) {
		return eventClassService.update(object);
	}

	/**
	 * The isdelete flag is forwarded unchanged; what it selects between is decided by the
	 * delegate.
	 */
	public boolean delete(Object object, boolean isdelete) {
		return eventClassService.delete(object, isdelete);
	}

	/**
	 * Table name and object id are passed as plain strings; the proxy does not check them against
	 * any entity.
	 */
	public boolean deleteBySql(String tableName, String objectId, boolean isdelete) {
		return eventClassService.deleteBySql(tableName, objectId, isdelete);
	}

	public PageVO<EventBigClass> findBigClassByPage(int bigtype, int page,
			int pageSize) {
		return eventClassService.findBigClassByPage(bigtype, page, pageSize);
	}

	public PageVO<EventSmallClass> findSmallClassByPage(String bigClassId, int page,
			int pageSize) {
		return eventClassService.findSmallClassByPage(bigClassId, page, pageSize);
	}

	public List<EventBigClass> findAllBigClassByType(int bigtype) {
		return eventClassService.findAllBigClassByType(bigtype);
	}

	public List<EventSmallClass> findSmallClassByBigClassId(String bigClassId) {
		return eventClassService.findSmallClassByBigClassId(bigClassId);
	}

	public List<EventBigClass> findAllBigClass() {
		return eventClassService.findAllBigClass();
	}

	public List<EventSmallClass> findAllSmallClass() {
		return eventClassService.findAllSmallClass();
	}

	public EventBigClass getBigClassById(String id) {
		return eventClassService.getBigClassById(id);
	}

	public EventSmallClass getSmallClassById(String id) {
		return eventClassService.getSmallClassById(id);
	}

	public boolean delSmallClass(EventSmallClass smallClass) {
		return eventClassService.delSmallClass(smallClass);
	}

	public boolean delBigClass(EventBigClass bigClass) {
		return eventClassService.delBigClass(bigClass);
	}

	public EventSmallClass getSmallClassLimitTimeById(String smallClassId) {
		return eventClassService.getSmallClassLimitTimeById(smallClassId);
	}

	public EventBigClass findBigClassByName(int bigType, String name) {
		return eventClassService.findBigClassByName(bigType, name);
	}

	public EventSmallClass findSmallClassByName(String name) {
		return eventClassService.findSmallClassByName(name);
	}

	public IEventClassService getEventClassService() {
		return eventClassService;
	}

	public void setEventClassService(IEventClassService eventClassService) {
		this.eventClassService = eventClassService;
	}	
}
