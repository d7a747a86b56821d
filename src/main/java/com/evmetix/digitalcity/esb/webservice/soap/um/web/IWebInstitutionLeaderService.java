package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Leader;
import com.evmetix.kdum2.server.entities.web.WebInstitutionLeader;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 政府机构和工作人员接口
 */
@WebService
public interface IWebInstitutionLeaderService {
	
	/**
	 * 根据top获取政府机构和人员列表 
	 * @param top
	 * @return List
	 */
	@WebMethod
	List<WebInstitutionLeader> findByTop(@WebParam int top);
	
	/**
	 * 获取政府机构和人员列表 
	 * @param count 分页大小
	 * @param pageNum	页码
	 * @return VO
	 */
	@WebMethod
	VO<WebInstitutionLeader> query(@WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据id获取政府机构和工作人员信息
	 * @param id
	 * @return WebInstitutionLeader
	 */
	WebInstitutionLeader getEntity(String id);
	
	/**
	 * 保存政府机构和工作人员信息
	 * @param leader 政府机构和工作人员
	 * @param username 用户
	 * @return pk
	 */
	@WebMethod
	String saveEntity(@WebParam WebInstitutionLeader leader, @WebParam String username);
	
	/**
	 * 更新政府机构和工作人员
	 * @param leader
	 */
	@WebMethod
	void updateEntity(@WebParam WebInstitutionLeader leader);
	
	/**
	 * 系统用户查询政府机构和工作人员列表
	 * @param leader 政府机构和工作人员实体对象
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebInstitutionLeader> findByPage(@WebParam Leader leader, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 批量更新领导浏览记录
	 * @param ids 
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
