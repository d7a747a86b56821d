package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.web.WebQuestion;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * SOAP contract for suggestions submitted from pages with no results. findByPage takes the page
 * size before the page number.
 */
@WebService
public interface IWebQuestionService {
	/**
	 * 新增页面无结果提交建议
	 * @param question
	 * @return
	 */
	@WebMethod
	String saveEntity(@WebParam WebQuestion question);
	
	/**
	 * 分页查询
	 * @param count 分页大小
	 * @param pageNum	页码
	 * @return
	 */
	@WebMethod
	VO<WebQuestion> findByPage(@WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	@WebMethod
	WebQuestion getEntity(@WebParam String id);
}
