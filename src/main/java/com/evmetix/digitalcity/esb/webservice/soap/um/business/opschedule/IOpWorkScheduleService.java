/*
 * Declares a SOAP contract for operator work schedules. It offers schedule rows for one date or a
 * date range, the users offered for scheduling, saving a schedule, and paging through work
 * numbers. Reads return OpWorkScheduleInfo views, while the save takes the OpWorkSchedule entity.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.opschedule;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OpWorkScheduleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.OpWorkNo;
import com.evmetix.kdum2.server.entities.event.OpWorkSchedule;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IOpWorkScheduleService extends IKDUMCommonService{
    
	@WebMethod
    public List<OpWorkScheduleInfo> findByDate(@WebParam(name = "date")Date date);
    
    /**
     * Takes a start and an end date and returns a plain list, with no paging.
     */
    @WebMethod
    public List<OpWorkScheduleInfo> printByDate(@WebParam(name = "sdate")Date sdate,
            @WebParam(name = "edate")Date edate);
    
    @WebMethod
    public List<PmiUser> getAllUserForSchedule();
    
    /**
     * Returns nothing, so a caller learns of a failed save only through a fault.
     */
    @WebMethod
    public void saveSchedule(@WebParam(name = "schedule")OpWorkSchedule schedule);
    
    @WebMethod
    public PageVO<OpWorkNo> findByPage(@WebParam(name = "page")int page,
            @WebParam(name = "pageSize")int pageSize);

}
