/*
 * Encoder for any outbound Object built on MINA's ProtocolEncoderAdapter, which supplies a no-op
 * dispose; its encode method writes nothing to the output.
 */
package com.evmetix.digitalcity.esb.socket.um.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class PdaMessageEncoder1 extends ProtocolEncoderAdapter {

	public void encode(IoSession session, Object message, ProtocolEncoderOutput out)
			throws Exception {
	}
}
