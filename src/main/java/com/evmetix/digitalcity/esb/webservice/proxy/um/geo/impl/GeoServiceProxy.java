package com.evmetix.digitalcity.esb.webservice.proxy.um.geo.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService;
import com.evmetix.kdum2.server.entities.geo.Area;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.CusWorkGrid;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

import java.util.List;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询地理信息接口对接业务获取接口</p>
 * @ClassName           GeoServiceProxy 
 *
 */
public class GeoServiceProxy implements IGeoServiceProxy {
	/**
	 * Single backing service for every method in this class. It is injected through setGeoService
	 * and null until then, so any call before wiring throws NullPointerException.
	 */
	private IGeoService geoService ;

	/**
	 * (非 Javadoc) <p>Title: inputArea</p>
	 * @param area
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputArea(com.evmetix.kdum2.server.entities.geo.Area)
	 */

	@Override
	public String inputArea(Area area) {
		// Pure delegation: whatever String the backing service returns is passed back unchanged.
		return geoService.inputArea(area);
	}

	/**
	 * (非 Javadoc) <p>Title: inputCity</p>
	 * @param city
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputCity(com.evmetix.kdum2.server.entities.geo.City)
	 */

	@Override
	public String inputCity(City city) {
		// Same pass-through as inputArea; no validation of the City happens in this proxy.
		return geoService.inputCity(city);
	}

	/**
	 * (非 Javadoc) <p>Title: inputDistrict</p>
	 * @param disctrict
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputDistrict(com.evmetix.kdum2.server.entities.geo.District)
	 */

	@Override
	public String inputDistrict(District disctrict) {
		// The parameter keeps the interface's spelling; only the position matters to the call.
		return geoService.inputDistrict(disctrict);
	}

	/**
	 * (非 Javadoc) <p>Title: intpuStreet</p>
	 * @param street
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#intpuStreet(com.evmetix.kdum2.server.entities.geo.Street)
	 */

	@Override
	public String intpuStreet(Street street) {
		// The method name is spelt intpuStreet in this class, its interface and the backing
		// service. All three must change together, or the override and the delegation stop
		// compiling.
		return geoService.intpuStreet(street);
	}

	/**
	 * (非 Javadoc) <p>Title: inputCommunity</p>
	 * @param community
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputCommunity(com.evmetix.kdum2.server.entities.geo.Community)
	 */

	@Override
	public String inputCommunity(Community community) {
		// The Community passes through unchanged.
		return geoService.inputCommunity(community);
	}

	/**
	 * (非 Javadoc) <p>Title: inputCellGrid</p>
	 * @param cellgrid
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputCellGrid(com.evmetix.kdum2.server.entities.geo.CellGrid)
	 */

	@Override
	public String inputCellGrid(CellGrid cellgrid) {
		// The CellGrid passes through unchanged; the result String comes from the backing service.
		return geoService.inputCellGrid(cellgrid);
	}

	/**
	 * (非 Javadoc) <p>Title: inputWorkGrid</p>
	 * @param workgrid
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputWorkGrid(com.evmetix.kdum2.server.entities.geo.WorkGrid)
	 */

	@Override
	public String inputWorkGrid(WorkGrid workgrid) {
		// The WorkGrid passes through unchanged.
		return geoService.inputWorkGrid(workgrid);
	}

	/**
	 * (非 Javadoc) <p>Title: inputCusWorkGrid</p>
	 * @param cusWorkGrid
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputCusWorkGrid(com.evmetix.kdum2.server.entities.geo.CusWorkGrid)
	 */

	@Override
	public String inputCusWorkGrid(CusWorkGrid cusWorkGrid) {
		// The CusWorkGrid passes through unchanged.
		return geoService.inputCusWorkGrid(cusWorkGrid);
	}

	/**
	 * (非 Javadoc) <p>Title: inputGeoComponent</p>
	 * @param component
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#inputGeoComponent(com.evmetix.kdum2.server.entities.geo.GeoComponent)
	 */

	@Override
	public String inputGeoComponent(GeoComponent component) {
		// The GeoComponent passes through unchanged.
		return geoService.inputGeoComponent(component);
	}

	/**
	 * (非 Javadoc) <p>Title: getDistrictIdByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#getDistrictIdByName(java.lang.String)
	 */

