package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Notice;
import com.evmetix.kdum2.server.entities.web.WebNotice;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebNoticeService {
	/**
	 * 根据id信息获取办事指南对象
	 * @param id
	 * @return WebNotice
	 */
	@WebMethod
	WebNotice getEntity(@WebParam String id);
	
	/**
	 * 保存办事指南
	 * @param notice
	 * @return pk
	 */
	@WebMethod
	String saveEntity(@WebParam WebNotice notice);
	
	/**
	 * 更新办事指南
	 * @param notice
	 */
	@WebMethod
	void updateEntity(@WebParam WebNotice notice);
	
	/**
	 * 根据类别查询列表，并排序
	 * @param notice
	 * @param count	分页大小
	 * @param pageNum	页码
	 * @return VO
	 */
	@WebMethod
	VO<WebNotice> findByPage(@WebParam Notice notice, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据登录用户级别查询列表（超级管理员可以查询所有类别，普通用户只能查询本账号下节点）
	 * @param level
	 * @param fullNodeId
	 * @return VO
	 */
	@WebMethod
	VO<WebNotice> query(@WebParam int level, @WebParam int fullNodeId);
	
	/**
	 * 获取当前级别为1的（行政机构）栏目列表
	 * @param top 
	 * @return
	 */
	List<WebNotice> findByTop(int top);
	
	/**
	 * 批量更新浏览次数
	 * @param ids
	 * @return boolean
	 */
	@WebMethod
	boolean updateViewCount(@WebParam List<String> ids);
	
	/**
	 * 获取当前最大序号
	 */
	@WebMethod
	int getMaxSerial();
}
