/*
 * Builds a demultiplexing MINA codec factory whose only registered decoder parses packets sent by
 * the terminal.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

public class JTT8082011_GpsMessageCodecFactory extends DemuxingProtocolCodecFactory {

    public JTT8082011_GpsMessageCodecFactory() {
    	// 终端
        super.addMessageDecoder(JTT8082011_GPSDataDecoder.class);
    }
}
