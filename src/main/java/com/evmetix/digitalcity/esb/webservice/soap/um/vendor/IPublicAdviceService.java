/*
 * Declares a SOAP web service for public advice records. One call takes a question XML string and
 * returns a string; the others page through records, fetch one by id, or handle a record on behalf
 * of a user.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.kdum2.server.entities.comment.PublicAdvice;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 *公众意见资源同步
 */
@WebService
public interface  IPublicAdviceService{
	/**
	 * 根据内网推送过来的问件xml 生成公众意见主表和区级平台记录和咨询表（如果是发起的咨询则有）
	 * @param questionXml
	 * @return
	 */
	@WebMethod
	public String submitQuestionInfo(@WebParam(name="questionXML")String questionXml);
	
	/**
	 * Pages public advice records: a PublicAdvice instance is sent as the query object under the
	 * part name queryInfo, and page and pageSize choose the slice returned in the VO.
	 */
	@WebMethod
	public VO<PublicAdvice> findPublicAdviceList(@WebParam(name="queryInfo")PublicAdvice vo,
	@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 公众意见办理
	 * @param pa
	 * @param curUser
	 * @return
	 */
	@WebMethod
	public PublicAdvice handlePublicAdvice(@WebParam(name="publicAdvice")PublicAdvice pa, @WebParam(name="curUser") PmiUser curUser);
	/**
	 * 查询公众意见查看详情
	 * @param id
	 * @return
	 */
	@WebMethod
	public PublicAdvice findPublicAdviceById(@WebParam(name="id")String id);
	
}
