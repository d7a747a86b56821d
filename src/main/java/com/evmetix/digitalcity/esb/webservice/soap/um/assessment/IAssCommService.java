/*
 * Declares one SOAP service contract for the assessment catalogue, which has five kinds of record:
 * types (AssType), contents (AssContent), big classes (AssEventBigClass), small classes
 * (AssEventSmallClass) and point entries (AssPoints). Most kinds have save, update, delete,
 * fetch-by-id, id-by-name and paged-query operations. Each paged query takes a sample entity as
 * its filter plus int page and pageSize, and returns a PageVO of that entity. The judge...Double
 * operations take a name plus one or two id strings and return a boolean. Nothing in the contract
 * links such a check to the save or update that follows it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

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
public interface IAssCommService {
    /**
     * @param assTask
     * @param page
     * @param pageSize
     * @return
     */
    public PageVO<AssType> getAssTypeOnPage(@WebParam(name = "assTask")AssType assTask,
    		@WebParam(name = "page")int page,
    		@WebParam(name = "pageSize")int pageSize);
    /**
     * 查询全部的事件类型
     * @return
     */
    @WebMethod
    public List<AssTypeInfo> getAssType();
    /**
     * 保存事件类型
     * @param assType
     * @return
     */
    public boolean saveAssType(@WebParam(name = "assType")AssType assType);
    /**
     * 判断事件类型名称是否重复
     * @param typeName
     * @param id
     * @return
     */
    @WebMethod
    public boolean judgeAssTypeDouble(@WebParam(name = "typeName")String typeName,@WebParam(name = "id")String id);
    /**
     * 修改事件类型
     * @param assType
     * @return
     */
    public boolean updateAssType(@WebParam(name = "assType")AssType assType);
    /**
     * 根据事件类型ID查询事件类型
     * @param assTypeId
     * @return
     */
    public AssType getAssTypeById(@WebParam(name = "assTypeId")String assTypeId);
    /**
     * 根据事件类型ID删除事件类型
     * @param assTypeId
     * @return
     */
    public boolean delateAssTypeById(@WebParam(name = "assTypeId")String assTypeId);
    /**
     * 根据事件类型名称查询事件类型ID
     * @param name
     * @return
     */    
    public String getTypeIdByName(@WebParam(name = "name")String name);
    /**
     * 保存事件内容
     * @param assContent
     * @return
     */
    public boolean saveAssContent(@WebParam(name = "assContent")AssContent assContent);
    
    /**
     * Uses the same "assContent" element name as saveAssContent, so create and update requests
     * have the same body and differ only in the operation.
     */
    public boolean updAssContent(@WebParam(name = "assContent")AssContent assContent);
    
    /**
     * Deletion is keyed by the id string alone, so the client does not send the content entity.
     */
    public boolean delAssContent(@WebParam(name = "id")String id);
    
    /**
     * The filter is an AssContent, but its element is named "assBClass", the same name the
     * big-class paged query uses. Clients must send the content sample under that name.
     */
    public PageVO<AssContent> getAssContentOnPage(@WebParam(name = "assBClass")AssContent assBClass,
    		@WebParam(name = "page")int page,
    		@WebParam(name = "pageSize")int pageSize);
    
    public AssContent getAssContentById(String id);
    /**
     * 判断事件内容名称是否重复
     * @param name
     * @param id
     * @param oid
     * @return
     */
    @WebMethod
    public boolean judgeAssConDouble(@WebParam(name = "name")String name,
    		@WebParam(name = "id")String id,@WebParam(name = "oid")String oid);
    /**
     * 根据事件内容名称查询事件内容ID
     * @param name
     * @return
     */
    public String getContentIdByName(@WebParam(name = "name")String name);
    
    @WebMethod
    public boolean saveAssBClass(@WebParam(name = "assEventBigClass")AssEventBigClass assEventBigClass);
    @WebMethod
    public boolean delAssBClass(String id);
    
    /**
     * Takes the same name, id and oid element triple as judgeAssConDouble and judgeAssPointDouble,
     * so a client can build all three requests the same way.
     */
    public boolean judgeAssEventBClassDouble(@WebParam(name = "name")String name,
    		@WebParam(name = "id")String id,@WebParam(name = "oid")String oid);
    
    /**
     * The sample AssEventBigClass travels as "assBClass", the same element name the content paged
     * query uses.
     */
    public PageVO<AssEventBigClass> getAssBClassOnPage(@WebParam(name = "assBClass")AssEventBigClass assBClass,
    		@WebParam(name = "page")int page,
    		@WebParam(name = "pageSize")int pageSize);
    
    /**
     * The update sends the entity as "assBClass", but saveAssBClass uses "assEventBigClass".
     * Clients must switch element names between create and update.
     */
    public boolean updAssBClass(@WebParam(name = "assBClass")AssEventBigClass assBClass);
    
    /**
     * 根据事件大类ID查询事件类型详情
     * @param assBClassId
     * @return
     */
    public AssEventBigClass getBClassInfoById(@WebParam(name = "assBClassId")String assBClassId);
    /**
     * 根据事件大类名称查询ID
     * @param name
     * @return
     */
    public String getBClassIdByName(@WebParam(name = "name")String name);
    /**
     * 分页查询大类下的小类
     * @param assSClass
     * @param page
     * @param pageSize
     * @return
     */
    public PageVO<AssEventSmallClass> getAssSClassOnPage(@WebParam(name = "assSClass")AssEventSmallClass assSClass,
    		@WebParam(name = "page")int page,
    		@WebParam(name = "pageSize")int pageSize);
    
    
    /**
     * The save names its element "assEventSmallClass", while updAssSClass names it "assSClass".
     * The two requests are not interchangeable.
     */
    @WebMethod
    public boolean saveAssSClass(@WebParam(name = "assEventSmallClass")AssEventSmallClass assEventSmallClass);
    
    @WebMethod
    public boolean delAssSclass(String id);
    /**
     * 根据小类名查小类ID
     * @param name
     * @return
     */
    public String getSClassIdByName(@WebParam(name = "name")String name);
    /**
     * 根据小类查分数管理
     * @param id
     * @return
     */
    @WebMethod
    public List<AssPoints> getAssPointBySId(String id);
    
    /**
     * Fetches by "assSClassId". The filter-based paged query for the same entity is
     * getAssSClassOnPage.
     */
    public AssEventSmallClass getAssSClassById(@WebParam(name = "assSClassId")String assSClassId);
    /**
     * 判断在该大类下是否已有此小类名称
     * @param name
     * @param bCassId
     * @param oid
     * @return
     */
    public boolean judgeAssEventSClassDouble(@WebParam(name = "name")String name,
    		@WebParam(name = "bCassId")String bCassId,@WebParam(name = "oid")String oid);
    
    /**
     * Has the same request shape as getSClassIdByName: one "name" element in, one String id out.
     * Callers can reach either operation with the same body.
     */
    public String getAssEventSClassIdByName(@WebParam(name = "name")String name);
    
    /**
     * The element is "assSClass", which matches the small-class paged query but not saveAssSClass.
     */
    public boolean updAssSClass(@WebParam(name = "assSClass")AssEventSmallClass assSClass);
    
    /**
     * 分页查询事件大小类下的事件内容
     * @param assPoints
     * @param page
     * @param pageSize
     * @return
     */
    public PageVO<AssPoints> getAssPointOnPage(@WebParam(name = "AssPoints")AssPoints assPoints,
    		@WebParam(name = "page")int page,
    		@WebParam(name = "pageSize")int pageSize);
    
    /**
     * 修改事件内容
     * @param assPoint
     * @return
     */
    public boolean updAssPoint(@WebParam(name = "assPoint")AssPoints assPoint);
    
    /**
     * The operation name is spelled "delateAssPoint", as delateAssTypeById is, and clients must
     * call it by that spelling.
     */
    public boolean delateAssPoint(@WebParam(name = "assPointId")String assPointId);
    
    /**
     * The operation name has a lowercase b ("getAssPointbyId"), and the id element is "pointId",
     * not "id".
     */
    public AssPoints getAssPointbyId(@WebParam(name = "pointId")String pointId);
    
    /**
     * PC保存事件大小类，内容，分数
     * @param assPoints
     * @return
     */
    public boolean saveAssPoints(AssPoints assPoints);
    
    /**
     * 判断是否存在相同记录
     * @param name
     * @param id
     * @param oid
     * @return
     */
    public boolean judgeAssPointDouble(@WebParam(name = "name")String name,
    		@WebParam(name = "id")String id,@WebParam(name = "oid")String oid);
    
    /**
     * 查询是否存在事件大小类，内容，分数
     * @param id
     * @return
     */
    @WebMethod
    public Object[] valiAssPoint(@WebParam(name = "id")String id,
    		@WebParam(name = "taskId")String taskId,
    		@WebParam(name = "n")int n,
    		@WebParam(name = "point")double point,
    		@WebParam(name = "disId")String disId);
    
    /**
     * 判断内容权重是否大于对应大类权重
     * @param id
     * @param weigth
     * @return
     */
    public Object[] valiAssConWeigth(@WebParam(name = "id")String id,
    		@WebParam(name = "weigth")int weigth);
    
    /**
     * 根据事件类型ID查询内容
     * @param id
     * @param gId
     * @return
     */
    public List<AssContent> getAssContentByType(@WebParam(name = "id")String id,
    		@WebParam(name = "gId")String gId);
    /**
     * 根据类型和内容查大类
     * @param id
     * @param gId
     * @return
     */
    public List<AssEventBigClass> getAssBClassByCon(@WebParam(name = "id")String id,
    		@WebParam(name = "gId")String gId);
    /**
     * 根据大类查小类
     * @param id
     * @return
     */
    public List<AssEventSmallClass> getAssSClassByBClass(@WebParam(name = "id")String id);
    
    /**
     * Unlike the other judge operations, this check carries no name or id. It is keyed only on the
     * int sent as "type".
     */
    public boolean judgeAssType_type(@WebParam(name = "type")int type);
}
