package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.PubArticle;
import com.evmetix.kdum2.server.entities.web.WebPubArticles;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebPubArticlesService {
	/**
	 * 获取公共发布栏目
	 */
	@WebMethod
	List<WebPubArticles> findByTop(@WebParam int serial);
	
	/**
	 * 保存  公共文章发布信息
	 * @param articles 文章信息
	 * @return
	 */
	@WebMethod
	String saveEntity(@WebParam WebPubArticles articles);
	
	/**
	 * 根据查询信息条件 获取分页列表
	 * @param article 文章信息
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebPubArticles> findByPage(@WebParam PubArticle article, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据上级节点获取文章列表
	 * @param user_id 管理员id
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebPubArticles> query(@WebParam Integer user_id, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据id获取文章对象
	 * @param id 文章id
	 * @return WebPubArticles
	 */
	@WebMethod
	WebPubArticles getEntity(@WebParam String id);
	
	/**
	 * 更新公共文章发布
	 * @param article 文章
	 * @return WebPubArticles
	 */
	@WebMethod
	WebPubArticles updateEntity(WebPubArticles article);
	
	/**
	 * 批量更新浏览次数
	 * @param ids 
	 * @return boolean
	 */
	@WebMethod
	boolean updateViewCount(@WebParam List<String> ids);
	
	/**
	 * 查询最大序号
	 * @return int
	 */
	@WebMethod
	int getMaxSerial();
}
