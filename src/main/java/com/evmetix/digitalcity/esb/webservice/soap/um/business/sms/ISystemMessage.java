package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.SystemMessageInfo;
import com.evmetix.kdum2.server.entities.commons.SystemMessage;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 系统消息Webservice
 * 
 */
@WebService
public interface ISystemMessage {

	/**
	 * 保存系统消息
	 * 
	 * @param message
	 * @return
	 */
	@WebMethod
	public boolean saveSystemMessage(@WebParam(name = "message") SystemMessage message);

	/**
	 * 删除系统消息
	 * 
	 * @param messageId
	 * @return
	 */
	@WebMethod
	public boolean delSystemMessage(@WebParam(name = "messageId") String messageId);

	/**
	 * 系统消息查询
	 * 
	 * @param curUser,登陆人,title,消息标题,startDate,发布开始时间,endDate,发布结束时间
	 * @param displayType,消息类型,1:未阅消息,2:已阅消息,其他类容:全部,page,页数,pageSize,每页条数
	 * @return PageVO
	 */
	@WebMethod
	public PageVO<SystemMessageInfo> findReceiveMessage(
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "title") String title,
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "displayType") int displayType,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 查找系统消息
	 * 
	 * @param curUser,登陆人,title,消息标题,startDate,发布开始时间,endDate,发布结束时间,page,页数,pageSize,每页条数
	 * @return PageVO
	 */
	@WebMethod
	public PageVO<SystemMessageInfo> findDeployMessage(
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "title") String title,
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据ID获取消息内容
	 * 
	 * @param msgId
	 * @return
	 */
	@WebMethod
	public SystemMessage getSystemMessageById(@WebParam(name = "msgId") String msgId);

	/**
	 * 阅读消息
	 * 
	 * @param msgId
	 * @return
	 */
	@WebMethod
	public SystemMessage showSystemMessageById(@WebParam(name = "msgId") String msgId);

	/**
	 * 标记消息为隐藏,即设置Display为false
	 * 
	 * @return
	 */
	@WebMethod
	public boolean setSystemMessageNotdisplay(@WebParam(name = "msgId") String msgId, @WebParam(name = "userId") String userId);

	/**
	 * 获取指定用户未阅读的消息总数
	 * 
	 * @return
	 */
	public int findUnreadMessageCount(@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 获取所有可用的角色
	 * 
	 * @return
	 */
	public List<PmiRole> findAllValidRols();
}
