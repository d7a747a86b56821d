/*
 * Defines a SOAP endpoint contract, through @WebService, for GPS devices, vehicles, commands,
 * messages, alarms and parameters. Calls fall into a few groups: generic add and update of any
 * object, lookups by SIM, car number or GPS id, paged monitoring queries that return a VO wrapper,
 * and map-oriented methods that return their data as a String. Most methods declare throws
 * Exception, so a client must handle failure through that exception and not only through a false
 * result.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps;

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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsCommonServiceProxy
{
    /**
     * Takes any Object and returns whatever Serializable value the implementation produces for it.
     * Nothing in the signature limits which entity types are accepted.
     */
    public Serializable add( Object object ) throws Exception;

    public boolean update( Object object ) throws Exception;

    public List<Gps> findGps( Gps condition ) throws Exception;

    public Gps findGpsBySim( String gpsSim ) throws Exception;

    public GpsCar findCarByGpsSim( String gpsSim ) throws Exception;

    public boolean addGpsTrack( GpsTrack gpsTrack ) throws Exception;

    public List<GpsTrack> findAllNewGpsTrack() throws Exception;

    @WebMethod
    public boolean addCommands( String user_id, byte[] zip, Gps[] alarmField ) throws Exception;

    public List<GpsParameter> findAllGpsParameterByUserType( String userId, int gpsSystem ) throws Exception;

    public GpsParameter findParameterByCode( String code ) throws Exception;

    public boolean updateGpsParameter( PmiUser user, GpsParameter gpsParameter, String[] alarmField ) throws Exception;

    public boolean sendTextMessage( GpsMessageBean gpsMessageBean, String[] alarmField ) throws Exception;

    public boolean sendQuestion( GpsQuestionBean queBean, String[] alarmField ) throws Exception;

    /**
     * Varargs lets a Java caller pass one command, several, or an array. Calling it with no
     * arguments hands the implementation an empty array.
     */
    @WebMethod
    public boolean sendCommand( GpsCommand... gpsCommands ) throws Exception;
    
    @WebMethod
    public List<GpsCommand> findNoSendCommands( String gpsId ) throws Exception;

    /**
     * Results come back one page at a time, chosen by pageIndex and pageSize, and are wrapped in a
     * VO.
     */
    @WebMethod
    public VO<GpsMonitorBean> findGpsMonitorInfo( Date startTime, Date endTime, String unitId, int isRead,
            GpsAlarmIndexBean alarmIndex, int pageIndex, int pageSize ) throws Exception;

    @WebMethod
    public VO<GpsQuestionReplyBean> findGpsoQuestionReply( Date startTime, Date endTime, String carNo,
            int pageIndex, int pageSize ) throws Exception;

    @WebMethod
    public GpsQuestion findReplyQuestion( String questionId, String gpsId ) throws Exception;

    @WebMethod
    public VO<GpsCommandBean> findGpsCommands( PmiUser user, Date startTime, Date endTime, String gpsId, int isRead,
            int pageIndex, int pageSize ) throws Exception;

    @WebMethod
    public boolean updateGpsCarOnline( String carNo, boolean isOnline ) throws Exception;

    @WebMethod
    public boolean updateGpsCarValidateCode( String carNo, String validateCode ) throws Exception;

    @WebMethod
    public String onlineEquInfoForMap( int carType ) throws Exception;

    @WebMethod
    public String onlineEquAlarmToDayForMap( int carType ) throws Exception;

    /**
     * This method is declared without throws, like the cache and parameter methods below. An
     * implementation can therefore raise only unchecked exceptions.
     */
    @WebMethod
    public List<GpsMonitorBean> getEquAlarmToDayForMonitorBeanList( String userId, int carType );

    @WebMethod
    public String findGpsTracks( Date startTime, Date endTime, String carNos ) throws Exception;

    @WebMethod
    public GpsPerson findGpsPersonByDriveingNo( String dirveNo, String idCardNo, String driverName ) throws Exception;

    @WebMethod
    public void updateGpsCarAlarmCache( int carType );

    @WebMethod
    public void updateGpsCarOnlineCache( int carType );

    @WebMethod
    public List<GpsCarBean> findAllGpsCar( int carType, String userId );

    @WebMethod
    public List<GpsAlarmStaticBean> gpsAlarmStatic( int carType, String userId, Date startTime, Date endTime );

    public int gpsAlarm24();

    /**
     * requestGpsParameters and cacheGpsParameters return nothing, so getGpsParameters is the only
     * one of the three that hands a value back to the caller.
     */
    @WebMethod
    public void requestGpsParameters( String carNO, String parameterCode );

    @WebMethod
    public String getGpsParameters( String carNo, String parameterCode );

    @WebMethod
    public void cacheGpsParameters( String carNO, String parameterCode );;

    /**
     * queryChar sits between pageIndex and pageSize, unlike in findGpsMonitorInfo. A positional
     * call such as (start, end, unit, 0, 1, q, 20, type) therefore asks for page 1 with a page
     * size of 20.
     */
    @WebMethod
    public VO<GpsMonitorBean1> findGpsMonitorInfo1( Date startTime, Date endTime, String unitId, int isRead,
            int pageIndex, String queryChar, int pageSize, int carType ) throws Exception;

    @WebMethod
    public String getEquByGpsUserForMap( @WebParam( name = "userid" ) String userId,
            @WebParam( name = "carType" ) int carType );

    @WebMethod
    public String getEquAlarmToDayForMap( @WebParam( name = "userid" ) String userId,
            @WebParam( name = "carType" ) int carType );

}
