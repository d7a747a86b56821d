/*
 * Handles logout request "77", where the whole bag content is the login name. If the user bound to
 * this connection has that login name, pmiServiceProxy.logout decides between "id#Y" and "id#N",
 * and on "Y" the IoSession is closed after the reply. A name mismatch or a missing user replies
 * "#N". A connection with no LDSessionWrapper gets an empty reply.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.IPmiServiceProxy;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IoSession;

public class LDLogoutCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPmiServiceProxy pmiServiceProxy;
	
	/**
	 * Set from the session wrapper on each execute and kept until the next call.
	 */
	private PmiUser user;

	private String loginName;
	
	protected IServerContextServiceProxy serverContextServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		
		MessageBag b = (MessageBag) message;
		// The content is not split; the entire string must equal the login name.
		return this.loginName = b.getBagContent();
		
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {

		MessageBag databag = (MessageBag) message;

		if(!databag.getBagCode().equals(this.getUCmd())){
			return null ;
		}
		
		decodeMessage(message);
		StringBuffer sb = new StringBuffer();

		boolean logout = false;
		SessionWrapper sww = sessionContext.findSession(session.getId());
		if(sww!=null&&sww instanceof LDSessionWrapper){
			LDSessionWrapper us = (LDSessionWrapper) sww ;
			user = us.getUser();
			// The name check means a client can only log out the user bound to its own connection.
			if(user!=null&&user.getLogin_name().equals(loginName)){
				logout = pmiServiceProxy.logout(user.getId());

				if (logout) {
					sb.append(user.getId());
					sb.append("#");
					sb.append("Y");
				} else {
					sb.append(user.getId());
					sb.append("#");
					sb.append("N");
				}
				
				// This entry is written whether pmiServiceProxy.logout returned true or false.
				LogUtil.logPmiUser(us, user,"成功退出系统，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
				
			}else{
				// The id field is left empty, so this reply reads "#N".
				sb.append("");
				sb.append("#");
				sb.append("N");
				
				LogUtil.logPmiUser(us, user, "退出系统失败，会话ID：【"+session.getId()+"】", serverContextServiceProxy);
			}
			
			
		}
		// When no LDSessionWrapper was found, sb is still empty and an empty reply is sent.
		sendCommand(session, sb);
		if (logout) {
			// MINA's close(false) lets queued writes flush first, so the reply sent above reaches
			// the client before the connection closes.
			session.close(false);
		}

		return null;
	}

	@Override
	public String getUCmd() {
		return "77";
	}

	@Override
	public String getLCmd() {
		return "78";
	}

	public IPmiServiceProxy getPmiServiceProxy() {
		return pmiServiceProxy;
	}

	public void setPmiServiceProxy(IPmiServiceProxy pmiServiceProxy) {
		this.pmiServiceProxy = pmiServiceProxy;
	}

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}

}
