/*
 * A JAX-WS contract for task statistics. Most areas come as a pair of operations: a paged list
 * returning StatistiaclPageVo, and a _total operation that takes the same filters without paging
 * and returns one Statistiacl. Event list operations return VO of EventVo, so a client can drill
 * from the figures down to the individual events. Leave statistics, audit statistics and an
 * unpaged per-observer event list complete the set. Element names such as stratTime and distric
 * are spelled this way in the contract, and clients must send exactly these spellings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AuditVerifyBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.AuditVerify;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.EventVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByCom;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByObs;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverDutyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Statistiacl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StatistiaclPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkGridDutyVO;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * @Description: 任务统计接口
 */
@WebService
public interface ITaskStatisticsService {
    /**
     * @Description: 网格统计
     */
    @WebMethod
    StatistiaclPageVo<WorkGridDutyVO> gridStatistics(@WebParam(name = "gcode")String gcode,
                                                     @WebParam(name = "stratTime")Date startTime,
                                                     @WebParam(name = "endTime")Date endTime,
                                                     @WebParam(name = "page")int page,
                                                     @WebParam(name = "pageSize")int pageSize);
    /**
     * Uses the same gcode, stratTime and endTime element names as gridStatistics, so one request
     * body minus page and pageSize fits both.
     */
    @WebMethod
    Statistiacl gridStatistics_total(@WebParam(name = "gcode")String gcode,
                                     @WebParam(name = "stratTime")Date startTime,
                                     @WebParam(name = "endTime")Date endTime);

    /**        
     * @Description: 查询当前网格下的巡查事件列表
     */
    @WebMethod
    VO<EventVo> gridEventList(Date startTime, Date endTime, String gridId, String inspectionName, int status, int page, int pageSize);
    /**        
     * @Description: 查询工作人员的上报统计数据
     */
    @WebMethod
    StatistiaclPageVo<ObserverDutyVO> manStatistics(@WebParam(name = "distric")String district,
                                                    @WebParam(name = "streetid")String streetId,
                                                    @WebParam(name = "community")String community,
                                                    @WebParam(name = "obsname")String inspectionName,
                                                    @WebParam(name = "status")int status,
                                                    @WebParam(name = "stratTime")Date startTime,
                                                    @WebParam(name = "endTime")Date endTime,
                                                    @WebParam(name = "page")int page,
                                                    @WebParam(name = "pageSize")int pageSize);

    /**
     * The status filter is named stauts here, while manStatistics names it status. A client that
     * reuses the list request for the total must therefore rename that element. The int defaults
     * to 0 when absent, whereas manEventList takes a boxed Integer that can be null.
     */
    @WebMethod
    Statistiacl manStatistics_total(@WebParam(name = "distric")String district,
                                    @WebParam(name = "streetid")String streetId,
                                    @WebParam(name = "community")String community,
                                    @WebParam(name = "obsname")String inspectionName,
                                    @WebParam(name = "stauts")int status,
                                    @WebParam(name = "stratTime")Date startTime,
                                    @WebParam(name = "endTime")Date endTime);

    /**        
     * @Description: 监督员单次上报事件查询
     */
    @WebMethod
    VO<EventVo> manEventList(@WebParam(name = "distric")String district,
                             @WebParam(name = "streetid")String streetId,
                             @WebParam(name = "community")String community,
                             @WebParam(name = "obsname")String inspectionName,
                             @WebParam(name = "stauts")Integer stauts,
                             @WebParam(name = "type")int type,
                             @WebParam(name = "obid")String obId,
                             @WebParam(name = "stratTime")Date startTime,
                             @WebParam(name = "endTime")Date endTime,
                             @WebParam(name = "page")int page,
                             @WebParam(name = "pageSize")int pageSize);
    /**        
     * @Description: 按天统计监督员的上报统计信息
     */
    @WebMethod
    StatistiaclPageVo<ObserverDutyVO> dateStatistics(@WebParam(name = "distric")String district,
                                                     @WebParam(name = "streetid")String streetId,
                                                     @WebParam(name = "community")String community,
                                                     @WebParam(name = "obsname")String inspectionName,
                                                     @WebParam(name="date")Date date,
                                                     @WebParam(name = "page")int page,
                                                     @WebParam(name = "pageSize")int pageSize);

    @WebMethod
    Statistiacl dateStatistics_total(@WebParam(name = "distric")String district,
                                     @WebParam(name = "streetid")String streetId,
                                     @WebParam(name = "community")String community,
                                     String inspectionName,
                                     Date date);
    /**        
     * @Description: 当天监督员的事件上报情况
     */
    @WebMethod
    VO<EventVo> dateEventList(@WebParam(name = "distric")String district,
                              @WebParam(name = "streetid")String streetId,
                              @WebParam(name = "community")String community,
                              @WebParam(name = "obsname")String inspectionName,
                              @WebParam(name = "type")int type,
                              @WebParam(name = "obid")String obId,
                              @WebParam(name = "prepDate")Date prepDate,
                              @WebParam(name = "page")int page,
                              @WebParam(name = "pageSize")int pageSize);

    /**
     * Results are grouped per community within a street over startDate to endDate. These dates use
     * names different from the stratTime and endTime of the other operations.
     */
    @WebMethod
    VO<LeaveByCom> leaveStatisticsByCom(@WebParam(name = "streetid")String streetId,@WebParam(name = "comid")String comId, @WebParam(name = "startDate")Date startDate, @WebParam(name = "endDate")Date endDate, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * Takes the same filters as leaveStatisticsByCom plus an observer name, and returns rows per
     * observer.
     */
    @WebMethod
    VO<LeaveByObs> leaveStatisticsByObs(@WebParam(name = "streetid")String streetId,@WebParam(name = "comid")String comId,@WebParam(name = "obsname")String obsName, @WebParam(name = "startDate")Date startDate, @WebParam(name = "endDate")Date endDate, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * 巡查事件审核统计
     * @param bean
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @WebMethod
    VO<AuditVerify> auditVerifyStatistics(@WebParam(name = "bean")AuditVerifyBean bean,@WebParam(name = "type")int type,@WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * Has no annotations, so all three arguments take positional default names. It returns a plain
     * unpaged list.
     */
    List<EventVo> obsEvent(String obId,int type,Date date);
}
