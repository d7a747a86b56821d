/*
 * Manages notices: saving, paged search with substring filters on title and code, listing by
 * status, top-N by serial, read-count overwrites and field edits on a stored row. Searches pass an
 * HQL condition, its parameters and an order clause to the inherited paging helpers, with a VO
 * holding the page number and size. Edits and view counts change objects obtained through get and
 * rely on the transaction to persist them.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebNoticeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Notice;
import com.evmetix.kdum2.server.entities.web.WebNotice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webNoticeService")
public class WebNoticeServiceImpl extends WebDBPersistenceImpl implements IWebNoticeService {
	private static final Logger logger = LoggerFactory.getLogger(WebNoticeServiceImpl.class);
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebNotice entity) {
		if(entity != null) {
			super.saveObject(entity);
		}
		// The id is read after saveObject, so it reflects any id assigned while saving.
		return entity != null ? entity.getId() : null;
	}
	@Override
	public VO<WebNotice> findByPage(Notice bean, int pageNum,int pageSize) {
		StringBuilder sb = new StringBuilder("1=1 ");
		List<Object> parameter = new ArrayList<Object>();
		if(bean!=null) {
			if(!StringUtils.isInvalid(bean.getTitle())) {
				sb.append("and title like ? ");
				// The value is wrapped for a contains match; title "tax" is bound as "%tax%".
				parameter.add("%"+bean.getTitle()+"%");
			}
			if(!StringUtils.isInvalid(bean.getCode())) {
				sb.append("and code like ? ");
				parameter.add("%"+bean.getCode()+"%");
			}
			if(bean.getStartTime()!=null) {
				sb.append("and create_time>=? ");
				parameter.add(bean.getStartTime());
			}
			if(bean.getEndTime()!=null) {
				sb.append("and create_time<=? ");
				parameter.add(bean.getEndTime());
			}
		}
		VO<WebNotice> vo = new VO<WebNotice>(pageNum, pageSize);
		List<WebNotice> list = super.findByHQLPage(WebNotice.class, sb.toString(),parameter.toArray(),
				"order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public WebNotice getEntity(String id) {
		WebNotice entity = null;
		if(!StringUtils.isInvalid(id)) {
			entity = (WebNotice) super.get(WebNotice.class, id);
		}
		return entity;
	} 
	@Override
	public List<WebNotice> findByTop(int top) {
		// A zero or negative top returns null without querying.
		if (top<=0) {
			return null;
		}
		return super.findByTop(WebNotice.class, "db_status>=0",null, "order by serial desc",top);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		boolean b = false;
		try{
			if (list != null && list.size() > 0) {
				for (String s : list) {
					// Items look like "id|count", and the count replaces the stored read count. An
					// item that starts with "|" or has no bar is skipped. Any failure, such as a
					// non-numeric count, stops the loop and makes the result false.
					if (s != null && s.indexOf("|")>0) {
						String[] arr = s.split("\\|");
						WebNotice nt = (WebNotice) get(WebNotice.class, arr[0]);
						nt.setReadCount(Integer.valueOf(arr[1]));
					}
				}
				b = true;
			}
		}catch(Exception e){
			logger.error(e.toString());
		}
		return b;
	}
	@Override
	public VO<WebNotice> query(int pageNum, int pageSize) {
		VO<WebNotice> vo = new VO<WebNotice>(pageNum, pageSize);
		// Lists every notice with db_status of at least 0, newest create_time first.
		List<WebNotice> list = super.findByHQLPage(WebNotice.class, "db_status>=0",null, "order by create_time desc",vo);
		vo.setList(list);
		return vo;
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateEntity(WebNotice notice) {
		if(notice!=null && !StringUtils.isInvalid(notice.getId())) {
			WebNotice wn = this.getEntity(notice.getId());
			if(wn!=null) {
				// Copies status, description, resource, serial and title, and stamps modify_time
				// with the current time; other fields keep their stored values.
				wn.setDb_status(notice.getDb_status());
				wn.setDescript(notice.getDescript());
				wn.setModify_time(TimeUtil.now());
				wn.setResource(notice.getResource());
				wn.setSerial(notice.getSerial());
				wn.setTitle(notice.getTitle());
			}
		}
	}
	@Override
	public int getMaxSerial() {
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_NOTICE", null);
		// Returns 0 when the table is empty.
		return b!=null?b.intValue() : 0;
	}
}
