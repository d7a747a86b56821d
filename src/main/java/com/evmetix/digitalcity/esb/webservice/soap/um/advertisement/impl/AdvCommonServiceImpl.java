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

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public VO<Object> findByHQLPage(Class<?> clazz, String where, Object[] parames, String orderby, int page,
			int pageSize) {
		VO<Object> vo = new VO<Object>(page, pageSize);
		List l = findByHQLPage(clazz, where, parames, orderby, vo);
		vo.setList(l);
		return vo;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public VO<Object> findBySQLPage(String columns, String fromAndWhere, String orderby, Object[] params, int page,
			int pageSize) {
		VO<Object> vo = new VO<Object>(page, pageSize);
		List l = findBySQLPage(columns, fromAndWhere, orderby, params, vo);
		vo.setList(l);
		return vo;
	}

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
