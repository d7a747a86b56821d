package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.command.AbstractSEGCommand;

import org.apache.mina.core.session.IoSession;

/**
 * SegCommand 发送任务
 *
 */
public class SegCommandSendTask extends AbstractSEGCommand {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible for as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = 5684976737041853547L;

    public void run() {
    }

   

    @Override
    public String getUCmd() {
	return null;
    }

    @Override
    public String getLCmd() {
	return null;
    }
    
    @Override
    public Object decodeMessage(Object message) {
	
	return null;
    }


    @Override
    public Object execute(SessionContext sessionContext,
	    IoSession session, Object message) {
	return null;
    }

}