	@Override
	public String getDistrictIdByName(String name) {
		// Returns a single id for a name. Which record wins when several share that name is
		// decided by geoService, not here.
		return geoService.getDistrictIdByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: getStreetIdByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#getStreetIdByName(java.lang.String)
	 */

	@Override
	public String getStreetIdByName(String name) {
		// Same single-id lookup as getDistrictIdByName, for streets.
		return geoService.getStreetIdByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: getCommunityIdByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#getCommunityIdByName(java.lang.String)
	 */

	@Override
	public String getCommunityIdByName(String name) {
		// Same single-id lookup, for communities.
		return geoService.getCommunityIdByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findAreasByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findAreasByName(java.lang.String)
	 */

	@Override
	public List<Area> findAreasByName(String name) {
		// The list comes back as returned by the backing service; this method adds no empty or
		// null handling.
		return geoService.findAreasByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findCitysByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findCitysByName(java.lang.String)
	 */

	@Override
	public List<City> findCitysByName(String name) {
		// List lookup by name, passed through unchanged.
		return geoService.findCitysByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findDistrictsByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findDistrictsByName(java.lang.String)
	 */

	@Override
	public List<District> findDistrictsByName(String name) {
		// List lookup; unlike getDistrictIdByName it returns the full District entities.
		return geoService.findDistrictsByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findStreetsByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findStreetsByName(java.lang.String)
	 */

	@Override
	public List<Street> findStreetsByName(String name) {
		// List lookup by name, passed through unchanged.
		return geoService.findStreetsByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findCommunitiesByName</p>
	 * @param name
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findCommunitiesByName(java.lang.String)
	 */

	@Override
	public List<Community> findCommunitiesByName(String name) {
		// List lookup by name, passed through unchanged.
		return geoService.findCommunitiesByName(name);
	}

	/**
	 * (非 Javadoc) <p>Title: findCellGridsByGridCode</p>
	 * @param gridcode
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findCellGridsByGridCode(java.lang.String)
	 */

	@Override
	public CellGrid findCellGridsByGridCode(String gridcode) {
		// Returns one CellGrid despite the plural method name.
		return geoService.findCellGridsByGridCode(gridcode);
	}

	/**
	 * (非 Javadoc) <p>Title: findWorkGridsByGridCode</p>
	 * @param gridcode
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findWorkGridsByGridCode(java.lang.String)
	 */

	@Override
	public WorkGrid findWorkGridsByGridCode(String gridcode) {
		// Returns one WorkGrid despite the plural method name.
		return geoService.findWorkGridsByGridCode(gridcode);
	}

	/**
	 * (非 Javadoc) <p>Title: findGeoComponentsByCode</p>
	 * @param code
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findGeoComponentsByCode(java.lang.String)
	 */

	@Override
	public GeoComponent findGeoComponentsByCode(String code) {
		// Returns one GeoComponent despite the plural method name.
		return geoService.findGeoComponentsByCode(code);
	}

	/**
	 * (非 Javadoc) <p>Title: findGeoComponentsByCoord</p>
	 * @param x
	 * @param y
	 * @param buffer
	 * @param isgeoprj
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findGeoComponentsByCoord(double, double, int, boolean)
	 */

	@Override
	public List<GeoComponent> findGeoComponentsByCoord(double x, double y,
			int buffer, boolean isgeoprj) {
		// x, y, buffer and isgeoprj are passed unchanged. This proxy does no unit or projection
		// conversion, so the backing service alone interprets them.
		return geoService.findGeoComponentsByCoord(x, y, buffer, isgeoprj);
	}

	/**
	 * (非 Javadoc) <p>Title: findGeoComponentsByClassName</p>
	 * @param classname
	 * @param classtype
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#findGeoComponentsByClassName(java.lang.String, int)
	 */

	@Override
	public List<GeoComponent> findGeoComponentsByClassName(String classname,
			int classtype) {
		// classname and classtype are forwarded as given; this proxy does not check classtype.
		return geoService.findGeoComponentsByClassName(classname, classtype);
	}

	/**
	 * (非 Javadoc) <p>Title: getLocationCoord</p>
	 * @param longitude
	 * @param latitude
	 * @param wkid
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy#getLocationCoord(double, double, int)
	 */

	@Override
	public String getLocationCoord(double longitude, double latitude, int wkid) {
		// Order is longitude then latitude, then wkid. Swapping the two doubles compiles but
		// queries another location.
		return geoService.getLocationCoord(longitude, latitude, wkid);
	}

	/**
	 * Getter paired with the setter below for bean-style injection.
	 */
	public IGeoService getGeoService() {
		return geoService;
	}

	/**
	 * Replacing the service here redirects every later call in this class.
	 */
	public void setGeoService(IGeoService geoService) {
		this.geoService = geoService;
	}

}
