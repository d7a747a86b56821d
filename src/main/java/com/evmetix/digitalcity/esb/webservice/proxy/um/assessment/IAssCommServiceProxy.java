/*
 * Declares a JAX-WS service contract for the reference data that assessment events are classified
 * by: assessment types, contents, big event classes, small event classes and points. Each group
 * has boolean save, update and delete calls, and lookups by id and of an id by name. Most groups
 * also have duplicate checks and paged queries that take an entity as filter plus page and
 * pageSize and return a PageVO. Because the interface carries @WebService, JAX-WS publishes every
 * public method as an operation whether or not it is marked @WebMethod. Parameters without
 * @WebParam travel under the default part names arg0, arg1 and so on.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTypeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssCommServiceProxy {
	
	/**
	 * 考核公共模块<br>
	 * 和考核事件有关的部分
	 * */

	
	//IAssTypeService
	public PageVO<AssType> getAssTypeOnPage(@WebParam(name = "assTask")AssType assType, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	@WebMethod
	public List<AssTypeInfo> getAssType();
	
	public boolean saveAssType(@WebParam(name = "assType")AssType assType);
	
	@WebMethod
	public boolean judgeAssTypeDouble(@WebParam(name = "typeName")String typeName,@WebParam(name = "id")String id);
	
	public boolean updateAssType(@WebParam(name = "assType")AssType assType);
	
	public AssType getAssTypeById(@WebParam(name = "assTypeId")String assTypeId);
	
	public boolean delateAssTypeById(@WebParam(name = "assTypeId")String assTypeId);
	
	public String  getTypeIdByName(@WebParam(name="name")String name);
	
	
	//IAssContentService
	public boolean saveAssContent(@WebParam(name = "assContent")AssContent assContent);
	
	public boolean updAssContent(@WebParam(name = "assContent")AssContent assContent);
	
	public boolean delAssContent(@WebParam(name = "id")String id);
	
	/**
	 * The AssContent filter travels under the part name assBClass, which getAssBClassOnPage and
	 * updAssBClass also use, so clients must build requests per operation and not by part name
	 * alone.
	 */
	public PageVO<AssContent> getAssContentOnPage(@WebParam(name = "assBClass")AssContent assContent, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	public AssContent getAssContentById(String id);
	
	/**
	 * Takes name, id and oid, the same three-part shape used by judgeAssEventBClassDouble and
	 * judgeAssPointDouble.
	 */
	@WebMethod
	public boolean judgeAssConDouble(@WebParam(name="name") String name, @WebParam(name="id") String id, @WebParam(name="oid") String oid);
	
	public String  getContentIdByName(@WebParam(name="name")String name);
	
	
	
	/*IAssBClassService*/
	@WebMethod
	public boolean saveAssBClass(@WebParam(name = "assEventBigClass")AssEventBigClass assEventBigClass);
	
	@WebMethod
	public boolean delAssBClass(String id);
	
	public boolean judgeAssEventBClassDouble(@WebParam(name = "name")String name,@WebParam(name = "id")String id,@WebParam(name = "oid")String oid);
	
	public PageVO<AssEventBigClass> getAssBClassOnPage(@WebParam(name = "assBClass")AssEventBigClass assEventBigClass, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	public boolean updAssBClass(@WebParam(name = "assBClass")AssEventBigClass assEventBigClass);
	
	public AssEventBigClass getBClassInfoById(@WebParam(name = "assBClassId")String assBClassId);
	
	public String  getBClassIdByName(@WebParam(name="name")String name);
	
	
	/*IAssSClassService*/
	public PageVO<AssEventSmallClass> getAssSClassOnPage(@WebParam(name = "assSClass")AssEventSmallClass assEventSmallClass, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

	@WebMethod
	public boolean saveAssSClass(@WebParam(name = "assEventSmallClass")AssEventSmallClass assEventSmallClass);
	
	/**
	 * As with delAssBClass, the id is sent as arg0.
	 */
	@WebMethod
	public boolean delAssSclass(String id);
	
	public String getSClassIdByName(@WebParam(name="name")String name);
	
	/**
	 * Implicitly public as an interface method, and its small-class id is sent as arg0.
	 */
	@WebMethod
    List<AssPoints> getAssPointBySId(String sClassId);
	
	public AssEventSmallClass getAssSClassById(@WebParam(name = "assSClassId")String assSClassId);

	/**
	 * The second part is named bCassId on the wire although the Java parameter is bClassId, so
	 * requests must use bCassId.
	 */
	public boolean judgeAssEventSClassDouble(@WebParam(name="name")String name, @WebParam(name="bCassId")String bClassId, @WebParam(name="oid")String oid);
	
	public String getAssEventSClassIdByName(@WebParam(name="name")String name);
	
	public boolean updAssSClass(@WebParam(name = "assSClass")AssEventSmallClass assSClass);
	
	/*IAssPointService*/

	public PageVO<AssPoints> getAssPointOnPage(@WebParam(name = "AssPoints")AssPoints assPoints, @WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);

	public boolean updAssPoint(@WebParam(name = "assPoint")AssPoints assPoint);

	public boolean delateAssPoint(@WebParam(name = "assPointId")String assPointId);

	public AssPoints getAssPointbyId(@WebParam(name = "pointId")String pointId);

	public boolean saveAssPoints(AssPoints assPoints);

	public boolean judgeAssPointDouble(@WebParam(name="name")String name, @WebParam(name="id")String id,@WebParam(name="oid")String oid);
	
	/**
	 * Returns an untyped Object[], so the meaning and order of its elements are a contract with
	 * the implementation that the compiler does not check.
	 */
	@WebMethod
	public Object[] valiAssPoint(@WebParam(name="id")String id,@WebParam(name="taskId")String taskId, @WebParam(name="n")int n,@WebParam(name="point")double point,@WebParam(name="disId")String disId);
	
	/**
	 * Also returns Object[], and the weight is passed as an int.
	 */
	public Object[] valiAssConWeigth(@WebParam(name="id")String id,@WebParam(name="weigth")int weigth);
	
	public List<AssContent>  getAssContentByType(@WebParam(name="id") String id) ;
	
	public List<AssEventBigClass>  getAssBClassByCon(@WebParam(name="id") String id) ;
	
	public List<AssEventSmallClass>  getAssSClassByBClass(@WebParam(name="id") String id) ;

	/**
	 * Checks by an int type alone, with no id or oid part to tell an existing record apart, unlike
	 * the other judge methods.
	 */
	public boolean judgeAssType_type(@WebParam(name = "type")int type);

}
