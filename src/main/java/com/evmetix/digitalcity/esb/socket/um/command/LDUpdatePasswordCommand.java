/*
 * Changes a password for request "C7" from a connection already registered in the session context.
 * The content is "loginname#oldpwd#newpwd". The change is passed to pdaBusinessProxy only when
 * loginname matches the user bound to this connection. The reply is "Y#" or "N#" followed by a
 * text, and unregistered connections get no reply.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IoSession;

public class LDUpdatePasswordCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;
	
	private String loginname ;
	private String oldpwd ;
	private String newpwd ;
	
	@Override
	public Object decodeMessage(Object message) {
		
		MessageBag b = (MessageBag) message ;
		String data = b.getBagContent();
		String[] datas = data.split("#") ;
		loginname = null;
		oldpwd = null;
		newpwd = null;
		
		// With fewer than three fields all three stay null, so the name check below fails and the
		// reply is "N". Trailing empty fields are dropped by split, so "u#old#" has only two
		// parts.
		if(datas.length>=3){
			loginname = datas[0];
			oldpwd = datas[1];
			newpwd = datas[2];
		}
		
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {

		MessageBag databag = (MessageBag) message;
		
		if(!databag.getBagCode().equals(this.getUCmd())){
			return null ;
		}
		if(isExisted(sessionContext, session)){
			StringBuffer sb = new StringBuffer();
			boolean success = false;
			// Any exception from decoding or from the proxy is turned into the failure reply
			// instead of leaving execute.
			try {
				
				decodeMessage(message);
				SessionWrapper sw = sessionContext.findSession(session.getId());
				if(sw!=null&&sw instanceof LDSessionWrapper){
					PmiUser user = null ;
					user = ((LDSessionWrapper)sw).getUser();
					// Equality with the bound user's login name keeps one connection from changing
					// another user's password.
					if(user!=null&&user.getLogin_name().equals(loginname)){
						success = pdaBusinessProxy.modifyPmiUserPassword(loginname, oldpwd, newpwd);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}
			if (success) {
				sb.append("Y#");
				sb.append("您的新密码是" + newpwd);
			} else {
				sb.append("N#");
				sb.append("修改密码失败");
			}
			sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "C7";
	}

	@Override
	public String getLCmd() {
		return "C8";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
	
}
