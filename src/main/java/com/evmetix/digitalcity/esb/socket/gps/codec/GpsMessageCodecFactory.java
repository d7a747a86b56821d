/*
 * Demultiplexing codec factory whose only decoder is GPSDataDecoder, registered by class; no
 * encoder is registered.
 */
package com.evmetix.digitalcity.esb.socket.gps.codec;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

public class GpsMessageCodecFactory extends DemuxingProtocolCodecFactory {

    public GpsMessageCodecFactory() {
        super.addMessageDecoder(GPSDataDecoder.class);
    }
}
