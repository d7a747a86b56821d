package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.kdum2.server.entities.web.WebIndexPicSwitch;
import com.evmetix.kdum2.server.entities.web.WebIndexWordLink;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 首页图片轮播，热门链接服务接口
 */
@WebService
public interface IWebIndexLinkService {
	/**
	 * 保存图片轮播信息
	 * @param pic 图片实体类
	 * @return String
	 */
	@WebMethod
	String saveEntity(@WebParam WebIndexPicSwitch pic);
	
	/**
	 * 获取首页轮播图片
	 * @return List
	 */
	@WebMethod
	List<WebIndexPicSwitch> getWebIndexPicSwitchs();
	
	/**
	 *获取首页热门主题
	 * @return List
	 */
	@WebMethod
	List<WebIndexWordLink> getWebinIndexWordLinks();
	
	/**
	 * 批量保存图片交换信息
	 * @param pics 图片集合
	 */
	@WebMethod
	void bulkSaveIndexPicSwitch(List<WebIndexPicSwitch> pics);
	
	/**
	 * 批量保存词语链接
	 * @param wordLinks 词语链接
	 */
	@WebMethod
	void bulkSaveIndexWordLink(List<WebIndexWordLink> wordLinks);
}
