/*
 * Forum article queries. Four paged listings share one filter: status at least 0, an optional tag
 * code, and non-sticky only. They differ only in their sort key: reply count, creation time, read
 * count or last reply. A fifth method returns all sticky articles of one tag. The paged methods
 * hand their where text and parameters to the inherited findByHQLPage, and the sticky list uses
 * the base find.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebBBsService;
import com.evmetix.kdum2.server.entities.web.WebBbsArticle;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("webBBsService")
@Transactional(readOnly = true)
public class WebBbsServiceImpl extends WebDBPersistenceImpl implements IWebBBsService{

	public VO<WebBbsArticle> findStickyOrderByPage(String code, int page, int pageSize) {
		VO<WebBbsArticle> vo = new VO<WebBbsArticle>(page, pageSize);
		List<Object> parames = new ArrayList<Object>();
		// The code is trimmed before binding, so " news " matches tagCode "news". An invalid code
		// drops the tag clause, and the listing spans all tags.
		StringBuilder sb = new StringBuilder("status>=0 ");
		if(!StringUtils.isInvalid(code)){
			sb.append("and tagCode=? ");
			parames.add(code.trim());
		}
		// The value 1 is bound to "sticky!=?", so sticky articles stay out of the paged lists and
		// are served by findAllSticky instead.
		sb.append(" and sticky!=?");
		parames.add(1);
		List<WebBbsArticle> list = super.findByHQLPage(WebBbsArticle.class, sb.toString(), parames.toArray(), "order by replyCount desc", vo);
		vo.setList(list);
		return vo;
	}

	/**
	 * Same filter as the method above, sorted by newest createTime.
	 */
	public VO<WebBbsArticle> findTimeOrderByPage(String code, int page, int pageSize) {
		VO<WebBbsArticle> vo = new VO<WebBbsArticle>(page, pageSize);
		List<Object> parames = new ArrayList<Object>();		
		StringBuilder sb = new StringBuilder("status>=0 ");
		if(!StringUtils.isInvalid(code)){
			sb.append("and tagCode=? ");
			parames.add(code.trim());
		}
		sb.append(" and sticky!=?");
		parames.add(1);
		List<WebBbsArticle> list = super.findByHQLPage(WebBbsArticle.class, sb.toString(), parames.toArray(), "order by createTime desc", vo);
		vo.setList(list);
		return vo;
	}

	/**
	 * Same filter, sorted so that the most read articles come first.
	 */
	public VO<WebBbsArticle> findReadCountOrderByPage(String code, int page, int pageSize) {
		VO<WebBbsArticle> vo = new VO<WebBbsArticle>(page, pageSize);
		List<Object> parames = new ArrayList<Object>();		
		StringBuilder sb = new StringBuilder("status>=0 ");
		if(!StringUtils.isInvalid(code)){
			sb.append("and tagCode=? ");
			parames.add(code.trim());
		}
		sb.append(" and sticky!=?");
		parames.add(1);
		List<WebBbsArticle> list = super.findByHQLPage(WebBbsArticle.class, sb.toString(), parames.toArray(), "order by readCount desc", vo);
		vo.setList(list);
		return vo;
	}

	/**
	 * Same filter, sorted by the most recent lastReply.
	 */
	public VO<WebBbsArticle> findReplyTimeOrderByPage(String code, int page, int pageSize) {
		VO<WebBbsArticle> vo = new VO<WebBbsArticle>(page, pageSize);
		List<Object> parames = new ArrayList<Object>();
		StringBuilder sb = new StringBuilder("status>=0 ");
		if(!StringUtils.isInvalid(code)){
			sb.append("and tagCode=? ");
			parames.add(code.trim());
		}
		sb.append(" and sticky!=?");
		parames.add(1);
		List<WebBbsArticle> list = super.findByHQLPage(WebBbsArticle.class, sb.toString(), parames.toArray(), "order by lastReply desc", vo);
		vo.setList(list);
		return vo;
	}

	
	/**
	 * An invalid code returns null, not an empty list. The code is bound untrimmed, unlike in the
	 * paged methods. Results are the tag's sticky articles with status at least 0, most recently
	 * modified first.
	 */
	public List<WebBbsArticle> findAllSticky(String code) {
		List<WebBbsArticle> list = null;
		if(!StringUtils.isInvalid(code)){
			// find() prepends "where" itself
			list = super.find(WebBbsArticle.class, "tagCode=? and status>=0 and sticky=?", new Object[]{code,1}, "order by modifyTime desc");
		}
		return list;
	}

}
