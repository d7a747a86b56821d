package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.Notebook;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * @Description： K6留言簿通用接口（电子留言版、意见箱、部门留言、个人留言共用）
 */
@WebService
public interface INotebookServiceProxy extends IKDUMCommonService  {

	/**
	 * 检索条件分页查询留言簿留言
	 * @param queryInfo
	 * @param curUser
	 * @param page
	 * @param pagesize
	 * @return
	 */
	@WebMethod
	public PageVO<NotebookShowInfo> findByPage(@WebParam(name="queryInfo") NotebookQueryInfo queryInfo,
			@WebParam(name="curUser")PmiUser curUser, @WebParam(name="page")int page, @WebParam(name="pageSize")int pagesize);
	
	/**
	 * 企件中心获取草稿箱列表
	 * @param curUser
	 * @param page
	 * @param pagesize
	 * @return
	 */
	@WebMethod
	public PageVO<Notebook> draftFindByPage(@WebParam(name="curUser")PmiUser curUser,
			@WebParam(name="page")int page, @WebParam(name="pageSize")int pagesize);
	
	/**
	 * 保存企件中心留言信息
	 * @param notebook
	 * @param objectType
	 * @param objectId
	 * @return
	 */
	@WebMethod
	public Notebook saveNotebook(@WebParam(name="notebook") Notebook notebook, @WebParam(name="objectType")int objectType, 
			@WebParam(name="objectId")String objectId);
	
	/**
	 * 根据查询条件获取留言信息统计信息
	 * @param queryInfo 查询条件
	 * @return List<NotebookStatisticsInfo>
	 */
	@WebMethod
	public List<NotebookStatisticsInfo> getNotebookStatistics(@WebParam(name="queryInfo")NotebookQueryInfo queryInfo);
	
	/**
	 * @Description: 根据留言评论id查询所有的回复消息
	 * @param msgId 留言留言id
	 */
	@WebMethod
	public List<NotebookShowInfo> getReplyNotebookByMsgId(@WebParam(name="msgId")String msgId);
	
	/**
	 * @Description: 根据id查询留言信息
	 */
	@WebMethod
	public Notebook getNotebookById(@WebParam(name="id")String id);
}
