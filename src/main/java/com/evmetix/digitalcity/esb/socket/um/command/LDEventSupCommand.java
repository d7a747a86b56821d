/*
 * Handles the event-urge request "B1". The '#'-separated bag content supplies an event id and a
 * note. The event's current workflow step is looked up, and an EventUrge of type 2 is built with
 * the user bound to this connection as receiver and handed to the business proxy. Every outcome
 * answers the client with a single "Y" or "N". The fields eventid and notion are filled by
 * decodeMessage and read by execute straight after, so decodeMessage must run before they are
 * used.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventWorkFlowProxy;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IoSession;

public class LDEventSupCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 498216328097852227L;

	private IEventWorkFlowProxy eventWorkFlowProxy;
	
	private IEventBusinessProxy eventBusinessProxy;
	private String eventid ;
	private String notion ;
	
	@Override
	public Object decodeMessage(Object message) {
		// Fields 1 and 3 are kept and fields 0 and 2 are ignored, so "a#E1#b#hurry" gives eventid
		// "E1" and notion "hurry". String.split drops trailing empty fields, so "a#E1#b#" yields
		// only three parts and is rejected.
		MessageBag b = (MessageBag) message ;
		String datas = b.getBagContent();
		String[] dat = datas.split("#") ;
		// Only eventid is cleared; a short bag leaves the previous notion in place, but execute
		// stops on the missing id before notion is used.
		eventid = null;
		if(dat.length>=4){
			eventid = dat[1];
			notion = dat[3];
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		super.execute(sessionContext, session, message);
		MessageBag b = (MessageBag) message ;
		// Bags with any other code are ignored with no reply.
		if(!this.getUCmd().equals(b.getBagCode())){
			return null ;
		}
		decodeMessage(message);
		
		// A bag that yielded no event id is answered "N" before any proxy call.
		if(!Assert.isNotEmptyText(eventid)){
			sendCommand(session,new StringBuffer("N"));
			return null ;
		}
		
		EventUrge eventUrge = new EventUrge();
		eventUrge.setNotion(notion);
		EventAcceptFlow flow = null ;
		
		// A missing current flow and a lookup exception both answer "N", so the client cannot tell
		// them apart.
		try {
			flow = eventWorkFlowProxy.getCurrentFlowByEventId(eventid);
			if(flow==null){
				sendCommand(session,new StringBuffer("N"));
				return null ;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			
			sendCommand(session,new StringBuffer("N"));
			return null ;
		}
		
		// The Event carries only its id, which is enough to identify the event to the proxy.
		Event e = new Event();
		e.setId(eventid);
		eventUrge.setEvent(e);
		eventUrge.setType(2);
		eventUrge.setEventflow(flow);
		PmiUser user = null ;
		// The receiver is the user stored in this connection's LDSessionWrapper. With no such
		// wrapper the receiver stays null and the request is refused below.
		SessionWrapper sw = sessionContext.findSession(session.getId());
		if(sw!=null&&sw instanceof LDSessionWrapper){
			eventUrge.setReceiveman(((LDSessionWrapper)sw).getUser());
			
		}
		user = eventUrge.getReceiveman();
		if(user==null){
			sendCommand(session,new StringBuffer("N"));
			return null;
		}
		boolean urged = false ;
		
		// An exception from urgeEvent leaves urged false, so the reply becomes "N".
		try {
			
			urged = eventBusinessProxy.urgeEvent(eventUrge, user );
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendCommand(session,new StringBuffer((urged?"Y":"N")));
		return null;
	}

	@Override
	public String getLCmd() {
		return "B2";
	}

	@Override
	public String getUCmd() {
		return "B1";
	}

	public IEventWorkFlowProxy getEventWorkFlowProxy() {
		return eventWorkFlowProxy;
	}

	public void setEventWorkFlowProxy(IEventWorkFlowProxy eventWorkFlowProxy) {
		this.eventWorkFlowProxy = eventWorkFlowProxy;
	}

	public IEventBusinessProxy getEventBusinessProxy() {
		return eventBusinessProxy;
	}

	public void setEventBusinessProxy(IEventBusinessProxy eventBusinessProxy) {
		this.eventBusinessProxy = eventBusinessProxy;
	}
	
}
