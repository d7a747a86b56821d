/*
 * Encoder that the PDA codec factory registers for every outbound Object; its encode method writes
 * nothing to the output.
 */
package com.evmetix.digitalcity.esb.socket.um.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;

public class PdaMessageEncoder implements MessageEncoder<Object>{
	
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out)throws Exception {
	}
}
