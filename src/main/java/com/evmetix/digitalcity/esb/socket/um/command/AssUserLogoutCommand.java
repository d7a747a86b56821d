/*
 * Handles a client's logout command. It takes the login name from the first "#"-separated field,
 * replies "logname#Y", and then asks MINA to close the socket session.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;

import org.apache.mina.core.session.IoSession;

public class AssUserLogoutCommand extends AbstractUMCommand{

	private static final long serialVersionUID = 1L;

	private String logname;
	
	@Override
	public Object decodeMessage(Object message) {
		String[] data=((MessageBag)message).getBagContent().split("#");
		logname=null;
		
		if(data.length>=1){
			logname=data[0];
		}
		
		return null;
	}
	
	@Override
	public Object execute(SessionContext sessionContext,IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		
		MessageBag databag=(MessageBag)message;
		if(!databag.getBagCode().equals(getUCmd())){
			return null;
		}
		
		decodeMessage(message);
		
		// Decoding must come first, because the acknowledgement built in logout reads logname.
		logout(sessionContext, session);
		
		return null;
	}
	
	private void logout(SessionContext sessionContext,IoSession session){
		sendLogoutOkMessage(session);
		// close(false) lets MINA flush queued writes before closing, so the acknowledgement
		// written just above still reaches the client.
		session.close(false);
	}
	
	private void sendLogoutOkMessage(IoSession session){
		StringBuffer sb=new StringBuffer();
		sb.append(logname);
		sb.append("#");
		sb.append("Y");
		sendCommand(session, sb);
	}
	
	@Override
	public String getUCmd() {
		return "C1";
	}

	@Override
	public String getLCmd() {
		return "C2";
	}

	protected IServerContextServiceProxy serverContextServiceProxy;

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}
}
