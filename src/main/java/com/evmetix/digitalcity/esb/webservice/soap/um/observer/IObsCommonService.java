/*
 * Declares generic query operations plus lookups of reference data. findByHQLPage pairs an entity
 * class with a where clause. The SQL variants split a statement into columns, from-and-where and
 * order-by text. Both take positional parameter arrays and return paged VO<Object>, single
 * objects, full lists or a top-N list. The remaining methods return streets, companies, event
 * types, districts, groups, alarm settings and the city name, and save, fetch or delete
 * UMSystemAnnexe attachments.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.CompanyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.EventType;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StreetVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.observer.ObsAlarmSetting;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGroup;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsCommonService {

	@WebMethod
	VO<Object> findByHQLPage(@WebParam(name = "clazz") Class<?> clazz,
			@WebParam(name = "where") String where,
			@WebParam(name = "parames") Object[] parames,
			@WebParam(name = "orderby") String orderby,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * The Java parameter is parames but its element is "params", while findByHQLPage and
	 * findUnique use "parames", so the spelling differs between operations.
	 */
	@WebMethod
	VO<Object> findBySQLPage(@WebParam(name = "columns") String columns,
			@WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby,
			@WebParam(name = "params") Object[] parames,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Takes the whole query as one string, str, rather than the columns and from-and-where pieces
	 * that findBySQLUnique uses.
	 */
	@WebMethod
	Object findUnique(@WebParam(name = "str") String str,
			@WebParam(name = "parames") Object[] parames);

	@WebMethod
	Object findBySQLUnique(@WebParam(name = "columns") String columns,
			@WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "params") Object[] parames);

	/**
	 * Returns a raw List with no element type, so callers must cast each row themselves.
	 */
	@WebMethod
	List findBySQLAll(@WebParam(name = "columns") String columns,
			@WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby,
			@WebParam(name = "params") Object[] params);

	/**
	 * The row limit top travels under the element name "page", not "top".
	 */
	@WebMethod
	List findBySQLTop(@WebParam(name = "columns") String columns,
			@WebParam(name = "fromAndWhere") String fromAndWhere,
			@WebParam(name = "orderby") String orderby,
			@WebParam(name = "params") Object[] params,
			@WebParam(name = "page") int top);

	/**
	 * 查找所有街道
	 * 
	 * @return List<StreetVo>
	 */
	@WebMethod
	List<StreetVo> findAllStreet();

	/**
	 * @Title: getStreetByID
	 * @Description: 根据id 查找street
	 * @param id
	 * @return Street
	 */
	Street getStreetByID(String id);

	/**
	 * 查找所有机构
	 * 
	 * @return List<CompanyVO>
	 */
	@WebMethod
	List<CompanyVO> findAllCompany();

	/**
	 * 查找所有事件类型
	 * 
	 * @return List<EventType>
	 */
	@WebMethod
	List<EventType> findAllEventType();

	/**
	 * 根据ID查找附件对象
	 * 
	 * @param id
	 * @return
	 */
	UMSystemAnnexe getAnnexeById(String id);

	@WebMethod
	List<UMSystemAnnexe> getAnnexes(String[] ids);

	@WebMethod
	List<District> getDistricts();

	List<ObserverWorkGroup> getGroups();

	List<ObsAlarmSetting> getAlarmSettings();
	
	@WebMethod
	String getCityName();
	/**
	 * @Title: saveAnnexes
	 * @Description: 根据文件的类型将其流保存到相应的文件目录中，并且入库，返回附件的id
	 * @param annexe 
	 * @return String    
	 */
	@WebMethod
	String saveAnnexes(@WebParam(name = "annexe") UMSystemAnnexe annexe);
	
	/**
	 * Deletion takes the whole UMSystemAnnexe, not an id as getAnnexeById does.
	 */
	@WebMethod
	boolean delAnnexes(UMSystemAnnexe annexe);

}
