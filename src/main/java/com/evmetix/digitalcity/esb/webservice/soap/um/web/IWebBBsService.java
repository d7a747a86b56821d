/*
 * Plain interface with no web service annotations. It declares four paged article queries that
 * take the same section id, page size and page number and return a VO page, plus an unpaged list
 * for one section.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.web.WebBbsArticle;

import java.util.List;

public interface IWebBBsService {
	public VO<WebBbsArticle> findStickyOrderByPage(String sectionId,int count,int pageNum);
	public VO<WebBbsArticle> findTimeOrderByPage(String sectionId,int count,int pageNum);
	public VO<WebBbsArticle> findReadCountOrderByPage(String sectionId,int count,int pageNum);
	public VO<WebBbsArticle> findReplyTimeOrderByPage(String sectionId,int count,int pageNum);
	public List<WebBbsArticle> findAllSticky(String sectionId);
}
