package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Extends IKDUMCommonService. findKnowledgeBaseBySClassId sends eventClassId under the element
 * smallClassId, and findKnowledgeBaseForPDA sends mTime as mtime; clients must use those element
 * names.
 */
@WebService
public interface IKnowledgeBaseServiceProxy extends IKDUMCommonService {

	/**
	 * 根据条件查询并分页展示事件操作规范
	 * @param knowledgeBase 事件操作规范以及查询条件
	 * @param page 当前页
	 * @param pageSize 最大显示页数
	 * @return
	 */
	@WebMethod
	public PageVO<KnowledgeBase> findByPage(@WebParam(name="knowledgeBase") KnowledgeBase knowledgeBase, @WebParam(name="page") int page, @WebParam(name="pageSize")int pageSize);
	
	/**
	 * 根据id查询事件操作规范
	 * @param id 事件操作规范id
	 * @return KnowledgeBase
	 */
	@WebMethod
	public KnowledgeBase getKnowledgeBaseById(@WebParam(name="id") String id);
	
	/**
	 * 根据领域类别查询事件操作规范
	 * @param eventClassId 领域类别id
	 * @return
	 */
	@WebMethod
	public KnowledgeBase findKnowledgeBaseBySClassId(@WebParam(name="smallClassId") String eventClassId);
	
	/**
	 * @Description：PDA_根据时间戳查询出该时间戳后的其他属性
	 * @param mTime
	 * @return
	 */
	@WebMethod
	List<KnowledgeBase> findKnowledgeBaseForPDA(@WebParam(name="mtime") String mTime);
}
