/*
 * A JAX-WS contract for PDA devices and their maintenance logs. Devices are saved, read, updated
 * and deleted as Pda entities and listed through a PdaBean filter with paging. Maintenance logs
 * hang off a pda id: they are listed page by page, created from a date and result, then updated or
 * deleted by their own ids. Devices can also be synchronised by code and IEMI, and queried for a
 * status flag by IEMI.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PdaBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PdaVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pda.PdaMiantainLog;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPDAService {
	/**
	 * Takes the whole Pda entity, so its fields shape the request schema.
	 */
	@WebMethod
	boolean savePda(@WebParam(name = "pda") Pda pda);
	
	@WebMethod
	Pda getPdaById(@WebParam(name = "id") String id);
	
	/**
	 * Only bean is named; page and pageSize fall back to default positional element names.
	 */
	@WebMethod
	VO<PdaVo> findPdaList(@WebParam(name = "bean") PdaBean bean,int page, int pageSize);
	
	/**
	 * Returns one boolean for the whole batch of ids.
	 */
	boolean deletePda(String[] ids);
	
	boolean updatePda(Pda pda);
	
	VO<PdaMiantainLog> findMiantainList(String pdaId, int page,int pageSize);
	
	/**
	 * Creates a log entry tied to pdaId, holding a date and a result string.
	 */
	boolean saveMiantain(String pdaId, Date maiantainDate, String result);
	
	boolean delMiantainLog(String[] ids);
	
	/**
	 * cost, state and type are primitives, so when their elements are missing they arrive as 0
	 * rather than null.
	 */
	boolean updteMiantainLog(String id, double cost, int state, int type, Date loseDate, String remark);
	
	PdaMiantainLog getMiantainLog(String id);

	/**
	 * 添加或者修改pda信息(系统条线:同步pda)
	 * @param code
	 * @param iemi
	 * @param brand
	 * @param model
	 * @param version
	 * @return
	 */
	boolean synchPdaInfo(@WebParam(name = "code") String code,
						 @WebParam(name = "iemi") String iemi,
						 @WebParam(name = "brand") String brand,
						 @WebParam(name = "model") String model,
						 @WebParam(name = "version") String version);

	/**
	 * Reports a boolean status for the device with the given IEMI.
	 */
	boolean getPdaStatusByIemi(@WebParam(name = "iemi") String iemi);
	
}
