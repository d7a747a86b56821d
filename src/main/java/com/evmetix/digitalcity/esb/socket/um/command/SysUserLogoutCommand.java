/*
 * Logs a user out under code "FD": execute runs the base handling, decodeMessage takes the login
 * name from the first "#" field, and logout replies "logname#Y" and then closes the connection.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;

import org.apache.mina.core.session.IoSession;

public class SysUserLogoutCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	
	private String logname;
	protected IServerContextServiceProxy serverContextServiceProxy;
	
	@Override
	public String getUCmd() {
		return "FD";
	}
	
	@Override
	public String getLCmd() {
		return "FC";
	}
	
	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}
	
	@Override
	public Object decodeMessage(Object message) {
		MessageBag bzw = (MessageBag) message;
		String[] data = bzw.getBagContent().split("#");
		this.logname = null;
		// String.split always returns at least one element, so logname is set for any bag, even an
		// empty one.
		if( data.length >= 1 ){
			this.logname = data[0];
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		// Base-class handling runs before the code check.
		super.execute(sessionContext, session, message);
		
		MessageBag databag = (MessageBag) message;
		if( !databag.getBagCode().equals(this.getUCmd()) ) return null;
			
		this.decodeMessage(message);
		
		logout(sessionContext,session);	
		return null;
	}
	
	
	
	private void logout(SessionContext sessionContext,IoSession session) {
		sendLogoutOkMessage(session);
		// Passing false asks MINA to close only after queued writes are flushed, so the reply
		// written just before is not dropped.
		session.close(false);
	}
	
	private void sendLogoutOkMessage(IoSession session){
		StringBuffer sb = new StringBuffer().append(logname);
		sb.append("#").append("Y");
		sendCommand(session, sb);
	}

	
}
