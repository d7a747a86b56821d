/*
 * Searches the V_WEB_ARTICLES view by keyword and records search log entries. findByPage runs a
 * paged native SQL query and reads each selected column back by position into a SearchResult, so
 * the column list and the index casts must change together. save stores a WebSearchLog and returns
 * its id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebSearchService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.dto.SearchResult;
import com.evmetix.kdum2.server.entities.web.WebSearchLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 搜索日志
 */
@Transactional(readOnly = true)
@Repository("webSearchService")
public class WebSearchServiceImpl extends WebDBPersistenceImpl implements IWebSearchService {

	@Override
	public VO<SearchResult> findByPage(String keyword, int page, int pageSize) {
		VO<SearchResult> vo = null;
		// Returns null, not an empty VO, when the keyword is invalid or pageSize is 0.
		if (!StringUtils.isInvalid(keyword) && pageSize != 0) {
			vo = new VO<SearchResult>(page, pageSize);

			// The timestamp is selected as text in yyyy-mm-dd hh24:mi:ss form and is parsed back
			// by TimeUtil.parseTime at index 5.
			String sql = "id,description,title,type,note,to_char(last_modify_time,'yyyy-mm-dd hh24:mi:ss')";
			// The keyword is wrapped for a contains match, so "park" becomes "%park%"; results are
			// ordered by last_modify_time ascending.
			List<Object[]> objectsList = super.findBySQLPage(sql,
					"V_WEB_ARTICLES where description like ?",
					"order by last_modify_time", new Object[] { new StringBuilder("%").append(keyword).append("%").toString() }, vo);

			List<SearchResult> list = null;
			if (objectsList != null &&objectsList.size()>0) {
				list = new ArrayList<SearchResult>();
				SearchResult obj = null;
				for (Object[] objects : objectsList) {
					obj = new SearchResult();
					obj.setId((String) objects[0]);
					obj.setDescription((String) objects[1]);
					obj.setTitle((String) objects[2]);
					// The type column arrives as BigDecimal and is narrowed to int.
					obj.setType(((BigDecimal) objects[3]).intValue());
					obj.setNote((String) objects[4]);
					obj.setLast_modify_time(TimeUtil.parseTime((String) objects[5]));
					list.add(obj);
				}
				// With no matching rows the VO is returned without a list being set.
				vo.setList(list);
			}
		}
		return vo;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public String save(WebSearchLog log) {
		String id = null;
		if (log != null) {
			super.save(log);
			id = log.getId();
		}
		return id;
	}

}
