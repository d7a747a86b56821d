package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.LeaveBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByCom;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByObs;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;

import java.util.Date;

import javax.jws.WebService;

@WebService
public interface ILeaveLogService {
	
	VO<LeaveByCom> findLogListByCom(String comId,String name, Date startTime, Date endTime, int pageIndex,
			int size);

	VO<LeaveByObs> findLogListByObserver(String comId, String adminOB,String name, String code, Date startTime,
			Date endTime, int pageIndex, int size);

	/**
	 * 根据套查询条件查询请假信息列表
	 * @param bean
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	VO<LeaveLog> findLeaveLogByPage(LeaveBean bean, int pageIndex, int pageSize);
	/**
	 * 根据ID查请假信息
	 * @param id
	 * @return
	 */
	LeaveLog getLeaveLogById(String id);
	
	/**
	 * 根据ID更新请假申请状态
	 * @param id
	 * @param status 状态0未审批,1已批准,2驳回申请
	 * @param auditOpinion
	 * @return
	 */
	boolean updateLeaveLogAduit(String id, Integer status, String auditOpinion);
	/**
	 * 根据ID更新销假申请状态
	 * @param id
	 * @param status 0/1
	 * @param olddate
	 * @return
	 */
	boolean updateLeaveLogSellfale(String id, Integer status, Date olddate);
	
}
