package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Policy;
import com.evmetix.kdum2.server.entities.web.WebPolicy;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 政策发布接口
 */
@WebService
public interface IWebPolicyService {
	/**
	 * 根据id获取list
	 * @param id
	 * @param top 取条数
	 * @return
	 */
	@WebMethod
	List<WebPolicy> findByTop(@WebParam Integer id, @WebParam int top);
	
	/**
	 * 保存政策
	 * @param policy
	 * @return id
	 */
	@WebMethod
	String saveEntity(@WebParam WebPolicy policy);
	
	/**
	 * 更新政策
	 * @param policy 
	 */
	@WebMethod
	void updateEntity(@WebParam WebPolicy policy);
	
	/**
	 * 根据大类id查询列表
	 * @param id 
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebPolicy> query(@WebParam Integer id, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 条件查询政策消息列表
	 * @param policy 策略模型
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebPolicy> findByPage(@WebParam Policy policy, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据id获取政策
	 * @param id
	 * @return
	 */
	@WebMethod
	WebPolicy getEntity(@WebParam String id);
	
	/**
	 * 批量更新点击数
	 * @param ids id集合
	 * @return boolean
	 */
	@WebMethod
	boolean updateViewCount(@WebParam List<String> ids);
	
	/**
	 * 获取最大序号
	 * @return int
	 */
	@WebMethod
	int getMaxSerial();
}
