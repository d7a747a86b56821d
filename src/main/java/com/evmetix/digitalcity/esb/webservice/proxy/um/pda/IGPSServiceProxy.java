package com.evmetix.digitalcity.esb.webservice.proxy.um.pda;

import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

public interface IGPSServiceProxy {

	/**
	 * 保存GPS数据
	 * @param name
	 * @param gpstrack
	 */
	public void saveGPSTrack1(Observer name, GPSDataBag gpstrack) ;
	
	/**
	 * 根据GPS数据更新observertrack表
	 * @param observerTrack
	 */
	public void saveGPSTrack(ObserverTrack observerTrack);
	
	/**
	 * 更新Observer表，用得GPS数据中的东西（更新最新位置）
	 * @param name
	 */
	public void updateObserverStatus(Observer name);
	
	/**
	 * 更新Observer 是否登录着
	 * @param id
	 * @param isonline
	 */
	public void updateObserverLoginById(String id,int isonline);
	
	/**
	 * 更新Observer 收到GPS的信号
	 * @param observerId
	 */
	public void updateObserverGpsSignal(String observerId);
	
	/**
	 * 获取最新的track信息
	 * @param ObserverID
	 */
	@WebMethod public ObserverTrack getLastTrackerByObserverID(@WebParam(name="Id")String ObserverID);
	
	/**
	 * 查询track信息
	 * @param ObserverID
	 * @param stime
	 * @param etime
	 */
	 @WebMethod public List<ObserverTrack> queryTracker(@WebParam(name="Id")String ObserverID, @WebParam(name="stime")Date stime, @WebParam(name="etime")Date etime);
	 
	 
	 
	/**
	 * 获取所有最新的track
	 */
	@WebMethod public List<ObserverTrack> listLastTracker();
	
}
