/*
 * A JAX-WS contract for on-duty data. It lists on-duty records through a WorkInfoBean filter,
 * sends messages either to a set of ids with content and a type or to a telephone string together
 * with an ObserverSendMessageLog, and updates, pages and fetches those message logs.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkInfoBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsMsgLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyVO;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * @Description: 在岗在位接口
 */
@WebService
public interface IOndutyInfoService {
	/**
	 * Returns an OnDutyPageVo rather than the VO wrapper used by the other observer services.
	 */
	@WebMethod
	OnDutyPageVo<OnDutyVO> findOndutyInfoList(WorkInfoBean bean, int page, int pageSize);

	@WebMethod
	boolean saveSendQFMsg(String[] ids,String content,int type);

	/**
	 * The operation name comes from the capitalised method name, so clients call SendMsg.
	 */
	@WebMethod
    boolean SendMsg(String telephones, ObserverSendMessageLog log);

	boolean updMsg(@WebParam(name = "log") ObserverSendMessageLog log);

	/**
	 * Paging uses PageVO from the assessment package, and the filter is an ObsMsgLog view object
	 * rather than the log entity.
	 */
	PageVO<ObserverSendMessageLog> getObsMsgOnPage(@WebParam(name = "log") ObsMsgLog log, int page, int pageSize);

	ObserverSendMessageLog getMsgLogById(@WebParam(name = "logId") String logId);
}
