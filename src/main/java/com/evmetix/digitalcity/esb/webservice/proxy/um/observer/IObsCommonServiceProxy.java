/*
 * Declares the web-service contract for shared lookups in the observer module. It covers paged and
 * unpaged queries built from caller-supplied query fragments and parameter arrays. It also returns
 * reference lists (streets, companies, event types, districts, groups and alarm settings) and
 * reads, saves and deletes attachments. ObsCommonServiceProxy implements it by handing every call
 * unchanged to an injected IObsCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer;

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

@javax.jws.WebService()
public interface IObsCommonServiceProxy {
	
	/**
	 * The query arrives in parts: a class, a where fragment, a parameter array and an order-by
	 * fragment. page and pageSize pick the slice, and the results come back wrapped in VO.
	 */
	@javax.jws.WebMethod()
	public VO<Object> findByHQLPage(@javax.jws.WebParam(name = "clazz")Class<?> clazz,
			@javax.jws.WebParam(name = "where")String where,
			@javax.jws.WebParam(name = "parames")Object[] parames,
			@javax.jws.WebParam(name = "orderby")String orderby,
			@javax.jws.WebParam(name = "page")int page,
			@javax.jws.WebParam(name = "pageSize")int pageSize);
	
	/**
	 * The column list and the from-and-where clause come as separate strings. Here orderby comes
	 * before params, the reverse of findByHQLPage, so positional callers must follow each method's
	 * own order.
	 */
	@javax.jws.WebMethod()
	public VO<Object> findBySQLPage(@javax.jws.WebParam(name = "columns")String columns,
			@javax.jws.WebParam(name = "fromAndWhere")String fromAndWhere,
			@javax.jws.WebParam(name = "orderby")String orderby,
			@javax.jws.WebParam(name = "params")Object[] params,
			@javax.jws.WebParam(name = "page")int page,
			@javax.jws.WebParam(name = "pageSize")int pageSize)
			;
	
	@javax.jws.WebMethod()
	public Object findUnique(@javax.jws.WebParam(name = "str")String str, @javax.jws.WebParam(name = "parames")Object[] parames) ;

	@javax.jws.WebMethod()
	public Object findBySQLUnique(@javax.jws.WebParam(name = "columns")String columns,
			@javax.jws.WebParam(name = "fromAndWhere")String fromAndWhere,
			@javax.jws.WebParam(name = "params")Object[] params);

	@javax.jws.WebMethod()
	public List findBySQLAll(@javax.jws.WebParam(name = "columns")String columns,
			@javax.jws.WebParam(name = "fromAndWhere")String fromAndWhere,
			@javax.jws.WebParam(name = "orderby")String orderby,
			@javax.jws.WebParam(name = "params")Object[] params);

	/**
	 * The last argument is published under the part name page, although the Java parameter is top.
	 * Clients therefore send that value as page.
	 */
	@javax.jws.WebMethod()
	public List findBySQLTop(@javax.jws.WebParam(name = "columns")String columns,
			@javax.jws.WebParam(name = "fromAndWhere")String fromAndWhere,
			@javax.jws.WebParam(name = "orderby")String orderby,
			@javax.jws.WebParam(name = "params")Object[] params,
			@javax.jws.WebParam(name = "page")int top);

	@javax.jws.WebMethod()
	public List<StreetVo> findAllStreet();

	/**
	 * Has neither WebMethod nor WebParam annotations, so id takes the JAX-WS default part name
	 * rather than a chosen one.
	 */
	public Street getStreetByID(String id);

	@javax.jws.WebMethod()
	public List<CompanyVO> findAllCompany();

	@javax.jws.WebMethod()
	public List<EventType> findAllEventType();
	
	public UMSystemAnnexe getAnnexeById(String id);

	@javax.jws.WebMethod()
	public List<UMSystemAnnexe> getAnnexes(String[] ids);

	/**
	 * getDistricts, getGroups and getAlarmSettings take no arguments and return server entity
	 * lists directly, not the VO types used by the find methods.
	 */
	public List<District> getDistricts();

	public List<ObserverWorkGroup> getGroups();

	public List<ObsAlarmSetting> getAlarmSettings();
	
	@javax.jws.WebMethod
	public String getCityName();
	
	/**
	 * Save returns a String while delete returns a boolean. The annexe parameter is named on save
	 * but takes the default part name on delete.
	 */
	@javax.jws.WebMethod
	public String saveAnnexes(@javax.jws.WebParam(name="annexe")UMSystemAnnexe annexe);
	
	@javax.jws.WebMethod
	public boolean delAnnexes(UMSystemAnnexe annexe);
}
