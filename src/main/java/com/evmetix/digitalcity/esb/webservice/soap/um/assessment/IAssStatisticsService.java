package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssContentInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventBClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssStatResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssStatWeight;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssStatisticsService {
	/**
	 * @Description 保存系数统计
	 * @return boolean
	 * @return
	 */
	public boolean saveAssStat(@WebParam(name = "assStat")AssStatWeight assStat);
	/**
	 * @Description 修改系数统计
	 * @return boolean
	 * @return
	 */
	@WebMethod
	public boolean updAssStat(@WebParam(name = "assStat")AssStatWeight assStat);
	/**
	 * @Description 删除系数统计
	 * @return boolean
	 * @return
	 */
	@WebMethod
	public boolean delAssStat(@WebParam(name = "id")String id);
	/**
	 * 通过id查询系数统计
	 * @param id
	 * @return
	 */
	@WebMethod
	public AssStatWeight getAssStatById(@WebParam(name = "id")String id);
	/**
	 * 分页查询
	 * @param assStat
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<AssStatWeight> getAssStatWeightOnPage(@WebParam(name = "assStat") AssStatWeight assStat,
			@WebParam(name = "page") int page, 
			@WebParam(name = "pageSize") int pageSize);
	/**
	 * 分页查询立即指派的情况
	 * @param assStat
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<AssStatResult> getAssStatOnPage(@WebParam(name = "assStat") AssStatResult assStat,
			@WebParam(name = "page") int page, 
			@WebParam(name = "pageSize") int pageSize);
	/**
	 * 查询用于前台+-号显示的系数统计信息
	 * @return
	 */
	@WebMethod
	public List<AssStatWeight> getAssStatWeightList();
	/**
	 * 查询部门考核情况统计
	 * @param id
	 * @param year
	 * @param mouth
	 * @return
	 */
	@WebMethod
	public String getAssStatToGis(@WebParam(name = "id")String id,
			@WebParam(name = "year")int year,
			@WebParam(name = "mouth")int mouth);
	
	/**
	 * 查询权重统计使用生成GIS地图
	 * @return
	 */
	@WebMethod
	public String getAssWeightToGis();
	/**
	 * 查询考核详情
	 * @param id
	 * @return
	 */
	public List<AssContentInfo> getAssDarkStatInfoById(@WebParam(name = "id")String id);
	/**
	 * 查询明询详情列表
	 * @param id
	 * @return
	 */
	public AssStatResult getAssBrightStatInfoById(@WebParam(name = "id")String id);
	/**
	 * 统计暗询总结
	 * @param id
	 * @return
	 */
	public List<AssContentInfo> getAssDarkSummaryById(@WebParam(name = "id")String id);
	/**
	 * 统计明询总结
	 * @param id
	 * @return
	 */
	public List<DistrictInfo> getAssBrightSummaryById(@WebParam(name = "id")String id);
	
	/**
	 * 统计明询指标
	 * @param assBInfo
	 * @return
	 */
	public List<AssEventBClassInfo> getBrightStatByDisAndCon(@WebParam(name = "assBInfo")AssEventBClassInfo assBInfo);
	/**
	 * 查询指标个项明细
	 * @param id
	 * @return
	 */
	public List<DistrictInfo> getDackDetailStatById(@WebParam(name = "id")String id);
}
