/*
 * A JAX-WS contract for punch (attendance) logs. It offers paged listings and statistics filtered
 * through a PunchBean, an unpaged list for one observer over a date range, and the image
 * attachments of a single log.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PunchBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPunchLogService {
	
	@WebMethod
	VO<PunchVO> findPunchList(@WebParam(name = "bean") PunchBean bean,int page, int pageSize);

	@WebMethod
	VO<PunchVO> findPunchStatistics(PunchBean bean,int page, int pageSize);

	/**
	 * The page size element is named pagesize in lower case, unlike pageSize in other operations.
	 */
	@WebMethod
	VO<PunchVO> findOndutyAttentanceLog(@WebParam(name = "bean")PunchBean bean,
										@WebParam(name = "page")int page,
										@WebParam(name = "pagesize")int pageSize);

	/**                      
	 * @Description: 查询监督员的考勤记录
	 */
	@WebMethod
	List<PunchVO> findPunchLogByOb(@WebParam(name = "obid") String obId,
									@WebParam(name = "startDate") Date startDate,
									@WebParam(name = "endDate") Date endDate);

	/**
	 * Returns the attachment entities linked to one log id, as a plain list.
	 */
	@WebMethod
	List<UMSystemAnnexe> getImgList(String logId);
}
