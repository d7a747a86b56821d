/*
 * Provides notebook access for a user by forwarding each call to an injected INotebookService. It
 * covers generic SQL and HQL queries, paged listings of shown and draft entries, statistics,
 * replies, lookup by id, and save, update and delete. Unlike the knowledge base proxy,
 * delete(Object, boolean) here reaches the delegate. Results, nulls and exceptions from the
 * delegate pass back unchanged. setNotebookService has to run before any other method, because
 * each forwarding method calls through the field without a null check.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.INotebookServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.notebook.INotebookService;
import com.evmetix.kdum2.server.entities.commons.Notebook;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

/**
 * 记事本代理
 *
 */
public class NotebookServiceProxy implements INotebookServiceProxy {
    /**
     * Sole collaborator and the only state held; once it is set, the order in which proxy methods
     * are called does not matter to the proxy itself.
     */
    private INotebookService notebookService;

    /**
     * 查询功能：分页查询 sql语句公用，HQL需注意
     */
    @Override
    public List<Object[]> findBySQLPage(String columns, String from,
                                        String where, String orderby, Object[] params, StdPageInfo pageInfo) {
        // The SQL pieces and the params array are forwarded separately and unchanged; assembling
        // them into a statement is up to the delegate.
        return notebookService.findBySQLPage(columns, from, where, orderby, params, pageInfo);
    }

    /**
     * 按HQL分页查询
     */
    @Override
    public List<Object[]> findByHQLPage(Class<?> clazz, String where,
                                        Object[] params, String orderBy, StdPageInfo pageInfo) {
        // Takes the entity Class plus where and orderBy fragments. params comes before orderBy
        // here, the reverse of findBySQLPage's orderby-then-params order.
        return notebookService.findByHQLPage(clazz, where, params, orderBy, pageInfo);
    }

    @Override
    public Object findByHQLUnique(String str, Object[] params) {
        return notebookService.findByHQLUnique(str, params);
    }

    @Override
    public List findByHQLAll(String str, Object[] params) {
        return notebookService.findByHQLAll(str, params);
    }

    @Override
    public Object findBySQLUnique(String columns, String from, String where,
                                  Object[] params) {
        return notebookService.findBySQLUnique(columns, from, where, params);
    }

    @Override
    public List findBySQLAll(String columns, String from, String where,
                             String orderby, Object[] params) {
        return notebookService.findBySQLAll(columns, from, where, orderby, params);
    }

    /**
     * 增加功能：调用时传入增加实体
     */
    @Override
    public boolean save(Object object) {
        return notebookService.save(object);

    }

    /**
     * 更新功能：调用时传入更新实体
     */
    @Override
    public boolean update(Object object) {
        return notebookService.update(object);
    }

    /**
     * 删除功能，调用时传入更新实体
     */
    @Override
    public boolean delete(Object object, boolean isdelete) {
        // isdelete is forwarded as given, as in deleteBySql; the proxy gives it no meaning of its
        // own.
        return notebookService.delete(object, isdelete);
    }

    @Override
    public boolean deleteBySql(String tableName, String objectId, boolean isdelete) {
        return notebookService.deleteBySql(tableName, objectId, isdelete);
    }

    @Override
    public PageVO<NotebookShowInfo> findByPage(NotebookQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
        // curUser is passed together with queryInfo. page and pageSize reach the delegate
        // unvalidated, including zero or negative values.
        return notebookService.findByPage(queryInfo, curUser, page, pageSize);
    }

    @Override
    public PageVO<Notebook> draftFindByPage(PmiUser curUser, int page, int pageSize) {
        // The draft listing takes no query object, just the user and the paging values, and
        // returns raw Notebook entities rather than NotebookShowInfo.
        return notebookService.draftFindByPage(curUser, page, pageSize);
    }

    @Override
    public Notebook saveNotebook(Notebook notebook, int objectType, String objectId) {
        // objectType and objectId are forwarded with the notebook. The Notebook returned is
        // whatever the delegate returns, not necessarily the instance passed in.
        return notebookService.saveNotebook(notebook, objectType, objectId);
    }

    @Override
    public List<NotebookStatisticsInfo> getNotebookStatistics(NotebookQueryInfo queryInfo) {
        // Uses the same NotebookQueryInfo type as findByPage but takes no user or paging
        // arguments, so results are not split into pages here.
        return notebookService.getNotebookStatistics(queryInfo);
    }

    @Override
    public List<NotebookShowInfo> getReplyNotebookByMsgId(String msgId) {
        // Returns replies for a message id as NotebookShowInfo, the same type findByPage lists.
        return notebookService.getReplyNotebookByMsgId(msgId);
    }

    @Override
    public Notebook getNotebookById(String id) {
        return notebookService.getNotebookById(id);
    }

    public INotebookService getNotebookService() {
        return notebookService;
    }

    public void setNotebookService(
            INotebookService notebookService) {
        this.notebookService = notebookService;
    }
}
