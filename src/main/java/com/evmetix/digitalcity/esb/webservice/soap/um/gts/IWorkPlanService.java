package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryWorkInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPlanTaskOrderBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPoint;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageWorkOrder;
import com.evmetix.kdum2.server.entities.gts.GTSWorkDubanRecord;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlanItem;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNApplication;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService //指明要发布成webservice的类 
public abstract interface IWorkPlanService {
	
	/**
	 * 根据条件查询工单计划
	 * @param queryInfo
	 * @param curUser
	 * @param page
	 * @param pageSize
	 * @return VO<GTSWorkPlan>
	 */
	@WebMethod
	public abstract VO<GTSWorkPlan> findByCondition(@WebParam(name="queryInfo")QueryWorkInfo queryInfo, @WebParam(name="gtsBean")GTSWorkPlan gtsBean, @WebParam(name="dbStatus")Integer dbStatus, @WebParam(name="curUser")PmiUser curUser, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);
	/***
	 * 取空中定位信息
	 * @param plate
	 * @return WorkPoint: 此车位置信息
	 */
	public WorkPoint getWorkPoint(String plate);
	public String getWorkInfo(String workPlanId);
	
	/**
	 * 更新工单计划
	 * @param entity
	 * @param fromGarbageStationList
	 * @param toGarbageStation
	 * @param send
	 * @return boolean
	 */
	@WebMethod
	public abstract boolean updateEntity(@WebParam(name="entity")GTSWorkPlan entity, @WebParam(name="fromGarbageStationList")String[] fromGarbageStationList, @WebParam(name="toGarbageStation")String toGarbageStation, @WebParam(name="send")boolean send);
	/**
	 * 批量删除清运计划
	 * @param ids
	 * @return boolean
	 */
	@WebMethod
	public abstract boolean deletePlan(@WebParam(name="ids")String[] ids);
	
	/**
	 * 根据工单记录号查工单记录
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract GTSGarbageWorkOrder findGarbageWorkOrderById(@WebParam(name="id")String id)throws Exception;
	/**
	 * 根据日期和终端号 查询 里程
	 * @param date 日期
	 * @param id 终端号
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract GTSGarbageWorkOrder findGarbageWorkOrderByPersonId(@WebParam(name="date")Date date,@WebParam(name="id")String id)throws Exception;
	
	/**
	 * 杀死工单计划
	 * @param ids
	 * @return boolean
	 */
	@WebMethod
	public abstract boolean runPlan(@WebParam(name="ids")String[] ids);

	@WebMethod
	public abstract GTSWorkPlan getEntity(@WebParam(name="id")String id);
	
	/**
	 * 查询所有
	 * @return List<GTSWorkPlan>
	 */
	@WebMethod
	public abstract List<GTSWorkPlan> findEntity(@WebParam(name="bean")GTSWorkPlan bean);

	@WebMethod
	public abstract boolean sendWorkPlan(@WebParam(name="planId")String workPlanId);
	
	/**
	 * 根据车辆判断是否有清运计划
	 * @param car
	 * @return
	 */
	@WebMethod
	public abstract boolean checkPlanTaskByCar(@WebParam(name="car")GpsCar car);

	@WebMethod
	public abstract boolean saveEntity(@WebParam(name="bean")GTSWorkPlan bean, @WebParam(name="fromGarbageStationList")String[] fromGarbageStationList, @WebParam(name="toGarbageStation")String toGarbageStation, @WebParam(name="send")boolean send);

	@WebMethod
	public abstract List<GTSWorkPlanItem> findPlanItemsByPlanId(@WebParam(name="planId")String planId);
	/***
	 * 批量审批 召回
	 */
	@WebMethod
	public abstract boolean sendToApproval(String ids[]);
	/**
	 * 清运计划审批
	 * @param plan
	 * @param curUser
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract boolean planApproval(@WebParam(name="plan")YNApplication plan, @WebParam(name="curUser")PmiUser curUser) throws Exception;
	
	public List<String> getCodeYears();
	/**
	 * 根据车辆和上班时间 查询工单里程记录
	 * @param bean
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract List<WorkPlanTaskOrderBean> findWorkPlanTaskOrderBeans(@WebParam(name="bean")WorkPlanTaskOrderBean bean)throws Exception;
	
	/**
	 * 更新车辆状态
	 * @param car
	 * @param person
	 * @param isLogeed
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract boolean updateGpsCarDriverWork(@WebParam(name="car")GpsCar car,@WebParam(name="person")GpsPerson person,@WebParam(name="isLogeed")boolean isLogeed)throws Exception;
	
	/**
	 * 根据车牌号和 预计清运时间查询 班次任务
	 * @param record
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract List<GTSWorkDubanRecord> findWorkDuban(@WebParam(name="record")GTSWorkDubanRecord record)throws Exception;
	/**
	 * 保存班次任务类
	 * @param record
	 * @return
	 * @throws Exception
	 */
	@WebMethod
	public abstract boolean sendWorkDubanRecord(@WebParam(name="record")GTSWorkDubanRecord record)throws Exception;
	
}
