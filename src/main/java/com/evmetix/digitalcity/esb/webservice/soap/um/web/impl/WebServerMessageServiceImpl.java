/*
 * Manages service messages: saving, filtered and typed paging, top-N lists, read-count updates,
 * field edits and the current highest serial. The query methods build an HQL where-clause string
 * and a parameter list side by side, then pass both to the inherited findByHQLPage together with
 * an order clause and a VO holding page and pageSize, and that call's result becomes the VO's
 * list. The update methods load entities by id and set fields on them with no save call
 * afterwards. They run under SUPPORTS propagation instead of the class's read-only default.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebServerMessageService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.ServerMessage;
import com.evmetix.kdum2.server.entities.web.WebServerMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务消息
 */
@Transactional(readOnly = true)
@Repository("webServerMessageService")
public class WebServerMessageServiceImpl extends WebDBPersistenceImpl implements IWebServerMessageService {

    private static final Logger logger = LoggerFactory.getLogger(DBPersistenceImpl.class);
    
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String saveEntity(WebServerMessage entity) {
    	String id = null;
    	if (entity != null) {
    		super.saveObject(entity);
    		id = entity.getId();
    	}
    	return id;
    }

    @Override
    public VO<WebServerMessage> findByPage(ServerMessage bean, int page, int pageSize) {
        VO<WebServerMessage> vo = new VO<WebServerMessage>(page,pageSize);
        // "1=1 " lets every optional clause begin with "and"; each appended "?" must be matched by
        // a parameter added in the same order.
        StringBuilder sb = new StringBuilder("1=1 ");
        List<Object> parameter = new ArrayList<Object>();
        if (bean != null) {
	        if (!StringUtils.isInvalid(bean.getTitle())) {
	            sb.append("and title like ? ");
	            // For title "road" and type 2 the clause becomes "1=1 and title like ? and type=?
	            // " with parameters ["%road%", 2].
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
	        	sb.append("and create_time>=? ");
	        	parameter.add(bean.getStartTime());
	        }
	        if (bean.getEndTime() != null) {
	        	sb.append("and create_time<=? ");
	        	parameter.add(bean.getEndTime());
	        }
        }
        List<WebServerMessage> list = super.findByHQLPage(WebServerMessage.class,sb.toString(),parameter.toArray(),"order by create_time desc",vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public VO<WebServerMessage> query(Integer type, int page, int pageSize) {
        // Only rows with db_status of 0 or more are listed, newest first, optionally narrowed to
        // one type.
        StringBuilder sb = new StringBuilder("db_status>=0");
        List<Object> parameter = new ArrayList<Object>();
        if (type != null) {
	        sb.append(" and type=?");
	        parameter.add(type);
        }
        VO<WebServerMessage> vo = new VO<WebServerMessage>(page,pageSize);
        List<WebServerMessage> list = super.findByHQLPage(WebServerMessage.class, sb.toString(), parameter.toArray(), "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

	@Override
	public WebServerMessage getEntity(String id) {
		WebServerMessage entity = null;
		if (!StringUtils.isInvalid(id)) {
			entity = super.get(WebServerMessage.class, id);
		}
		return entity;
	}

	@Override
	public List<WebServerMessage> findByTop(Integer type, int top) {
		// Returns null, not an empty list, for a null type or a top of zero or less; otherwise it
		// returns up to top rows of that type with db_status>=0, ordered by descending serial.
		if (type == null || top <= 0) {
			return null;
		}
		return super.findByTop(WebServerMessage.class, "db_status>=? and type=?", new Integer[]{0,type}, "order by serial desc", top);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		// Stays false for a null or empty list and when any entry throws.
		boolean result = false;
		try {
			if (list != null && list.size() > 0) {
				WebServerMessage entity;
				String[] arr;
				for (String element : list) {
					// Each entry has the form "id|count": "m1|12" splits to ["m1","12"] and sets
					// read count 12 on m1, while "|12" is skipped because "|" sits at index 0. An
					// unknown id, "m1|" with no count, or a non-numeric count throws; the
					// exception is logged and the loop stops, so earlier entries keep their new
					// counts.
					if (!StringUtils.isInvalid(element) && element.indexOf("|") > 0) {
						arr = element.split("\\|");
						entity = super.get(WebServerMessage.class, arr[0]);
						entity.setReadCount(Integer.valueOf(arr[1]));
					}
				}
				result = true;
			}
		} catch (Exception e) {
			logger.error(e.toString());
		}
		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public void updateEntity(WebServerMessage bean) {
		if (bean != null && !StringUtils.isInvalid(bean.getId())) {
			// Loads the stored entity through getEntity and copies these fields from bean onto it,
			// stamping modify_time with the current time; an id with no stored row changes
			// nothing.
			WebServerMessage entity = this.getEntity(bean.getId());
			if (entity != null) {
				entity.setDb_status(bean.getDb_status());
				entity.setDescript(bean.getDescript());
				entity.setModify_time(TimeUtil.now());
				entity.setResource(bean.getResource());
				entity.setSerial(bean.getSerial());
				entity.setTitle(bean.getTitle());
				entity.setType(bean.getType());
			}
		}
	}

	@Override
	public int getMaxSerial() {
		// max(serial) over the table is null when the table has no rows, which yields 0.
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_SERVER_MESSAGE", null);
		return b != null ? b.intValue() : 0;
	}
}
