/*
 * Gives access to knowledge base records by delegating to an injected IKnowledgeBaseService. This
 * covers generic SQL and HQL queries, paged listings, lookups by id or small-class id, save,
 * update and deletion by table and id. Every method except delete(Object, boolean) forwards its
 * arguments unchanged and returns the delegate's result. delete(Object, boolean) never reaches the
 * delegate. The service must be set through setKnowledgeBaseService before use, because the
 * forwarding methods dereference the field without a null check.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IKnowledgeBaseServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IKnowledgeBaseService;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;

import java.util.List;

/**
 * 知识库公共代理
 */
public class KnowledgeBaseServiceProxy implements IKnowledgeBaseServiceProxy {
	private IKnowledgeBaseService knowledgeBaseService;

	/**
	 * 查询功能：分页查询 sql语句公用，HQL需注意
	 */
	@Override
	public List<Object[]> findBySQLPage(String columns, String from,
			String where, String orderby, Object[] params, StdPageInfo pageInfo) {
		// columns, from, where and orderby go to the delegate as separate fragments, with params
		// as a positional array; the proxy neither joins nor checks them.
		return knowledgeBaseService.findBySQLPage(columns, from, where, orderby, params, pageInfo);
	}

	/**
	 * 按HQL分页查询
	 */
	@Override
	public List<Object[]> findByHQLPage(Class<?> clazz, String where,
			Object[] params, String orderBy, StdPageInfo pageInfo) {
		// Note the argument order: params comes before orderBy here, whereas findBySQLPage takes
		// orderby before params.
		return knowledgeBaseService.findByHQLPage(clazz, where, params, orderBy, pageInfo);
	}

	@Override
	public Object findByHQLUnique(String str, Object[] params) {
		return knowledgeBaseService.findByHQLUnique(str, params);
	}

	@Override
	public List findByHQLAll(String str, Object[] params) {
		return knowledgeBaseService.findByHQLAll(str, params);
	}

	@Override
	public Object findBySQLUnique(String columns, String from, String where,
			Object[] params) {
		return knowledgeBaseService.findBySQLUnique(columns, from, where, params);
	}

	@Override
	public List findBySQLAll(String columns, String from, String where,
			String orderby, Object[] params) {
		return knowledgeBaseService.findBySQLAll(columns, from, where, orderby, params);
	}

	/**
	 * 增加功能：调用时传入增加实体
	 */
	@Override
	public boolean save(Object object) {
		return knowledgeBaseService.save(object);

	}

	/**
	 * 更新功能：调用时传入更新实体
	 */
	@Override
	public boolean update(Object object) {
		return knowledgeBaseService.update(object);
	}

	/**
	 * 删除功能：不做删除，始终返回false
	 */
	@Override
	public boolean delete(Object object, boolean isdelete) {
		// Returns false without consulting the delegate, whatever object or isdelete flag is
		// passed; removal through this proxy goes through deleteBySql instead.
		return false;
	}

	@Override
	public boolean deleteBySql(String tableName,String objectId,boolean isdelete) {
		// Forwards tableName, objectId and the isdelete flag unchanged; this is the one removal
		// path here that reaches the delegate.
		return knowledgeBaseService.deleteBySql(tableName, objectId, isdelete);
	}

	public IKnowledgeBaseService getKnowledgeBaseService() {
		return knowledgeBaseService;
	}

	public void setKnowledgeBaseService(
			IKnowledgeBaseService knowledgeBaseService) {
		this.knowledgeBaseService = knowledgeBaseService;
	}

	@Override
	public PageVO<KnowledgeBase> findByPage(KnowledgeBase knowledgeBase,
			int page, int pageSize) {
		// The example KnowledgeBase and the page and pageSize values are forwarded without
		// validation, so zero or negative paging values reach the delegate unchanged.
		return knowledgeBaseService.findByPage(knowledgeBase, page, pageSize);
	}

	@Override
	public KnowledgeBase getKnowledgeBaseById(String id) {
		return knowledgeBaseService.getKnowledgeBaseById(id);
	}

	@Override
	public KnowledgeBase findKnowledgeBaseBySClassId(String smallClassId) {
		return knowledgeBaseService.findKnowledgeBaseBySClassId(smallClassId);

	}

	@Override
	public List<KnowledgeBase> findKnowledgeBaseForPDA(String mtime) {
		// mtime is passed as a plain String, so its format is whatever the delegate expects; the
		// proxy does not parse it.
		return knowledgeBaseService.findKnowledgeBaseForPDA(mtime);
	}

}
