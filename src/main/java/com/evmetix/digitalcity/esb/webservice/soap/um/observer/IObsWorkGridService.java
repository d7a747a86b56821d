/*
 * A JAX-WS service contract for work grids, geo grids and cell grids. A work grid links a geo grid
 * id to a PDA id with a patrol flag and two context strings; a geo grid is saved with its list of
 * cell ids. Query methods take page and pageSize and return a VO wrapper of view objects. Deletes
 * take an array of ids, and writes report one boolean. Each @WebParam name is the element name a
 * SOAP client must send.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkGridBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObWorkGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsWorkGridService {
	/**
	 * The element names com_context and ct_context differ from the Java names comContext and
	 * ctContext, so clients must use the underscored forms.
	 */
	@WebMethod
	boolean saveWorkGrid(@WebParam(name = "geoGridId") String geoGridId,
						 @WebParam(name = "pdaId") String pdaId,
						 @WebParam(name = "ispatrol") boolean ispatrol,
						 @WebParam(name = "com_context") String comContext,
						 @WebParam(name = "ct_context") String ctContext);

	/**
	 * The boxed Integer fields may be left out of a request and arrive as null; the primitive
	 * areaAge cannot be null and becomes 0 when its element is missing.
	 */
	boolean saveGeoGrid(@WebParam(name = "code") String code,
						@WebParam(name = "areaAge") double areaAge,
						@WebParam(name = "name") String name,
						@WebParam(name = "note") String note,
						@WebParam(name = "inspectLevel") Integer inspectLevel,
						@WebParam(name = "inspectFrequency") Integer inspectFrequency,
						@WebParam(name = "cellList") List<String> cellList
						);

	/**
	 * Same shape as saveWorkGrid, except the first argument is the id of the existing work grid
	 * rather than a geo grid id.
	 */
	@WebMethod
	boolean updateWorkGrid(@WebParam(name = "workGridId") String workGridId,
						@WebParam(name = "pdaId") String pdaId,
						@WebParam(name = "ispatrol") boolean ispatrol,
						@WebParam(name = "com_context") String comContext,
						@WebParam(name = "ct_context") String ctContext);

	/**
	 * Takes the same fields as saveGeoGrid, with the target record's id in front.
	 */
	boolean updateGeoGrid(@WebParam(name = "id") String id,
			   @WebParam(name = "code") String code,
			   @WebParam(name = "areaAge") double areaAge,
			   @WebParam(name = "name") String name,
			   @WebParam(name = "note") String note,
			   @WebParam(name = "inspectLevel") Integer inspectLevel,
			   @WebParam(name = "inspectFrequency") Integer inspectFrequency,
			   @WebParam(name = "cellList") List<String> cellList);


	/**
	 * Filters come packed in a WorkGridBean, unlike the geo grid searches, which take loose
	 * strings.
	 */
	@WebMethod
	VO<ObWorkGridVO> findWorkGridList(@WebParam(name = "bean") WorkGridBean bean,
									  @WebParam(name = "page") int page,
									  @WebParam(name = "pageSize")int pageSize);


	/**
	 * Filters by code alone.
	 */
	VO<GeoGridVO> findGeoGridList(@WebParam(name = "code") String code,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Narrows geo grids by street id, code and name, then pages the result.
	 */
	@WebMethod
	VO<GeoGridVO> findCanAssignGrid(@WebParam(name = "streetId") String streetId,
									@WebParam(name = "code")  String code,
									@WebParam(name = "name") String name,
									@WebParam(name = "page") int page,
									@WebParam(name = "pageSize") int pageSize);

	/**
	 * Takes one id plus paging and returns work grid view objects.
	 */
	@WebMethod
	VO<ObWorkGridVO> findForSchedule(@WebParam(name = "id") String id,
									 @WebParam(name = "page") int page,
									 @WebParam(name = "pageSize")int pageSize);

	/**
	 * One boolean covers the whole batch, so a false result does not say which id failed.
	 */
	@WebMethod
	boolean deleteObsWorkGrid(@WebParam(name = "ids") String[] ids);

	/**
	 * Like deleteObsWorkGrid, the batch gives a single combined result.
	 */
	@WebMethod
	boolean deleteGeoGrid(@WebParam(name = "ids") String[] ids);

	/**
	 * Returns the entity type itself, so its fields define this part of the response schema.
	 */
	ObserverWorkGrid getObsWorkGridByID(@WebParam(name = "id") String id);

	/**
	 * Although named for a geo grid, this returns the WorkGrid entity type.
	 */
	WorkGrid getGeoGrid(@WebParam(name = "id") String id);

	/**
	 * The Java parameter community travels as the element communit; addList and removeList are
	 * passed as two separate string lists.
	 */
	VO<CellGrid> findCellGrid(@WebParam(name = "code") String code,
							  @WebParam(name = "district") String district,
							  @WebParam(name = "street") String street,
							  @WebParam(name = "communit") String community,
							  @WebParam(name = "addList") List<String> addList,
							  @WebParam(name = "removeList") List<String> removeList,
							  @WebParam(name = "page") int page,
							  @WebParam(name = "pageSize") int pageSize);
	/**        
	 * @Description: 查询所有工作网格
	 */
	List<GeoGridVO> findAllGridList();

	String getCellGrNameById(String cellId);

	/**
	 * The Java parameter areage travels as areaage, spelled differently from areaAge in
	 * saveGeoGrid.
	 */
	boolean saveCellGrid(@WebParam(name = "code") String code,
						 @WebParam(name = "name") String name,
						 @WebParam(name = "areaage") double areage,
						 @WebParam(name = "community") String community,
						 @WebParam(name = "workGrid") String workGrid,
						 @WebParam(name = "descript") String descript);

	/**
	 * 根据name判断数据是否重复
	 * @param importCode
	 * @param name
	 * @return
	 */
	boolean judgeCellGridDouble(@WebParam(name = "code") String importCode,@WebParam(name = "name") String name);

	/**
	 * Looks up by name and returns a single String.
	 */
	String getWorkGrIdByName(@WebParam(name = "name") String name);
}
