/*
 * Forwards observer business queries to an injected IObsBusinessService, returning each result
 * unchanged. These include duty and online status, positions, track history and length, work logs,
 * notebooks, shift classes, photos, PDA version updates and point insertion. No method alters
 * arguments or results, so date ranges, id formats and the layout of String results are defined by
 * the delegate. setObsBusinessService has to be called before any method; while the field is null,
 * every call throws NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoteBookQueryBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsTJDetailVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;

import java.util.Date;
import java.util.List;

public class ObsBusinessServiceProxy implements IObsBusinessServiceProxy {

	/**
	 * Sole state of the proxy; every method reads it without a null check.
	 */
	private IObsBusinessService obsBusinessService;

	@Override
	public ObsTJDetailVo show_ObsDetail(String id, Date time) {
		return obsBusinessService.show_ObsDetail(id, time);
	}
	
	@Override
	public List<Observer> findObserversByWorkGrid(String wkid){
		return obsBusinessService.findObserversByWorkGrid(wkid);
	}
	
	/**
	 * obs_ids is a single String, not an array, and goes through as given; any separator rule
	 * belongs to the delegate.
	 */
	@Override
	public String findObsPosition(String obs_ids){
		return obsBusinessService.findObsPosition(obs_ids);
	}
	/**
	 * Start and stop dates are not checked here, so an inverted or null range reaches the delegate
	 * as is.
	 */
	@Override
	public String findObsHistroyTrack(String observer_id,Date startTime,Date stopTime){
		return obsBusinessService.findObsHistroyTrack(observer_id,startTime,stopTime);
	}
	
	@Override
	public String findObsPunchPosition(String id){
		return obsBusinessService.findObsPunchPosition(id);
	}
	
	@Override
	public String findAllOnDutyObserver(){
		return obsBusinessService.findAllOnDutyObserver();
	}
	
	@Override
	public String findOnDutyObserver(String obsId){
		return obsBusinessService.findOnDutyObserver(obsId);
	}
	
	@Override
	public String findAllOnLineObserver(){
		return obsBusinessService.findAllOnLineObserver();
	}
	/**
	 * gps_signal and is_online are boxed Integers, so null can be passed through as a filter
	 * value.
	 */
	@Override
	public List<ObserverVO> findAllObserver(String log_name,String pdamobileId,Integer gps_signal,Integer is_online){
		return obsBusinessService.findAllObserver(log_name,pdamobileId,gps_signal,is_online);
	}
	
	@Override
	public byte[] getObserverImg(String id){
		return obsBusinessService.getObserverImg(id);
	}
	@Override
	public List<PunchVO> findObserverWorkLog(String observer_id,Date startDate,Date endDate){
		return obsBusinessService.findObserverWorkLog(observer_id,startDate,endDate);
	}
	
	@Override
	public List<OrderOfClasses> findAllClasses() {
		return obsBusinessService.findAllClasses();
	}
	
	@Override
	public VO<NotebookShowInfo> findNoteBookByObId(NoteBookQueryBean queryBean,int page,int pageSize){
		return obsBusinessService.findNoteBookByObId(queryBean, page, pageSize);
	}
	
	/**
	 * Returns a boxed Double; if the delegate returns null, unboxing it without a check throws
	 * NullPointerException.
	 */
	@Override
	public Double getObserverTackerLength(String observer_id,Date startDate,Date endDate){
		return obsBusinessService.getObserverTackerLength(observer_id,startDate,endDate);
	}
	
	/**
	 * Coordinates are primitive doubles and cannot be null. The method is void, so the caller gets
	 * no confirmation of the insert.
	 */
	@Override
	public void insertPoint(String grid, String observer_id, String pdaid, double geo_x, double geo_y){
		obsBusinessService.insertPoint(grid, observer_id, pdaid, geo_x, geo_y);
	}
	
	@Override
	public Observer getObserverByGridCode(String gridCode){
		return obsBusinessService.getObserverByGridCode(gridCode);
	}
	
	@Override
	public String getArrWorkGrod(Date arrDate, String obsId) {
		return obsBusinessService.getArrWorkGrod(arrDate, obsId);
	}
	
	/**
	 * n, isOnWork and the filter bean are forwarded as given; the proxy places no bound on n.
	 */
	@Override
	public List<ObserverBean> getObsListByEvent(String eventId, int n, boolean isOnWork,
			ObserverBean observer) {
		return obsBusinessService.getObsListByEvent(eventId, n, isOnWork, observer);
	}
	
	@Override
	public boolean updPdaVerByObs(String obsId, String version) {
		return obsBusinessService.updPdaVerByObs(obsId, version);
	}
	
	/**
	 * Unlike updPdaVerByObs, this variant identifies the device by code and pdaId instead of an
	 * observer id.
	 */
	@Override
	public boolean updPdaVerByPda(String code, String pdaId, String version) {
		return obsBusinessService.updPdaVerByPda(code, pdaId, version);
	}

	public IObsBusinessService getObsBusinessService() {
		return obsBusinessService;
	}

	/**
	 * Injection point; must run before any business method.
	 */
	public void setObsBusinessService(IObsBusinessService obsBusinessService) {
		this.obsBusinessService = obsBusinessService;
	}
	
	
}
