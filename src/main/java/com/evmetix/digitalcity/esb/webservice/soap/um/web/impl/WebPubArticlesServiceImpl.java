/*
 * Manages published articles: creation with a generated UUID and creation time, paged search,
 * listing by optional type, top-N by serial, read-count overwrites and field edits. Query methods
 * assemble an HQL condition plus parameters and delegate to the inherited paging helpers, with a
 * VO holding page number and size. updateEntity returns the loaded row after copying fields onto
 * it, or null when no row matched.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebPubArticlesService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.PubArticle;
import com.evmetix.kdum2.server.entities.web.WebPubArticles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webPubArticlesService")
public class WebPubArticlesServiceImpl extends WebDBPersistenceImpl implements IWebPubArticlesService {
	private static final Logger logger = LoggerFactory.getLogger(WebPubArticlesServiceImpl.class);
	@Override
	public VO<WebPubArticles> findByPage(PubArticle bean, int pageNum,int pageSize) {
		// The "1=1 " seed lets each optional filter open with "and". Title and code become
		// contains patterns, so code "A1" binds "%A1%", and both time bounds are inclusive.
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
			if(bean.getStartTime()!=null) {
				sb.append("and create_time>=? ");
				parameter.add(bean.getStartTime());
			}
			if(bean.getEndTime()!=null) {
				sb.append("and create_time<=? ");
				parameter.add(bean.getEndTime());
			}
		}
		VO<WebPubArticles> vo = new VO<WebPubArticles>(pageNum, pageSize);
		List<WebPubArticles> list = super.findByHQLPage(WebPubArticles.class, sb.toString(),parameter.toArray(), "order by create_time desc",vo);
		vo.setList(list);
		return vo;
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebPubArticles entity) {
		if(entity != null) {
			// Any id already on the entity is replaced by a new random UUID, and create_time is
			// set here; the id returned is that new UUID.
			entity.setId(UUID.randomUUID().toString());
			entity.setCreate_time(TimeUtil.now());
			super.saveObject(entity);
		}
		
		return entity != null ? entity.getId() : null;
	}
	
	@Override
	public VO<WebPubArticles> query(Integer type,int pageNum,int pageSize) {
		VO<WebPubArticles> vo = new VO<WebPubArticles>(pageNum, pageSize);
		// Lists rows with db_status of at least 0, newest create_time first, narrowed to one type
		// when a type is given.
		StringBuilder sb = new StringBuilder("db_status>=0");
		List<Object> l = new ArrayList<Object>();
		if(type!=null) {
			sb.append(" and type=?");
			l.add(type);
		}
		List<WebPubArticles> list = super.findByHQLPage(WebPubArticles.class, sb.toString(),l.toArray(), "order by create_time desc",vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public WebPubArticles getEntity(String id) {
		WebPubArticles entity = null;
		if(!StringUtils.isInvalid(id)) {
			entity = (WebPubArticles) super.get(WebPubArticles.class, id);
		}
		return entity;
	} 
	
	@Override
	public List<WebPubArticles> findByTop(int top) {
		// A zero or negative top gives null; otherwise the result holds rows with db_status of at
		// least 0, highest serial first.
		if (top<=0) {
			return null;
		}
		return super.findByTop(WebPubArticles.class, "db_status>=0",null, "order by serial desc",top);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		boolean b = false;
		try{
			if (list != null && list.size() > 0) {
				for (String s : list) {
					// Each "id|count" item overwrites that article's read count, so "a7|15" sets
					// it to 15. Items with no bar or an empty id are skipped. A non-numeric count
					// or an id with no row ends the loop, and the method returns false.
					if (s != null && s.indexOf("|")>0) {
						String[] arr = s.split("\\|");
						WebPubArticles wpa = (WebPubArticles) super.get(WebPubArticles.class, arr[0]);
						wpa.setReadCount(Integer.valueOf(arr[1]));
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
	public WebPubArticles updateEntity(WebPubArticles bean) {
		WebPubArticles entity = null;
		if(bean!=null&&!StringUtils.isInvalid(bean.getId())) {
			entity = (WebPubArticles) super.get(WebPubArticles.class, bean.getId());
			if(entity!=null) {
				entity.setDb_status(bean.getDb_status());
				entity.setDescript(bean.getDescript());
				// modify_time is taken from the argument rather than set to the current time, so a
				// null there makes the row's modify_time null.
				entity.setModify_time(bean.getModify_time());
				entity.setSerial(bean.getSerial());
				entity.setTitle(bean.getTitle());
				entity.setType(bean.getType());
			}
		}
		return entity;
	}
	@Override
	public int getMaxSerial() {
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_PUBARTICLES", null);
		// Returns 0 when the table has no rows.
		return b!=null?b.intValue() : 0;
	}
}
