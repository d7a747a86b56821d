/*
 * Declares SOAP operations around assessment tasks. It covers approval records, with current-step
 * and previous-step lookups that take a sample AssApproval, and group save, update, delete, fetch
 * and paging. It also links an id to a list of strings and lists districts, streets and
 * communities. Several queries take an AssEventInfo filter and return DistrictInfo, StreetInfo or
 * CommunityInfo lists from the gas entity package. Methods without @WebMethod are still published.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssGroupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.StreetInfo;
import com.evmetix.kdum2.server.entities.ass.AssApproval;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.geo.District;

import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssTaskCommService {
	
	/**
	 * 保存审批信息
	 * @param assApp
	 * @return
	 */
	@WebMethod
	public boolean saveAssApp(@WebParam(name = "assApp")AssApproval assApp);
	
	/**
	 * 修改审批信息
	 * @param assApp
	 * @return
	 */
	@WebMethod
	public boolean updAssApp(@WebParam(name = "assApp")AssApproval assApp);
	/**
	 * 删除审批信息
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delAssApp(@WebParam(name = "id") String id);
	/**
	 * 获取当前步骤的信息
	 * @param assApp
	 * @return
	 */
	@WebMethod
	public AssApproval getNowAssApp(@WebParam(name = "assApp")AssApproval assApp);
	/**
	 * 获取前一步骤的信息
	 * @param assApp
	 * @return
	 */
	@WebMethod
	public AssApproval getOldAssApp(@WebParam(name = "assApp")AssApproval assApp);
	
	/**
	 * Returns the AssGroup rather than a boolean, so the caller gets an entity back from the save
	 * instead of a success flag.
	 */
	@WebMethod
	public AssGroup saveAssGroup(@WebParam(name = "assGroup")AssGroup assGroup);
	
	
	/**
	 * The update takes the whole AssGroup under "assGroup" and reports only true or false.
	 */
	@WebMethod
	public boolean updAssGroup(@WebParam(name = "assGroup")AssGroup assGroup);
	
	/**
	 * Deletion is keyed by the "id" string alone.
	 */
	@WebMethod
	public boolean delAssGroup(@WebParam(name = "id")String id);
	
	/**
	 * The filter element is spelled "assGrooup", and clients must send the sample AssGroup under
	 * that exact name.
	 */
	@WebMethod
	public PageVO<AssGroup> getAssGroupOnPage(@WebParam(name = "assGrooup")AssGroup assGroup,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * Fetches one group by "id". getAssGroupListByIds below takes a single "ids" string instead.
	 */
	@WebMethod
	public AssGroup getAssGroupById(@WebParam(name = "id")String id);
	
	//根据ID串，查询集合
	@WebMethod
	public List<AssGroup> getAssGroupListByIds(@WebParam(name = "ids")String ids);
	
	/**
	 * Takes no filter parameter at all, unlike getAssGroupList, which takes an AssGroupInfo.
	 */
	public List<AssGroup> getGroupList();
	
	
	/**
	 * JAXB sends the List<String> as repeated "list" elements beside the single "id". An empty
	 * list sends no "list" elements.
	 */
	public boolean saveAssUser(@WebParam(name = "id")String id,
			@WebParam(name = "list")List<String> list);
	
	/**
	 * Has the same id-plus-list shape as saveAssUser, so one request builder serves both.
	 */
	public boolean saveAssPmiDept(@WebParam(name = "id")String id,
			@WebParam(name = "list")List<String> list);
	
	/**
	 * 获取所有的行政代码
	 * @return
	 */
	public List<District> getDisList();
	
	/**
	 * 根据行政区划获取所有街道
	 * @param assEventInfo
	 * @return
	 */
	public List<StreetInfo> getStrListByDis(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	/**
	 * 根据街道获取所有社区
	 * @param assEventInfo
	 * @return
	 */
	public List<CommunityInfo> getComListByStr(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	/**
	 * 根据条件查询所有事件
	 * @param assEventInfo
	 * @return
	 */
	public List<AssEvent> getAssEventList(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	
	/**
	 * Takes only a task id string and returns AssGroupInfo records, not AssGroup entities.
	 */
	public List<AssGroupInfo> getAssGroupByTask(@WebParam(name = "id")String id);
	
	/**
	 * Filters with AssEventInfo, as getStrListByDis and getComListByStr do, and returns
	 * DistrictInfo.
	 */
	public List<DistrictInfo> getDistrictByGroup(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	
	/**
	 * Takes the same AssEventInfo filter but returns AssTaskInfo records.
	 */
	public List<AssTaskInfo> getAssTaskAndPoint(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	
	/**
	 * Returns DistrictInfo for the filter, the same type getDistrictByGroup returns.
	 */
	public List<DistrictInfo> getDisAndPointByTask(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	
	/**
	 * Returns StreetInfo, the same type getStrListByDis returns.
	 */
	public List<StreetInfo> getStrAndPointByTask(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	
	/**
	 * Returns CommunityInfo, the same type getComListByStr returns.
	 */
	public List<CommunityInfo> getComAndPointByTask(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo);
	/**
	 * 模版查询审核数据
	 * @param assApp
	 * @return
	 */
	@WebMethod
	public List<AssApproval> getAssAppList(@WebParam(name = "assApp")AssApproval assApp);
	/**
	 * 模版查询负责人的任务
	 * @param assGroupInfo
	 * @return
	 */
	@WebMethod
	public List<AssGroup> getAssGroupList(@WebParam(name = "assGroupInfo")AssGroupInfo assGroupInfo);
	/**
	 * 根据事件类型查询内容
	 * @param id
	 * @return
	 */
	public List<AssContent> getAssConByType(@WebParam(name = "id")String id);
	/**
	 * 按小组查询区域
	 * @param id
	 * @return
	 */
	public Set<District> getDisSetByGroup(@WebParam(name = "id")String id);
}
