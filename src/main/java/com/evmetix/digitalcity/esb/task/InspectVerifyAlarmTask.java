/*
 * Command task that pushes alarm beans to connected mobile users under command code 46. For each
 * user session it asks the PDA business proxy for the user's alarm beans and stores a non-empty
 * result on the session's UserWrapper as its overtime list. It then sends one message per bean
 * through the inherited sendCommand. sessionContext and pdaBusiness must be set through their
 * setters before run is called.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.List;

import org.apache.mina.core.session.IoSession;

public class InspectVerifyAlarmTask extends AbstractUMCommand{

	private static final long serialVersionUID = 1L;
	private SessionContext sessionContext;
	private IPdaBusinessProxy pdaBusiness;

	public void run() {
		// One try wraps the whole pass, so an exception for one session stops every later session
		// until the next run.
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					IoSession session = us.getSession();
					
					UserWrapper userwrapper = us.getUser();
					Observer user = userwrapper.getUseman();
					List<SynObserverTaskBean> list = pdaBusiness.findObVerifyAlarm(user);
					// A null or empty result leaves the previously stored overtime list untouched
					// and sends nothing.
					if(list!=null&&list.size()>0){
						userwrapper.setOvertimeVerlogBeans(list);
						StringBuffer sb = null;
						for(SynObserverTaskBean bean : list){
							sb = new StringBuffer();
							sb.append(bean.getId());
							sb.append("#");
							// Each message is the id, then 7 when va_type is 1 and 8 otherwise,
							// then the accept code, joined by '#'; e.g. id T1, va_type 1 and
							// accept code A9 give "T1#7#A9".
							if(bean.getVa_type()==1){
								sb.append(7);
							}else{
								sb.append(8);
							}
							sb.append("#");
							sb.append(bean.getAccept_code());
							if(sb !=null && sb.length() >0){
								sendCommand(session, sb);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public String getLCmd() {
		return "46";
	}

	/**
	 * @return the sessionContext
	 */
	public SessionContext getSessionContext() {
		return sessionContext;
	}

	/**
	 * @param sessionContext
	 *            the sessionContext to set
	 */
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}


	public IPdaBusinessProxy getPdaBusiness() {
		return pdaBusiness;
	}

	public void setPdaBusiness(IPdaBusinessProxy pdaBusiness) {
		this.pdaBusiness = pdaBusiness;
	}

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	

}
