package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadBehaviorStatisticsByArea;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadInfo;
import com.evmetix.kdum2.server.entities.gas.GasBadApproval;
import com.evmetix.kdum2.server.entities.gas.GasBadBehavior;
import com.evmetix.kdum2.server.entities.gas.GasCompany;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 燃气不良行为
 * 
 */
@WebService
public interface IGasBadBehaviorService {
	/**
	 * 根据主键ID，删除记录
	 * @param ids 主键ID数组
	 * @return
	 */
	@WebMethod
	boolean deleteByIds(@WebParam(name = "ids") String[] ids);
	/**
	 * 根据主键ID，查询相应的记录
	 * @param id 主键ID
	 * @return
	 */
	@WebMethod
	GasBadBehavior getById(@WebParam(name = "id") String id);
	/**
	 * 分页查询列表
	 * @param obj 查询条件
	 * @param date 开始日期
	 * @param date2 结束日期
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return
	 */
	@WebMethod
	VO<GasBadBehavior> findList(@WebParam(name = "object") GasBadBehavior obj,@WebParam(name = "start") Date date,@WebParam(name = "end") Date date2,@WebParam(name = "page") int page,@WebParam(name = "pageSize") int pageSize);
	/**
	 * 添加记录
	 * @param entity 实体
	 * @return
	 */
	@WebMethod
	boolean save(@WebParam(name = "entity") GasBadBehavior entity);
	/**
	 * 修改信息
	 * @param entity 实体
	 * @return
	 */
	@WebMethod
	boolean update(@WebParam(name = "entity") GasBadBehavior entity);
	/**
	 * 提交记录
	 * @param entity
	 * @return
	 */
	@WebMethod
	boolean submit(@WebParam(name = "entity") GasBadBehavior entity);
	/**
	 * 指定事业单位,与一段时间内的不良行为列表
	 * @param obj 事业单位
	 * @param date 开始时间
	 * @param date2 结束时间
	 * @return
	 */
	@WebMethod
	List<GasBadBehavior> statisticsByList(@WebParam(name = "gasCompany") GasCompany obj,
			@WebParam(name = "start") Date date, 
			@WebParam(name = "end") Date date2);
	/**
	 * 指定时间与所有事业单位的不良行为列表
	 * @param date 开始时间
	 * @param date2 结束时间
	 * @return List<GasBadBehaviorStatisticsByArea>
	 */
	@WebMethod
	List<GasBadBehaviorStatisticsByArea> statisticsByArea(@WebParam(name = "start")Date date, @WebParam(name = "end")Date date2);
	/**
	 * 添加不良申报信息
	 * @param obj 不良申报对象
	 * @return
	 */
	@WebMethod
	boolean saveGasBadApp(@WebParam(name = "gasBadApp")GasBadApproval obj);
	/**
	 * 修改不良申报信息
	 * @param obj 不良申报对象
	 * @return
	 */
	@WebMethod
	boolean updGasBadApp(@WebParam(name = "gasBadApp")GasBadApproval obj);
	/**
	 * 查询不良行为相应的申报信息
	 * @param gas 不良申报对象
	 * @return
	 */
	@WebMethod
	GasBadApproval getGasBadInfo(@WebParam(name = "gasBadApp")GasBadApproval gas);
	/**
	 * 查询时间段内不良行为公示信息
	 * @param gas 不良信息对象
	 * @return
	 */
	@WebMethod
	List<GasBadInfo> publicity(@WebParam(name = "object")GasBadInfo gas);
}
