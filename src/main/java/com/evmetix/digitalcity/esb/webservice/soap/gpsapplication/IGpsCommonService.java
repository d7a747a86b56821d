/*
 * Declares the SOAP contract for the GPS application's shared operations: device and car lookups
 * by SIM or car number, track storage and queries, sending commands, messages, questions and
 * parameters to lists of SIM ids, and paged monitoring and statistics queries. Each method only
 * states its contract, and any class implementing the interface supplies the behaviour. The
 * @WebParam names fix the XML element names clients send. Renaming a Java parameter is harmless,
 * but changing a @WebParam name breaks existing SOAP callers. Several queries return VO wrappers
 * built from the page and pageSize arguments. The map queries return plain Strings whose layout
 * the schema does not describe.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCommandBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean1;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionReplyBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.Gps;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsMonitor;
import com.evmetix.kdum2.server.entities.gps.GpsParameter;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsQuestion;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsCommonService extends IGpsCommonServiceLocal {
	/**
	 * The parameter is typed Object, which JAXB binds as xs:anyType. A remote caller can therefore
	 * only send entity classes the binding context knows about.
	 */
	@WebMethod
	public boolean update(@WebParam(name = "entity") Object entity) throws Exception;
	
	@WebMethod
	public List<Gps> findGps(@WebParam(name = "gps") Gps gps) throws Exception;
	
	@WebMethod
	public Gps findGpsBySim(@WebParam(name = "sim") String sim) throws Exception;
	
	@WebMethod
	public GpsCar findCarByCarNo(@WebParam(name = "carNo") String carNo) throws Exception;
	@WebMethod
	public GpsCar findCarByGpsSim(@WebParam(name = "sim") String sim) throws Exception;
	
	@WebMethod
	public boolean addGpsTrack(@WebParam(name = "track") GpsTrack track) throws Exception;
	
	@WebMethod
	public List<GpsTrack> findAllNewGpsTrack() throws Exception;
	
	/**
	 * JAXB carries the byte[] command as base64Binary. The Gps array sends the same code and
	 * payload to several devices in one call.
	 */
	@WebMethod
	public boolean addCommands(@WebParam(name = "code") String code,
			@WebParam(name = "command") byte[] command,@WebParam(name = "gps") Gps[] gps) throws Exception;

	@WebMethod
	public List<GpsParameter> findAllGpsParameterByUserType(@WebParam(name = "factoryId") String factoryId,@WebParam(name = "userType")int userType) throws Exception;

	@WebMethod
	public GpsParameter findParameterByCode(@WebParam(name = "code")String code) throws Exception;

	/**
	 * sendUser identifies who sent the change, and param is applied to every SIM id in simids.
	 */
	@WebMethod
	public boolean updateGpsParameter(@WebParam(name = "sendUser")PmiUser sendUser,@WebParam(name = "param")GpsParameter param,@WebParam(name = "simids")String[] simids) throws Exception;

	@WebMethod
	public boolean sendTextMessage(@WebParam(name = "message")GpsMessageBean message,@WebParam(name = "simids")String[] simids) throws Exception;

	@WebMethod
	public boolean sendQuestion(@WebParam(name = "question")GpsQuestionBean question,@WebParam(name = "simids")String[] simids) throws Exception;

	/**
	 * Varargs appear as a repeated element in the WSDL. A Java caller passing no commands sends an
	 * empty array, not null.
	 */
	@WebMethod
	public boolean sendCommand(@WebParam(name = "commands")GpsCommand... commands) throws Exception;

	@WebMethod
    public List<GpsCommand> findNoSendCommands(@WebParam(name = "simNo")String simNo) throws Exception;

	public GpsMonitor findlastGpsMonitor(@WebParam(name = "carNo")String carNo,@WebParam(name = "alarmString")String alarmString);

	@WebMethod
	public VO<GpsMonitorBean> findGpsMonitorInfo(@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
			@WebParam(name = "carNo")String carNo,@WebParam(name = "carType")int carType,
			@WebParam(name = "alarmIndexBean")GpsAlarmIndexBean alarmIndexBean,@WebParam(name = "cleUnit")CleUnit unit,
			@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize) throws Exception;

    /**
     * This takes the same filters as findGpsMonitorInfo except the CleUnit, and pages with the
     * same page and pageSize pair.
     */
    @WebMethod
    public VO<GpsStaticBean> findGpsStaticInfo(@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
			@WebParam(name = "carNo")String carNo,@WebParam(name = "carType")int carType,
            @WebParam(name = "alarmIndexBean")GpsAlarmIndexBean alarmIndexBean,
			@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize) throws Exception;
    
    /**
     * This is a paged query over a time window for one car number. The operation name keeps its
     * spelling, so clients call findGpsoQuestionReply exactly as written.
     */
    @WebMethod
    public VO<GpsQuestionReplyBean> findGpsoQuestionReply(@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
			@WebParam(name = "carNo")String carNo,
			@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize) throws Exception;

    /**
     * A reply question is found by the pair of sn and simid, and neither alone identifies it.
     */
    @WebMethod
    public GpsQuestion findReplyQuestion(@WebParam(name = "sn")String sn,@WebParam(name = "simid")String simid) throws Exception;

    /**
     * The PmiUser comes first and is passed along with the time, car and paging filters.
     */
    @WebMethod
    public VO<GpsCommandBean> findGpsCommands(@WebParam(name = "user")PmiUser user,@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
 			@WebParam(name = "carNo")String carNo,@WebParam(name = "carType")int carType,
 			@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize) throws Exception;

    /**
     * State is keyed by SIM id, and both updates report success as a boolean.
     */
    @WebMethod
    public boolean updateGpsCarOnline(@WebParam(name = "simid")String simid,@WebParam(name = "online")boolean online) throws Exception;

    @WebMethod
    public boolean updateGpsCarValidateCode(@WebParam(name = "simid")String simid,@WebParam(name = "validateCode")String validateCode) throws Exception;

    /**
     * Both map queries return a String keyed only by carType. Clients parse the text themselves,
     * since the schema gives it no structure.
     */
    @WebMethod
    public String onlineEquInfoForMap(@WebParam(name = "carType")int carType) throws Exception;

    @WebMethod
    public String onlineEquAlarmToDayForMap(@WebParam(name = "carType")int carType) throws Exception;

    /**
     * Tracks come back as one String for the car in the start to end window, not as typed GpsTrack
     * beans.
     */
    @WebMethod
    public String findGpsTracks(@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
 			@WebParam(name = "carNo")String carNo) throws Exception;

    @WebMethod
    public String findGpsTracksByOld(@WebParam(name = "start")Date start, @WebParam(name = "end")Date end,
 			@WebParam(name = "carNo")String carNo) throws Exception;

    @WebMethod
    public GpsPerson findGpsPersonByDriveingNo(@WebParam(name = "driveingName")String driveingName,
     		@WebParam(name = "driveingCarId")String driveingCarId,
     		@WebParam(name = "driveingNo")String driveingNo) throws Exception;

    /**
     * The cache refresh methods return void and declare no exception, so a remote caller gets no
     * result to check.
     */
    @WebMethod
    public void updateGpsCarAlarmCache(@WebParam(name = "carType")int carType);
    @WebMethod
    public void updateGpsCarOnlineCache(@WebParam(name = "carType")int carType);

    @WebMethod
    public String getEquByGpsUserForMap(@WebParam(name = "userid")String userid,@WebParam(name = "carType")int carType);
    @WebMethod
    public String getEquAlarmToDayForMap(@WebParam(name = "userid")String userid,@WebParam(name = "carType")int carType);

    @WebMethod
    public List<GpsMonitorBean> getEquAlarmToDayForMonitorBeanList(@WebParam(name = "userid")String userid,@WebParam(name = "carType")int carType);
    /**
     * The three parameter methods share the simid key. userId appears only on the request and get
     * calls, while cacheGpsParameters takes the parameter text itself.
     */
    @WebMethod
    public void requestGpsParameters(@WebParam(name = "simid")String simid,@WebParam(name = "userId")String userId);
    @WebMethod
    public String getGpsParameters(@WebParam(name = "simid")String simid,@WebParam(name = "userId")String userId);
    @WebMethod
    public void cacheGpsParameters(@WebParam(name = "simid")String simid,@WebParam(name = "parameters")String parameters);

	/**
	 * The car list and alarm statistics are filtered by carType and departmentId, and the
	 * statistics also by a date range.
	 */
	@WebMethod
	public List<GpsCarBean> findAllGpsCar(@WebParam(name = "carType")int carType,
			@WebParam(name = "departmentId")String departmentId);

	@WebMethod
	public List<GpsAlarmStaticBean> gpsAlarmStatic(@WebParam(name = "carType")int carType,
												   @WebParam(name = "departmentId")String departmentId,
												   @WebParam(name = "start")Date start,
												   @WebParam(name = "end")Date end);

	@WebMethod
	public int gpsAlarm24();
	@WebMethod
	VO<GpsMonitorBean1> findGpsMonitorInfo1(Date start, Date end, String carNo, int carkind, int alarmtype,
											String departmentId, int page, int pageSize,int type)throws Exception;

	/**
	 * limitTime is a java.sql.Timestamp, which is sent as xs:dateTime. The int result is returned
	 * to the caller as is.
	 */
	@WebMethod
	int sendProcessText(String id, String msg, Timestamp limitTime,PmiUser pmiUser);

	@WebMethod
	public List<GpsCarBean> getAllGpsCar();
	/**
	 * gpsTatolCarTrack takes no arguments and reports only a boolean.
	 */
	@WebMethod
	public boolean gpsTatolCarTrack();
	@WebMethod
	public boolean trackDriftThread(GpsTrack lastGpsTrack);
}
