/*
 * Contract for dredge areas (stall areas). It offers three paged listings (by query, base info,
 * and areas open for selection) and lookup by id. It covers update, withdrawal of several ids at
 * once, delete, and save returning a String. Further operations cover booth drawing data,
 * paper/electronic map data exchange, polygon drawing, a name check, version updates, and three
 * argument-free automatic end jobs.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊区相关操作接口，为摊贩提供摊区基本信息等相关操作
 * @ClassName: IDredgeAreaService 
 */
@WebService
public interface IDredgeAreaService {

	/**
	 * 根据查询条件分页查找摊区信息列表
	 * 
	 * @param queryInfo
	 * @return
	 */
	@WebMethod
	public VO<DredgeAreaInfo> findDredgeInfoList(@WebParam(name = "queryInfo") DredgeQueryInfo queryInfo, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 分页查找摊区基本信息
	 * 
	 * @return
	 */
	@WebMethod
	public VO<DredgeAreaInfo> findDABaseInfoList(@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据查询条件查询可供选择的摊区信息列表
	 * 
	 * @param queryInfo
	 * @return
	 */
	@WebMethod
	public VO<DredgeAreaInfo> findSelectDAList(

	@WebParam(name = "queryInfo") DredgeQueryInfo queryInfo, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据摊区id查找摊区信息
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public DredgeArea findDredgeAreaById(@WebParam(name = "id") String id);

	/**
	 * 更新摊区信息
	 * 
	 * @param dredgeArea
	 * @param curUser
	 * @return
	 */
	@WebMethod
	public boolean updateDredgeArea(@WebParam(name = "dredgeArea") DredgeArea dredgeArea, @WebParam(name = "curUser") PmiUser curUser);

	/**
	 * Takes the same DredgeArea and acting user as updateDredgeArea and also returns only a
	 * success flag.
	 */
	@WebMethod
	public boolean updateSentDA(@WebParam(name = "dredgeArea") DredgeArea dredgeArea, @WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 根据摊区id撤消摊区申请
	 * 
	 * @param dredgeAreaId
	 * @return
	 */
	@WebMethod
	public boolean withdrawDredgeArea(@WebParam(name = "dredgeAreaId") String[] dredgeAreaId);

	/**
	 * 根据摊区id删除摊区信息
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean deleteDredgeArea(@WebParam(name = "id") String id);

	/**
	 * 保存摊区信息
	 * 
	 * @return
	 */
	@WebMethod
	public String saveDredgeArea(@WebParam(name = "dredgeArea") DredgeArea dredgeArea);

	/**
	 * 根据摊区的id，查询该摊区的摊位绘图信息。
	 * 
	 * @return
	 */
	@WebMethod
	public String findDredgeAreaBoothPic(@WebParam(name = "id") String id);

	/**
	 * Returns a boxed Integer, so the result may be null, unlike the primitive boolean results
	 * elsewhere here.
	 */
	@WebMethod
	public Integer getCTacheFlag(@WebParam(name = "id") String id);

	/**
	 * 提供电子地图系统摊区的结果数据
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public DredgeAreaUmInfo getDredgeAreaUmInfo(@WebParam(name = "id") String id);

	/**
	 * Returns a boxed Boolean; callers must allow for null before unboxing.
	 */
	@WebMethod
	public Boolean endPub(@WebParam(name = "id") String id);


	/**
	 * 自动结束摊区
	 */
	@WebMethod
	public void autoEndDredgeArea();

	/**
	 * 纸质地图向电子地图提供信息
	 * @return
	 */
	@WebMethod
	public String setPaperData(@WebParam(name = "object_id") String object_id, @WebParam(name = "object_type") Integer object_type, @WebParam(name = "um_type") Integer um_type, @WebParam(name = "um_condition") String um_condition);

	/**
	 * 电子地图向纸质地图提供信息
	 * @return
	 */
	@WebMethod
	public String setEleData(@WebParam(name = "object_id") String object_id, @WebParam(name = "object_type") Integer object_type, @WebParam(name = "um_type") Integer um_type, @WebParam(name = "um_condition") String um_condition);

	/**
	 * 管理端画多边形,页面传过来的数据封装在dredgeArea里面
	 */
	@WebMethod
	public boolean setPolygon(@WebParam(name = "dredgeArea") DredgeArea dredgeArea);

	/**
	 * 通过摊区名称查询摊区
	 * @param name
	 * @return
	 */
	@WebMethod
	public boolean findbyDredgeAreaName(@WebParam(name = "name") String name);

	/**
	 * Takes only an id, so any new version value comes from the implementation rather than the
	 * caller; updateDaVersion below has the same shape.
	 */
	@WebMethod
	public Boolean updateDaPbVersion(@WebParam(name = "id") String id);
	
	/**
	 * Also returns a boxed Boolean that callers must check for null.
	 */
	@WebMethod
	public Boolean updateDaVersion(@WebParam(name = "id") String id);
	
	/**
	 * 自动结束摊区发布
	 */
	@WebMethod
	public void autoEndPub();
}
