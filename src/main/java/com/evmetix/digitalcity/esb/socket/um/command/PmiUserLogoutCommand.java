/*
 * Handles logout. decodeMessage takes the login name from the first field, and execute replies
 * "name#Y" and then closes the connection.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;

import org.apache.mina.core.session.IoSession;

/**
 *描述:
 * 用户退出命令
 * 输入：
 * 用户登录名#
 * 
 * 输出：
 * 用户登录名#Y
 * 
 */
public class PmiUserLogoutCommand extends AbstractUMCommand {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set by decodeMessage and echoed in the reply; it stays null when the content yields no
     * field.
     */
    private String logname;
    protected IServerContextServiceProxy serverContextServiceProxy;

    @Override
    public Object decodeMessage(Object message) {
        MessageBag msgbag = (MessageBag) message;
        String[] data = msgbag.getBagContent().split("#");
        logname = null;
        // split("#") drops trailing empties, so "bob#" gives ["bob"], while "#" gives an empty
        // array and leaves logname null, which StringBuffer appends as the text null.
        if( data.length >= 1 ){
            logname =data[0];
        }
        return null;
    }

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
    	// The base class runs first for every message, before the bag code is checked.
    	super.execute(sessionContext, session, message);
    	
        MessageBag databag = (MessageBag) message;
        if (databag.getBagCode().equals(this.getUCmd())) {
            decodeMessage(message);
            logout(sessionContext, session);
        }

        return null;
    }


    private void logout(SessionContext sessionContext, IoSession session){
        // The reply is queued before closing; close(false) lets MINA flush pending writes, so the
        // client still receives it.
        sendLogoutOkMessage(session);
        session.close(false);
    }

    private void sendLogoutOkMessage( IoSession session) {
        StringBuffer sb = new StringBuffer();
        sb.append(logname);
        sb.append("#");
        sb.append("Y");
        sendCommand(session, sb);
    }

    @Override
    public String getUCmd() {
        return "F3";
    }

    @Override
    public String getLCmd() {
        return "F4";
    }

    public IServerContextServiceProxy getServerContextServiceProxy() {
        return serverContextServiceProxy;
    }

    public void setServerContextServiceProxy(IServerContextServiceProxy serverContextServiceProxy) {
        this.serverContextServiceProxy = serverContextServiceProxy;
    }

}
