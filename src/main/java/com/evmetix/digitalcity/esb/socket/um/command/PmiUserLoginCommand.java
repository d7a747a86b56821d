/*
 * Logs a PMI user in over the socket. decodeMessage reads "login#password[#version]" and asks the
 * PMI service to authenticate. execute turns the result into one of three outcomes: a failure
 * reply plus audit log, a duplicate-login refusal, or a new PmiUserSessionWrapper registered in
 * the session context with an optional version update and a success reply. The login name,
 * password and version are instance fields shared by decodeMessage, execute and the reply helpers,
 * so the helpers see the values from the latest decode.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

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

/**
 *描述:
 * 用户登录命令
 * 输入：
 * 用户登录名#密码#版本号（版本号可选）
 * 
 * 输出：
 * 1. 用户ID#Y#用户名#0000-0000
 * 2. 用户登录名#N#错误信息
 * 
 */
public class PmiUserLoginCommand extends AbstractUMCommand {

    private static final long serialVersionUID = 1L;
    
    private IPmiServiceProxy pmiServiceProxy;
    private IObsBusinessServiceProxy obsBusinessServiceProxy;
    protected IServerContextServiceProxy serverContextServiceProxy;
    /**
     * Read by sendLoginFailMessage and by the failure audit entry, so decodeMessage must set it
     * before either runs.
     */
    private String logname;
    private String password;
    private String version;

    @Override
    public Object decodeMessage(Object message) {
        MessageBag msgbag = (MessageBag) message;
        String[] data = msgbag.getBagContent().split("#");
        logname = null;
        password = null;
        version = null;
        // With fewer than two fields the values stay null and the trim below throws a
        // NullPointerException, which execute catches and reports as a wrong name or password.
        if( data.length >= 2 ){
            logname =data[0];
            password = data[1];
            // The third field is optional; for "bob#pw", reading data[2] throws, the exception is
            // caught, and version stays null.
            try{
            	version = data[2];
            }catch(Exception e){}
        }
        // Both values are trimmed, and the password goes to the service as the upper-case hex MD5
        // digest of its trimmed text.
        return pmiServiceProxy.login(logname.trim(), DigestUtils.md5Hex(password.trim()).toUpperCase());
    }

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
    	// The base class runs first for every message, before the bag code is checked.
    	super.execute(sessionContext, session, message);
    	
        MessageBag databag = (MessageBag) message;
        if (databag.getBagCode().equals(this.getUCmd())) {
            PmiUser user = null;
            try {
                user = (PmiUser) this.decodeMessage(message);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A null user covers both a rejected login and any exception thrown by decodeMessage.
            if (user == null) {
                // 登录失败，发送登录失败标识
                sendLoginFailMessage(session, "用户名或密码错误");
                // The wrapper and PmiUser built here only give LogUtil a session and a name for
                // the audit entry; they are not added to the session context.
                UserSessionWrapper sw = new UserSessionWrapper(session);
                user = new PmiUser();
                user.setLogin_name(logname);
                user.setUser_name(logname);
                LogUtil.logPmiUser(sw, user, "用户名或密码错误，会话ID：【"+session.getId()+"】", this.serverContextServiceProxy);
                return null;
            }
            // 判断是否重复登录
            boolean logged = isLogged(sessionContext, session, user.getId());
            // Duplicate logins are refused without writing an audit entry.
            if (logged) {
                sendLoginFailMessage(session, "不能重复登录！");
                return null;
            }
            // configInfo must run before the findSession lookup below, because that lookup and its
            // cast rely on the wrapper it registers.
            configInfo(sessionContext, session, user);
            // The version is stored only when a non-blank one was sent.
            if( version!=null && version.trim().length()>0 ) {
            	obsBusinessServiceProxy.updPdaVerByObs(user.getId(),version);
            }
            sendLoginOkMessage(user, session);
            PmiUserSessionWrapper sw = (PmiUserSessionWrapper) sessionContext.findSession(session.getId());
            LogUtil.logPmiUser(sw, user, "登录成功，会话ID：【"+session.getId()+"】", this.serverContextServiceProxy);
        }

        return null;
    }
    
    @Override
    public boolean isLogged(SessionContext sessionContext, IoSession session, String userId) {
        // Checks every registered PMI session, on any connection, for the same user id; the
        // session argument plays no part in the match.
        for (SessionWrapper sww : sessionContext.getSessions()) {
            if (sww != null && sww instanceof PmiUserSessionWrapper) {
                PmiUserSessionWrapper us = (PmiUserSessionWrapper) sww;
                if (userId.equals(us.getUser().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存在线客户端配置信息
     */
    private void configInfo(SessionContext sessionContext, IoSession session, PmiUser user){
        PmiUserSessionWrapper sw = new PmiUserSessionWrapper(session, user);
        // getIp is expected to give host and port; anything else leaves the wrapper with an empty
        // IP and port 0.
        String[] address = getIp(session); 
        if (address != null && address.length == 2) {
            sw.setIp(address[0]);
            // Integer.parseInt throws if the port part is not numeric.
            sw.setPort(Integer.parseInt(address[1]));
        }else{
            sw.setIp("");
            sw.setPort(0);
        }
        sessionContext.addSession(sw);
    }

    private void sendLoginFailMessage(IoSession session, String msg) {
        StringBuffer sb = new StringBuffer();
        // Failure replies start with the login name as decoded, for example "bob#N#" followed by
        // the message.
        sb.append(logname);
        sb.append("#");
        sb.append("N");
        sb.append("#");
        sb.append(msg);
        sendCommand(session, sb);
    }

    private void sendLoginOkMessage(PmiUser user, IoSession session) {
        StringBuffer sb = new StringBuffer();
        sb.append(user.getId());
        sb.append("#");
        sb.append("Y");
        sb.append("#");
        sb.append(user.getUser_name());
        sb.append("#");
        // Every success reply ends with this fixed field.
        sb.append("0000-0000");
        sendCommand(session, sb);
    }

    @Override
    public String getUCmd() {
        return "F1";
    }

    @Override
    public String getLCmd() {
        return "F2";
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

    public IServerContextServiceProxy getServerContextServiceProxy() {
        return serverContextServiceProxy;
    }

    public void setServerContextServiceProxy(IServerContextServiceProxy serverContextServiceProxy) {
        this.serverContextServiceProxy = serverContextServiceProxy;
    }
    
}
