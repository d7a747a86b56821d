/*
 * Adapts the PDA device and maintenance-log operations of IPDAServiceProxy onto an IPDAService.
 * Each call passes its arguments unchanged to the held service and returns that service's result.
 * The service is supplied through setPdaService, so that setter has to run before any other
 * method; otherwise the call on the null field throws NullPointerException. No state is kept
 * besides that one reference.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IPDAServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IPDAService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PdaBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PdaVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pda.PdaMiantainLog;

import java.util.Date;

public class PDAServiceProxy implements IPDAServiceProxy {

	/**
	 * Set only through setPdaService; every delegating method reads it without a null check.
	 */
	private IPDAService	pdaService;
	
	public boolean savePda(Pda pda) {
		return pdaService.savePda(pda);
	}


	public Pda getPdaById(String id) {
		return pdaService.getPdaById(id);
	}

	/**
	 * pIndex and pSize go through as given; no paging bounds are checked here.
	 */
	public VO<PdaVo> findPdaList(PdaBean pdaBean, int pIndex, int pSize) {
		return pdaService.findPdaList(pdaBean, pIndex, pSize);
	}

	public boolean deletePda(String[] id) {
		return pdaService.deletePda(id);
	}

	
	public boolean updatePda(Pda pda) {
		return pdaService.updatePda(pda);
	}

	
	public VO<PdaMiantainLog> findMiantainList(String pdaId, int pIndex,
			int pSize) {
		return pdaService.findMiantainList(pdaId, pIndex, pSize);
	}

	
	public boolean saveMiantain(String pdaId, Date repairtime, String reason) {
		return pdaService.saveMiantain(pdaId, repairtime, reason);
	}

	
	public boolean delMiantainLog(String[] id) {
		return pdaService.delMiantainLog(id);
	}

	
	public boolean updteMiantainLog(String id, double repairsum, int costtype,
			int status, Date repairtime, String reason) {
		return pdaService.updteMiantainLog(id, repairsum, costtype, status, repairtime, reason);
	}

	
	public PdaMiantainLog getMiantainLog(String id) {
		return pdaService.getMiantainLog(id);
	}
	
	public boolean synchPdaInfo(String code,String iemi,String brand,String model, String version) {
		return pdaService.synchPdaInfo(code,iemi,brand,model, version);
	}

	/**
	 * The device serial number is forwarded as the lookup key without change.
	 */
	public boolean getPdaStatusByIemi(String deviceSN) {
		return pdaService.getPdaStatusByIemi(deviceSN);
	}
	
	public IPDAService getPdaService() {
		return pdaService;
	}

	public void setPdaService(IPDAService pdaService) {
		this.pdaService = pdaService;
	}

}
