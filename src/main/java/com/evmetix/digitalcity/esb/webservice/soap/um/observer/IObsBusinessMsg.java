/*
 * Declares SOAP operations for ObserverBusinessMsg records: save, update and delete by id each
 * return a boolean. A paged query takes an ObsBuMsgInfo filter and returns the assessment
 * package's PageVO rather than VO, and a single message is fetched by id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObsBuMsgInfo;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsBusinessMsg {
	/**
	 * 保存消息数据
	 * @param obsBuMsg
	 * @return
	 */
	@WebMethod
	public boolean saveMsg(@WebParam(name = "obsBuMsg")ObserverBusinessMsg obsBuMsg);
	/**
	 * 更新消息数据
	 * @param obsBuMsg
	 * @return
	 */
	@WebMethod
	public boolean updMsg(@WebParam(name = "obsBuMsg")ObserverBusinessMsg obsBuMsg);
	/**
	 * 根据消息ID删除消息
	 * @param obsBuMsgId
	 * @return
	 */
	@WebMethod
	public boolean delMsg(@WebParam(name="obsBuMsgId")String obsBuMsgId);
	/**
	 * 根据查询条件查询消息列表
	 * @param obsMsgInfo
	 * @return
	 */
	public PageVO<ObserverBusinessMsg> getObsBuMsgOnPage(
			@WebParam(name = "obsMsgInfo")ObsBuMsgInfo obsMsgInfo,int page,int pageSize);
	/**
	 * 根据消息ID获取消息对象
	 * @param id 消息ID
	 * @return
	 */
	ObserverBusinessMsg getObsMsgById(@WebParam(name="id")String id);
}
