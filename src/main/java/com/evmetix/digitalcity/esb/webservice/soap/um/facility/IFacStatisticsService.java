/*
 * Declares a SOAP web service for facility-maintenance statistics, returning FacManage or CellGrid
 * lists filtered by a date range, by a parent id and level, or by both. Two of the date-range
 * queries take their dates as Date and one takes them as String.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacManage;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 环卫设施维护统计
 *
 */
@WebService
public interface IFacStatisticsService {
	/**
	 * 环卫设施维护统计
	 * @param fac
	 * @param parentId
	 * @param level
	 * @return
	 */
	public List<FacManage> getFacilityOnPage(@WebParam(name="fac") FacManage fac,
			@WebParam(name="parentId") String parentId,@WebParam(name="level") int level);
   
	/**
	 * 
	 * @param startDate
	 * @param endDate
	 * @param parentId
	 * @param level
	 * @return
	 */
	@WebMethod
	public List<FacManage> findFacManage(@WebParam(name="startDate") Date startDate,
			@WebParam(name="endDate")Date endDate,@WebParam(name="parentId") String parentId,@WebParam(name="level") int level);
	
	/**
	 * 
	 * @param startDate
	 * @param endDate
	 * @param parentId
	 * @param level
	 * @return
	 */
	@WebMethod
	public List<FacManage> findAreaAppraisalForPublic(@WebParam(name="startDate") String startDate,
			@WebParam(name="endDate")String endDate,@WebParam(name="parentId") String parentId,@WebParam(name="level") int level);
	
	/**
	 * The only query here that filters by dates alone, with no parentId or level scope.
	 */
	@WebMethod
	public List<FacManage> findDeptAppraisal(@WebParam(name="startDate") Date startDate,
			@WebParam(name="endDate") Date endDate);
	
	/**
	 * Takes a CellGrid as the filter object and returns grid cells rather than FacManage records.
	 */
	@WebMethod
	public List<CellGrid> findDeptAppraisalForPublic(@WebParam(name="fac") CellGrid fac,
			@WebParam(name="parentId") String parentId,@WebParam(name="level") int level);
	
	
}
