/*
 * Declares the web-service contract for handheld device records. It saves, looks up, pages,
 * updates and deletes Pda entities, keeps their maintenance log, and syncs or checks a device by
 * string identifiers.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PdaBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PdaVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pda.PdaMiantainLog;

import java.util.Date;

@javax.jws.WebService()
public interface IPDAServiceProxy {
	@javax.jws.WebMethod()
	public boolean savePda(@javax.jws.WebParam(name = "pda")Pda pda);
	
	@javax.jws.WebMethod
	public Pda getPdaById(@javax.jws.WebParam(name = "id")String id);
	
	/**
	 * bean has a published name, while page and pageSize lack WebParam and take default part
	 * names.
	 */
	@javax.jws.WebMethod()
	public VO<PdaVo> findPdaList(@javax.jws.WebParam(name = "bean")PdaBean bean,int page,int pageSize);

	public boolean deletePda(String[] ids);

	public boolean updatePda(Pda pda);

	public VO<PdaMiantainLog> findMiantainList(String pdaId,int page, int pageSize);

	public boolean saveMiantain(String pdaId,Date time, String remark);

	public boolean delMiantainLog(String[] ids);

	/**
	 * Updates one log entry from separate values instead of an entity, unlike updatePda, so
	 * callers must keep the argument order.
	 */
	public boolean updteMiantainLog(String id,double price, int year,int period, Date time, String remark);
	
	public PdaMiantainLog getMiantainLog(String id);
	
	public boolean synchPdaInfo(@javax.jws.WebParam(name="code")String code,@javax.jws.WebParam(name="iemi")String iemi,
			@javax.jws.WebParam(name="brand")String brand,@javax.jws.WebParam(name="model")String model,
			@javax.jws.WebParam(name="version")String version);
	
	/**
	 * Looks a device up by the same iemi value that synchPdaInfo publishes under that name.
	 */
	public boolean getPdaStatusByIemi(@javax.jws.WebParam(name="iemi")String iemi);
}
