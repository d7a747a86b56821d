/*
 * Declares SOAP operations for alarms: paged alarm records filtered by an AlarmBean and one record
 * by id. It also covers paged ObsAlarmSetting lists and reading or updating a setting's detail, as
 * strings, by alarm type id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AlarmBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.AlarmVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObsAlarmSetting;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsSmartAlarmService {
	/**
	 * 获取告警信息，分页获取
	 * 
	 * @param bean
	 * @param page
	 * @param size
	 * @return VO<AlarmVO>
	 */
	@WebMethod
	public VO<AlarmVO> findAlarmList(@WebParam(name = "bean") AlarmBean bean, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int size);

	/**
	 * 通过ID获取告警信息
	 * 
	 * @param id
	 * @return AlarmVO
	 */
	@WebMethod
	public AlarmVO getAlarmLogById(@WebParam(name = "id") String id);

	/**
	 * The Java parameter size is sent under the element name "pageSize".
	 */
	@WebMethod
	public VO<ObsAlarmSetting> findAlarmSettingList(@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int size);
	
	public ObsAlarmSetting getAlarmSettingById(@WebParam(name = "id") String id);

	
	/**
	 * getSettingXML and updateSetting key on alarmTypeId, not the setting id that
	 * getAlarmSettingById uses, and their parameters default to arg0 and arg1.
	 */
	@WebMethod
	public String getSettingXML(String alarmTypeId);
	
	@WebMethod
	public boolean updateSetting(String alarmTypeId,String detail);
}
