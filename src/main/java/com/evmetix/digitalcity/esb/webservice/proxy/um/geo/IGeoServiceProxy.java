package com.evmetix.digitalcity.esb.webservice.proxy.um.geo;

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
 * @ClassName           IGeoServiceProxy 
 *
 */
public interface  IGeoServiceProxy {

	/**
	 * Enters area information. Every input method returns a String produced by the backing service
	 * rather than the saved entity. The get*IdByName lookups return one id as a String, while the
	 * find*ByName lookups return lists, and the grid-code and code lookups return a single object
	 * despite their plural names. The misspelt intpuStreet is matched by name in the
	 * implementation and the backing service, so renaming it here alone breaks the override.
	 * findGeoComponentsByCoord and getLocationCoord take two doubles in a fixed order, so swapped
	 * coordinates still compile.
	 */
	public String inputArea(Area area);
	/**
	 * 录入地市信息
	 * @param city
	 * @return
	 */
	public String inputCity(City city);
	/**
	 * 录入区县信息
	 * @param disctrict
	 * @return
	 */
	public String inputDistrict(District disctrict);
	/**
	 * 录入街道/乡镇信息
	 * @param street
	 * @return
	 */
	public String intpuStreet(Street street);
	/**
	 * 录入社区行政村信息
	 * @param community
	 * @return
	 */
	public String inputCommunity(Community community);
	/**
	 * 录入网格信息
	 * @param cellgrid
	 * @return
	 */
	public String inputCellGrid(CellGrid cellgrid);
	/**
	 * 录入工作网格信息
	 * @param workgrid
	 * @return
	 */
	public String inputWorkGrid(WorkGrid workgrid);
	/**
	 * 录入自定义工作网格信息
	 * @param cusWorkGrid
	 * @return
	 */
	public String inputCusWorkGrid(CusWorkGrid cusWorkGrid);
	/**
	 * 录入案源类型信息
	 * @param component
	 * @return
	 */
	public String inputGeoComponent(GeoComponent component);
	/**
	 * 根据区县名称查询区县信息
	 * @param name
	 * @return
	 */
	public String getDistrictIdByName( String name);
	/**
	 * 根据街道/乡镇名称查询街道/乡镇信息
	 * @param name
	 * @return
	 */
	public String getStreetIdByName(String name);
	/**
	 * 根据社区行政村名称查询社区行政村信息
	 * @param name
	 * @return
	 */
	public String getCommunityIdByName(String name);
	/**
	 * 根据地市名称查询地市信息
	 * @param name
	 * @return
	 */
	public List<Area> findAreasByName(String name);
	/**
	 * 根据县市名称查询县市信息
	 * @param name
	 * @return
	 */
	public List<City> findCitysByName(String name);
	/**
	 * 根据区县名称查询区县信息
	 * @param name
	 * @return
	 */
	public List<District> findDistrictsByName(String name);
	/**
	 * 根据街道/乡镇名称查询街道/乡镇信息
	 * @param name
	 * @return
	 */
	public List<Street> findStreetsByName(String name);
	/**
	 * 根据小区名称查询小区信息
	 * @param name
	 * @return
	 */
	public List<Community> findCommunitiesByName(String name);
	/**
	 * 根据网格编码查询网格信息
	 * @param gridcode
	 * @return
	 */
	public CellGrid findCellGridsByGridCode(String gridcode);
	/**
	 * 根据网格编码查询工作网格信息
	 * @param gridcode
	 * @return
	 */
	public WorkGrid findWorkGridsByGridCode(String gridcode);
	/**
	 * 根据案源编码查询案源类型信息
	 * @param code
	 * @return
	 */
	public GeoComponent findGeoComponentsByCode(String code);
	/**
	 * 根据坐标范围查询数据
	 * @param x
	 * @param y
	 * @param buffer
	 * @param isgeoprj
	 * @return
	 */
	public List<GeoComponent> findGeoComponentsByCoord(double x,double y,int buffer,boolean isgeoprj);
 
	/**
	 * 根据数据类型查询数据
	 * @param classname
	 * @param classtype
	 * @return
	 */
	public List<GeoComponent> findGeoComponentsByClassName(String classname,int classtype);
 
	/**
	 * 根据经纬度坐标查询位置信息
	 * @param longitude
	 * @param latitude
	 * @param wkid
	 * @return
	 */
	public String getLocationCoord(double longitude,double latitude,int wkid);
 
}
