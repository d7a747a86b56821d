/*
 * Forwards every observer administration call to an injected IObsBaseInfoService and returns its
 * result unchanged. This covers saving and updating observers, paged lists of active, blacklisted,
 * on-leave and recycled observers, batch status changes, work-group maintenance and picker lists.
 * No method adds checks, caching or conversion, so null ids, empty arrays and odd page values
 * behave as the delegate decides. setObsBaseInfoService must run before any call, or each method
 * throws NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBaseInfoServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBaseInfoService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsWorkGroupVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverBlack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverLeave;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverRecycle;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverExtend;

import java.util.List;

public class ObsBaseInfoServiceProxy implements IObsBaseInfoServiceProxy {

	/**
	 * The only state of the proxy, read by every method without a null check.
	 */
	private IObsBaseInfoService obsBaseInfoService;

	@Override
	public boolean saveObserver(ObserverExtend obs) {
		return obsBaseInfoService.saveObserver(obs);
	}

	@Override
	public VO<ObserverVO> findObserverList(ObserverBean obsBean,int page,int pageSize){
		return obsBaseInfoService.findObserverList(obsBean,page,pageSize);
	}
	
	@Override
	public VO<ObserverBlack> findObsBlackList(ObserverBean obsBean, int page, int pageSize){
		return obsBaseInfoService.findObsBlackList(obsBean, page, pageSize);
	}
	
	@Override
	public VO<ObserverLeave> findObsLeaveList(ObserverBean obsBean,int page,int pageSize){
		return obsBaseInfoService.findObsLeaveList(obsBean,page,pageSize);
	}
	@Override
	public VO<ObserverRecycle> findObsRecycleList(ObserverBean obsBean,int page,int pageSize){
		return obsBaseInfoService.findObsRecycleList(obsBean,page,pageSize);
	}

	@Override
	public ObserverExtend findObserverById(String id) {
		return obsBaseInfoService.findObserverById(id);
	}

	@Override
	public String createObserverCode() {
		return obsBaseInfoService.createObserverCode();
	}

	@Override
	public boolean updateObserver(ObserverExtend obExtend) {
		return obsBaseInfoService.updateObserver(obExtend);
	}

	/**
	 * ids and reason go through as given; the boolean is the delegate's answer. An empty array is
	 * not screened, and failures are not wrapped.
	 */
	@Override
	public boolean modifyToBlack(String[] ids, String reason) {
		return obsBaseInfoService.modifyToBlack(ids, reason);
	}

	/**
	 * Like the other status methods, this takes an array of ids so a batch changes in one call.
	 * Any partial-success rule lies with the delegate.
	 */
	@Override
	public boolean modifyAudit(String[] ids) {
		return obsBaseInfoService.modifyAudit(ids);
	}

	@Override
	public boolean modifyToLeave(String[] ids, String reason) {
		return obsBaseInfoService.modifyToLeave(ids, reason);
	}

	@Override
	public boolean modifyToRecycle(String[] ids) {
		return obsBaseInfoService.modifyToRecycle(ids);
	}

	@Override
	public boolean modifyToRecover(String[] ids) {
		return obsBaseInfoService.modifyToRecover(ids);
	}
	
	@Override
	public ObsWorkGroupVO getObsWorkGroupById(String id){
		return obsBaseInfoService.getObsWorkGroupById(id);
	}
	
	@Override
	public VO<ObsWorkGroupVO> findObsWorkGroupByPage(String district_id,int page,int pageSize){
		return obsBaseInfoService.findObsWorkGroupByPage(district_id, page, pageSize);
	}
	
	/**
	 * The two String[] arguments, grid ids then observer ids, share a type. Swapping them compiles
	 * but hands grids to the delegate as observers.
	 */
	@Override
	public boolean saveObsWorkGroup(String name, String dirstrict_id,String admin,int order,String descript, String[] grid_ids, String[] obIds){
		return obsBaseInfoService.saveObsWorkGroup(name, dirstrict_id, admin, order, descript, grid_ids, obIds);
	}
	
	/**
	 * Unlike save, update takes the group id first and has no district id.
	 */
	@Override
	public boolean updateObsWorkGroup(String group_id,String name,String admin,int order,String descript, String[] grid_ids, String[] obIds){
		return obsBaseInfoService.updateObsWorkGroup(group_id, name, admin, order, descript, grid_ids, obIds);
	}
	
	@Override
	public boolean delObsWorkGroup(String[] ids){
		return obsBaseInfoService.delObsWorkGroup(ids);
	}
	
	/**
	 * This method and findObservForWkgroup take identical arguments and differ only in the
	 * delegate method they reach. The add and remove lists are handed over without change.
	 */
	@Override
	public VO<ObserverVO> getGroupObserverList(String did,String obName,String obcode,List<String> add,List<String> remove,int page, int pageSize){
		return obsBaseInfoService.getGroupObserverList(did,obName,obcode, add,remove,page,  pageSize);
	}
	
	@Override
	public List<String> getGroupStreetList(){
		return obsBaseInfoService.getGroupStreetList();
	}

	@Override
	public VO<ObserverVO> findObservForWkgroup(String did, String obName,
			String obcode, List<String> add, List<String> remove, int page,int pageSize) {
		return obsBaseInfoService.findObservForWkgroup(did, obName, obcode, add, remove, page,pageSize);
	}

	/**
	 * Same add/remove pattern as the observer pickers, applied to grids filtered by name and code.
	 */
	@Override
	public VO<GeoGridVO> findGridForWkgroup(String name, String code,
			List<String> add, List<String> remove, int page, int pageSize) {
		return obsBaseInfoService.findGridForWkgroup(name, code, add, remove, page, pageSize);
	}
	
	@Override
	public List<ObserverVO> findAllOnJobObsList(ObserverBean bean){
		return obsBaseInfoService.findAllOnJobObsList(bean);
	}
	
	/**
	 * The image bytes go through unchanged. Nothing is returned, so a failure shows only as an
	 * exception from the delegate.
	 */
	@Override
	public void updateObImg(String id,byte[] b){
		obsBaseInfoService.updateObImg(id, b);
	}
	
	@Override
	public List<Observer> getAddressBookList(){
		return obsBaseInfoService.getAddressBookList();
	}
	
	@Override
	public boolean judgeLoginNameDouble(String login_name){
		return obsBaseInfoService.judgeLoginNameDouble(login_name);
	}
	
	

	/**
	 * Returns null until setObsBaseInfoService has been called.
	 */
	public IObsBaseInfoService getObsBaseInfoService() {
		return obsBaseInfoService;
	}

	/**
	 * Injection point for the delegate. It must run before any business method, and replacing the
	 * delegate later redirects every following call.
	 */
	public void setObsBaseInfoService(IObsBaseInfoService obsBaseInfoService) {
		this.obsBaseInfoService = obsBaseInfoService;
	}

	
	
}
