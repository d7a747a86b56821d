/*
 * Handles leader records: creating them with a fresh UUID and a derived picture name, paging and
 * filtering them, reading single rows or the top few by serial, overwriting read counts, and
 * copying edited fields onto a stored row. Queries build an HQL where clause and a parameter list
 * in the same order, then hand them with a VO holding page number and size to the inherited
 * findByHQLPage or findByTop. Updates load the stored object and set fields on it without a
 * separate save call.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebInstitutionLeaderService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Leader;
import com.evmetix.kdum2.server.entities.web.WebInstitutionLeader;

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
@Repository("webInstitutionLeaderService")
public class WebInstitutionLeaderServiceImpl extends WebDBPersistenceImpl implements IWebInstitutionLeaderService {
	private static final Logger logger = LoggerFactory.getLogger(WebInstitutionLeaderServiceImpl.class);
	/**
	 * Always gives the entity a new random UUID, replacing any id it had. The picture name is
	 * built from that id before saving. Returns that id, or null when entity is null or the row
	 * is not saved.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebInstitutionLeader entity,String imageFileName) {
		try{
			if(entity != null) {
				entity.setId(UUID.randomUUID().toString());
				if(!StringUtils.isInvalid(imageFileName)&&imageFileName.indexOf(".")!=-1) {
					// The picture name is the new id plus the text after the last dot. For
					// example, "photo.jpg" gives "<id>.jpg", and "a.b.png" gives "<id>.png".
					entity.setPic(entity.getId()+"."+imageFileName.substring(imageFileName.lastIndexOf(".")+1));
				}
				if(!super.saveObject(entity)) {
					return null;
				}
			}
		}catch(Exception e){
			// Errors are logged as text and not rethrown.
			logger.error(e.toString());
		}
		return entity != null ? entity.getId() : null;
	}
	@Override
	public VO<WebInstitutionLeader> findByPage(Leader bean, int pageNum,int pageSize) {
		// Starting with "1=1 " lets every optional filter begin with "and". Placeholders and
		// parameters are added in the same order; code "A" with an end time gives "1=1 and code=?
		// and create_time<=? " bound to [A, end]. Code and name are exact matches here.
		StringBuilder sb = new StringBuilder("1=1 ");
		List<Object> parameter = new ArrayList<Object>();
		if(bean!=null) {
			if(!StringUtils.isInvalid(bean.getCode())) {
				sb.append("and code=? ");
				parameter.add(bean.getCode());
			}
			if(!StringUtils.isInvalid(bean.getName())) {
				sb.append("and name=? ");
				parameter.add(bean.getName());
			}
			if(bean.getDb_status()!=null) {
				sb.append("and db_status=? ");
				parameter.add(bean.getDb_status());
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
		VO<WebInstitutionLeader> vo = new VO<WebInstitutionLeader>(pageNum, pageSize);
		List<WebInstitutionLeader> list = super.findByHQLPage(WebInstitutionLeader.class, sb.toString(),parameter.toArray(),
				"order by create_time desc", vo);
		vo.setList(list);
		return vo;
	}
	
	@Override
	public VO<WebInstitutionLeader> query(int pageNum,int pageSize) {
		VO<WebInstitutionLeader> vo = new VO<WebInstitutionLeader>(pageNum, pageSize);
		// Only rows with db_status of at least 1 are listed, highest serial first; findByTop below
		// also accepts db_status 0.
		List<WebInstitutionLeader> list = super.findByHQLPage(WebInstitutionLeader.class, "db_status>=1",null,
				"order by serial desc", vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public WebInstitutionLeader getEntity(String id) {
		WebInstitutionLeader entity = null;
		// An id rejected by StringUtils.isInvalid gives null without a lookup.
		if(!StringUtils.isInvalid(id)) {
			entity = (WebInstitutionLeader) super.get(WebInstitutionLeader.class, id);
		}
		return entity;
	} 
	@Override
	public List<WebInstitutionLeader> findByTop(int top) {
		// A zero or negative count returns null rather than an empty list.
		if (top<=0) {
			return null;
		}
		return super.findByTop(WebInstitutionLeader.class, "db_status>=0",null, "order by serial desc",top);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateViewCount(List<String> list) {
		boolean b = false;
		try{
			if (list != null && list.size() > 0) {
				for (String s : list) {
					// Each item is "id|count"; "x1|42" sets row x1's read count to 42, replacing
					// the old value. indexOf > 0 skips items with no bar or an empty id. Parts
					// after a second bar are ignored, and "x1|" leaves split with one element, so
					// arr[1] throws.
					if (!StringUtils.isInvalid(s) && s.indexOf("|")>0) {
						String[] arr = s.split("\\|");
						WebInstitutionLeader nt = (WebInstitutionLeader) super.get(WebInstitutionLeader.class, arr[0]);
						nt.setReadCount(Integer.valueOf(arr[1]));
					}
				}
				// The result is true once every item is processed; a null or empty list gives
				// false, and so does any exception, which also stops the loop.
				b = true;
			}
		}catch(Exception e){
			logger.error(e.toString());
		}
		return b;
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateEntity(WebInstitutionLeader entity) {
		if(entity!=null && !StringUtils.isInvalid(entity.getId())) {
			WebInstitutionLeader leader = this.getEntity(entity.getId());
			if(leader == null) {
				return;
			}
			// Only the fields copied below change, plus modify_time, which is set to now; the
			// picture name and other fields keep their stored values. The changes reach the
			// database only through the loaded object and the surrounding transaction.
			leader.setBirthday(entity.getBirthday());
			leader.setDb_status(entity.getDb_status());
			leader.setEducation(entity.getEducation());
			leader.setHometown(entity.getHometown());
			leader.setManagement(entity.getManagement());
			leader.setName(entity.getName());
			leader.setNation(entity.getNation());
			leader.setPosition(entity.getPosition());
			leader.setResource(entity.getResource());
			leader.setSex(entity.getSex());
			leader.setWorkTime(entity.getWorkTime());
			leader.setModify_time(TimeUtil.now());
		}
	}
	@Override
	public int getMaxSerial() {
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_INSTITUTION_LEADER", null);
		// Returns 0 when the table has no rows, since max(serial) is then null.
		return b!=null?b.intValue() : 0;
	}
	
}
