package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.Policy;
import com.evmetix.kdum2.server.entities.web.WebAdvisory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * SOAP contract for government advisory records. query takes a boxed Integer user_id, so a caller
 * can leave it out as null. Paged methods take the page size, then the page number.
 */
@WebService
public interface IWebAdvisoryService {
	/**
	 * 保存政务咨询记录
	 * @param advisory
	 * @return id
	 */
	@WebMethod
	String saveEntity(@WebParam WebAdvisory advisory);
	
	/**
	 * 通过id更新政务咨询记录
	 * @param advisory
	 */
	@WebMethod
	void updateEntity(@WebParam WebAdvisory advisory);
	
	/**
	 * 政务咨询分页查询
	 * @param user_id 用户id
	 * @param count pageSize	
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebAdvisory> query(@WebParam Integer user_id, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据查询条件分页查询  咨询列表
	 * @param policy 咨询策略
	 * @param count pageSize
	 * @param pageNum 页码
	 * @return VO
	 */
	@WebMethod
	VO<WebAdvisory> findByPage(@WebParam Policy policy, @WebParam int count, @WebParam int pageNum);
	
	/**
	 * 通过id获取政务咨询记录对象
	 * @param id 咨询id
	 * @return WebAdvisory
	 */
	@WebMethod
	WebAdvisory getEntity(@WebParam String id);

}
