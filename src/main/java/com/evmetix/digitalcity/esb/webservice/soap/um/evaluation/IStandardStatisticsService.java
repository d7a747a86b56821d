package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.StandardAppraisal;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * findAreaStatistics takes three city-wide counts as input: city_report_num, city_filing_num and
 * city_case_closed_num. These values come from the caller alongside the filters and are not
 * results. For the event class operations, level -1 returns only parent classes and 0 returns
 * child classes. Each Date operation has a ...ForPublic twin that takes String dates.
 */
@WebService
public interface IStandardStatisticsService {
	
	/**
	 * 根据查询条件统计区域考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 父级区域或处置单位ID
	 * @param level 获取层级
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findAreaStatistics(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate, @WebParam(name = "parentId") String parentId, 
			@WebParam(name = "level") int level, 
			@WebParam(name = "city_report_num") int city_report_num, @WebParam(name = "city_filing_num") int city_filing_num,
			@WebParam(name = "city_case_closed_num") int city_case_closed_num);

	/**
	 * 根据查询条件统计事件类型及来源
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 父级分类或子分类ID  -1时，只获取父级分类，其它不需要获取子分类
	 * @param level 获取层级 -1时，只获取父级分类，其它不需要获取子分类  0时，获取子分类
	 * @return 类 StandardAppraisal结构例子，二级分类、二级分类、二级分类1+/2+/3+
	 */
	@WebMethod
	public List<StandardAppraisal> findEventClassStatistics(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate, @WebParam(name = "parentId") String parentId,
			@WebParam(name = "level") int level);
	
	/**
	 * 根据查询条件统计事件类型及来源
	 * @param startDate 開始日期
	 * @param endDate 結束日期
	 * @param parentId 父級分類或子分類ID  -1時，只獲取父級分類，其它不需要獲取子分類
	 * @param level 獲取層級 -1時，只獲取父級分類，其它不需要獲取子分類  0時，獲取子分類
	 * @return 類 StandardAppraisal結構例子，二級分類、二級分類、二級分類1+/2+/3+
	 */
	@WebMethod
	public List<StandardAppraisal> findEventClassStatisticsForPublic(@WebParam(name = "startDate") String startDate, 
			@WebParam(name = "endDate") String endDate, @WebParam(name = "parentId") String parentId,
			@WebParam(name = "level") int level);

	/**
	 * 根据查询条件统计事件来源
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal结构例子，市长热线、市长热线1+/2+/3+、公示、公示1+/2+/3+、...
	 */
	@WebMethod
	public List<StandardAppraisal> findEventResourceStatistics(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate);
	
	/**
	 * 根据查询条件统计事件来源
	 * @param startDate 開始日期
	 * @param endDate 結束日期
	 * @return 類 StandardAppraisal結構例子，市長熱線、市長熱線1+/2+/3+、公示、公示1+/2+/3+、...
	 */
	@WebMethod
	public List<StandardAppraisal> findEventResourceStatisticsForPublic(@WebParam(name = "startDate") String startDate, 
			@WebParam(name = "endDate") String endDate);
}
