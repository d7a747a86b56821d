/*
 * A JAX-WS contract for shifts and work schedules. Shifts (OrderOfClasses) are saved, paged, read,
 * updated and deleted by id. Schedules are read per date and a workIds string, created and deleted
 * one at a time, and switched to another class id. Whole plans can also be copied across date
 * ranges or from one day to several target dates, with the clashing entries returned. delSchedul
 * takes grid ids as varargs, which reach the service as an array.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Shift;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkArrangeLog;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWorkScheduleService {
	
	/**
	 * Accepts the whole shift entity; its fields form the request schema.
	 */
	@WebMethod
	boolean saveShift(@WebParam(name = "shift") OrderOfClasses shift);

	@WebMethod
	VO<OrderOfClasses> findShiftByPage(int page,int pageSize);
	
	@WebMethod
	OrderOfClasses getShiftById(@WebParam(name = "id") String id);
	
	@WebMethod
	boolean deleteShift(@WebParam(name = "ids") String[] ids);

	@WebMethod
	boolean updateShift(@WebParam(name = "shift") OrderOfClasses shift);

	/**
	 * Grid ids arrive packed in a single workIds string.
	 */
	@WebMethod
	List<WorkArrangeLog> findWorkArrange(@WebParam(name = "date") Date workDate,@WebParam(name = "workIds") String workIds);

	/**
	 * Takes two dates and returns shift view objects.
	 */
	@WebMethod
	List<Shift> findShifts(Date workDate, Date applyDate);

	@WebMethod
	boolean saveWorkArrange(ObserverWorkArrange workArrange);
	
	/**
	 * Points an existing arrangement, identified by id, at another class id.
	 */
	@WebMethod
	boolean updateWorkArrange(String id, String classId);
	/**
	 * 
	 * @Description: 任务编制，复制周计划，如果日期相同则不覆盖，其余状态直接覆盖
	 * @param list
	 * @param start
	 * @param end
	 * @param saveDateStart
	 * @param saveDateEnd
	 * @return 返回重复的工作计划
	 */
	@WebMethod
	List<ObserverWorkArrange> saveSchedulCopyCommon(@WebParam(name = "gridIds") List<String> list,
													@WebParam(name = "start") Date start,
													@WebParam(name = "end") Date end,
													@WebParam(name = "applyDateStart") Date saveDateStart,
													@WebParam(name = "applyDateEnd") Date saveDateEnd);

	/**
	 * 任务编制，复制前一天计划
	 * @return
	 */
	@WebMethod
	List<ObserverWorkArrange> saveSchedulCopyPreDay(List<String> gridIds, Date sourceDate, List<Date> targetDates);

	@WebMethod
	boolean deleteWorkArrange(String id);

	/**
	 * Returns a page of observer view objects filtered by ObWorkBean.
	 */
	VO<ObserverVO> findWorkArrangOb(ObWorkBean bean, int page, int pageSize);

	/**
	 * Takes no arguments and returns a plain list of shifts.
	 */
	List<OrderOfClasses> getOrderListNow();
	
	/**
	 * 
	 * @Description:删除任务编制数据
	 * @param startDate  开始日期
	 * @param endDate    结束日期
	 * @param classId    班次
	 * @param workGridId  名格名称
	 * @return
	 */
	boolean delSchedul(@WebParam(name = "startDate") Date startDate,
					   @WebParam(name = "endDate") Date endDate,
					   @WebParam(name = "classId") String classId,
					   @WebParam(name = "workGrid") String... workGridId);
}
