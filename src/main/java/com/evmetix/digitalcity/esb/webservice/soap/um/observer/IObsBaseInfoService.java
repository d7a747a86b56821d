/*
 * Declares the SOAP contract for officer records (Observer and ObserverExtend). It covers saving
 * and updating officers, and paged list views for normal, blacklisted, on-leave and recycled
 * officers. It also covers status changes over arrays of ids, work-group maintenance with grid-id
 * and officer-id arrays, candidate searches for group membership, image upload and login-name
 * checks. List queries take an ObserverBean filter plus page and pageSize and return a VO wrapper
 * of view objects. The candidate searches take the group id together with lists of added and
 * removed ids.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsWorkGroupVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverBlack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverLeave;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverRecycle;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverExtend;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsBaseInfoService {
	/**
	 * 保存警员信息
	 * 
	 * @param ob
	 * @return boolean
	 */
	@WebMethod
	public boolean saveObserver(@WebParam(name = "obs") ObserverExtend ob);

	/**
	 * Returns one page of ObserverVO rows chosen by the ObserverBean filter; the same filter type
	 * drives the black, leave and recycle lists that follow.
	 */
	@WebMethod
	public VO<ObserverVO> findObserverList(@WebParam(name = "obsBean") ObserverBean bean,@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 黑名单信息列表
	 * 
	 * @param page
	 * @param pageSize
	 * @return VO<ObserverBlack>
	 */
	@WebMethod
	public VO<ObserverBlack> findObsBlackList(@WebParam(name = "obsBean") ObserverBean bean,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据查询条件，查询请假信息列表。通过VO。
	 * 
	 * @param bean
	 * @return VO<ObserverLeave>
	 */
	@WebMethod
	public VO<ObserverLeave> findObsLeaveList(@WebParam(name = "obsBean") ObserverBean bean,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 回收站
	 * 
	 * @param page
	 * @param pageSize
	 * @return VO<ObserverRecycle>
	 */
	@WebMethod
	public VO<ObserverRecycle> findObsRecycleList(@WebParam(name = "obsBean") ObserverBean bean,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据警员ID，查询警员基本信息。
	 * 
	 * @param id
	 * @return ObserverExtend
	 */
	@WebMethod
	public ObserverExtend findObserverById(@WebParam(name = "id") String id);

	/**
	 * 自动生成警员编号
	 * 
	 * @return
	 */
	public String createObserverCode();
	
	@WebMethod
	public boolean updateObserver(ObserverExtend extend);
	
	/**
	 * 根据警员IDS，更新警员状态为“停用”。
	 * 
	 * @param ids
	 * @param reason
	 * @return boolean
	 */
	@WebMethod
	public boolean modifyToBlack(String[] ids, String reason);

	/**
	 * 待审核 <--> 正常
	 * 
	 * @param ids
	 * @return boolean
	 */
	@WebMethod
	public boolean modifyAudit(String[] ids);

	/**
	 * 根据警员ID，更新警员状态为“离任”。 审核通过 <--> 离任
	 * 
	 * @param ids
	 * @param reason
	 * @return boolean
	 */
	@WebMethod
	public boolean modifyToLeave(String[] ids, String reason);

	/**
	 * Takes only the id array, unlike modifyToBlack and modifyToLeave, which also carry a reason
	 * string.
	 */
	@WebMethod
	public boolean modifyToRecycle(String[] ids);

	@WebMethod
	public boolean modifyToRecover(String[] ids);

	/**
	 * Returns a single work group as ObsWorkGroupVO, the same type that findObsWorkGroupByPage
	 * returns page by page.
	 */
	@WebMethod
	public ObsWorkGroupVO getObsWorkGroupById(
			@WebParam(name = "id") String id);

	/**
	 * The district filter travels under the element name "district_id".
	 */
	@WebMethod
	public VO<ObsWorkGroupVO> findObsWorkGroupByPage(
			@WebParam(name = "district_id") String districtId,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Creates a group from scalar fields plus two id arrays, gridIdArr for grid ids and obIdArr
	 * for officer ids. The district element is spelled "dirstrict_id" on the wire, unlike
	 * "district_id" in findObsWorkGroupByPage, so clients must send that exact name.
	 */
	@WebMethod
	public boolean saveObsWorkGroup(
			@WebParam(name = "name") String name,
			@WebParam(name = "dirstrict_id") String district_id,
			@WebParam(name = "admin") String admin,
			@WebParam(name = "order") int order,
			@WebParam(name = "descript") String descript,
			@WebParam(name = "gridIdArr") String[] gridIdArr,
			@WebParam(name = "obIdArr") String[] obIdArr);

	/**
	 * Names the group by group_id and takes no district. The officer array's element is "obIdList"
	 * here but "obIdArr" in saveObsWorkGroup, so clients need a different element name for each
	 * call.
	 */
	@WebMethod
	public boolean updateObsWorkGroup(
			@WebParam(name = "group_id") String group_id,
			@WebParam(name = "name") String name,
			@WebParam(name = "admin") String admin,
			@WebParam(name = "order") int order,
			@WebParam(name = "descript") String descript,
			@WebParam(name = "gridIdArr") String[] gridIdArr,
			@WebParam(name = "obIdList") String[] obIdList);

	/**
	 * A single boolean answers for the whole id array.
	 */
	@WebMethod
	public boolean delObsWorkGroup(@WebParam(name = "ids") String[] ids);

	/**
	 * 根据分组ID以及排除群组ID，查询人员信息列表。通过VO。
	 * 
	 * @param id
	 * @param name
	 * @param code
	 * @param obcandicate_ids
	 * @param obchecked_ids
	 * @return VO<ObserverVO>
	 */
	@WebMethod
	public VO<ObserverVO> getGroupObserverList(
			@WebParam(name = "id") String id, 
			String name, 
			String code,
			List<String> obcandicate_ids, 
			List<String> obchecked_ids,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 群组关联人员-市街列表
	 * 
	 * @return List<String>
	 */
	List<String> getGroupStreetList();

	/**
	 * 群组关联人员
	 * 
	 * @param id
	 * @param page
	 * @param pageSize
	 * @return VO<ObserverVO>
	 */
	@WebMethod
	public VO<ObserverVO> findObservForWkgroup(
			@WebParam(name = "id") String id, String name, String code,
			@WebParam(name = "add") List<String> candicateIds, @WebParam(name = "remove") List<String> checkedIds,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 群组关联网格
	 * 
	 * @param name
	 * @param code
	 * @param page
	 * @param pageSize
	 * @return VO<GeoGridVO>
	 */
	@WebMethod
	public VO<GeoGridVO> findGridForWkgroup(
			@WebParam(name = "name") String name, 
			@WebParam(name = "code") String code,
			@WebParam(name = "add") List<String> candicateIds, @WebParam(name = "remove") List<String> checkedIds,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	

	/**
	 * 获取当值警员数据
	 * 
	 * @param bean
	 * @return
	 */
	@WebMethod
	public List<ObserverVO> findAllOnJobObsList(@WebParam(name = "obsBean") ObserverBean bean);
	
	public void updateObImg(String id,byte[] buffer);
	
	/**
	 * Takes no arguments and returns whole Observer entities rather than ObserverVO views.
	 */
	public List<Observer> getAddressBookList();
	
	/**
	 * The Java parameter is loginName, but clients must send it as "login_name".
	 */
	public boolean judgeLoginNameDouble(@WebParam(name = "login_name") String loginName);

	/**
	 * 更改警员的状态<br>value:1 激活<br>value:-1去激活
	 * @param ids
	 * @param value
	 * @return boolean
	 */
	@WebMethod
	public boolean modifyObsStatus(String[] ids, int value);
}
