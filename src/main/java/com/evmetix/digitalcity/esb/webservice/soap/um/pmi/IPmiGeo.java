/*
 * Declares a SOAP endpoint for geographic areas at four levels (District, Street, Community and
 * CellGrid) plus a single City. Each level has the same save, update, fetch-by-id and
 * delete-by-id-array set. Each level also has a paged search filtered by a parent id, a name and a
 * status. Extra operations count or test an area's children by id and level, and turn district or
 * street names into ids. Writes report success as a boolean; searches return the level's entity
 * wrapped in VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiGeo {
	@WebMethod
	public boolean saveDistrict(@WebParam(name="district")District district);
	@WebMethod
	public boolean updateDistrict(@WebParam(name="district")District district);

	@WebMethod
	public boolean saveStreet(@WebParam(name="street")Street street);
	@WebMethod
	public boolean updateStreet(@WebParam(name="street")Street street);

	@WebMethod
	public boolean saveCommunity(@WebParam(name="community")Community community);
	@WebMethod
	public boolean updateCommunity(@WebParam(name="community")Community community);

	@WebMethod
	public boolean saveCellGrid(@WebParam(name="cellGrid")CellGrid cellGrid);
	@WebMethod
	public boolean updateCellGrid(@WebParam(name="cellGrid")CellGrid cellGrid);

	@WebMethod
	public District getDistrictById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteDistrictByIds(@WebParam(name="ids")String[] ids);
	/**
	 * The first argument narrows results by parent: cityId here, then disId for streets, strId for
	 * communities and comId for cell grids. name, status, page and pageSize follow in the same
	 * order for all four searches.
	 */
	@WebMethod
	public VO<District> findDistrictList(@WebParam(name="cityId") String cityId,
			@WebParam(name="name")String name,@WebParam(name="status")int status,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);

	@WebMethod
	public Street getStreetById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteStreetByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
	public VO<Street> findStreetList(@WebParam(name="disId") String disId,
			@WebParam(name="name")String name,@WebParam(name="status")int status,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);

	@WebMethod
	public Community getCommunityById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteCommunityByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
	public VO<Community> findCommunityList(@WebParam(name="strId") String strId,@WebParam(name="name")String name,
			@WebParam(name="status")int status,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	@WebMethod
	public CellGrid getCellGridById(@WebParam(name="id")String id);
	@WebMethod
	public boolean deleteCellGridByIds(@WebParam(name="ids")String[] ids);
	@WebMethod
	public VO<CellGrid> findCellGridList(@WebParam(name="comId") String comId,
			@WebParam(name="name")String name,@WebParam(name="status")int status,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	/**
	 * Takes no arguments and returns one City, unlike every other getter here, which needs an id.
	 */
	@WebMethod
	public City findCity();
	/**
	 * findAreaChildCount and isHaveChild take the same id and int level pair; the first returns a
	 * count as an int, the second an answer as a String, so callers must parse that reply rather
	 * than test a boolean.
	 */
	@WebMethod
	public int findAreaChildCount(@WebParam(name="id") String id,@WebParam(name="level") int level);
	@WebMethod
	public String isHaveChild(@WebParam(name="id") String id,@WebParam(name="level") int level);
	/**
	 * A district name yields one id as a String, while getStreetIdByName below returns an array,
	 * so a street name may map to several ids and callers must handle zero, one or many.
	 */
	@WebMethod
	public String getDistrictIdByName(@WebParam(name="name") String name);
	@WebMethod
	public String []getStreetIdByName(@WebParam(name="name") String name);
}
