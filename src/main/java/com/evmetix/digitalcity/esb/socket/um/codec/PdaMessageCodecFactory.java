/*
 * Builds MINA's demuxing codec with PdaMessageDecoder as its only decoder and PdaMessageEncoder
 * for every outbound Object.
 */
package com.evmetix.digitalcity.esb.socket.um.codec;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

public class PdaMessageCodecFactory extends DemuxingProtocolCodecFactory {
	
	public PdaMessageCodecFactory(){
		super.addMessageDecoder(PdaMessageDecoder.class);
		super.addMessageEncoder(Object.class, PdaMessageEncoder.class);
	}
}
