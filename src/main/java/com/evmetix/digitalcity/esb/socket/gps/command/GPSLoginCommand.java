/*
 * Answers a login frame (code 5000). For a session that isExisted accepts, it sends command 4000
 * with payload "01" back to the terminal through the inherited sendCommand. That method takes the
 * terminal id from the bag stored at the start of execute. The other overrides are empty.
 */
package com.evmetix.digitalcity.esb.socket.gps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.util.Set;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/** 登录授权 */
public class GPSLoginCommand extends AbstractCommand {
    private static final long serialVersionUID = 1L;

    @Override
    public Object execute(SessionContext sessionContext, IoSession session, Object message) {
    	bag = (GPSDataBag) message;
    	if(!bag.getBagCode().equals(getLCmd()))
    		return null;
    	if(isExisted(sessionContext, session)){
    		StringBuffer sb=new StringBuffer();
    		// bag must already hold this frame, because the reply's id is copied from it.
    		sb.append("01");
    		sendCommand(session, sb, "4000") ;
    	}
    	return null;
    }
    
	@Override
	public String getLCmd() {
		return LOGINCMD;
	}

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public WriteFuture sendAnnexesCommand(IoSession session,
			StringBuffer strData, Set<UMSystemAnnexe> sysAnnexes) {
		return null;
	}

	@Override
	public WriteFuture sendCommand(IoSession session, StringBuffer sb) {
		return null;
	}
}
