/*
 * Stores, lists and looks up website users through the inherited persistence helpers. saveEntity
 * returns an id only when saveObject reports success, findByPage pages users newest created first
 * into a VO, getEntity loads one by id, and getByEmail runs an HQL query for the user with a given
 * email. Reads use the class's read-only transaction, and the write methods switch to SUPPORTS
 * propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebUserService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.User;
import com.evmetix.kdum2.server.entities.web.WebUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webUserService")
public class WebUserServiceImpl extends WebDBPersistenceImpl implements IWebUserService {

    /**
     * Returns the saved id, or null when entity is null or is not saved.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String saveEntity(WebUser entity) {
        String id = null;
        if (entity != null) {
            if (super.saveObject(entity)) {
                id = entity.getId();
            }
        }
        return id;
    }

    @Override
    public VO<WebUser> findByPage(User bean, int page, int pageSize) {
        VO<WebUser> vo = new VO<WebUser>(page, pageSize);
        // The where-clause is the bare "1=1 " with an empty parameter array, so every user is
        // paged.
        StringBuilder sb = new StringBuilder("1=1 ");
        List<Object> parameter = new ArrayList<Object>();
        List<WebUser> list = super.findByHQLPage(WebUser.class, sb.toString(), parameter.toArray(), "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public WebUser getEntity(String id) {
        WebUser entity = null;
        // An id rejected by StringUtils.isInvalid returns null without a lookup.
        if (!StringUtils.isInvalid(id)) {
            entity = super.get(WebUser.class, id);
        }
        return entity;
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public void updateEntity(WebUser bean) {
        if (bean != null && !StringUtils.isInvalid(bean.getId())) {
            this.getEntity(bean.getId());
        }
    }

    @Override
    public WebUser getByEmail(String email) {
        WebUser user = null;
        // An email rejected by StringUtils.isInvalid returns null without a query; otherwise
        // findUnique binds the email to the single placeholder and its result is cast to WebUser.
        if (!StringUtils.isInvalid(email)) {
            user = (WebUser) super.findUnique("from WebUser where email=?", new Object[]{email});
        }
        return user;
    }
}
