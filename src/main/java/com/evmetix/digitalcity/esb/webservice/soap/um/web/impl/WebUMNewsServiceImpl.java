/*
 * Manages news items: saving, filtered and typed paging, top-N lists, read-count updates, edits
 * and the highest serial. The listing methods assemble an HQL where-clause and a parameter list in
 * the same order. They pass both to findByHQLPage with an order clause and a VO that holds the
 * page, and the result fills the VO. The update methods change loaded entities with no later save
 * call, and they run under SUPPORTS propagation instead of the class's read-only default.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebUMNewsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.UmNews;
import com.evmetix.kdum2.server.entities.web.WebUMNews;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webUMNewsService")
public class WebUMNewsServiceImpl extends WebDBPersistenceImpl implements IWebUMNewsService {

	private static final Logger logger = LoggerFactory.getLogger(DBPersistenceImpl.class);
    
    /**
     * Returns the saved id, or null when entity is null or is not saved.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String saveEntity(WebUMNews entity) {
    	String id = null;
    	if (entity != null) {
    		if (super.saveObject(entity)) {
    			id = entity.getId();
    		}
    	}
    	return id;
    }

    @Override
    public VO<WebUMNews> findByPage(UmNews bean, int page, int pageSize) {
        // "1=1 " lets each optional filter be appended as "and ..."; the placeholder order must
        // match the parameter list.
        StringBuilder sb = new StringBuilder("1=1 ");
        List<Object> parameter = new ArrayList<Object>();
        if (bean != null) {
	        if (!StringUtils.isInvalid(bean.getTitle())) {
	            sb.append("and title like ? ");
	            // With title "flood" and db_status 1 the clause is "1=1 and title like ? and
	            // db_status=? " and the parameters are ["%flood%", 1].
	            parameter.add(new StringBuilder("%").append(bean.getTitle()).append("%").toString());
	        }
	        if (!StringUtils.isInvalid(bean.getCode())) {
	            sb.append("and code like ? ");
	            parameter.add(new StringBuilder("%").append(bean.getCode()).append("%").toString());
	        }
	        if (bean.getDb_status() != null) {
	            sb.append("and db_status=? ");
	            parameter.add(bean.getDb_status());
	        }
	        if (bean.getType() != null) {
	            sb.append("and type=? ");
	            parameter.add(bean.getType());
	        }
	        if (bean.getStartTime() != null) {
	        	// The create_time bounds are inclusive at both ends.
	        	sb.append("and create_time>=? ");
	        	parameter.add(bean.getStartTime());
	        }
	        if (bean.getEndTime() != null) {
	        	sb.append("and create_time<=? ");
	        	parameter.add(bean.getEndTime());
	        }
        }
        VO<WebUMNews> vo = new VO<WebUMNews>(page,pageSize);
        List<WebUMNews> list = super.findByHQLPage(WebUMNews.class,sb.toString(),parameter.toArray(),"order by create_time desc",vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public VO<WebUMNews> query(Integer type, int page, int pageSize) {
        // Lists only rows with db_status of 0 or more, newest created first, optionally of one
        // type.
        StringBuilder sb = new StringBuilder("db_status>=0");
        List<Object> parameter = new ArrayList<Object>();
        if (type != null) {
	        sb.append(" and type=?");
	        parameter.add(type);
        }
        VO<WebUMNews> vo = new VO<WebUMNews>(page,pageSize);
        List<WebUMNews> list = super.findByHQLPage(WebUMNews.class, sb.toString(), parameter.toArray(), "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

	@Override
	public WebUMNews getEntity(String id) {
		WebUMNews entity = null;
		if (!StringUtils.isInvalid(id)) {
			entity = super.get(WebUMNews.class, id);
		}
		return entity;
	}

	@Override
	public List<WebUMNews> findByTop(Integer type, int top) {
		// A null type or a non-positive top returns null; otherwise the result is up to top rows
		// of that type with db_status>=0, highest serial first.
		if (type == null || top <= 0) {
			return null;
		}
		return super.findByTop(WebUMNews.class, "db_status>=? and type=?", new Integer[]{0,type}, "order by serial desc", top);
	}

	/**
	 * Each element is "id|count"; entries without "|" after the first character are skipped.
	 * Returns true for a null or empty list too, and false, with the exception logged, once an
	 * entry fails (an unknown id, or a missing or non-numeric count).
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		boolean result = true;
		try {
			if (list != null && list.size() > 0) {
				WebUMNews entity;
				String[] arr;
				for (String element : list) {
					// For "n3|8" the split gives ["n3","8"] and n3's read count becomes 8; an
					// entry starting with "|" is skipped.
					if (!StringUtils.isInvalid(element) && element.indexOf("|") > 0) {
						arr = element.split("\\|");
						entity = super.get(WebUMNews.class, arr[0]);
						entity.setReadCount(Integer.valueOf(arr[1]));
					}
				}
				result = true;
			}
		} catch (Exception e) {
			logger.error(e.toString());
			// Entries changed before the failing one keep their new counts even though false is
			// returned.
			result = false;
		}
		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public void updateEntity(WebUMNews entity) {
		if (entity != null && !StringUtils.isInvalid(entity.getId())) {
			// Loads the stored row and copies these fields from the argument, setting the
			// modification time to now through setMotify_time; nothing happens if the id matches
			// no row.
			WebUMNews dbEntity = this.getEntity(entity.getId());
			if (dbEntity != null) {
				dbEntity.setDb_status(entity.getDb_status());
				dbEntity.setDescript(entity.getDescript());
				dbEntity.setMotify_time(TimeUtil.now());
				dbEntity.setResource(entity.getResource());
				dbEntity.setSerial(entity.getSerial());
				dbEntity.setTitle(entity.getTitle());
				dbEntity.setType(entity.getType());
			}
		}
	}

	@Override
	public int getMaxSerial() {
		// max(serial) of the table; a table with no rows gives null and so 0.
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_UM_NEWS", null);
		return b != null ? b.intValue() : 0;
	}

}
