/*
 * Declares the SOAP contract for coordinate services. It covers saving a real-time coordinate
 * together with a GpsAlarm_SEG record, and fetching the latest position for one gpsid or for a
 * string of several. The three time-window methods share gpsid, stime, etime and isAlarm and
 * differ in result shape: a list, a String, or a VO page.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsAlarm_SEG;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ICoordService {
	
	/**
	 * @param coord
	 * @param alarm
	 * @return 保存坐标信息
	 */
	public boolean saveGpsRealtimeCoord(@WebParam(name = "coord") GpsRealtimeCoord coord,@WebParam(name = "alarm") GpsAlarm_SEG alarm);
    /**
     * 根据一组gps_id查询最后一条定位信息
     * @param gpsids
     * @return
     */
	public @WebMethod List<GpsRealtimeCoord> findGpsLastLocationByIds(
								@WebParam(name = "gpsids") String gpsids);
    /**
     * 根据一个gps_id查询最后一条定位信息
     * @param gpsid
     * @return
     */
	public @WebMethod GpsRealtimeCoord findGpsLastLocationByID(
								@WebParam(name = "gpsid") String gpsid);
	/**
	 * 根据时间段查询gps定位历史信息
	 * @param gpsid
	 * @param stime
	 * @param etime
	 * @return
	 */
	public @WebMethod List<GpsRealtimeCoord> findGpsLocationByTime(
								@WebParam(name = "gpsid") String gpsid,
								@WebParam(name = "stime") Date stime,
								@WebParam(name = "etime") Date etime,
								@WebParam(name = "isAlarm") boolean isAlarm);
	
	/**
	 * Uses the same filter parameters as findGpsLocationByTime, but the result is declared as a
	 * single String.
	 */
	public @WebMethod String findGpsLocationByTimeForMap(
			@WebParam(name = "gpsid") String gpsid,
			@WebParam(name = "stime") Date stime,
			@WebParam(name = "etime") Date etime,
			@WebParam(name = "isAlarm") boolean isAlarm);
	
	/**
	 * Adds page and pageSize to that filter and wraps the matching coordinates in a VO.
	 */
	public @WebMethod VO<GpsRealtimeCoord> findGpsCoordByTime(
			@WebParam(name = "gpsid") String gpsid,
			@WebParam(name = "stime") Date stime,
			@WebParam(name = "etime") Date etime,
			@WebParam(name = "isAlarm") boolean isAlarm,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
}
