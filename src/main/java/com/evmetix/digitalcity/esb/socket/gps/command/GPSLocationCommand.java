/*
 * Handles periodic position reports (code 9955). execute keeps the decoded bag and drops it if its
 * code differs. For a session that isExisted accepts, it parses the '|'-separated content into a
 * GpsRealtimeCoord with equipment, treaty and optional alarm type, then saves it through the
 * business proxy. The shared location field is rebuilt on every parse. Both gpsBasicService and
 * the proxy set through setGpsBusinessServiceProxy must be present before execute runs.
 */
package com.evmetix.digitalcity.esb.socket.gps.command;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsBusinessServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsBasicService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.util.Set;
import java.util.StringTokenizer;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/** 实时位置 */
public class GPSLocationCommand extends AbstractCommand {
    private static final long serialVersionUID = 1L;
    private GpsRealtimeCoord location;
    private IGpsBusinessServiceProxy gpsBusinessServiceProxy;
    @Autowired
    private IGpsBasicService gpsBasicService;
    
	public boolean decodeMessage() {
		if(bag!=null && bag.getBagContent()!=null){
			location = new GpsRealtimeCoord();
			// Delimiters are returned as tokens, so an empty field keeps its position and stays null.
			StringTokenizer stk = new StringTokenizer(bag.getBagContent(), SPLITCHAR, true);
			// Five slots: slot 0 carries the comma-separated fix and slot 2 the altitude; further
			// fields are dropped.
			String[] ginfs=new String[5];
			int i=0;
			// Each '|' token advances the slot, so "P|x|30" fills slots 0, 1 and 2, while "P||30"
			// leaves slot 1 null.
			while(i<ginfs.length && stk.hasMoreTokens()){
				String tok=stk.nextToken();
				if(SPLITCHAR.indexOf(tok)>=0)
					i++;
				else
					ginfs[i]=tok;
			}
			if(ginfs[0]==null || ginfs[2]==null)
				return false;

			String[] locs = ginfs[0].split(",");
			// At least nine comma values are needed because indices 0 through 8 are read below; a
			// shorter fix is rejected.
			if(locs.length<9)
				return false;
			location.setComptertime(bag.getComputerdate());
			location.setGpstime(Coding.toTime(locs[0],locs[8]));

			// the terminal id is the gpsid of its registered equipment
			location.setEquipment(gpsBasicService.findGpsEquipmentByGpsId(bag.getId()));

			location.setTreaty(getGpsTreaty(bag.getBagCode()));

			// "A" gives state 1, anything else 0.
			location.setGpsstate(locs[1].equals("A")?1:0);
			location.setLatitude(Coding.toLatitude(locs[2],locs[3]));//纬度坐标
			location.setLongitude(Coding.toLongitude(locs[4],locs[5]));
			//速度转换成千米每小时
			if(locs[6].length()>0)
				location.setSpeed(Double.valueOf(locs[6])*1.852);
			// Empty speed or azimuth values are skipped; speed is multiplied by 1.852, so 20 knots
			// becomes 37.04 km/h; non-numeric text throws NumberFormatException.
			if(locs[7].length()>0)
				location.setAzimuth(Double.valueOf(locs[7]));

			location.setAltitude(Double.valueOf(ginfs[2]));

			// The alarm flag and code come from GPSDataDecoder, which fills them only for 9999
			// frames.
			if(bag.isAlarm()){
				location.setAlarm(bag.isAlarm());
				location.setAlarmType(getGpsAlarmType(bag.getAlarmcode()));
			}
			return true;
		}else 
			return false;
	}

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
    	bag = (GPSDataBag) message;
    	// Only 9955 bags are processed; any other code returns null at once.
    	if(!bag.getBagCode().equals(getLCmd()))
    		return null;
    	// The fix is saved only when the session check passes and parsing succeeds.
    	if(isExisted(sessionContext, session) && decodeMessage()){
    		gpsBusinessServiceProxy.saveObject(location);
    	}
        return null;
    }

	@Override
	public String getLCmd() {
		return LOCREPORTCMD;
	}

	public GpsTreaty getGpsTreaty(String code){
		return gpsBusinessServiceProxy.findGpsTreatyByCode(code);
	}
	public GpsAlarmType getGpsAlarmType(String alarmcode){
		return gpsBusinessServiceProxy.findGpsAlarmTypeByCode(alarmcode);
	}
	/**
	 * The remaining overrides return null without side effects.
	 */
	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public WriteFuture sendAnnexesCommand(IoSession session,
			StringBuffer strData, Set<UMSystemAnnexe> sysAnnexes) {
		return null;
	}

	@Override
	public WriteFuture sendCommand(IoSession session, StringBuffer sb) {
		return null;
	}
	public IGpsBusinessServiceProxy getGpsBusinessServiceProxy() {
		return gpsBusinessServiceProxy;
	}

	public void setGpsBusinessServiceProxy(
			IGpsBusinessServiceProxy gpsBusinessServiceProxy) {
		this.gpsBusinessServiceProxy = gpsBusinessServiceProxy;
	}
}
