/*
 * Supplies PdaKeepAliveFilter's heartbeat packets and decides which messages are heartbeats. The
 * request and the response are both built once, in the same way, by AbstractUMCommand.createBuffer
 * from the code and the content "00". Every call hands out a duplicate of the stored buffer.
 * isRequest and isResponse apply the same test: either a decoded MessageBag carrying this code or
 * a raw IoBuffer whose limit is exactly 20. Any message that passes one test therefore also passes
 * the other.
 */
package com.evmetix.digitalcity.esb.socket.um.handler;

import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class PdaKeepAliveMessageFactory implements
		KeepAliveMessageFactory {

	/**
	 * Bag code used both to build the packets and to recognise decoded heartbeats.
	 */
	private static final String code = "93";
	private static final IoBuffer KAMSG_REQ;
	private static final IoBuffer KAMSG_REP;
	static {
		KAMSG_REQ = AbstractUMCommand.createBuffer(code, new StringBuffer("00"));
		KAMSG_REP = AbstractUMCommand.createBuffer(code, new StringBuffer("00"));
	}

	/* (non-Javadoc)
	 * @see org.apache.mina.filter.keepalive.KeepAliveMessageFactory#getRequest(org.apache.mina.core.session.IoSession)
	 */
	public Object getRequest(IoSession session) {
		// The duplicate shares the bytes but has its own position and limit, so writing it leaves
		// the static buffer at its start for the next call.
		return KAMSG_REQ.duplicate();
	}
	/* (non-Javadoc)
	 * @see org.apache.mina.filter.keepalive.KeepAliveMessageFactory#getResponse(org.apache.mina.core.session.IoSession, java.lang.Object)
	 */
	public Object getResponse(IoSession session, Object request) {
		return KAMSG_REP.duplicate();
	}
	/* (non-Javadoc)
	 * @see org.apache.mina.filter.keepalive.KeepAliveMessageFactory#isRequest(org.apache.mina.core.session.IoSession, java.lang.Object)
	 */
	public boolean isRequest(IoSession session,Object message) {
		boolean result = false;
		if(message instanceof MessageBag) {
			MessageBag bag = (MessageBag)message;
			// Comparing from the constant side makes a bag with a null code simply not match.
			result = PdaKeepAliveMessageFactory.code.equals(bag.getBagCode());
		}else if(message instanceof IoBuffer){
			// Only the limit is checked, not the bytes, so any raw buffer of length 20 counts as a
			// heartbeat.
			IoBuffer realMessage = (IoBuffer)message;
			// a keep-alive packet is exactly 20 bytes long
			if(realMessage.limit()!=20){
				result = false;
			}else{
				result = true;
				// Rewinding puts the position back at 0, so whoever handles the buffer next can
				// read all 20 bytes even if they were read before.
				realMessage.rewind();
			}
		}else {
			// Any other message type, such as a String, is never treated as a heartbeat.
			result = false;
		}
		return result;
	}
	/* (non-Javadoc)
	 * @see org.apache.mina.filter.keepalive.KeepAliveMessageFactory#isResponse(org.apache.mina.core.session.IoSession, java.lang.Object)
	 */
	public boolean isResponse(IoSession session, Object message) {
		// Uses the same test as isRequest, including rewinding a matched 20-byte buffer.
		boolean result = false;
		if(message instanceof MessageBag) {
			MessageBag bag = (MessageBag)message;
			result = PdaKeepAliveMessageFactory.code.equals(bag.getBagCode());
		}else if(message instanceof IoBuffer){
			IoBuffer realMessage = (IoBuffer)message;
			if(realMessage.limit()!=20){
				result = false;
			}else{
				result = true;
				realMessage.rewind();
			}
		}else {
			result = false;
		}
		return result;
	}

}
