package com.evmetix.digitalcity.esb.socket.seggps.handler;

import com.evmetix.digitalcity.esb.socket.SocketHandler;

/**
 * gps平台公用的handler
 */
public class SEG_GPSHandler extends SocketHandler {}
