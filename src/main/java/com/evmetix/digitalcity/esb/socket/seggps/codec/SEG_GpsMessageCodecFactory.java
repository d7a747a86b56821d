/*
 * Builds a demuxing codec whose only registered decoder is SEG_GPSDataDecoder; no encoder is
 * registered here.
 */
package com.evmetix.digitalcity.esb.socket.seggps.codec;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

/**
 * 编码解码工厂
 */
public class SEG_GpsMessageCodecFactory extends DemuxingProtocolCodecFactory{

	public SEG_GpsMessageCodecFactory() {
		super.addMessageDecoder(SEG_GPSDataDecoder.class);		
	}
}
