/*
 * Stores and reads website question letters through the inherited persistence helpers: saveEntity
 * hands a letter to saveObject and returns its id, findByPage pages every letter newest first into
 * a VO, and getEntity loads one by id. Reads run under the class-level read-only transaction,
 * while saveEntity's own annotation replaces it with SUPPORTS propagation, which joins a caller's
 * transaction if there is one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebQuestionService;
import com.evmetix.kdum2.server.entities.web.WebQuestion;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 网站信件
 */
@Transactional(readOnly = true)
@Repository("webQuestionService")
public class WebQuestionServiceImpl extends WebDBPersistenceImpl implements IWebQuestionService {

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String saveEntity(WebQuestion entity) {
        String id = null;
        if (entity != null) {
            super.saveObject(entity);
            id = entity.getId();
        }
        return id;
    }

    @Override
    public VO<WebQuestion> findByPage(int page, int pageSize) {
        VO<WebQuestion> vo = new VO<WebQuestion>(page,pageSize);
        // No filter or parameters are passed, so all rows are paged; the VO carries page and
        // pageSize into the query and then receives the result list.
        List<WebQuestion> list = super.findByHQLPage(WebQuestion.class, null, null, "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public WebQuestion getEntity(String id) {
        WebQuestion entity = null;
        // An id rejected by StringUtils.isInvalid returns null without a lookup.
        if (!StringUtils.isInvalid(id)) {
            entity = super.get(WebQuestion.class, id);
        }
        return entity;
    }
}
