/*
 * Service for advisory entries. It saves them and returns their id, builds filtered paged searches
 * from a bean or a type, loads one by id, and copies a few edited fields onto a stored entry. Each
 * search builds an HQL where string and a matching parameter list, then passes both to the
 * inherited findByHQLPage. That call fills the VO, and the method then sets the VO's list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebAdvisoryService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Policy;
import com.evmetix.kdum2.server.entities.web.WebAdvisory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Controller
@Repository("webAdvisoryService")
@Transactional(readOnly = true)
public class WebAdvisoryServiceImpl extends WebDBPersistenceImpl implements IWebAdvisoryService {

	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebAdvisory entity) {
		String id = null;
		if(entity != null){
			super.saveObject(entity);
			// The id is read after saveObject, so it reflects any id set during the save. A null
			// entity gives null.
			id = entity.getId();
		}
		return id;
	}

	public VO<WebAdvisory> findByPage(Policy bean, int page, int pageSize) {
		VO<WebAdvisory> vo = new VO<WebAdvisory>(page, pageSize);
		// Starting the where text with "1=1 " lets every optional clause begin with "and". A null
		// bean therefore still yields a valid filter that matches all rows.
		StringBuilder sb = new StringBuilder("1=1 ");
		List<Object> parameter = new ArrayList<Object>();
		if(bean != null){
			if(!StringUtils.isInvalid(bean.getTitle())){
				sb.append("and title like ? ");
				// Title and code are wrapped in % for substring matching, so "road" becomes
				// "%road%".
				parameter.add("%"+bean.getTitle()+"%");
			}
			if(!StringUtils.isInvalid(bean.getCode())){
				sb.append("and code like ? ");
				parameter.add("%"+bean.getCode()+"%");
			}
			if(bean.getDb_status() != null){
				sb.append("and db_status=? ");
				parameter.add(bean.getDb_status());
			}
			if(bean.getType() != null){
				sb.append("and type=? ");
				parameter.add(bean.getType());
			}
			if(bean.getStartTime() != null){
				sb.append("and create_time>=? ");
				parameter.add(bean.getStartTime());
			}
			if(bean.getEndTime() != null){
				sb.append("and create_time<=? ");
				parameter.add(bean.getEndTime());
			}
		}
		// Parameters are added in the same order as their placeholders. For example, a title "a"
		// and type 2 give "1=1 and title like ? and type=? " with ["%a%", 2]. Newest entries come
		// first.
		List<WebAdvisory> list = super.findByHQLPage(WebAdvisory.class, sb.toString(), parameter.toArray(),"order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	public VO<WebAdvisory> query(Integer type, int page, int pageSize) {
		// Only entries with db_status of at least 0 are listed. The type clause is added only when
		// type is not null.
		StringBuilder sb = new StringBuilder("db_status>=0");
		List<Object> l = new ArrayList<Object>();
		if(type != null){
			sb.append(" and type=?");
			l.add(type);
		}
		VO<WebAdvisory> vo = new VO<WebAdvisory>(page, pageSize);
		List<WebAdvisory> list = super.findByHQLPage(WebAdvisory.class, sb.toString(), l.toArray(), "order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	public WebAdvisory getEntity(String id) {
		WebAdvisory entity = null;
		if(!StringUtils.isInvalid(id)){
			entity = (WebAdvisory)super.get(WebAdvisory.class, id);
		}
		return entity;
	}
	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateEntity(WebAdvisory bean) {
		// Only db_status, title and type are copied onto the loaded entity; the other fields keep
		// their stored values. No save call follows, and a missing id or unknown entity is
		// ignored.
		if(bean != null && !StringUtils.isInvalid(bean.getId())){
			WebAdvisory entity = this.getEntity(bean.getId());
			if(entity != null){
				entity.setDb_status(bean.getDb_status());
				entity.setTitle(bean.getTitle());
				entity.setType(bean.getType());

			}
		}
	}

}
