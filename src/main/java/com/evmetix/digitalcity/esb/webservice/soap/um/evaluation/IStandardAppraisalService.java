package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.StandardAppraisal;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Most statistics come in pairs: one operation takes Date arguments, and a ...ForPublic one takes
 * the same dates as Strings. Both return List<StandardAppraisal>, so a change to the shape of one
 * result affects its pair. findAreaAppraisalForExport has no String form and no parentId or level.
 * It groups each district with its units and the parent totals.
 */
@WebService
public interface IStandardAppraisalService {
	
	/**
	 * 根据查询条件统计区县考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 获取区县父级ID
	 * @param level 获取层级
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findAreaAppraisal(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate, @WebParam(name = "parentId") String parentId, 
			@WebParam(name = "level") int level);

	/**
	 * 根据查询条件统计区县考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @param parentId 父级区域ID
	 * @param level 获取层级
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findAreaAppraisalForPublic(@WebParam(name = "startDate") String startDate, 
			@WebParam(name = "endDate") String endDate, @WebParam(name = "parentId") String parentId, 
			@WebParam(name = "level") int level);

	/**
	 * Name-based lookup of the area statistic. It has no doc of its own and takes an area name
	 * where findAreaAppraisalForPublic takes a parentId. Its level argument is published as
	 * "areaLevel", not "level", so the two cannot share a request shape.
	 */
	@WebMethod
	public List<StandardAppraisal> findAreaAppraisalByAreaName(@WebParam(name = "startDate") String startDate, 
			@WebParam(name = "endDate") String endDate, @WebParam(name = "areaName") String areaName, 
			@WebParam(name = "areaLevel") int areaLevel);

	/**
	 * 根据查询条件统计主办单位考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findDeptAppraisal(@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate);
	
	/**
	 * 根据查询条件统计主办单位考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findDeptAppraisalForPublic(@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate);
	
	/**
	 * 根据查询条件统计督办员考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findObserverAppraisal(@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate);
	
	/**
	 * 根据查询条件统计督办员考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findObserverAppraisalForPublic(@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate);
	
	/**
	 * 根据查询条件统计受理员考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findOperatorAppraisal(@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate);
	
	/**
	 * 根据查询条件统计受理员考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findOperatorAppraisalForPublic(@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate);
	
	/**
	 * 根据查询条件统计分派人考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findDispatcherAppraisal(@WebParam(name = "startDate") Date startDate,
			@WebParam(name = "endDate") Date endDate);
	
	/**
	 * 根据查询条件统计分派人考评
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findDispatcherAppraisalForPublic(@WebParam(name = "startDate") String startDate,
			@WebParam(name = "endDate") String endDate);
	/**
	 * 根据查询条件统计区县考评，每一个区县及其下属处置单位考评以及父级统计，结果采用字符串分组的形式保存
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return 类 StandardAppraisal
	 */
	@WebMethod
	public List<StandardAppraisal> findAreaAppraisalForExport(@WebParam(name = "startDate") Date startDate, 
			@WebParam(name = "endDate") Date endDate);
}
