package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.PublicSatisfactionStatistics;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Both operations have the same wire signature and differ only in the grouping: area or disposal
 * unit versus event class. For findStatisticsByEventClass, level -1 returns only parent classes
 * and 0 returns child classes.
 */
@WebService
public interface IPublicSatisfactionStatisticsService {
	
	/**
	 * 根据查询条件统计公众满意率
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 父级区域或处置单位ID
	 * @param level 获取层级
	 * @return 类 PublicSatisfactionStatistics
	 */
	@WebMethod
	public List<PublicSatisfactionStatistics> findStatisticsByArea(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate, @WebParam(name = "parentId") String parentId, 
			@WebParam(name = "level") int level);

	/**
	 * 根据查询条件统计公众满意率,根据事件分类
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 父级分类或子分类ID  -1时，只获取父级分类，其它不需要获取子分类
	 * @param level 获取层级 -1时，只获取父级分类，其它不需要获取子分类  0时，获取子分类
	 * @return 类 PublicSatisfactionStatistics
	 */
	@WebMethod
	public List<PublicSatisfactionStatistics> findStatisticsByEventClass(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate, @WebParam(name = "parentId") String parentId, 
			@WebParam(name = "level") int level);
}
