/*
 * Adapts the advertisement common-service interface onto the shared DBPersistenceImpl. Each paged
 * query creates a VO seeded with page number and size, passes that VO to the inherited finder as
 * its paging argument, and then stores the returned rows in the same VO. Save and update hand off
 * to the inherited saveObject and updateObject and return their boolean result.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;

import java.util.List;

/**
 * 广告管理公共接口实现
 */
public class AdvCommonServiceImpl extends DBPersistenceImpl implements IAdvCommonService {

	@SuppressWarnings("unchecked")
	@Override
	public VO<Object> findByHQLPage(Class<?> clazz, String where, Object[] parames, String orderby, int page,
			int pageSize) {
		VO<Object> vo = new VO<Object>(page, pageSize);
		// One VO object serves as both the paging argument of the query and the container of its
		// rows, so the caller gets paging info and data together.
		vo.setList(findByHQLPage(clazz, where, parames, orderby, vo));
		return vo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public VO<Object> findBySQLPage(String columns, String fromAndWhere, String orderby, Object[] params, int page,
			int pageSize) {
		VO<Object> vo = new VO<Object>(page, pageSize);
		vo.setList(findBySQLPage(columns, fromAndWhere, orderby, params, vo));
		return vo;
	}

	/**
	 * Reorders the arguments, putting params first, to reach the inherited SQL finder with a plain
	 * PageInfo.
	 */
	@SuppressWarnings("rawtypes")
	public List findBySQLPage(String columns, String fromAndWhere, String orderby, Object[] params, PageInfo pageInfo) {
		return findBySQLPage(params, columns, fromAndWhere, orderby, pageInfo);
	}

	@Override
	public boolean save(Object object) {
		return saveObject(object);
	}

	@Override
	public boolean update(Object object) {
		return updateObject(object);
	}
}
