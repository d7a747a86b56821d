/*
 * Declares lookup and save operations for GPS users, equipment, positions, chat logs, notices,
 * monitoring messages and code tables. Most lookups are keyed by a unit id, a GPS or equipment id,
 * a time window or a code. Queries return entity objects or lists of them, while saveObject
 * accepts any Object and reports success as a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsChatLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsMonitoringMsg;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.Date;
import java.util.List;

import javax.jws.WebParam;

public interface IGpsBusinessServiceProxy
{
    public GpsUser loginSystem( String usetName, String password, int source );

    public List<GpsEquipment> findGpsEquipmentsByUser( String unitId );

    public GpsRealtimeCoord findGpsLastLocationByID( String gpsId );


    /**
     * Unlike findGpsLastLocationByID, all ids arrive in one String, so callers and implementers
     * must agree on how several ids are packed into it.
     */
    public List<GpsRealtimeCoord> findGpsLastLocationByIds( String gpsIds );

    public List<GpsRealtimeCoord> findGpsLocationByTime( String eID, Date startDate, Date endDate );

    public List<GpsChatLog> findChagLogByTime( Date startTime, Date endTime );

    public List<GpsNotice> findGpsNoticeByTime( Date startTime, Date endTime );

    public List<GpsMonitoringMsg> findUnreadMonitoringMsgByGpsId( String eId );

    public List<GpsRealtimeAnnexe> findRealtimeAnnexeByGpsId( String eId );

    public List<GpsRealtimeCoord> findRealtimeCoordByGpsId( String eId );

    public List<GpsChatLog> findReplyLogByLogId( String ReplyId );

    public List<GpsEquipmentPerson> findGpsEqupAndPersonByUser( String unitId );

    public GpsTreaty findGpsTreatyByCode( String code );

    public GpsAlarmType findGpsAlarmTypeByCode( String code );

    public boolean saveObject( @WebParam( name = "object" ) Object object );

}
