/*
 * Records a check-in for an observer whose user session is bound to the current socket. isExisted
 * finds that user, and decodeMessage parses the class id, the time and optional coordinates.
 * execute asks the PDA business proxy whether this is a repeat and whether it is late, then saves
 * it with check type 1. The client receives "realname#Y|N#status". A socket with no matching
 * UserSessionWrapper gets no reply at all.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;

import java.sql.Timestamp;

import org.apache.mina.core.session.IoSession;

public class CheckInCommand extends AbstractUMCommand{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Status codes sent to the client: 0 when the save returns nothing, 1 when accepted on time, 2
	 * when already checked in, 3 when accepted but late.
	 */
	private static final int NO_WORK=0,CHECKED=1,REPEATED=2,LATED=3;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	
	private String classid;
	
	private Timestamp time;
	
	private double longitude;
	
	private double latitude;
	
	private double mapx;
	
	private double mapy;
	
	private UserWrapper user;
	
	/**
	 * Content is "classid#time[#lon#lat]". The time must follow Timestamp.valueOf's "yyyy-mm-dd
	 * hh:mm:ss[.f]" form, or an IllegalArgumentException propagates. The same two coordinate
	 * fields fill both longitude/latitude and mapx/mapy, and without coordinates all four stay 0.
	 */
	@Override
	public Object decodeMessage(Object message) {
		String[] data=((MessageBag)message).getBagContent().split("#");
		longitude=0;latitude=0;mapx=0;mapy=0;
		
		if(data.length>2){
			classid=data[0];
			time=Timestamp.valueOf(data[1]);
			longitude=Double.valueOf(data[2]);
			latitude=Double.valueOf(data[3]);
			mapx=Double.valueOf(data[2]);
			mapy=Double.valueOf(data[3]);
		}
		else{
			classid=data[0];
			time=Timestamp.valueOf(data[1]);
		}
		
		return null;
	}
	
	@Override
	public Object execute(SessionContext sessionContext,IoSession session, Object message) {
		MessageBag databag=(MessageBag)message;
		if(!databag.getBagCode().equals(getUCmd())){
			return null;
		}
		
		// isExisted caches the matched user in the user field, and the proxy calls and sendMessage
		// depend on it, so it has to run first.
		if(isExisted(sessionContext, session)){
			decodeMessage(message);
			int status=NO_WORK;
			//是否重复签到
			boolean repeated=pdaBusinessProxy.observerIsRepeated(user.getUseman(),1,time);
			if(repeated){
				status=REPEATED;
				sendMessage(session, false, status);
				return null;
			}
			//是否迟到
			boolean lated=pdaBusinessProxy.ObserverIsLate(user.getUseman(),TimeUtil.formatDate(time, "HH:mm:ss"));
			
			// Lateness is checked on the time of day only, but it changes the status only when the
			// save returns a work arrangement. A late, saved check-in gives "name#Y#3".
			ObserverWorkArrange b=pdaBusinessProxy.saveCheckInfo(user.getUseman(), classid, time, 1, longitude, latitude, mapx, mapy, databag.getBf_annexs());
			if(b!=null){
				status=CHECKED;
				if(lated){
					status=LATED;
				}
				sendMessage(session, true, status);
				return null;
			}
			status=NO_WORK;
			sendMessage(session, false, status);
			return null;
		}
		return null;
	}
	
	/**
	 * Combines the observer's real name with the outcome, for example "name#N#2" for a repeated
	 * check-in.
	 */
	private void sendMessage(IoSession session,boolean yes,int status){
		StringBuffer sb=new StringBuffer();
		sb.append(user.getUseman().getRealname());
		sb.append("#");
		sb.append(yes?"Y":"N");
		sb.append("#");
		sb.append(status);
		sendCommand(session, sb);
	}
	
	@Override
	public String getUCmd() {
		return "05";
	}

	@Override
	public String getLCmd() {
		return "06";
	}

	/**
	 * Matches by IoSession equality and stops at the first UserSessionWrapper holding this
	 * session.
	 */
	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		for(SessionWrapper sww:sessionContext.getSessions()){
			if(sww instanceof UserSessionWrapper){
				UserSessionWrapper us=(UserSessionWrapper)sww;
				if(us.getSession().equals(session)){
					user=us.getUser();
					return true;
				}
			}
		}
		return false;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
