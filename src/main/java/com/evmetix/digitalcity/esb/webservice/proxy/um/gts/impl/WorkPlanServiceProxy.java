/*
 * Implements the work-plan proxy by passing each call straight to an injected IWorkPlanService and
 * returning its result unchanged. This covers plan save, update, delete, run, send and approval,
 * as well as work-order, plan-item and related record operations. The lone field is the delegate
 * set through the setter, which must run before any call. Every method except findByCondition
 * forwards its arguments as given. Exceptions from the service propagate unchanged, including
 * those declared as throws Exception.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gts.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gts.IWorkPlanServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IWorkPlanService;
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

public class WorkPlanServiceProxy implements IWorkPlanServiceProxy {
	/**
	 * Delegate for all operations; it is null until setWorkPlanService is called, and any method
	 * used before then throws NullPointerException.
	 */
	private IWorkPlanService workPlanService;
	
	public IWorkPlanService getWorkPlanService() {
		return workPlanService;
	}

	/**
	 * Replacing the delegate redirects every later call; there is no synchronization around the
	 * field.
	 */
	public void setWorkPlanService(IWorkPlanService workPlanService) {
		this.workPlanService = workPlanService;
	}

	@Override
	public boolean deletePlan(String[] ids) {
		return workPlanService.deletePlan(ids);
	}

	@Override
	public VO<GTSWorkPlan> findByCondition(QueryWorkInfo bean,
			Integer dbStatus, PmiUser curUser,int index,int size) {
		// The service method takes one more argument than this proxy, in second position, and this
		// proxy always passes it as null. The bean, dbStatus, curUser, page index and page size
		// are forwarded unchanged, so the paging convention belongs to the service.
		return workPlanService.findByCondition(bean, null, dbStatus, curUser,index,size);
	}

	@Override
	public boolean updateEntity(GTSWorkPlan bean, String[] garbageStationIds,
			String oldGts, boolean isSend) {
		// The meaning of garbageStationIds, oldGts and isSend is decided entirely by the service;
		// the proxy forwards them in the same order.
		return workPlanService.updateEntity(bean, garbageStationIds, oldGts, isSend);
	}

	@Override
	public GTSGarbageWorkOrder findGarbageWorkOrderById(String planId)
			throws Exception {
		// Declared throws Exception, so anything the service throws propagates unwrapped and
		// callers must handle it.
		return workPlanService.findGarbageWorkOrderById(planId);
	}

	@Override
	public GTSGarbageWorkOrder findGarbageWorkOrderByPersonId(Date workDate,
			String pid) throws Exception {
		return workPlanService.findGarbageWorkOrderByPersonId(workDate, pid);
	}

	@Override
	public GTSWorkPlan getEntity(String id) {
		return workPlanService.getEntity(id);
	}

	@Override
	public List<GTSWorkPlan> findEntity(GTSWorkPlan bean) {
		return workPlanService.findEntity(bean);
	}

	@Override
	public boolean sendToApproval(String[] ids) {
		return workPlanService.sendToApproval(ids);
	}

	@Override
	public boolean planApproval(YNApplication plan,PmiUser curUser) throws Exception {
		return workPlanService.planApproval(plan,curUser);
	}

	@Override
	public List<String> getCodeYears() {
		return workPlanService.getCodeYears();
	}

	@Override
	public List<GTSWorkPlanItem> findPlanItemsByPlanId(String planId) {
		return workPlanService.findPlanItemsByPlanId(planId);
	}

	@Override
	public boolean saveEntity(GTSWorkPlan bean, String[] garbageStationIds,
			String oldGts, boolean isSend) {
		// Uses the same argument list and forwarding as updateEntity, but routes the call to the
		// service's save operation.
		return workPlanService.saveEntity(bean, garbageStationIds, oldGts, isSend);
	}

	@Override
	public boolean sendWorkPlan(String planId) {
		return workPlanService.sendWorkPlan(planId);
	}

	@Override
	public boolean checkPlanTaskByCar(GpsCar car) {
		return workPlanService.checkPlanTaskByCar(car);
	}

	@Override
	public boolean runPlan(String[] planIds) {
		// The whole id array goes in one call, so the outcome for all ids is reported only through
		// the single boolean.
		return workPlanService.runPlan(planIds);
	}

	@Override
	public WorkPoint getWorkPoint(String planId) {
		return workPlanService.getWorkPoint(planId);
	}

	@Override
	public String getWorkInfo(String planId) {
		return workPlanService.getWorkInfo(planId);
	}

	@Override
	public List<WorkPlanTaskOrderBean> findWorkPlanTaskOrderBeans(
			WorkPlanTaskOrderBean bean) throws Exception {
		return workPlanService.findWorkPlanTaskOrderBeans(bean);
	}

	@Override
	public boolean updateGpsCarDriverWork(GpsCar car,GpsPerson person, boolean isLogeed) throws Exception {
		// isLogeed is forwarded as given; the boolean result is the service's success flag.
		return workPlanService.updateGpsCarDriverWork(car,person, isLogeed);
	}

	@Override
	public List<GTSWorkDubanRecord> findWorkDuban(GTSWorkDubanRecord bean)
			throws Exception {
		return workPlanService.findWorkDuban(bean);
	}

	@Override
	public boolean sendWorkDubanRecord(GTSWorkDubanRecord duban) throws Exception{
		return workPlanService.sendWorkDubanRecord(duban);
	}

}
