package com.evmetix.digitalcity.esb.webservice.proxy.um.gts;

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

/**
 * Not Serializable, unlike IGtsGarbageWeightRecordServiceProxy. WorkPlanServiceProxy forwards each
 * method to IWorkPlanService with the same arguments, except findByCondition.
 */
public interface IWorkPlanServiceProxy {

	/**
	 * A single boolean is returned for the whole id array, so callers get no per-id outcome.
	 */
	public boolean deletePlan(String[] ids);

	/**
	 *  按条件分页查询计划
	 * @param bean 查询条件
	 * @param dbStatus 状态
	 * @param curUser 操作者
	 * @param index 页号
	 * @param size 页大小
	 * @return 计划分页结果
	 */
	public VO<GTSWorkPlan> findByCondition(QueryWorkInfo bean,Integer dbStatus,PmiUser curUser,int index,int size);
	 public WorkPoint getWorkPoint(String planId);
	 public String  getWorkInfo(String planId);


	/**
	 * Same parameter list as saveEntity. Both are forwarded unchanged, so the station id array,
	 * oldGts and isSend keep this order in both.
	 */
	public boolean updateEntity(GTSWorkPlan bean,String[] garbageStationIds,String oldGts,boolean isSend);

	/**
	 * 执行计划
	 * 
	 * @return
	 */
	public boolean runPlan(String[] planIds);
	
	/**
	 * 按ID获取工单
	 * @param planId
	 * @return
	 */
	public GTSGarbageWorkOrder  findGarbageWorkOrderById(String planId) throws Exception;
	
	
	/**
	 * Declares a checked Exception, so callers must catch or rethrow it, which getEntity and
	 * findEntity do not require.
	 */
	public GTSGarbageWorkOrder findGarbageWorkOrderByPersonId(Date workDate,String pid)throws Exception ;

	public GTSWorkPlan getEntity(String id);

	public List<GTSWorkPlan> findEntity(GTSWorkPlan bean);

	public boolean sendWorkPlan(String planId);
	/**
	 * 根据车辆信息进行校验当前车辆是否接任务
	 */
	public boolean checkPlanTaskByCar(GpsCar car);
	
	/**
	 * 保存计划实体
	 * @param bean
	 * @return
	 */
	public boolean saveEntity(GTSWorkPlan bean,String[] garbageStationIds,String oldGts,boolean isSend);

	/**
	 * 根据计划ID查询计划明细列表
	 * @param planId ： 计划ID
	 * @return 计划明细列表
	 */
	public List<GTSWorkPlanItem> findPlanItemsByPlanId(String planId);

	/**
	 * Batch call with one boolean result, like deletePlan and runPlan.
	 */
	public boolean sendToApproval(String[] ids);

	public boolean planApproval(YNApplication plan,PmiUser curUser) throws Exception;

	public List<String>   getCodeYears();
	
	public List<WorkPlanTaskOrderBean> findWorkPlanTaskOrderBeans(WorkPlanTaskOrderBean bean)throws Exception;
	
	/**
	 * 更新车辆与环卫工的绑定关系
	 * @param car
	 * @param person
	 * @param isLogeed
	 * @return 返回是否成功
	 * @throws Exception
	 */
	public boolean updateGpsCarDriverWork(GpsCar car,GpsPerson person,boolean isLogeed)throws Exception;
	
	/**
	 * 按条件查询督办记录列表
	 * @param bean 查询条件javabean
	 * @return List<GTSWorkDubanRecord> 查询结果列表
	 * @throws Exception
	 */
	public List<GTSWorkDubanRecord> findWorkDuban(GTSWorkDubanRecord bean)throws Exception;
	
	/**
	 * 推送督办记录
	 * @param duban 要推送的督办记录
	 * @return
	 */
	public boolean sendWorkDubanRecord(GTSWorkDubanRecord duban) throws Exception;
	
}
