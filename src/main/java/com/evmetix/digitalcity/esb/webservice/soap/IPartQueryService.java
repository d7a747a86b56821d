/*
 * Declares the part statistics query. It takes a comma-separated list of part table names, an area
 * level and an optional parent area id, and returns one PartStatisticsInfo per area that holds a
 * count for each name.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.digitalcity.esb.common.part.PartStatisticsInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("partQueryService")
@Transactional(readOnly = true)
public interface IPartQueryService {

	
	/**
	 * 统计部件(tblNames部件英文名)在指定层级(areaLevel 1-4)
	 */
	@WebMethod
	List<PartStatisticsInfo> findPartStatistics(@WebParam(name = "tblNames") String tblNames,@WebParam(name = "areaLevel") int areaLevel,@WebParam(name = "parentAreaid") String parentAreaid);
}
