/*
 * Declares SOAP report operations for manhole covers, and each one takes the same Statistical
 * filter under the element name stat.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover;

import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The two condition reports return DistrictInfo rows and the count report returns CommunityInfo
 * rows, and both types come from the gas package's entity classes.
 */
@WebService
public interface ICovStatService {

	
	/**
	 * 区域井盖完好报表
	 * @param info统计参数（区域）
	 */
	@WebMethod
	List<DistrictInfo> getCoverStat(
			@WebParam(name = "stat") Statistical info);
	
	/**
	 * 路段井盖完好报表
	 * @param info统计参数（街道，路段）
	 */
	@WebMethod
	List<DistrictInfo> getCoverCompStat(
			@WebParam(name = "stat") Statistical info);
	
	/**
	 * 井盖数量统计报表
	 * @param info统计参数（类型，路段）
	 */
	@WebMethod
	List<CommunityInfo> getCoverCompNum(
			@WebParam(name = "stat") Statistical info);
}
