package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzEventPartStatistics;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzHotCaseStatistics;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGuangzhouStatisticsService {

		
	/**
	 * 根据查询条件统计各个区(100平的区有几个名字没加到管理区域里)或者各个行业338：居民生活小区,319：市政道路等第二级和第三级统计
	 * 
	 * @param startDate    上报时间-起始日期
	 * @param endDate      上报时间-截止日期
	 * @param areaId       区域(县)ID
	 * @param areaLevel    区域(县)类型,1为行政区域(县),2为特定区域(100平,428平类型)
	 * @param classId      大类别id
	 * @param classLevel   类别级别
	 * @param smallClassIds 小类别ID(不指定类别),多个类别用逗号隔开
	 * @return             区域统计结果
	 */
	@WebMethod
	public List<GzEventPartStatistics> findEventPartStatistics(
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "areaId") String areaId,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "classId") String classId,
			@WebParam(name = "classLevel") int classLevel,
			@WebParam(name = "smallClassIds") String smallClassIds) ;
	
	/**
	 * 根据查询条件统计各个区(100平的区有几个名字没加到管理区域里)或者各个行业338：居民生活小区,319：市政道路等第二级和第三级统计
	 * 
	 * @param startDate    上报时间-起始日期
	 * @param endDate      上报时间-截止日期
	 * @param areaId       区域(县)ID
	 * @param areaLevel    区域(县)类型,1为行政区域(县),2为特定区域(100平,428平类型)
	 * @param classId      大类别id
	 * @param classLevel   类别级别
	 * @param coltype      区域(县)的下一级,如选择白云区,coltype传2,则下一级为镇;如果选择市政道路319,coltype传3,则下一级为小类别如路灯等.
	 * @param smallClassIds 小类别ID(不指定类别),多个类别用逗号隔开
	 * @return             案件列表
	 */
	@WebMethod
	public List<EventSimpleInfo> findEventPartStatistics_events(
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "areaId") String areaId,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "classId") String classId,
			@WebParam(name = "classLevel") int classLevel,
			@WebParam(name = "coltype") int coltype,
			@WebParam(name = "smallClassIds") String smallClassIds) ;

	
	/**
	 * 根据查询条件统计各个区(100平的区有几个名字没加到管理区域里)或者各个行业338：居民生活小区,319：市政道路等城区，白云,天河等
	 * 
	 * @param startDate    上报时间-起始日期
	 * @param endDate      上报时间-截止日期
	 * @param areaId       区域(县)ID
	 * @param areaLevel    区域(县)类型,1:按区域(县);2:按重点区域
	 * @param evtresource  案件来源，1：公众上报（对应案件来源为市长热线、公众、人大、政协等），2：监督员(对应案件来源为监督员)，3:系统内部（其它案件来源）
	 * @param evttype      案件类型，1：表示历史热点（上报数在40-8000的受理中、办结案件数），2：表示复杂案件（是疑难或者挂起的受理中案件），3：表示未立案和重复件
	 * @return             案件统计结果
	 */
	@WebMethod
	public List<GzHotCaseStatistics> findHotCaseStatistics(
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "areaId") String areaId,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "evtresource") int evtresource,
			@WebParam(name = "evttype") int evttype);
	
	/**
	 * Same statistic as findHotCaseStatistics, but it selects the area by name instead of id and
	 * takes both dates as Strings. areaLevel, evtresource and evttype use the same codes
	 * documented there.
	 */
	@WebMethod
	public List<GzHotCaseStatistics> findHotCaseStatisticsByAreaName(
			@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate,
			@WebParam(name = "areaName") String areaName,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "evtresource") int evtresource,
			@WebParam(name = "evttype") int evttype);
	
	/**
	 * 根据查询条件统计各个区(100平的区有几个名字没加到管理区域里)或者各个行业338：居民生活小区,319：市政道路等城区，白云,天河等
	 * 
	 * @param startDate    上报时间-起始日期
	 * @param endDate      上报时间-截止日期
	 * @param areaId       区域(县)ID
	 * @param areaLevel    区域(县)类型,1:按区域(县);2:按重点区域
	 * @param classId      类别id
	 * @param evtresource  案件来源，1：公众上报（对应案件来源为市长热线、公众、人大、政协等），2：监督员(对应案件来源为监督员)，3:系统内部（其它案件来源）
	 * @param evttype      案件类型，1：表示历史热点（上报数在40-8000的受理中、办结案件数），2：表示复杂案件（是疑难或者挂起的受理中案件），3：表示未立案和重复件
	 * @param coltype      区域(县)的下一级,如选择白云区,coltype传2,则下钻后的下一级为镇;1,则下一级未给出
	 * @return             案件列表
	 */

	@WebMethod
	public List<EventSimpleInfo> findHotCaseStatistics_events(
			@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate,
			@WebParam(name = "areaId") String areaId,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "classId") String classId,
			@WebParam(name = "evtresource") int evtresource,
			@WebParam(name = "evttype") int evttype,
			@WebParam(name = "coltype") int coltype);
	
		
	/**
	 * The Java parameter smallAreaName is published as "areaName", so callers must send areaName.
	 * Like the other name-based variant, the dates arrive as Strings, and both an areaId and an
	 * area name are accepted.
	 */
	@WebMethod
	public List<GzEventPartStatistics> findEventPartStatisticsByAreaAndClass(
			@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate,
			@WebParam(name = "areaId") String areaId,
			@WebParam(name = "areaLevel") int areaLevel,
			@WebParam(name = "areaName") String smallAreaName,
			@WebParam(name = "classId") String classId,
			@WebParam(name = "classLevel") int classLevel);

}
