/*
 * Exposes the common GPS operations by forwarding each call to one IGpsCommonService held in a
 * field. These cover entity add and update, SIM-based device and car lookups, and track storage
 * and queries. They also cover command, text and question dispatch to SIM ids, parameter caching,
 * paged monitoring and reply reports, and map-oriented summary strings. Nearly all methods pass
 * their arguments straight through, but two paged monitoring queries fill in an extra argument the
 * delegate needs. Methods declared with throws Exception let the delegate's checked exceptions
 * propagate untouched, and the delegate must be set with setGpsCommonService before use.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCommandBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean1;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionReplyBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.Gps;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsParameter;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsQuestion;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GpsCommonServiceProxy implements IGpsCommonServiceProxy{

	/**
	 * Shared by every method; it is null until setGpsCommonService is called, so any earlier call
	 * ends in NullPointerException.
	 */
	private IGpsCommonService gpsCommonService;
	
	@Override
	public Serializable add(Object entity) throws Exception{
		return gpsCommonService.add(entity);
	}
	@Override
	public List<Gps> findGps(Gps gps) throws Exception {
		return gpsCommonService.findGps(gps);
	}
	@Override
	public boolean updateGpsCarOnline(String simid, boolean online) throws Exception{
		return gpsCommonService.updateGpsCarOnline(simid, online);
	}
	@Override
	public boolean updateGpsCarValidateCode(String simid, String validateCode) throws Exception {
		return gpsCommonService.updateGpsCarValidateCode(simid, validateCode);
	}
	@Override
	public GpsCar findCarByGpsSim(String sim) throws Exception {
		return gpsCommonService.findCarByGpsSim(sim);
	}
	@Override
	public Gps findGpsBySim(String sim) throws Exception {
		return gpsCommonService.findGpsBySim(sim);
	}
	@Override
	public boolean addGpsTrack(GpsTrack track) throws Exception {
		return gpsCommonService.addGpsTrack(track);
	}
	@Override
	public List<GpsTrack> findAllNewGpsTrack() throws Exception {
		return gpsCommonService.findAllNewGpsTrack();
	}
	@Override
	public boolean addCommands(String code,byte[] command, Gps[] gps) throws Exception {
		return gpsCommonService.addCommands(code,command, gps);
	}
	@Override
	public List<GpsParameter> findAllGpsParameterByUserType(String factoryId, int userType) throws Exception {
		return gpsCommonService.findAllGpsParameterByUserType(factoryId, userType);
	}
	@Override
	public GpsParameter findParameterByCode(String code) throws Exception {
		return gpsCommonService.findParameterByCode(code);
	}
	@Override
	public boolean update(Object entity) throws Exception{
		return gpsCommonService.update(entity);
	}
	@Override
	public boolean updateGpsParameter(PmiUser sendUser, GpsParameter param,String[] simids) throws Exception {
		return gpsCommonService.updateGpsParameter(sendUser, param, simids);
	}
	@Override
	public boolean sendTextMessage(GpsMessageBean message, String[] simids) throws Exception {
		return gpsCommonService.sendTextMessage(message, simids);
	}
	@Override
	public boolean sendQuestion(GpsQuestionBean question, String[] simids) throws Exception {
		return gpsCommonService.sendQuestion(question, simids);
	}
	@Override
	public boolean sendCommand(GpsCommand... commands) throws Exception {
		return gpsCommonService.sendCommand(commands);
	}
	@Override
	public List<GpsCommand> findNoSendCommands(String simNo) throws Exception {
		return gpsCommonService.findNoSendCommands(simNo);
	}
	@Override
	public VO<GpsMonitorBean> findGpsMonitorInfo(Date start, Date end, String carNo, int carType,
			GpsAlarmIndexBean alarmIndexBean, int page, int pageSize) throws Exception {
		// The delegate's query takes one more argument than this method exposes, placed after
		// alarmIndexBean. Null is always supplied there, so callers of the proxy can never set it.
		return gpsCommonService.findGpsMonitorInfo(start, end, carNo, carType, alarmIndexBean, null, page, pageSize);
	}
	@Override
	public VO<GpsCommandBean> findGpsCommands(PmiUser user, Date start, Date end, String carNo, int carType, int page,
			int pageSize) throws Exception {
		return gpsCommonService.findGpsCommands(user, start, end, carNo, carType, page, pageSize);
	}
	@Override
	public GpsQuestion findReplyQuestion(String sn, String simid) throws Exception {
		return gpsCommonService.findReplyQuestion(sn, simid);
	}
	@Override
	public VO<GpsQuestionReplyBean> findGpsoQuestionReply(Date start, Date end, String carNo, int page, int pageSize)
			throws Exception {
		return gpsCommonService.findGpsoQuestionReply(start, end, carNo, page, pageSize);
	}
	@Override
	public GpsPerson findGpsPersonByDriveingNo(String driveingName, String driveingCarId, String driveingNo)
			throws Exception {
		return gpsCommonService.findGpsPersonByDriveingNo(driveingName, driveingCarId, driveingNo);
	}
	@Override
	public String onlineEquInfoForMap(int carType) throws Exception{
		return gpsCommonService.onlineEquInfoForMap(carType);
	}
	@Override
	public String onlineEquAlarmToDayForMap(int carType) throws Exception{
		return gpsCommonService.onlineEquAlarmToDayForMap(carType);
	}
	@Override
	public List<GpsMonitorBean> getEquAlarmToDayForMonitorBeanList(String userid,int carType){
		return gpsCommonService.getEquAlarmToDayForMonitorBeanList(userid,carType);
	}
	@Override
	public String findGpsTracks(Date start, Date end, String carNo) throws Exception {
		return gpsCommonService.findGpsTracks(start, end, carNo);
	}
	public IGpsCommonService getGpsCommonService() {
		return gpsCommonService;
	}
	/**
	 * Injection point for the delegate; it must run before any interface method.
	 */
	public void setGpsCommonService(IGpsCommonService gpsCommonService) {
		this.gpsCommonService = gpsCommonService;
	}
	@Override
	public void updateGpsCarAlarmCache(int carType) {
		gpsCommonService.updateGpsCarAlarmCache(carType);
	}
	@Override
	public void updateGpsCarOnlineCache(int carType) {
		gpsCommonService.updateGpsCarOnlineCache(carType);
	}
	@Override
	public List<GpsCarBean> findAllGpsCar(int carType, String departmentId) {
		return gpsCommonService.findAllGpsCar(carType, departmentId);
	}
	@Override
	public List<GpsAlarmStaticBean> gpsAlarmStatic(int carType, String departmentId, Date start, Date end) {
		return gpsCommonService.gpsAlarmStatic(carType, departmentId, start, end);
	}
	@Override
	public int gpsAlarm24() {
		return gpsCommonService.gpsAlarm24();
	}
	@Override
	public void cacheGpsParameters(String simid, String parameters) {
		gpsCommonService.cacheGpsParameters(simid, parameters);
	}
	@Override
	public String getGpsParameters(String simid,String userId) {
		return gpsCommonService.getGpsParameters(simid,userId);
	}
	@Override
	public void requestGpsParameters(String simid,String userId) {
		gpsCommonService.requestGpsParameters(simid,userId);
	}
	@Override
	public VO<GpsMonitorBean1> findGpsMonitorInfo1(Date start, Date end, String carNo, int carType,
			int alarmIndex, String unitname, int page, int pageSize) throws Exception {
		// Here the delegate needs an extra int after unitname. The constant -1 fills it on every
		// call, so this proxy cannot pass any other value.
		return gpsCommonService.findGpsMonitorInfo1(start, end, carNo, carType, alarmIndex, unitname, -1, page, pageSize);
	}
	@Override
	public String getEquByGpsUserForMap(String userid, int carType) {
		// Returns the delegate's String unchanged; its format is defined by the delegate, as with
		// the other ForMap methods.
		return gpsCommonService.getEquByGpsUserForMap(userid, carType);
	}
	@Override
	public String getEquAlarmToDayForMap(String userid, int carType) {
		return gpsCommonService.getEquAlarmToDayForMap(userid, carType);
	}
}
