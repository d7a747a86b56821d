package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement;

import com.evmetix.digitalcity.esb.common.part.PartStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.classifiedInfo;
import com.evmetix.kdum2.server.entities.event.Event;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAdvStatisticsService extends IAdvCommonService {

	/**
	 * @description:广告查询 分类统计
	 * @param areaid
	 * @param level
	 * @param advUse
	 * @param sitetype
	 * @return
	 * @returntype List<classifiedInfo> 统计结果
	 */
	@WebMethod
	public List<classifiedInfo> classifiedStatistics(@WebParam(name = "areaid") String areaid, @WebParam(name = "level") int level, @WebParam(name = "advUse") String advUse, @WebParam(name = "sitetype") String sitetype);

	/**
	 * @description:广告查询 未办证统计
	 * @param areaid
	 * @param level
	 * @param advUse
	 * @param sitetype
	 * @return
	 * @returntype List<classifiedInfo> 统计结果
	 */
	@WebMethod
	public List<classifiedInfo> illegalStatistics(@WebParam(name = "areaid") String areaid, @WebParam(name = "level") int level, @WebParam(name = "advUse") String advUse, @WebParam(name = "sitetype") String sitetype);

	/**
	 * @description: 根据 id 和 level 和 smallId 返回 对应的区域的统计结果。
	 * @param areaid
	 * @param level
	 * @param smallId
	 * @return
	 * @returntype List<PartStatisticsInfo> 统计结果。
	 */

	@WebMethod
	public List<PartStatisticsInfo> illegalStatisticsBySmallID(@WebParam(name = "areaid") String areaid, @WebParam(name = "level") int level, @WebParam(name = "smallId") String smallId);

	/**
	 * 
	 * @description:返回当前事件的信息
	 * @param areaid
	 * @param level
	 * @param smallId
	 * @return
	 * @returntype List<Event>
	 */
	public List<Event> findEvent(@WebParam(name = "areaid") String areaid, @WebParam(name = "level") int level, @WebParam(name = "smallId") String smallId);
}
