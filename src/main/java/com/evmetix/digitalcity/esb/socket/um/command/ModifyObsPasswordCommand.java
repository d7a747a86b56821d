/*
 * Handles a request to change the logged-in observer's password. decodeMessage splits the bag
 * content into login name, old password and new password, and keeps them on the instance. execute
 * checks the session, calls the PDA business proxy and writes a single Y or N reply. Because the
 * decoded values are instance fields, execute must call decodeMessage before it reads them.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

/**
 *描述:
 * 修改观察员密码命令
 * 输入：
 * 用户登录名#oldpwd#newpwd
 * 
 * 输出：
 * 1. Y#提示信息（含新密码）
 * 2. N#错误信息
 */
public class ModifyObsPasswordCommand extends AbstractUMCommand {

    private static final long serialVersionUID = 1L;
    private IPdaBusinessProxy pdaBusinessProxy;
    /**
     * These three fields are set only by decodeMessage, which resets them to null on every decode
     * so a short message never reuses values from an earlier request.
     */
    private String loginname;
    private String oldpwd;
    private String newpwd;

    @Override
    public Object decodeMessage(Object message) {
        MessageBag msgbag = (MessageBag) message;
        String[] data = msgbag.getBagContent().split("#");
        loginname = null;
        oldpwd = null;
        newpwd = null;
        // split("#") drops trailing empty strings, so "bob#old#" yields two elements and all three
        // fields stay null.
        if( data.length >= 3 ){
            loginname =data[0];
            oldpwd = data[1];
            newpwd = data[2];
        }

        return null;
    }

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
        MessageBag databag = (MessageBag) message;
        // Bags with any other code are ignored and get no reply at all.
        if (databag.getBagCode().equals(this.getUCmd())) {
            boolean b = false;
            SessionWrapper sw = sessionContext.findSession(session.getId());
            StringBuffer sb = new StringBuffer();
            // A session that is not registered as a user session gets the failure reply without
            // any proxy call.
            if( sw != null && sw instanceof UserSessionWrapper ){
                try {
                    decodeMessage(message);
                    UserWrapper user = ((UserSessionWrapper)sw).getUser();
                    // The proxy is called only when the requested login name matches the session's
                    // own user; otherwise b stays false and the reply is N.
                    if( user.getUseman().getLogin_name().equals(loginname) ){
                        b = pdaBusinessProxy.modifyObserverPassword(loginname, oldpwd, newpwd);
                    }
                    sb = new StringBuffer();
                    if( b ){
                        sb.append("Y#");
                        // On success the reply echoes the new password back to the client.
                        sb.append("您的新密码是"+newpwd);
                    }else{
                        sb.append("N#");
                        sb.append("修改密码失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    sb.append("N#");
                    sb.append("修改密码失败");
                }
            }else{
                sb.append("N#");
                sb.append("修改密码失败");
            }
            sendCommand(session, sb);
        }

        return null;
    }

    @Override
    public String getUCmd() {
        return "81";
    }

    @Override
    public String getLCmd() {
        return "82";
    }

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
