/*
 * Manages policy records, with many queries optionally narrowed by an integer type. Search methods
 * build an HQL condition with matching parameters and hand it, with an order clause and a VO
 * carrying page number and size, to the inherited findByHQLPage or findByTop; the VO then receives
 * the returned rows. Edits and read counts load the stored object and set fields on it, so their
 * effect depends on the caller's transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebPolicyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Policy;
import com.evmetix.kdum2.server.entities.web.WebPolicy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only is the default for all methods; writers use SUPPORTS, which joins an open transaction
 * if there is one and otherwise runs with none.
 */
@Transactional(readOnly = true)
@Repository("webPolicyService")
public class WebPolicyServiceImpl extends WebDBPersistenceImpl implements IWebPolicyService {
	private static final Logger logger = LoggerFactory.getLogger(WebPolicyServiceImpl.class);
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebPolicy entity) {
		String id = null;
		if(entity != null) {
			super.saveObject(entity);
			id = entity.getId();
		}
		return id;
	}
	@Override
	public VO<WebPolicy> findByPage(Policy bean, int pageNum,int pageSize) {
		VO<WebPolicy> vo = new VO<WebPolicy>(pageNum,pageSize);
		// Seeded with "1=1 " so each filter can start with "and". Title and code are contains
		// matches, and parameters follow placeholder order; title "tax" with type 2 gives "1=1 and
		// title like ? and type=? " with ["%tax%", 2].
		StringBuilder sb = new StringBuilder("1=1 ");
		List<Object> parameter = new ArrayList<Object>();
		if(bean!=null) {
			if(!StringUtils.isInvalid(bean.getTitle())) {
				sb.append("and title like ? ");
				parameter.add("%"+bean.getTitle()+"%");
			}
			if(!StringUtils.isInvalid(bean.getCode())) {
				sb.append("and code like ? ");
				parameter.add("%"+bean.getCode()+"%");
			}
			if(bean.getDb_status()!=null) {
				sb.append("and db_status=? ");
				parameter.add(bean.getDb_status());
			}
			if(bean.getType()!=null) {
				sb.append("and type=? ");
				parameter.add(bean.getType());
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
		
		List<WebPolicy> list = super.findByHQLPage(WebPolicy.class, sb.toString(),parameter.toArray(),
				"order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	
	@Override
	public VO<WebPolicy> query(Integer type, int pageNum,int pageSize) {
		// Without a type, every policy with db_status of at least 0 is listed; with one, only that
		// type is listed.
		StringBuilder sb = new StringBuilder("db_status>=0");
		List<Object> l = new ArrayList<Object>();
		if(type!=null) {
			sb.append(" and type=?");
			l.add(type);
		}
		VO<WebPolicy> vo = new VO<WebPolicy>(pageNum, pageSize);
		List<WebPolicy> list = super.findByHQLPage(WebPolicy.class, sb.toString(),l.toArray(), "order by create_time desc",vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public WebPolicy getEntity(String id) {
		WebPolicy entity = null;
		if(!StringUtils.isInvalid(id)) {
			entity = (WebPolicy) super.get(WebPolicy.class, id);
		}
		return entity;
	} 
	@Override
	public List<WebPolicy> findByTop(Integer type, int top) {
		// Both a type and a positive count are required, otherwise the result is null. The array
		// binds 0 to db_status and the given type to the type placeholder.
		if (type==null||top<=0) {
			return null;
		}
		return super.findByTop(WebPolicy.class, "db_status>=? and type=?",new Integer[]{0,type}, "order by serial desc",top);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		boolean b = false;
		try{
			if (list != null && list.size() > 0) {
				for (String s : list) {
					// Each "id|count" item overwrites that policy's read count. An item with no
					// bar or a leading bar is skipped, and a bad count ends the loop with false.
					if (!StringUtils.isInvalid(s) && s.indexOf("|")>0) {
						String[] arr = s.split("\\|");
						WebPolicy nt = (WebPolicy) get(WebPolicy.class, arr[0]);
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
	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateEntity(WebPolicy bean) {
		if(bean!=null && !StringUtils.isInvalid(bean.getId())) {
			WebPolicy entity = this.getEntity(bean.getId());
			if(entity!=null) {
				// Copies description, status, resource, serial, title and type, and sets
				// modify_time to now; any other field keeps its stored value.
				entity.setDescript(bean.getDescript());
				entity.setDb_status(bean.getDb_status());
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
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_POLICY", null);
		return b!=null?b.intValue() : 0;
	}
}
