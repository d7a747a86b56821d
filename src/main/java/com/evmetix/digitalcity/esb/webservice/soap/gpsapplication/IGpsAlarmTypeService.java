package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 告警类型管理
 * 
 */
@WebService
public interface IGpsAlarmTypeService {

	/**
	 * 删除告警类型
	 * 
	 * @param ids
	 * @return
	 */
	@WebMethod
	boolean deleteGpsAlarmTypeByIds(@WebParam(name = "ids") String[] ids);

	/**
	 * 根据id查询告警类型
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	GpsAlarmType getGpsAlarmTypeById(@WebParam(name = "id") String id);

	/**
	 * 分页查询告警类型
	 * 
	 * @param name
	 *            告警类型名称
	 * @param status
	 *            告警类型状态
	 * @param page
	 *            页码
	 * @param pageSize
	 *            页长
	 * @return
	 */
	@WebMethod
	VO<GpsAlarmType> findGpsAlarmTypeList(
			@WebParam(name = "name") String name,
			@WebParam(name = "status") int status,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 保存告警类型
	 * 
	 * @param type
	 * @return
	 */
	@WebMethod
	boolean saveGpsAlarmType(@WebParam(name = "type") GpsAlarmType type);

	/**
	 * 更新告警类型
	 * 
	 * @param type
	 * @return
	 */
	@WebMethod
	boolean updateGpsAlarmType(@WebParam(name = "type") GpsAlarmType type);
}
