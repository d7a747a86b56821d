/*
 * Logs a client in for request "71". execute first checks whether this IoSession already has an
 * LDSessionWrapper in the SessionContext. If it does not, decodeMessage splits "logname#password"
 * and asks pdaBusinessProxy.LDTlogin for a PmiUser. decodeLoginMessage then registers a new
 * LDSessionWrapper holding the peer's ip and port and replies "id#Y#name#0000-0000", or replies
 * "logname#N#reason". Each branch in execute and decodeLoginMessage writes an entry through
 * LogUtil.logPmiUser. The logname and password fields carry the parsed values from decodeMessage
 * into the reply builders.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IoSession;

public class LDLoginCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;
	
	protected IServerContextServiceProxy serverContextServiceProxy;
	
	private String logname ;
	private String password ;
	
	/**
	 * Builds and sends the reply for one login result. Because the parameter is declared PmiUser,
	 * the instanceof test is false only when the proxy returned null, which is treated as a wrong
	 * name or password.
	 */
	private Object decodeLoginMessage(SessionContext sessionContext, IoSession session, PmiUser object){
		
		PmiUser user = object;
		StringBuffer sb = new StringBuffer();
		if (user instanceof PmiUser) {
			boolean islogin = false;
			// If this connection's wrapper already holds a user with the same id, the login is
			// refused as a repeat rather than registering a second wrapper.
			SessionWrapper sww = sessionContext.findSession(session.getId());
			if(sww instanceof LDSessionWrapper){
				LDSessionWrapper us = (LDSessionWrapper) sww ;
				 if(us.getUser().getId().equals(user.getId())){
					 islogin=true;
				 }
			}

			if (islogin) {
				sb.append(logname);
				sb.append("#");
				sb.append("N");
				sb.append("#");
				sb.append("不能重复登录！");
				
				LogUtil.logPmiUser(sww, user,"重复登录，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
				
			} else {
				LDSessionWrapper sw = new LDSessionWrapper(session,user);
				
				// The remote address string, for example "/host:40123", is split by getIp into
				// ["host", "40123"], giving the stored ip and the port parsed as an int.
				String address = session.getRemoteAddress()==null?"":session.getRemoteAddress().toString();
				
				if(address!=""){
					sw.setIp(getIp(address)[0]);
					sw.setPort(Integer.parseInt(getIp(address)[1]));
				}else{
					sw.setIp("");
					sw.setPort(0);
				}
				
				// Registering the wrapper is what later lets isExisted and findSession treat this
				// connection as logged in.
				sessionContext.addSession(sw);
				sb.append(user.getId());
				sb.append("#");
				sb.append("Y");
				sb.append("#");
				sb.append(user.getUser_name());
				sb.append("#");
				sb.append("0000-0000");
				
				
				LogUtil.logPmiUser(sw, user,"登录成功，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			}
		} else {
			sb.append(logname);
			sb.append("#");
			sb.append("N");
			sb.append("#");
			sb.append("用户名或密码错误");
			// A placeholder PmiUser built from the login name gives the log entry a name, and the
			// wrapper is created without a user.
			user = new PmiUser() ;
			user.setLogin_name(logname);
			user.setUser_name(logname);
			
			LDSessionWrapper sw = new LDSessionWrapper(session);
			
			LogUtil.logPmiUser(sw, user,"用户名或密码错误，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			
		}
		
		sendCommand(session, sb);

		// The returned buffer is the same text just sent; execute does not use it.
		return sb;
	}
	
	@Override
	public Object decodeMessage(Object message) {
		
		MessageBag b = (MessageBag) message ;
		String data = b.getBagContent();
		String[] datas = data.split("#") ;
		logname = null;
		password = null;
		
		// With fewer than two fields both values stay null, and LDTlogin is still called with
		// them.
		if(datas.length>=2){
			logname = datas[0];
			password = datas[1];
		}
		
		return pdaBusinessProxy.LDTlogin(logname, password);
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {

		MessageBag databag = (MessageBag) message;
		
		if(!databag.getBagCode().equals(this.getUCmd())){
			return null ;
		}
		
		// Any exception from the proxy call or reply building is answered as "logname#N#reason"
		// and logged with a placeholder user.
		if (!isExisted(sessionContext, session)) {
			try {
				
				PmiUser object = (PmiUser) decodeMessage(message);
				
				decodeLoginMessage(sessionContext, session, object);
				
			} catch (Exception e) {
				e.printStackTrace();
				StringBuffer sb = new StringBuffer();
				sb.append(logname);
				sb.append("#");
				sb.append("N");
				sb.append("#");
				sb.append("没有此用户信息！");
				PmiUser user = new PmiUser() ;
				user.setLogin_name(logname);
				user.setUser_name(logname);
				
				LDSessionWrapper sw = new LDSessionWrapper(session);
				
				LogUtil.logPmiUser(sw, user,"没有此用户信息，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
				
				sendCommand(session, sb);
			}
		}else{
			StringBuffer sb = new StringBuffer();
			// The repeat-login reply echoes the first raw field of the content as the name, since
			// decodeMessage is not run on this path.
			sb.append(databag.getBagContent().split("#")[0]);
			sb.append("#");
			sb.append("N");
			sb.append("#");
			sb.append("不能重复登录！");
			
			LDSessionWrapper sww = (LDSessionWrapper) sessionContext.findSession(session.getId());
			
			if(sww!=null)
			LogUtil.logPmiUser(sww, sww.getUser(),"重复登录，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			
			sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		// Scans every registered wrapper and compares the wrapped IoSession by equals. Wrappers of
		// other types are skipped, so only LD logins count.
		for (SessionWrapper s:sessionContext.getSessions()) {
			if (s instanceof LDSessionWrapper) {
				LDSessionWrapper us = (LDSessionWrapper) s;
				if(us.getSession().equals(session)){
					return true;					
				}
			}
		}
		return false;
	}
	/**
	 * Removes every '/' and splits on ':'.
	 */
	private String[] getIp(String address){
		address=address.replaceAll("/", "");
		String[] ips = address.split(":");
		return ips;
	}
	@Override
	public String getUCmd() {
		return "71";
	}

	@Override
	public String getLCmd() {
		return "72";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}

}
