/*
 * Logs a user in from a "#"-separated bag of login name, password and optional client version:
 * decodeMessage stores those fields and queries the PMI service with an MD5 hash of the password,
 * and execute turns the result into a fail reply, a duplicate-login reply or a registered session
 * with an OK reply. Failed and successful logins are both recorded through LogUtil, and the fail
 * reply reads logname, so decodeMessage must run first.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import java.util.Iterator;
import java.util.List;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.IPmiServiceProxy;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.mina.core.session.IoSession;

public class SysUserLoginCommand extends AbstractUMCommand {	
	private static final long serialVersionUID = 1L;
	
	private IPmiServiceProxy pmiServiceProxy;
	
	protected IServerContextServiceProxy serverContextServiceProxy;
		
	private IObsBusinessServiceProxy obsBusinessServiceProxy;
	
	private String logname;
	private String password;
	
	private String version;
	
	@Override
	public String getUCmd() {
		return "FB";
	}
	
	@Override
	public String getLCmd() {
		return "FA";
	}
	
	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}
	
	public IPmiServiceProxy getPmiServiceProxy() {
		return pmiServiceProxy;
	}

	public void setPmiServiceProxy(IPmiServiceProxy pmiServiceProxy) {
		this.pmiServiceProxy = pmiServiceProxy;
	}
	
	public IObsBusinessServiceProxy getObsBusinessServiceProxy() {
		return obsBusinessServiceProxy;
	}

	public void setObsBusinessServiceProxy(
			IObsBusinessServiceProxy obsBusinessServiceProxy) {
		this.obsBusinessServiceProxy = obsBusinessServiceProxy;
	}
	
	@Override
	public Object decodeMessage(Object message) {
		MessageBag bzw = (MessageBag) message;
		String[] data = bzw.getBagContent().split("#");
		this.logname = null;
		this.password = null;
		this.version = null;
		// With fewer than two fields logname stays null and the trim below throws, which execute
		// catches and handles as a failed login.
		if( data.length >= 2 ){
			this.logname = data[0];
			this.password = data[1];
			try{
				this.version = data[2];
			}catch(Exception e){
			}
		}
		// Both values are trimmed and the password becomes upper-case MD5 hex, so "op1#pw#2.1"
		// calls login with "op1" and the hash of "pw"; execute casts the result to PmiUser and
		// treats null as failure.
		return pmiServiceProxy.login(this.logname.trim(), DigestUtils.md5Hex(this.password.trim()).toUpperCase());
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,Object message) {
		super.execute(sessionContext, session, message);	
		MessageBag databag = (MessageBag) message;
		if( !databag.getBagCode().equals(this.getUCmd()) ) return null;
			
		PmiUser pmiUser = null;
		try{
			pmiUser = (PmiUser)this.decodeMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}

		// On failure the client gets "logname#N#wrong username or password", and the attempt is
		// logged with a fresh UserSessionWrapper and a PmiUser built only from the login name,
		// since no real user or registered session exists.
		if(pmiUser == null ){
			this.sendLoginFailMessage(session, "用户名或密码错误");
			
			UserSessionWrapper sw = new UserSessionWrapper(session);
			
			pmiUser = new PmiUser();
			pmiUser.setLogin_name(this.logname);
			pmiUser.setUser_name(this.logname);
			
			StringBuilder sb = new StringBuilder();
			sb.append("用户名或密码错误，会话ID：【").append(session.getId()).append("】");
			try{
				LogUtil.logPmiUser(sw , pmiUser,sb.toString(),this.serverContextServiceProxy);
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
			
		}
		
		// Checked before configInfo registers this session, so only other sessions of the same
		// user id can block the login, answered with "cannot log in twice".
		boolean logged = this.isLogged(sessionContext, session, pmiUser.getId());
		if(logged){
			this.sendLoginFailMessage(session, "不能重复登录！");
			return null;
		}
		// A blank or missing version is not sent to the observer service.
		if(version != null && version.trim().length() > 0){
			obsBusinessServiceProxy.updPdaVerByObs(pmiUser.getId(), version);
		}
		
		this.configInfo(sessionContext,session,pmiUser);
		this.sendLoginOkMessage(session,pmiUser);
		
		// The cast holds because configInfo has just added a PmiUserSessionWrapper for this
		// session.
		PmiUserSessionWrapper sw = (PmiUserSessionWrapper)sessionContext.findSession(session.getId());
		try{
			StringBuilder sb = new StringBuilder();
			sb.append("登录成功，会话ID：【").append(session.getId()).append("】");
			LogUtil.logPmiUser(sw, pmiUser, sb.toString(),this.serverContextServiceProxy);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	public boolean isLogged(SessionContext sessionContext,IoSession session, String userId){
		List<SessionWrapper> loggedSessions = sessionContext.getSessions();
		PmiUserSessionWrapper us;
		Iterator<SessionWrapper> it = loggedSessions.iterator();
		while(it.hasNext()){
			SessionWrapper sww = it.next();
			if(sww != null && sww instanceof PmiUserSessionWrapper){
				us = (PmiUserSessionWrapper)sww;
					if(userId.equals(us.getUser().getId())){
						return true;
					}
			}
		}
		return false;
	}
	
	private void configInfo(SessionContext ctx , IoSession session , PmiUser user) {
		PmiUserSessionWrapper sw = new PmiUserSessionWrapper(session , user);
		String[] address = getIp(session);
		// When getIp yields exactly host and port they are stored; any other result stores an
		// empty IP and port 0.
		if(address != null && address.length == 2 ){
			sw.setIp(address[0]);
			sw.setPort(Integer.parseInt(address[1]));
		}else{
			sw.setIp("");
			sw.setPort(0);
		}
		ctx.addSession(sw);
	}
	
	private void sendLoginFailMessage(IoSession session,String msg){
		
		StringBuffer sb = new StringBuffer().append(logname);
		sb.append("#").append("N");
		sb.append("#").append(msg);		
		super.sendCommand(session, sb);
	}
	
	private void sendLoginOkMessage(IoSession session , PmiUser pmiUser){
		// OK reply layout is user id, Y, user name, department id and department name, joined by
		// "#".
		StringBuffer sb = new StringBuffer().append(pmiUser.getId());
		sb.append("#").append("Y");
		sb.append("#").append(pmiUser.getUser_name());
		sb.append("#").append(pmiUser.getDepartment().getId());
		sb.append("#").append(pmiUser.getDepartment().getDepartment_name());
		sendCommand(session, sb);
	}
	

	
}
