/*
 * SOAP contract for a layered geographic model, from areas and cities down to cell grids and work
 * grids, plus custom work grids and component points. Each input operation takes one entity of its
 * level and answers with a String. Lookups find levels by name, grids by grid code, and components
 * by code, by class, or by a buffer around a coordinate. A longitude and latitude pair can be
 * resolved to a location description.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService 
public interface IGeoService {
	// 输入一级农村工作区区域信息
	@WebMethod String inputArea(@WebParam(name="area") Area area);
	
	// 输入二级城镇地址区域信息
	@WebMethod String inputCity(@WebParam(name="city") City city);
	
	// 输入三级区县信息
	@WebMethod String inputDistrict(@WebParam(name="disctrict") District district);
	// 输入四级街道信息
	@WebMethod String intpuStreet(@WebParam(name="street")Street street);
	// 输入五级小区信息
	@WebMethod String inputCommunity(@WebParam(name="community")Community community);	
	// 输入六级基本网格信息
	@WebMethod String inputCellGrid(@WebParam(name="cellgrid")CellGrid cellgrid);	
	// 输入七级工作网格信息
	@WebMethod String inputWorkGrid(@WebParam(name="workgrid")WorkGrid workgrid);
	// 自定义工作网格面
	@WebMethod String inputCusWorkGrid(@WebParam(name="cusWorkGrid")CusWorkGrid cusWorkGrid);
	// 输入组件点位信息
	@WebMethod String inputGeoComponent(@WebParam(name="component")GeoComponent component);
	// 返回街镇ID信息
	@WebMethod String getDistrictIdByName(@WebParam(name="name")String name);
	// 返回街道ID信息
	@WebMethod String getStreetIdByName(@WebParam(name="name")String name);		
	// 返回小区ID信息
	@WebMethod String getCommunityIdByName(@WebParam(name="name")String name);	
	
	// 查找城镇 
	@WebMethod List<Area> findAreasByName(@WebParam(name="name")String name);
	// 查找镇
	@WebMethod List<City> findCitysByName(@WebParam(name="name")String name);
	// 查找街镇
	@WebMethod List<District> findDistrictsByName(@WebParam(name="name")String name);
	// 查找街道
	@WebMethod List<Street> findStreetsByName(@WebParam(name="name")String name);
	
	// 查找小区
	@WebMethod List<Community> findCommunitiesByName(@WebParam(name="name")String name);
	
	// 根据网格号查询基本网格
	@WebMethod CellGrid findCellGridsByGridCode(@WebParam(name="gridcode")String gridcode);	
	// 根据网格号查询工作网格
	@WebMethod WorkGrid findWorkGridsByGridCode(@WebParam(name="gridcode")String gridcode);

	// 根据国标码查询组件
	@WebMethod GeoComponent findGeoComponentsByCode(@WebParam(name="code")String code);
	
	// 根据坐标及缓冲范围查询组件
	@WebMethod List<GeoComponent> findGeoComponentsByCoord(@WebParam(name="x")double x,
														   @WebParam(name="y")double y,
														   @WebParam(name="buffer")int buffer,
														   @WebParam(name="isgeoprj")boolean isgeoprj);
	
	// 根据类名查询组件
	@WebMethod List<GeoComponent> findGeoComponentsByClassName(@WebParam(name="classname")String classname,@WebParam(name="classtype")int classtype);	
	// 根据经纬度获取具体位置信息
	@WebMethod String getLocationCoord(@WebParam(name="longitude")double longitude,@WebParam(name="latitude")double latitude,@WebParam(name="wkid")int wkid);
}
