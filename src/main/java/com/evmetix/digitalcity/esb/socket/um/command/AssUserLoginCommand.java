/*
 * Handles the assessment-user login command. decodeMessage splits the bag content on "#" and asks
 * the user service proxy to authenticate. execute then refuses a login name that already has an
 * assessment session, passes on the service's failure reason, or registers a new session and
 * replies with the user id and name. The decoded values (logname, password, usid, username) are
 * kept in instance fields, so decodeMessage must run before the reply builders read them. Each
 * outcome is logged through LogUtil together with the MINA session id.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.AssUserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssUserServiceProxy;

import org.apache.mina.core.session.IoSession;

public class AssUserLoginCommand extends AbstractUMCommand{

	private static final long serialVersionUID = 1L;

	private IAssUserServiceProxy assUserServiceProxy;
	
	private String logname;
	private String password;
	private String usid;
	private String username;
	
	//客户端版本号
	private String version;
	
	/**
	 * Expects "logname#password[#version]". With fewer than two fields both stay null, and doLogin
	 * is still called with nulls. execute reads the returned array: element 0 is a Boolean success
	 * flag, and element 1 is either a failure reason or "usid#username".
	 */
	@Override
	public Object[] decodeMessage(Object message) {
		String[] data=((MessageBag)message).getBagContent().split("#");
		logname=null;
		password=null;
		
		if(data.length>=2){
			logname=data[0];
			password=data[1];
			try {
				// When only two fields arrive, the index exception is swallowed and version is not
				// assigned.
				version = data[2];//版本号为可选项
			} catch(Exception e) {}
		}
		return assUserServiceProxy.doLogin(logname, password);
	}
	
	@Override
	public Object execute(SessionContext sessionContext,IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		
		MessageBag databag=(MessageBag)message;
		if(!databag.getBagCode().equals(getUCmd())){
			return null;
		}
		Object[] object=null;
		// Any exception from decoding or the service call becomes a generic failure reply, and no
		// session is registered.
		try {
			object=decodeMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			sendLoginFailMessage(session,"登录失败！");
			return null;
		}
		AssUserWrapper assUser=null;
		
		AssSessionWrapper sw=null;
		boolean logged=false;
		// Only AssSessionWrapper entries are compared, by login name. A match means this name is
		// already connected on some session.
		for(SessionWrapper sww:sessionContext.getSessions()){
			if(sww==null||(!(sww instanceof AssSessionWrapper))){
				continue;
			}else{
				AssSessionWrapper sw1=(AssSessionWrapper) sww;
				if(logname!=null&&logname.equals(sw1.getAssUser().getLoginName())){
					logged=true;
					sw=sw1;
					break;
				}
			}
		}
		
		if(sw==null){
			sw=new AssSessionWrapper(session, new AssUserWrapper(logname, logname, logname, password));
		}
		
		if(logged){
			sendLoginFailMessage(session,"不能重复登录！");
			LogUtil.logAssUser(sw, sw.getAssUser(), "重复登录，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			return null;
		}
		// Element 0 must be a Boolean; a null here would fail on unboxing.
		boolean b=(Boolean)object[0];
		if(!b){
			//此处新增错误原因
			String s=(String)object[1];
			sendLoginFailMessage(session,s);
			sw=new AssSessionWrapper(session, new AssUserWrapper(logname, logname, logname, password));
			LogUtil.logAssUser(sw, sw.getAssUser(), "重复失败，"+s+"，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			return null;
		}
		
		// On success the second element is split into id and name, so "1001#Li" gives usid "1001"
		// and username "Li".
		String s=(String)object[1];
		String[] s1=s.split("#");
		usid=s1[0];
		username=s1[1];
		
		assUser=new AssUserWrapper();
		assUser.setId(usid);
		assUser.setName(username);
		assUser.setLoginName(logname);
		assUser.setPassword(password);
		
		sw=new AssSessionWrapper(session, assUser);
		
		// Registering the wrapper here is what lets the duplicate scan above refuse a second login
		// under the same name.
		sessionContext.addSession(sw);
		
		sendLoginOkMessage(session);
		LogUtil.logAssUser(sw, sw.getAssUser(), "登录成功，会话ID：【"+session.getId()+"】", serverContextServiceProxy);
		
		return null;
	}
	
	/**
	 * The failure reply echoes the login name, for example "zhang#N#<reason>".
	 */
	private void sendLoginFailMessage(IoSession session,String msg){
		StringBuffer sb=new StringBuffer();
		sb.append(logname);
		sb.append("#");
		sb.append("N");
		sb.append("#");
		sb.append(msg);
		sendCommand(session, sb);
	}
	
	/**
	 * The success reply is "usid#Y#username#0000-0000", with the last field fixed.
	 */
	private void sendLoginOkMessage(IoSession session){
		StringBuffer sb=new StringBuffer();
		sb.append(usid);
		sb.append("#");
		sb.append("Y");
		sb.append("#");
		sb.append(username);
		sb.append("#");
		sb.append("0000-0000");//用户绑定有效期
		sendCommand(session, sb);
	}
	
	@Override
	public String getUCmd() {
		return "A1";
	}

	@Override
	public String getLCmd() {
		return "A2";
	}
	
	

	public IAssUserServiceProxy getAssUserServiceProxy() {
		return assUserServiceProxy;
	}

	public void setAssUserServiceProxy(IAssUserServiceProxy assUserServiceProxy) {
		this.assUserServiceProxy = assUserServiceProxy;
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
