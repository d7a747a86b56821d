package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.IDBPersistence;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsChatLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsMonitoringMsg;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsBusinessService extends IDBPersistence{
	/**
	 * GPS系统登录
	 * @param loginname
	 * @param password
	 * @param power
	 * @return 返回相应的登陆用户，失败返回null
	 */
	public  @WebMethod GpsUser loginSystem(
						@WebParam(name = "name") String loginname,
						@WebParam(name = "password") String password,
					    @WebParam(name = "power")int power);
	/**
	 * 根据用户ID查询该用户可用的设备
	 * @param userId 用户Id
	 * @return
	 */
	public @WebMethod List<GpsEquipment> findGpsEquipmentsByUser(
							    @WebParam(name = "userId") String userId);
	/**
	 * 根据一个gps_id查询最后一条定位信息
	 * @param id
	 * @return
	 */
	public @WebMethod GpsRealtimeCoord findGpsLastLocationByID(
					@WebParam(name = "id") String id);
	/**
	 * 根据一组gps_id查询最后一条定位信息
	 * @param ids
	 * @return
	 */
	public @WebMethod List<GpsRealtimeCoord> findGpsLastLocationByIds(
					@WebParam(name = "ids") String ids);
	/**
	 * 根据时间段查询gps定位历史信息
	 * @param id
	 * @param stime
	 * @param etime
	 * @return
	 */
	public @WebMethod List<GpsRealtimeCoord> findGpsLocationByTime(
						@WebParam(name = "id") String id,
						@WebParam(name = "stime") Date stime,
						@WebParam(name = "etime") Date etime);
	/**
	 * 获取一段时间内的聊天内容
	 * @param stime
	 * @param etime
	 * @return
	 */
	public @WebMethod List<GpsChatLog> findChagLogByTime(
					@WebParam(name = "stime") Date stime,
					@WebParam(name = "etime") Date etime);
	/**
	 * 查询一段时间内的公告
	 * @param stime
	 * @param etime
	 * @return
	 */
	public @WebMethod List<GpsNotice> findGpsNoticeByTime(
					@WebParam(name = "stime") Date stime,
					@WebParam(name = "etime") Date etime);
	/**
	 * 根据GPS设备ID查找其未读信息。
	 * @param id
	 * @return
	 */
	public @WebMethod List<GpsMonitoringMsg> findUnreadMonitoringMsgByGpsId(
							@WebParam(name = "id") String id);
	/**
	 * 查询实时上传的照片附件
	 * @param id
	 * @return
	 */
	public @WebMethod List<GpsRealtimeAnnexe> findRealtimeAnnexeByGpsId(
							@WebParam(name = "id") String id);
	/**
	 * 根据设备ID查询坐标
	 * @param id
	 * @return
	 */
	public @WebMethod List<GpsRealtimeCoord> findRealtimeCoordByGpsId(
							@WebParam(name = "id") String id);
	/**
	 * 查询回复信息 
	 * @param id
	 * @return
	 */
	public @WebMethod List<GpsChatLog> findReplyLogByLogId(
							@WebParam(name = "id") String id);
	/**
	 * 根据用户查找设备列表及设备上对应的人员
	 * @param userId 用户ID
	 * @return
	 */
	public @WebMethod List<GpsEquipmentPerson> findGpsEqupAndPersonByUser(String userId);
	
	/**
	 * 描述：根据CODE查询GPS协议
	 */
	public @WebMethod GpsTreaty findGpsTreatyByCode(
			@WebParam(name = "code") String code);
	/**
	 * 描述：根据code查询告警类型
	 */
	public @WebMethod GpsAlarmType findGpsAlarmTypeByCode(
			@WebParam(name = "code") String code);
}
